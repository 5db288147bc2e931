/*
 * Follow request carrying the target uids and an origin code from FollowDoneEvent; the
 * one-argument constructor leaves the origin as FROM_NO_WHERE.
 */
package com.zenrivik.client.net.event.friend;

import java.util.List;

public class FollowEvent {
    public List<Long> mUidList;
    private int from = FollowDoneEvent.FROM_NO_WHERE;

    public int getFrom() {
        return from;
    }

    public FollowEvent(List<Long> uidList) {
        this.mUidList = uidList;
    }

    public FollowEvent(List<Long> uidList,int from) {
        this.mUidList = uidList;
        this.from = from;
    }
}
