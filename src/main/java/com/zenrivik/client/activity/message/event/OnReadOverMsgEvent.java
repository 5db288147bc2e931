package com.zenrivik.client.activity.message.event;

/**
 * Posted when a chat screen closes. hasNewMsg tells whether any message was sent or received while
 * it was open, so the conversation list knows whether to reload.
 */
public class OnReadOverMsgEvent {

    private final boolean hasNewMsg;

    public OnReadOverMsgEvent(boolean hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }

    public boolean isHasNewMsg() {
        return hasNewMsg;
    }
}
