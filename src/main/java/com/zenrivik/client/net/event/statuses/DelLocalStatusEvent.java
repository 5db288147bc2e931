/*
 * Wraps one feed entry in a public field, with no copying or checks.
 */
package com.zenrivik.client.net.event.statuses;

import com.zenrivik.client.model.timeline.Feed;

public class DelLocalStatusEvent {
    public Feed mFeed;

    public DelLocalStatusEvent(Feed feed) {
        this.mFeed = feed;
    }
}
