/*
 * Request for one page of a user's black list: count per page, page number and the boxed target
 * uid.
 */
package com.zenrivik.client.net.event.friend;

public class GetBlackListEvent {
    public int count;
    public int page;
    private Long mUid;

    public GetBlackListEvent(Long uid, int count, int page) {
        this.mUid = uid;
        this.count = count;
        this.page = page;
    }

    public Long getUid() {
        return mUid;
    }
}
