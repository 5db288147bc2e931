/*
 * Wraps a single Statuses object that is fixed at construction and exposed read-only through
 * getStatuses.
 */
package com.zenrivik.client.net.event.statuses;

import com.zenrivik.client.model.Statuses;

/**
 * 发帖的事件
 * 
 */
public class PostingStatusEvent {

    public PostingStatusEvent(Statuses statuses) {
        this.mStatuses = statuses;
    }

    public Statuses getStatuses() {
        return mStatuses;
    }

    private Statuses mStatuses;
}
