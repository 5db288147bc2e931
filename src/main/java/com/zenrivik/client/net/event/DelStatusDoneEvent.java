/*
 * Result of a delete request: either an error, or a BooleanResult with a null error.
 * mBooleanResult stays null on the error path.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.NetError;

public class DelStatusDoneEvent extends BaseDoneEvent {
    public BooleanResult mBooleanResult;

    public DelStatusDoneEvent(boolean isSuccess, NetError netError) {
        super(isSuccess, netError);
    }

    public DelStatusDoneEvent(boolean isSuccess, BooleanResult booleanResult) {
        super(isSuccess, null);
        this.mBooleanResult = booleanResult;
    }
}
