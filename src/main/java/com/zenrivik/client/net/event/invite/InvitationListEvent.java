/*
 * Request for one page of invitations, taking the page number before the count per page.
 */
package com.zenrivik.client.net.event.invite;

public class InvitationListEvent {
    public InvitationListEvent(int page, int count) {
        this.mPage = page;
        this.mCount = count;
    }

    private int mPage;
    private int mCount;

    public int getPage() {
        return mPage;
    }

    public int getCount() {
        return mCount;
    }
}
