/*
 * Outcome of generating an invitation. The one-argument constructor always reports success with a
 * null error and holds the Invitation. The two-argument constructor carries the failure and leaves
 * the invitation null.
 */
package com.zenrivik.client.net.event.invite;

import com.zenrivik.client.model.Invite.Invitation;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class GenInvitationDoneEvent extends BaseDoneEvent {
    private Invitation mInvitation;
    public GenInvitationDoneEvent(boolean isNetRequestSuccess, NetError error) {
        super(isNetRequestSuccess, error);
    }

    public GenInvitationDoneEvent(Invitation invitation) {
        super(true, null);
        this.mInvitation = invitation;
    }

    public Invitation getInvitation() {
        return mInvitation;
    }
}
