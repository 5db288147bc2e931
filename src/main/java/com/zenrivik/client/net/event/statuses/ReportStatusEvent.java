/*
 * A report request holding a boxed post id and a reason, both public and possibly null.
 */
package com.zenrivik.client.net.event.statuses;

/**
 * 举报帖子事件
 */
public class ReportStatusEvent {
    public Long id;
    public String reason;

    public ReportStatusEvent(Long id, String reason) {
        this.id = id;
        this.reason = reason;
    }
}
