/*
 * Holds the result of fetching a tag's unread counts. The flag-and-error constructor leaves the
 * unread data null, while the other constructor always reports success with a null error.
 */
package com.zenrivik.client.net.event.statustag;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.user.StatusTagUnread;
import com.zenrivik.client.net.event.BaseDoneEvent;

/**
 * 获取标签未读数完成事件
 */
public class StatusTagUnReadDoneEvent extends BaseDoneEvent {
    public StatusTagUnReadDoneEvent(boolean ok, NetError error) {
        super(ok, error);
    }

    public StatusTagUnReadDoneEvent(StatusTagUnread unread) {
        this(true, null);
        mUnRead = unread;
    }

    public StatusTagUnread getUnRead() {
        return mUnRead;
    }

    private StatusTagUnread mUnRead;
}
