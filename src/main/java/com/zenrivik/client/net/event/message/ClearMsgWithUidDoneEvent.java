/*
 * Completion event for clearing messages by uid. The failure constructor forwards the given flag
 * and error to the base, while the result constructor reports success with a null error.
 */
package com.zenrivik.client.net.event.message;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class ClearMsgWithUidDoneEvent extends BaseDoneEvent {
    private BooleanResult mBooleanResult;

    public ClearMsgWithUidDoneEvent(boolean success, NetError netError) {
        super(success, netError);
    }

    /**
     * Success path: keeps the returned result and always passes true with no error.
     */
    public ClearMsgWithUidDoneEvent(BooleanResult booleanResult) {
        super(true, null);
        mBooleanResult = booleanResult;
    }
}
