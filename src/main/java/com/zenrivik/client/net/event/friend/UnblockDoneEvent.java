/*
 * Carries the outcome of an unblock request. The two-argument constructor records a NetError. The
 * other constructor stores the BooleanResult and the target uid, and always passes a null error to
 * BaseDoneEvent, whatever isNetRequestSuccess is.
 */
package com.zenrivik.client.net.event.friend;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class UnblockDoneEvent extends BaseDoneEvent {
    BooleanResult mBooleanResult;
    /**
     * Stays 0 when the event is built with the error constructor.
     */
    public long uid;
    public UnblockDoneEvent(boolean isNetRequestSuccess, NetError error) {
        super(isNetRequestSuccess, error);
    }

    public UnblockDoneEvent(boolean isNetRequestSuccess,
                            BooleanResult booleanResult,long uid) {
        super(isNetRequestSuccess, null);
        this.uid = uid;
        mBooleanResult = booleanResult;
    }

    public BooleanResult getBooleanResult() {
        return mBooleanResult;
    }
}
