/*
 * Request holding the uid of the chat to remove from the list.
 */
package com.zenrivik.client.net.event.message;

public class DelChatInList {
    private long mUid;

    public DelChatInList(long uid) {
        mUid = uid;
    }

    public long getUid() {
        return mUid;
    }
}
