/*
 * Carries the outcome of a block request to event subscribers. The two-argument constructor
 * records a NetError. The other constructor stores the BooleanResult and the target uid, and
 * always passes a null error to BaseDoneEvent, whatever isNetRequestSuccess is.
 */
package com.zenrivik.client.net.event.friend;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class BlockDoneEvent extends BaseDoneEvent {
    BooleanResult mBooleanResult;
    /**
     * Stays 0 when the event is built with the error constructor.
     */
    public long uid;
    public BlockDoneEvent(boolean isNetRequestSuccess, NetError error) {
        super(isNetRequestSuccess, error);
    }

    public BlockDoneEvent(boolean isNetRequestSuccess,
                          BooleanResult booleanResult,long uid) {
        super(isNetRequestSuccess, null);
        mBooleanResult = booleanResult;
        this.uid = uid;
    }

    public BooleanResult getBooleanResult() {
        return mBooleanResult;
    }
}
