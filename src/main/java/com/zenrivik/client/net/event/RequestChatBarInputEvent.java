/*
 * Asks for the chat bar to be shown or hidden, with an optional hint string.
 */
package com.zenrivik.client.net.event;

public class RequestChatBarInputEvent {

    public boolean mShouldShow;
    public String mHint;

    public RequestChatBarInputEvent(final boolean shouldShow, String hint) {
        this.mShouldShow = shouldShow;
        this.mHint = hint;
    }
}
