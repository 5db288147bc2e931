// Backend stand-in: part of the local replacement for the Zenrivik REST API (test-only code).
package com.zenrivik.server;

/** The handlers for statuses, comments, reposts, favors, timelines, uploads, topics and banners, status search. */
final class FeedEndpoints {

    private final Store store;
    private final Endpoints auth;

    FeedEndpoints(Store store, Endpoints auth) {
        this.store = store;
        this.auth = auth;
    }

    void register(Router r) {
    }
}
