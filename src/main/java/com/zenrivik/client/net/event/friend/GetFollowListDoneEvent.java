/*
 * Outcome of fetching one page of followed users. The six-argument constructor always reports
 * success. It stores the paging counters total_number, before, current and next, the uid list and
 * the matching Friend list. The two-argument constructor records a failure, so the counters stay 0
 * and both lists stay null.
 */
package com.zenrivik.client.net.event.friend;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.friendship.Friend;
import com.zenrivik.client.net.event.BaseDoneEvent;

import java.util.List;

public class GetFollowListDoneEvent extends BaseDoneEvent {
    private int total_number;
    private int before;
    private int current;
    private int next;
    /**
     * Filled from the data argument and returned by getFollowings.
     */
    private List<Long> mFollowings;
    /**
     * Public, so callers can read or replace it directly as well as through getFollowingFriends.
     */
    public List<Friend> mFollowingFriends;
    public GetFollowListDoneEvent(int total_number,int before,int current,
                                  int next,List<Long> data,
                                  List<Friend> friendList) {
        super(true, null);
        this.total_number = total_number;
        this.before = before;
        this.current = current;
        this.next = next;
        this.mFollowings = data;
        this.mFollowingFriends = friendList;
    }

    public int getTotal_number() {
        return total_number;
    }

    public int getBefore() {
        return before;
    }

    public int getCurrent() {
        return current;
    }

    public int getNext() {
        return next;
    }

    public List<Friend> getFollowingFriends() {
        return mFollowingFriends;
    }

    public GetFollowListDoneEvent(boolean isNetRequestSuccess, NetError error) {
        super(isNetRequestSuccess, error);
    }

    public List<Long> getFollowings() {
        return mFollowings;
    }
}
