/*
 * Outcome of an unfollow request. The two-argument constructor records a failure with its
 * NetError. The three-argument constructor always reports success with a null error, and stores
 * the uid, the BooleanResult and a FollowDoneEvent FROM_* origin code.
 */
package com.zenrivik.client.net.event.friend;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class UnfollowDoneEvent extends BaseDoneEvent {
    private BooleanResult mBooleanResult;
    private long mUid;
    /**
     * Left at FROM_NO_WHERE by the error constructor.
     */
    private int from = FollowDoneEvent.FROM_NO_WHERE;

    public int getFrom() {
        return from;
    }

    public UnfollowDoneEvent(boolean isNetRequestSuccess, NetError error) {
        super(isNetRequestSuccess, error);
    }

    public UnfollowDoneEvent(Long uid, BooleanResult booleanResult,int from) {
        super(true, null);
        // Unboxing into the primitive field means a null uid throws NullPointerException here.
        this.mUid = uid;
        mBooleanResult = booleanResult;
        this.from = from;
    }

    public BooleanResult getBooleanResult() {
        return mBooleanResult;
    }

    public long getUid() {
        return mUid;
    }
}
