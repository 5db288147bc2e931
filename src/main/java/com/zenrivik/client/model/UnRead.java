package com.zenrivik.client.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Unread counts carried by a push ("unread" of XGCustom): comments, mentions and favors of the
 * user's statuses, from a push or from the unread endpoint, which also counts new followers.
 * Serializable because XGCustom is.
 */
public class UnRead implements ValidInterface, Serializable {
    @Expose
    private int comment;
    @Expose
    private int at;
    @Expose
    private int favor;
    @Expose
    private int follower;

    /**
     * All unread status messages: comments + mentions + favors.
     */
    public int getTotalFeedMsgNumber() {
        return comment + at + favor;
    }

    public int getAt() {
        return at;
    }

    public int getComment() {
        return comment;
    }

    public int getFavor() {
        return favor;
    }

    /**
     * Followers the user has not seen in their follower list.
     */
    public int getFollower() {
        return follower;
    }

    /**
     * Missing counts read as 0, so only negative counts make it invalid.
     */
    @Override
    public boolean isValid() {
        return comment >= 0 && at >= 0 && favor >= 0 && follower >= 0;
    }

    @Override
    public String toString() {
        return "UnRead{comment=" + comment + ", at=" + at + ", favor=" + favor + ", follower=" + follower + "}";
    }
}
