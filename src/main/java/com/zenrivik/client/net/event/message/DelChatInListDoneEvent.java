/*
 * Completion event for removing a chat from the list. The failure constructor forwards the
 * caller's flag and error, while the result constructor always reports success with a null error.
 */
package com.zenrivik.client.net.event.message;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class DelChatInListDoneEvent extends BaseDoneEvent {
    private BooleanResult mBooleanResult;

    public DelChatInListDoneEvent(boolean success, NetError netError) {
        super(success, netError);
    }

    public DelChatInListDoneEvent(BooleanResult booleanResult) {
        super(true, null);
        mBooleanResult = booleanResult;
    }
}
