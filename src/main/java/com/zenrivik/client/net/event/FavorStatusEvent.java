/*
 * Favor request naming one feed by its boxed id, which may be null.
 */
package com.zenrivik.client.net.event;

public class FavorStatusEvent {

    public Long mFeedId;

    public FavorStatusEvent(Long feedId) {
        mFeedId = feedId;
    }
}
