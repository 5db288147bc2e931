/*
 * Wraps the Statuses object whose send failed. Callers can replace it after construction through
 * setStatuses.
 */
package com.zenrivik.client.net.event.statuses;

import com.zenrivik.client.model.Statuses;

/**
 * 帖子发送失败事件
 */
public class SendStatusFailEvent {
    public SendStatusFailEvent(Statuses st) {

        this.mStatuses = st;
    }

    public Statuses getStatuses() {
        return mStatuses;
    }

    public void setStatuses(Statuses statuses) {
        this.mStatuses = statuses;
    }

    private Statuses mStatuses;
}
