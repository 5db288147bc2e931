package com.zenrivik.client.activity.chat;

import com.zenrivik.client.activity.timeline.Posts;
import com.zenrivik.server.Backend;

/** Test support: another user's device talking to the backend stand-in (to act as them or read what it stored). */
public final class OtherDevice {

    final Backend backend;
    final String token;

    public OtherDevice(Backend backend, String phone) {
        this.backend = backend;
        this.token = backend.issueAccessToken(phone);
    }

    public String get(String path) {
        return Posts.get(backend, token, path);
    }

    public String post(String path, String form) {
        return Posts.post(backend, token, path, form);
    }
}
