/*
 * Unfollow request carrying the boxed target uid and a FollowDoneEvent origin code; the
 * one-argument constructor leaves the origin as FROM_NO_WHERE.
 */
package com.zenrivik.client.net.event.friend;

public class UnfollowEvent {
    private Long mUid;
    private int from = FollowDoneEvent.FROM_NO_WHERE;

    public int getFrom() {
        return from;
    }

    public UnfollowEvent(Long uid) {
        this.mUid = uid;
    }

    public UnfollowEvent(Long uid,int from) {
        this.mUid = uid;
        this.from = from;
    }

    public Long getUid() {
        return mUid;
    }
}
