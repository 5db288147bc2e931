/*
 * Performs a blocking password login against a fixed endpoint and reports only whether the server
 * issued a token. It null-checks every argument, builds a fresh RestAdapter with an OkHttp client,
 * encodes the client credentials as HTTP Basic auth, and posts the grant to /tokens.
 */
package com.zenrivik.client.sdk.net;

import android.util.Base64;

import com.google.common.base.Preconditions;
import com.zenrivik.client.model.Token;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;

import timber.log.Timber;

@Deprecated
public class OAuthLoginClient {

    private static final String API_ENDPOINT = "https://api.service.example";

    interface OAuthServer {

        @FormUrlEncoded
        @POST("/tokens")
        public Token getToken(@Header("Authorization") String authorization,
                              @Field("grant_type") String grantType,
                              @Field("username") String username, @Field("password") String password);
    }

    public static boolean login(String clientId, String clientSecret, String grantType,
                                   String usePhone, String password) {
        // Any null argument throws NullPointerException here, before a request is built.
        Preconditions.checkNotNull(clientId);
        Preconditions.checkNotNull(clientSecret);
        Preconditions.checkNotNull(grantType);
        Preconditions.checkNotNull(usePhone);
        Preconditions.checkNotNull(password);
        boolean success;

        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(API_ENDPOINT)
                .setClient(new OkClient()).build();
        OAuthServer oAuthServer = restAdapter.create(OAuthServer.class);

        String auth = clientId + ":" + clientSecret;
        // For clientId a and secret b, auth is a:b and the header is Basic YTpi; NO_WRAP keeps the
        // Base64 free of line breaks, which a header value cannot hold.
        final String basicAuth =
                "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);

        try {
            // Blocks until the server answers, so login must not run on the Android main thread.
            Token token = oAuthServer.getToken(basicAuth, grantType, usePhone, password);
            Timber.d("expires: " + token.expiresTime + "  token_type: " + token.tokenType);
            success = true;
        } catch (RetrofitError error) {
            // Only RetrofitError is caught, so network and HTTP failures yield false while other
            // exceptions still propagate.
            error.printStackTrace();
            Timber.d("Login failed!");
            success = false;
        }

        return success;
    }
}
