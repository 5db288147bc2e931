/*
 * Result of a delete request that also reports the feed id. Because mFeedId is a primitive long,
 * the error constructor leaves it at 0, never null; mBooleanResult stays null.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.NetError;

public class DelStatusInYoungDoneEvent extends BaseDoneEvent {
    public BooleanResult mBooleanResult;
    public long mFeedId;

    public DelStatusInYoungDoneEvent(boolean isSuccess, NetError netError) {
        super(isSuccess, netError);
    }

    public DelStatusInYoungDoneEvent(boolean isSuccess, BooleanResult booleanResult, long feedId) {
        super(isSuccess, null);
        this.mBooleanResult = booleanResult;
        this.mFeedId = feedId;
    }
}
