/*
 * Adds nothing to BaseAPI; construction only records a valid token and requests injection.
 */
package com.zenrivik.client.sdk;

import android.content.Context;

import com.zenrivik.client.model.Token;

public class FavoriteAPI extends BaseAPI {

    public FavoriteAPI(Context context, Token token) {
        super(context, token);
    }

}
