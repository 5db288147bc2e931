/*
 * Lists the post IDs whose counts are to be fetched. The no-argument constructor leaves ids null.
 */
package com.zenrivik.client.net.event.statuses;

/**
 * 获取转发和评论数的事件
 */
public class GetStatusCountEvent {

    public GetStatusCountEvent() {
    }

    public GetStatusCountEvent(long[] ids) {
        this.ids = ids;
    }

    /**
     * 需要获取转发和评论数的帖子ID
     */
    public long[] ids;
}
