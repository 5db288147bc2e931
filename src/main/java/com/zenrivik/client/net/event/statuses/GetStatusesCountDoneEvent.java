/*
 * Holds the result of a count fetch: the requested IDs and the feed list returned. The
 * flag-and-error constructor leaves both fields null.
 */
package com.zenrivik.client.net.event.statuses;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.net.event.BaseDoneEvent;
import com.zenrivik.client.net.utils.ValidableArrayList;

/**
 * 获取转发和评论数之后完成的事件
 */
public class GetStatusesCountDoneEvent extends BaseDoneEvent {
    public GetStatusesCountDoneEvent(boolean ok, NetError error) {
        super(ok, error);
    }

    public GetStatusesCountDoneEvent(boolean ok, long[] mRequestIds, ValidableArrayList<Feed> mFeedList) {
        // This constructor always passes a null error, even when ok is false.
        super(ok, null);
        this.mRequestIds = mRequestIds;
        this.mFeedList = mFeedList;
    }

    public long[] mRequestIds;

    public ValidableArrayList<Feed> mFeedList = null;
}
