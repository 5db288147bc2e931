package com.zenrivik.client.utils;

import java.util.regex.Pattern;

/**
 * Regular expressions of the feed text.
 */
public class Patterns {

    /**
     * A mention as stored in feed text: "@uid(name)", e.g. "@42(Ann)". Group 1 is the uid,
     * group 2 the name.
     */
    public static final Pattern AT_USER = Pattern.compile("@(\\d+)\\(([^()]+)\\)");

    /**
     * A mention in the Weibo-style form "@uid#name:", e.g. "@42#Ann: ". Group 1 is the uid,
     * group 2 the name.
     */
    public static final Pattern MENTION = Pattern.compile("@(\\d+)#([^:\\s]+):");

    /**
     * Web URLs, as recognised by the platform.
     */
    public static final Pattern WEB_URL = android.util.Patterns.WEB_URL;

    private Patterns() {
    }
}
