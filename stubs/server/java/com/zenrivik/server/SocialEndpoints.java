// Backend stand-in: part of the local replacement for the Zenrivik REST API (test-only code).
package com.zenrivik.server;

/** The handlers for young tags, users' profiles and tags, friendships, user search, invitations, settings, sign-up and the common province/school lists. */
final class SocialEndpoints {

    private final Store store;
    private final Endpoints auth;

    SocialEndpoints(Store store, Endpoints auth) {
        this.store = store;
        this.auth = auth;
    }

    void register(Router r) {
    }
}
