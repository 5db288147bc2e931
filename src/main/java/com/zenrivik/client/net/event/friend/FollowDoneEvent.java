/*
 * Outcome of a follow request. The two-argument constructor carries a failure with its NetError.
 * The list constructor always reports success with a null error, and keeps the followed uids plus
 * one of the FROM_* origin codes, so receivers can tell where the request started.
 */
package com.zenrivik.client.net.event.friend;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

import java.util.List;

public class FollowDoneEvent extends BaseDoneEvent {
    private List<Long> mUidList;
    /**
     * Left at FROM_NO_WHERE by the error constructor, so getFrom returns 0 for failures.
     */
    private int from = FROM_NO_WHERE;

    public static final int FROM_NO_WHERE = 0;
    public static final int FROM_USER_HOME = 1;
    public static final int FROM_ADAPTER = 2;

    public int getFrom() {
        return from;
    }

    public FollowDoneEvent(boolean isNetRequestSuccess, NetError error) {
        super(isNetRequestSuccess, error);
    }

    public FollowDoneEvent(List<Long> uidList, int from) {
        super(true, null);
        // The caller's list is kept by reference, so later changes to it show through getUidList.
        this.mUidList = uidList;
        this.from = from;
    }

    public List<Long> getUidList() {
        return mUidList;
    }
}
