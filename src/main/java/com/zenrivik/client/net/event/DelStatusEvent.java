/*
 * Delete request naming one feed by its boxed id, which may be null.
 */
package com.zenrivik.client.net.event;

public class DelStatusEvent {

    public Long mFeedId;

    public DelStatusEvent(Long feedId) {
        mFeedId = feedId;
    }
}
