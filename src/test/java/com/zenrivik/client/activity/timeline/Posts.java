package com.zenrivik.client.activity.timeline;

import com.zenrivik.client.activity.timeline.cards.FeedBaseCard;
import com.zenrivik.server.Backend;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Test support: another user's device talking to the backend stand-in with an access token
 * (form-encoded bodies; OtherDevice wraps this for one phone's user), and the posts a list shows.
 */
public final class Posts {

    private Posts() {
    }

    /** GETs path with the access token; returns the reply body. */
    public static String get(Backend backend, String accessToken, String path) {
        return call(backend, accessToken, "GET", path, null);
    }

    public static byte[] getBytes(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** POSTs form to path with the access token; returns the reply body. */
    public static String post(Backend backend, String accessToken, String path, String form) {
        return call(backend, accessToken, "POST", path, form);
    }

    /** The ids of the posts the cards show, in list order. */
    public static List<Long> ids(List<FeedBaseCard> cards) {
        List<Long> ids = new ArrayList<>();
        for (FeedBaseCard c : cards) ids.add(c.getFeed().getId());
        return ids;
    }

    /** Sends the request (with form as its body unless null) with the access token; returns the reply body. */
    private static String call(Backend backend, String accessToken, String method, String path, String form) {
        try {
            String sep = path.contains("?") ? "&" : "?";
            HttpURLConnection c = (HttpURLConnection) new URL(backend.endpoint() + path + sep + "access_token=" + accessToken).openConnection();
            c.setRequestMethod(method);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
