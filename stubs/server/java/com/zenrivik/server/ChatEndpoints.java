// Backend stand-in: part of the local replacement for the Zenrivik REST API (test-only code).
package com.zenrivik.server;

/** The handlers for messages, unread counters, mystery meet, nearby (location) and suggestions. */
final class ChatEndpoints {

    private final Store store;
    private final Endpoints auth;

    ChatEndpoints(Store store, Endpoints auth) {
        this.store = store;
        this.auth = auth;
    }

    void register(Router r) {
    }
}
