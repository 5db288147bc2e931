/*
 * Token endpoints of the OAuth2 server: getting a token by password or by refresh token, revoking
 * one, and reading a token's info. Grant and revoke calls are form-encoded and send an
 * Authorization header.
 */
package com.zenrivik.client.sdk.net;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.Token;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

public interface OAuthInterface {

    /**
     * grant_type value for the username-and-password exchange.
     */
    public static final String PASSWORD_GRANT = "password";

    /**
     * grant_type value that goes with the refresh_token field.
     */
    public static final String REFRESH_TOKEN_GRANT = "refresh_token";

    @FormUrlEncoded
    @POST("/oauth2/authorize")
    public void getToken(@Header("Authorization") String authorization,
                    @Field("grant_type") String grantType, @Field("username") String username,
                    @Field("password") String password, Callback<Token> tokenCallback);

    /**
     * Overload told apart only by its parameter list; the body carries refresh_token instead of
     * username and password.
     */
    @FormUrlEncoded
    @POST("/oauth2/authorize")
    public void getToken(@Header("Authorization") String authorization,
                         @Field("grant_type") String grantType,
                         @Field("refresh_token") String refreshToken, Callback<Token> tokenCallback);


    @FormUrlEncoded
    @POST("/oauth2/revoke")
    public void revokeToken(@Header("Authorization") String authorization,
                            @Field("access_token") String accessToken, Callback<BooleanResult> booleanResultCallback);

    @GET("/oauth2/info_access_token")
    public void getTokenInfo(@Query("access_token") String accessToken, Callback<Token> tokenCallback);

    /**
     * Same request as getTokenInfo, returned as an RxJava Observable.
     */
    @GET("/oauth2/info_access_token")
    public Observable<Token> getTokenInfoRx(@Query("access_token") String accessToken);

}
