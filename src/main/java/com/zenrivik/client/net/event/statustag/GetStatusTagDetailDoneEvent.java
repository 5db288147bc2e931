/*
 * Holds the result of a tag-detail request and echoes back the request's source code in from, so
 * the receiver can tell which requester asked. The flag-and-error constructor leaves the detail
 * null and from at 0.
 */
package com.zenrivik.client.net.event.statustag;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.statustag.StatusTagDetail;
import com.zenrivik.client.net.event.BaseDoneEvent;

/**
 * 获取标签详情完成事件
 */
public class GetStatusTagDetailDoneEvent extends BaseDoneEvent {

    public GetStatusTagDetailDoneEvent(boolean success, NetError error) {
        super(success, error);
    }

    public GetStatusTagDetailDoneEvent(StatusTagDetail detail, int from) {
        this(true, null);
        this.statusTagDetail = detail;
        this.from = from;
    }

    public StatusTagDetail statusTagDetail;
    /**
     * @see GetStatusTagDetailEvent
     */
    @Deprecated
    public int from;
}
