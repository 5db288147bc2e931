package com.zenrivik.client.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.search.SearchStatusTags;
import com.zenrivik.client.model.search.SearchStatuses;
import com.zenrivik.client.model.search.SearchUsers;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.sdk.net.SearchInterface;

import javax.inject.Inject;

import retrofit.Callback;

/**
 * Search endpoints. Each call sends the current access token with the keyword, offset and count to
 * the injected SearchInterface.
 */
public class SearchAPI extends BaseAPI {

    /**
     * Set by SearchAPI$$InjectAdapter, not by the constructor, so it stays null until members are
     * injected.
     */
    @Inject SearchInterface mSearchInterface;

    public SearchAPI(Context context, Token token) {
        super(context, token);
    }

    public void searchUsers(String keyword, int offset, int count, BaseCallback<SearchUsers> callback) {
        validateToken();
        Preconditions.checkArgument(!TextUtils.isEmpty(keyword));
        Preconditions.checkArgument(offset > 0);
        Preconditions.checkArgument(count > 0);
        // The fifth argument differs by search kind: 2 for users, 1 for statuses, and none for
        // tags.
        mSearchInterface.searchUsers(currentToken.accessToken, keyword, offset, count, 2, callback);
    }

    public void searchStatuses(String keyword, int offset, int count, Callback<SearchStatuses>
            callback) {
        validateToken();
        Preconditions.checkArgument(!TextUtils.isEmpty(keyword));
        Preconditions.checkArgument(offset > 0);
        Preconditions.checkArgument(count > 0);
        mSearchInterface.searchStatus(currentToken.accessToken, keyword, offset, count, 1, callback);
    }

    public void searchStatusTags(String keyword, int offset, int count, Callback<SearchStatusTags>
            callback) {
        validateToken();
        Preconditions.checkArgument(!TextUtils.isEmpty(keyword));
        Preconditions.checkArgument(offset > 0);
        Preconditions.checkArgument(count > 0);
        mSearchInterface.searchStatusTag(currentToken.accessToken, keyword, offset, count,
                callback);
    }

    /**
     * Synchronous variant. The result is returned directly instead of through a callback, so the
     * calling thread waits for the response.
     */
    public SearchStatusTags searchStatusTagsBlocking(String keyword, int offset, int count) {
        validateToken();
        Preconditions.checkArgument(!TextUtils.isEmpty(keyword));
        Preconditions.checkArgument(offset > 0);
        Preconditions.checkArgument(count > 0);
        return mSearchInterface.searchStatusTag(currentToken.accessToken, keyword, offset, count);
    }
}
