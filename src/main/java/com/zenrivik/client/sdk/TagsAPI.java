/*
 * Adds and deletes profile tags through TagsInterface, passing the access token with each call
 * after validateToken; mTagsInterface must be injected by TagsAPI$$InjectAdapter first.
 */
package com.zenrivik.client.sdk;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.Tag;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.sdk.net.TagsInterface;

import javax.inject.Inject;

import retrofit.Callback;

/**
 * Profile tags (the TagsCard on a user's home page).
 */
public class TagsAPI extends BaseAPI {

    @Inject
    TagsInterface mTagsInterface;

    public TagsAPI(Context context, Token token) {
        super(context, token);
    }

    /**
     * 添加标签
     */
    public void addTag(long uid, String content, Callback<Tag> callback) {
        validateToken();
        // Null or empty content throws IllegalArgumentException before any request; uid is not
        // checked, and whitespace-only text passes.
        Preconditions.checkArgument(!Strings.isNullOrEmpty(content));
        mTagsInterface.addTag(currentToken.accessToken, uid, content, callback);
    }

    /**
     * 删除标签
     */
    public void delTag(long tagId, Callback<BooleanResult> callback) {
        validateToken();
        // No argument check: any tagId, zero included, goes to the server.
        mTagsInterface.delTag(currentToken.accessToken, tagId, callback);
    }
}
