/*
 * Request for one page of users that a user follows: count per page, page number and the boxed
 * uid.
 */
package com.zenrivik.client.net.event.friend;

public class GetFollowingListEvent {
    public int count;
    public int page;
    private Long mUid;

    public GetFollowingListEvent(Long uid, int count, int page) {
        this.mUid = uid;
        this.count = count;
        this.page = page;
    }

    public Long getUid() {
        return mUid;
    }
}
