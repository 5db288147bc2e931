/*
 * Invitation requests: generating and listing use the shared token's access token, while redeeming
 * a code and checking its status use the injected basicAuth string, so those two work without a
 * token.
 */
package com.zenrivik.client.sdk;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.Invite.Invitation;
import com.zenrivik.client.model.Invite.InvitationList;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.sdk.net.InviteInterface;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.Callback;

public class InviteAPI extends BaseAPI {

    @Inject
    InviteInterface mInviteInterface;

    @Inject
    @Named("basicAuth")
    String mBasicAuth;

    public InviteAPI(Context context, Token token) {
        super(context, token);
    }

    /**
     * Generate a invitation for user
     */
    public void generateInvitation(String duration, Callback<Invitation> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(duration);
        Preconditions.checkNotNull(callback);

        // 1001 is a fixed argument of the generate call; only currentToken itself is checked, not
        // its access token.
        mInviteInterface.generate(currentToken.accessToken, 1001, duration, callback);
    }

    /**
     * Use an invitation code
     */
    public void useInvitation(String code, Callback<BooleanResult> callback) {
        // Needs no token; only the code is checked.
        Preconditions.checkNotNull(code);

        mInviteInterface.use(mBasicAuth, code, callback);
    }

    /**
     * List user's invitations
     */
    public void listInvitations(int pageIndex, int pageSize, Callback<InvitationList> callback) {
        // pageIndex and pageSize go to the server unchecked.
        Preconditions.checkNotNull(currentToken);

        mInviteInterface.list(currentToken.accessToken, pageIndex, pageSize, callback);
    }

    /**
     * Get the status of an invitation
     */
    public void getInvitationStatus(String code, BaseCallback<Invitation> callback) {
        // Takes a BaseCallback, so a valid Invitation reaches handleValidData and failures are
        // posted as done-events.
        Preconditions.checkNotNull(code);

        mInviteInterface.getStatus(mBasicAuth, code, callback);
    }
}
