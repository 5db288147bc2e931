/*
 * Request holding the single uid whose messages are to be cleared.
 */
package com.zenrivik.client.net.event.message;

public class ClearMsgWithUidEvent {
    private long mUid;

    public ClearMsgWithUidEvent(long uid) {
        mUid = uid;
    }

    public long getUid() {
        return mUid;
    }
}
