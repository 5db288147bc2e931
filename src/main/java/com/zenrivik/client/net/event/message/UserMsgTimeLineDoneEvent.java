/*
 * Completion event for a page of one user's message timeline. It carries the messages, the page
 * flag and a from-network flag on success, or the failure flag and error.
 */
package com.zenrivik.client.net.event.message;

import com.zenrivik.client.model.Message;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

import java.util.List;

public class UserMsgTimeLineDoneEvent extends BaseDoneEvent {
    private List<Message> mMessageList;
    /**
     * Set by the producer and read through isFromNet; false after the failure constructor.
     */
    private boolean mFromNet;
    private int mPageflag;

    /**
     * Failure path leaves the list null and the page flag 0.
     */
    public UserMsgTimeLineDoneEvent(boolean success, NetError netError) {
        super(success, netError);
    }

    public UserMsgTimeLineDoneEvent(boolean fromNet, int pageflag, List<Message> messageList) {
        super(true, null);
        mFromNet = fromNet;
        mPageflag = pageflag;
        mMessageList = messageList;
    }

    public List<Message> getMessageList() {
        return mMessageList;
    }

    public int getPageflag() {
        return mPageflag;
    }

    public boolean isFromNet() {
        return mFromNet;
    }
}
