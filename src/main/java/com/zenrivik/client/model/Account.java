package com.zenrivik.client.model;

import com.google.common.base.Strings;

/**
 * Entity mapped to "ACCOUNT": the logged-in account with its OAuth token and approval state.
 * UID is unique, so an insertOrReplace with a null id replaces the row of the same uid.
 */
public class Account implements ValidInterface {

    /**
     * Approval states of an account, as in the "approved" value of a user and of the check-result
     * push. UNKONWN is used when nothing is known yet (it is also getIntExtra's fallback -1).
     */
    public static final Integer UNKONWN = -1;
    public static final Integer CHECKING = 0;
    public static final Integer APPROVED = 1;
    public static final Integer DENIED = 2;

    private Long id;
    private String name;
    private String username;
    private Long uid;
    private String access_token;
    private String refresh_token;
    /** Token lifetime in seconds. */
    private Long expires_in;
    /** Wall-clock expiry of the token in milliseconds. */
    private Long absolute_expire;
    private String token_type;
    private String scope;
    private Integer approved;

    public Account() {
    }

    public Account(Long id, String name, String username, Long uid, String access_token, String refresh_token,
                   Long expires_in, Long absolute_expire, String token_type, String scope, Integer approved) {
        this.id = id;
        this.name = name;
        this.username = username;
        this.uid = uid;
        this.access_token = access_token;
        this.refresh_token = refresh_token;
        this.expires_in = expires_in;
        this.absolute_expire = absolute_expire;
        this.token_type = token_type;
        this.scope = scope;
        this.approved = approved;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public Long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(Long expires_in) {
        this.expires_in = expires_in;
    }

    public Long getAbsolute_expire() {
        return absolute_expire;
    }

    public void setAbsolute_expire(Long absolute_expire) {
        this.absolute_expire = absolute_expire;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public Integer getApproved() {
        return approved;
    }

    public void setApproved(Integer approved) {
        this.approved = approved;
    }

    /**
     * A new Token carrying this account's access token, lifetime, refresh token and type.
     */
    public Token getToken() {
        return new Token(access_token, expires_in, refresh_token, token_type);
    }

    /**
     * Expired when no absolute expiry is stored or it is not later than now.
     */
    public boolean isExpired() {
        return absolute_expire == null || absolute_expire <= System.currentTimeMillis();
    }

    /**
     * Needs a positive uid and a non-empty access token. Expiry is checked separately by isExpired.
     */
    @Override
    public boolean isValid() {
        return uid != null && uid > 0 && !Strings.isNullOrEmpty(access_token);
    }

    @Override
    public String toString() {
        return "Account{id=" + id + ", uid=" + uid + ", username=" + username + ", name=" + name
                + ", expires_in=" + expires_in + ", absolute_expire=" + absolute_expire
                + ", token_type=" + token_type + ", approved=" + approved + "}";
    }
}
