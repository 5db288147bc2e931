/*
 * Performs the OAuth token requests (password login, refresh, token info lookup and revocation),
 * forwarding each to the injected OAuthInterface. The grant and revoke calls send mBasicAuthStr,
 * while the token info calls send only the token.
 */
package com.zenrivik.client.sdk;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.sdk.net.OAuthInterface;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.Callback;

import rx.Observable;

public class OAuthAPI extends BaseAPI {

    @Inject
    OAuthInterface oAuthServer;
    @Inject
    @Named("basicAuth")
    String mBasicAuthStr;

    /**
     * Passes a null token to BaseAPI; no method here reads currentToken.
     */
    public OAuthAPI(Context context) {
        super(context, null);
    }

    public void loginWithPassword(String userName, String password, Callback<Token> cb) {
        Preconditions.checkNotNull(userName);
        Preconditions.checkNotNull(password);
        Preconditions.checkNotNull(cb);
        // "password" is the standard OAuth 2 resource owner grant type, and "refresh_token" below
        // is the refresh grant.
        oAuthServer.getToken(mBasicAuthStr, "password", userName, password, cb);
    }

    public void refreshToken(String refreshToken, Callback<Token> cb) {
        Preconditions.checkNotNull(refreshToken);
        Preconditions.checkNotNull(cb);
        oAuthServer.getToken(mBasicAuthStr, "refresh_token", refreshToken, cb);
    }

    public void fetchTokenInfo(String token, Callback<Token> cb) {
        Preconditions.checkNotNull(token);
        Preconditions.checkNotNull(cb);
        oAuthServer.getTokenInfo(token, cb);
    }

    /**
     * Unlike the callback form, there is no callback to check; the request is left to the returned
     * Observable.
     */
    public Observable<Token> fetchTokenInfoRx(String token) {
        Preconditions.checkNotNull(token);
        return oAuthServer.getTokenInfoRx(token);
    }

    public void revokeToken(String token, Callback<BooleanResult> cb) {
        Preconditions.checkNotNull(token);
        Preconditions.checkNotNull(cb);
        oAuthServer.revokeToken(mBasicAuthStr, token, cb);
    }
}
