/*
 * Base for the API wrappers: every instance shares one static token, and each constructor requests
 * injection of Gson, the ipaddr string and any subclass fields through the app's graph.
 */
package com.zenrivik.client.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.zenrivik.client.base.GraphRetriever;
import com.zenrivik.client.model.Token;

import hugo.weaving.DebugLog;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Base class of the API wrappers; holds the shared access token and the injected dependencies.
 */
public abstract class BaseAPI {
    /**
     * Static, so setting or clearing it affects all API objects at once; it may be null.
     */
    protected static Token currentToken;

    @Inject
    protected Gson gson;

    @Inject @Named("ipaddr")
    protected String IpAddr;

    protected Context context;

    public BaseAPI(Context context, Token token) {
        if (token != null && token.isValid()) {
            currentToken = token;
        }
        this.context = context;
        // Runs inside the superclass constructor, before any subclass constructor body.
        GraphRetriever.getGraph(context).inject(this);
    }

    public Token getToken() {
        return currentToken;
    }

    @DebugLog
    public void setToken(Token token) {
        // Only a valid token replaces the current one
        if (token != null && token.isValid()) {
            currentToken = token;
        }
    }

    public static void clearToken() {
        currentToken = null;
    }

    /**
     * Throws NullPointerException with no token and IllegalArgumentException with an empty access
     * token.
     */
    public void validateToken() {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkArgument(!TextUtils.isEmpty(currentToken.accessToken));
    }

}
