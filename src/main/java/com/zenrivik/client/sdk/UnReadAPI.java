/*
 * Forwards the two unread-count requests to UnreadInterface. Each method calls validateToken and
 * rejects a null callback, then passes currentToken.accessToken to the matching Retrofit call.
 * mUnreadInterface is only set by UnReadAPI$$InjectAdapter, so injection has to happen before
 * either method is used.
 */
package com.zenrivik.client.sdk;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.UnRead;
import com.zenrivik.client.model.user.StatusTagUnread;
import com.zenrivik.client.sdk.net.UnreadInterface;

import javax.inject.Inject;

import retrofit.Callback;

/**
 * Unread counters: the message centre counts and the subscribed status-tag count.
 */
public class UnReadAPI extends BaseAPI {

    /**
     * Null until UnReadAPI$$InjectAdapter.injectMembers runs.
     */
    @Inject
    UnreadInterface mUnreadInterface;

    public UnReadAPI(Context context, Token token) {
        super(context, token);
    }

    public void getUnRead(Callback<UnRead> callback) {
        validateToken();
        // Checking the callback here makes a null callback fail at the call site, before any
        // request is sent.
        Preconditions.checkNotNull(callback);
        mUnreadInterface.getUnRead(currentToken.accessToken, callback);
    }

    public void getStatusTagUnRead(Callback<StatusTagUnread> callback) {
        validateToken();
        Preconditions.checkNotNull(callback);
        mUnreadInterface.getStatusTagUnRead(currentToken.accessToken, callback);
    }
}
