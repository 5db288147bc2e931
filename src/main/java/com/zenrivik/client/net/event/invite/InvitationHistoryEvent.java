/*
 * Request for one page of invitation history. Note the constructor order: page first, then count
 * per page.
 */
package com.zenrivik.client.net.event.invite;

public class InvitationHistoryEvent {
    private int mPage;
    private int mCount;
    public InvitationHistoryEvent(int page, int count) {
        this.mPage = page;
        this.mCount = count;
    }

    public int getPage() {
        return mPage;
    }

    public int getCount() {
        return mCount;
    }

}
