/*
 * Request to generate an invitation, holding the invited user name exactly as given, null
 * included.
 */
package com.zenrivik.client.net.event.invite;

public class GenInvitationEvent {
    private String mInviteUserName;
    public GenInvitationEvent(String inviteUserName){
        this.mInviteUserName = inviteUserName;
    }

    public String getInviteUserName() {
        return mInviteUserName;
    }
}
