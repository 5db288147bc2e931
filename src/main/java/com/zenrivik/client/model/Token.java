package com.zenrivik.client.model;

import com.google.common.base.Strings;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OAuth token as returned by the token endpoints. The fields are public because the API wrappers
 * read them directly (token.accessToken).
 */
public class Token implements ValidInterface {

    @Expose
    @SerializedName("access_token")
    public String accessToken;

    /**
     * Lifetime in seconds, counted from when the token was issued.
     */
    @Expose
    @SerializedName("expires_in")
    public long expiresTime;

    @Expose
    @SerializedName("refresh_token")
    public String refreshToken;

    @Expose
    @SerializedName("token_type")
    public String tokenType;

    /**
     * Wall-clock expiry in milliseconds, 0 until setupExpireTime runs. It is not sent by the
     * server but is kept in the JSON so a token saved in an instance state survives the round trip.
     */
    @Expose
    @SerializedName("absolute_expire_time")
    private long absoluteExpireTime;

    public Token(String accessToken, Long expiresTime, String refreshToken, String tokenType) {
        this.accessToken = accessToken;
        this.expiresTime = expiresTime == null ? 0L : expiresTime;
        this.refreshToken = refreshToken;
        this.tokenType = tokenType;
    }

    /**
     * Counts expiresTime from now: absoluteExpireTime = now + expiresTime * 1000.
     */
    public void setupExpireTime() {
        absoluteExpireTime = System.currentTimeMillis() + expiresTime * 1000L;
    }

    public long getAbsoluteExpireTime() {
        return absoluteExpireTime;
    }

    @Override
    public boolean isValid() {
        return !Strings.isNullOrEmpty(accessToken);
    }

    @Override
    public String toString() {
        return "Token{expiresTime=" + expiresTime + ", absoluteExpireTime=" + absoluteExpireTime
                + ", tokenType=" + tokenType + "}";
    }
}
