/*
 * Wraps SuggestionInterface for the Discover and shake features. Each callback method checks the
 * token and its arguments, then passes the access token and a fixed user_type to one interface
 * call. Each Rx method checks count first, then picks the access-token variant when there is an
 * access token and the Basic variant otherwise, so a missing access token alone is not an error
 * there. mSuggestionInterface must be injected by SuggestionAPI$$InjectAdapter before any call.
 */
package com.zenrivik.client.sdk;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.search.HotTagsResult;
import com.zenrivik.client.model.search.SuggestedStatusTags;
import com.zenrivik.client.model.timeline.WanderFeedWrapper;
import com.zenrivik.client.sdk.net.SuggestionInterface;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.Callback;

import rx.Observable;

/**
 * Suggestions: hot ("wander") statuses, hot and latest status tags, hot profile tags and the shake
 * match. The callback methods need a token with an access token. The Rx methods also work without
 * one by falling back to mBasicAuthStr, because the Discover pages can be opened before login.
 */
public class SuggestionAPI extends BaseAPI {

    /**
     * Statuses come with their user info, as in StatusAPI.
     */
    private static final int STATUS_USER_TYPE = 1;

    /**
     * User results use 2, as in FriendshipAPI and SearchAPI.
     */
    private static final int USER_USER_TYPE = 2;

    /**
     * Null until injected; every method here dereferences it without a check.
     */
    @Inject
    SuggestionInterface mSuggestionInterface;

    @Inject
    @Named("basicAuth")
    String mBasicAuthStr;

    public SuggestionAPI(Context context, Token token) {
        super(context, token);
    }

    private boolean hasAccessToken() {
        // True only when both the token and its access token are set; a token object with a null
        // accessToken counts as logged out.
        return currentToken != null && currentToken.accessToken != null;
    }

    private String requireBasicAuth() {
        // Reached only when there is no access token, so a null basic-auth string would leave the
        // request with no credentials; it throws here instead of calling the interface.
        if (mBasicAuthStr == null) {
            throw new NullPointerException("Access token and Basic auth code are null!");
        }
        return mBasicAuthStr;
    }

    /**
     * 获取推荐微博
     */
    public void getHotStatuses(int page, int count, Callback<WanderFeedWrapper> callback) {
        validateToken();
        // Only count is checked; page is passed through as given.
        Preconditions.checkArgument(count > 0);
        mSuggestionInterface.hotStatuses(currentToken.accessToken, page, count, STATUS_USER_TYPE,
                callback);
    }

    public Observable<WanderFeedWrapper> getHotStatusesRx(int page, int count) {
        // The count check runs before the token check, so getHotStatusesRx(1, 0) throws
        // IllegalArgumentException even when logged out, while getHotStatusesRx(1, 20) with no
        // access token calls hotStatusesRxBasic(basicAuth, 1, 20, 1).
        Preconditions.checkArgument(count > 0);
        if (!hasAccessToken()) {
            return mSuggestionInterface.hotStatusesRxBasic(requireBasicAuth(), page, count,
                    STATUS_USER_TYPE);
        }
        return mSuggestionInterface.hotStatusesRx(currentToken.accessToken, page, count,
                STATUS_USER_TYPE);
    }

    /**
     * 获取推荐话题 (profile tags)
     */
    public void getHotTags(int page, int count, Callback<HotTagsResult> callback) {
        validateToken();
        Preconditions.checkArgument(count > 0);
        mSuggestionInterface.hotTags(currentToken.accessToken, page, count, callback);
    }

    /**
     * 摇一摇
     */
    public void shakeUser(Callback<User> callback) {
        validateToken();
        // Unlike the paged methods, only the callback is checked, and USER_USER_TYPE (2) is sent
        // in place of the status value 1.
        Preconditions.checkNotNull(callback);
        mSuggestionInterface.shake(currentToken.accessToken, USER_USER_TYPE, callback);
    }

    public void getSuggestedLatestStatusTags(int page, int count,
                                             Callback<SuggestedStatusTags> callback) {
        validateToken();
        Preconditions.checkArgument(count > 0);
        mSuggestionInterface.suggestedLatestStatusTags(currentToken.accessToken, page, count,
                callback);
    }

    public Observable<SuggestedStatusTags> getSuggestedLatestStatusTagsRx(int page, int count) {
        Preconditions.checkArgument(count > 0);
        if (!hasAccessToken()) {
            return mSuggestionInterface.suggestedLatestStatusTagsRxBasic(requireBasicAuth(), page,
                    count);
        }
        return mSuggestionInterface.suggestedLatestStatusTagsRx(currentToken.accessToken, page,
                count);
    }

    public void getSuggestedHotStatusTags(int random, int page, int count,
                                          Callback<SuggestedStatusTags> callback) {
        validateToken();
        // random is passed through unchecked, next to page and count.
        Preconditions.checkArgument(count > 0);
        mSuggestionInterface.suggestedHotStatusTags(currentToken.accessToken, random, page, count,
                callback);
    }

    public Observable<SuggestedStatusTags> getSuggestedHotStatusTagsRx(int random, int page,
                                                                      int count) {
        Preconditions.checkArgument(count > 0);
        // Same fallback as getHotStatusesRx: the access token when present, otherwise
        // mBasicAuthStr, which throws if that is null too.
        if (!hasAccessToken()) {
            return mSuggestionInterface.suggestedHotStatusTagsRxBasic(requireBasicAuth(), random,
                    page, count);
        }
        return mSuggestionInterface.suggestedHotStatusTagsRx(currentToken.accessToken, random,
                page, count);
    }
}
