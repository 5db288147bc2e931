/*
 * Result of a home timeline request. The payload constructor stores the pageflag with the feed
 * list and sets the error to null. The error constructor leaves pageflag at 0 and mFeedList null.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.net.utils.ValidableArrayList;

/**
 * 通过首页接口的返回结果
 */
public class HomeTimeLineDoneEvent extends BaseDoneEvent {
    public ValidableArrayList<Feed> mFeedList = null;
    public int pageflag;

    public HomeTimeLineDoneEvent(boolean isSuccess, int pageflag, ValidableArrayList<Feed> feedList) {
        super(isSuccess, null);
        this.pageflag = pageflag;
        this.mFeedList = feedList;
    }

    public HomeTimeLineDoneEvent(boolean isSuccess, NetError netError) {
        super(isSuccess, netError);
    }
}
