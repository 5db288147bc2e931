package com.zenrivik.client.activity.message.event;

/**
 * Posted by a chat screen when a page of messages with one counterpart has been fetched from the
 * net, so the conversation list can clear that counterpart's unread count.
 */
public class OnReadingMsgEvent {

    private final long uid;
    private final boolean hasUnread;

    /**
     * @param uid       the counterpart whose messages are being read
     * @param hasUnread whether the conversation was opened with unread messages
     */
    public OnReadingMsgEvent(long uid, boolean hasUnread) {
        this.uid = uid;
        this.hasUnread = hasUnread;
    }

    public long getUid() {
        return uid;
    }
}
