/*
 * Completion event for a page of the home session-message timeline. It carries the session list,
 * the request's page flag and whether the page is for strangers, or a failure flag and error.
 */
package com.zenrivik.client.net.event.message;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.message.SessionMessage;
import com.zenrivik.client.net.event.BaseDoneEvent;

import java.util.List;

public class UserMsgHomeTimeLineDoneEvent extends BaseDoneEvent {
    /**
     * Package-private; stays false unless the three-argument constructor sets it.
     */
    boolean isStranger;
    private List<SessionMessage> mSessionMessageList;
    private int mPageflag;

    /**
     * Failure path leaves the list null, the page flag 0 and isStranger false.
     */
    public UserMsgHomeTimeLineDoneEvent(boolean success, NetError netError) {
        super(success, netError);
    }

    public UserMsgHomeTimeLineDoneEvent(int pageflag, List<SessionMessage> sessionMessageList) {
        super(true, null);
        mPageflag = pageflag;
        mSessionMessageList = sessionMessageList;
    }

    /**
     * Delegates first, so success, page flag and list are set before the stranger flag is added.
     */
    public UserMsgHomeTimeLineDoneEvent(int pageflag, List<SessionMessage> sessionMessageList, boolean isStranger) {
        this(pageflag, sessionMessageList);
        this.isStranger = isStranger;
    }

    public boolean isStranger() {
        return isStranger;
    }

    public List<SessionMessage> getSessionMessageList() {
        return mSessionMessageList;
    }

    public int getPageflag() {
        return mPageflag;
    }
}
