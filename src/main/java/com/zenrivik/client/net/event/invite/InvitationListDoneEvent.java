/*
 * Outcome of an invitation list fetch. The one-argument constructor always reports success with a
 * null error and holds the InvitationList. The two-argument constructor carries the failure, so
 * getInviList returns null.
 */
package com.zenrivik.client.net.event.invite;

import com.zenrivik.client.model.Invite.InvitationList;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class InvitationListDoneEvent extends BaseDoneEvent {

    private InvitationList mInviList;

    public InvitationListDoneEvent(boolean isNetRequestSuccess, NetError error) {
        super(isNetRequestSuccess, error);
    }

    public InvitationListDoneEvent(InvitationList invitationList) {
        super(true, null);
        mInviList = invitationList;
    }

    public InvitationList getInviList() {
        return mInviList;
    }
}
