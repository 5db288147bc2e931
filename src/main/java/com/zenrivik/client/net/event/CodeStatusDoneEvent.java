/*
 * Result of a code status request. The first constructor carries an error. The second stores an
 * Invitation and marks the event successful with a null error; on the error path getCodeStatus
 * returns null.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.Invite.Invitation;
import com.zenrivik.client.model.NetError;

public class CodeStatusDoneEvent extends BaseDoneEvent {

    private Invitation mInvitation;
    public CodeStatusDoneEvent(boolean isSuccess,NetError netError){
        super(isSuccess,netError);

    }

    public CodeStatusDoneEvent(boolean isSuccess,Invitation invitation){
        super(true,null);
        this.mInvitation = invitation;
    }


    public Invitation getCodeStatus(){

        return mInvitation;
    }

}
