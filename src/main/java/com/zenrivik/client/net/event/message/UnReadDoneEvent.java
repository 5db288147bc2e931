/*
 * Completion event for the unread query. It holds the UnRead result on success, or the failure
 * flag and error, in which case getUnRead returns null.
 */
package com.zenrivik.client.net.event.message;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.UnRead;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class UnReadDoneEvent extends BaseDoneEvent {
    private UnRead mUnRead;

    public UnReadDoneEvent(boolean success, NetError netError) {
        super(success, netError);
    }

    public UnReadDoneEvent(UnRead unRead) {
        super(true, null);
        mUnRead = unRead;
    }

    public UnRead getUnRead() {
        return mUnRead;
    }
}
