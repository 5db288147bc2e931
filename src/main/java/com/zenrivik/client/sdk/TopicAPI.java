/*
 * Forwards topic and banner requests to TopicInterface. Each callback method first calls
 * validateToken from BaseAPI, then checks its arguments with Guava Preconditions where it has to.
 * It then passes currentToken.accessToken, with its arguments, to the matching Retrofit method,
 * and the result comes back on the callback. The two injected fields are null after the
 * constructor alone, so TopicAPI$$InjectAdapter.injectMembers must run before any method is
 * called. getBannersRx is the one method that picks its credential at call time.
 */
package com.zenrivik.client.sdk;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.topic.BannerDetail;
import com.zenrivik.client.model.topic.TopicDetail;
import com.zenrivik.client.model.topic.TopicDetailListWrapper;
import com.zenrivik.client.model.topic.TopicItem;
import com.zenrivik.client.model.topic.TopicItemListWrapper;
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.sdk.net.TopicInterface;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.Callback;

import rx.Observable;

/**
 * Official topics and banners. The callback methods need a token with an access token. The Rx
 * banner call also works without one by falling back to mBasicAuthStr, like StatusAPI's tag
 * methods.
 */
public class TopicAPI extends BaseAPI {

    /**
     * Set by TopicAPI$$InjectAdapter, not by the constructor.
     */
    @Inject
    TopicInterface mTopicInterface;

    /**
     * Only getBannersRx reads this, and only when there is no access token. That method checks it
     * for null before use.
     */
    @Inject
    @Named("basicAuth")
    String mBasicAuthStr;

    public TopicAPI(Context context, Token token) {
        super(context, token);
    }

    public void getOfficialTopics(int page, int count, Callback<TopicDetailListWrapper> callback) {
        validateToken();
        // A count of zero or less throws IllegalArgumentException before any request is sent. page
        // is not checked.
        Preconditions.checkArgument(count > 0);
        mTopicInterface.getOfficialTopics(currentToken.accessToken, page, count, callback);
    }

    public void getTopicDetail(String name, Callback<TopicDetail> callback) {
        validateToken();
        // A null name throws NullPointerException here, so no request goes out with the name
        // missing.
        Preconditions.checkNotNull(name);
        mTopicInterface.getTopicDetail(currentToken.accessToken, name, callback);
    }

    public void getTopicTimeline(String name, int page, int count, int userType,
                                 Callback<TopicItemListWrapper> callback) {
        validateToken();
        Preconditions.checkNotNull(name);
        mTopicInterface.getTopicTimeline(currentToken.accessToken, name, page, count, userType,
                callback);
    }

    public void getTopicFollowingTimeline(String name, int pageflag, Long pagetime, int count,
                                          Long lastid, int userType,
                                          Callback<ValidableArrayList<TopicItem>> callback) {
        validateToken();
        Preconditions.checkNotNull(name);
        // pagetime and lastid are boxed, so passing null leaves them out of the query.
        mTopicInterface.getTopicFollowingTimeline(currentToken.accessToken, name, pageflag,
                pagetime, count, lastid, userType, callback);
    }

    /**
     * Note the argument order: pageflag, lastid, count (no pagetime).
     */
    public void getTopicLatestTimeline(String name, int pageflag, Long lastid, int count,
                                       int userType,
                                       Callback<ValidableArrayList<TopicItem>> callback) {
        validateToken();
        Preconditions.checkNotNull(name);
        mTopicInterface.getTopicLatestTimeline(currentToken.accessToken, name, pageflag, lastid,
                count, userType, callback);
    }

    public void getBanners(int count, Callback<ValidableArrayList<BannerDetail>> callback) {
        validateToken();
        // Unlike the other calls, count is not checked here, so zero or a negative value is sent
        // as it is.
        mTopicInterface.getBanners(currentToken.accessToken, count, callback);
    }

    public Observable<ValidableArrayList<BannerDetail>> getBannersRx(int count) {
        // A token object whose accessToken is null counts as having no token.
        if (currentToken == null || currentToken.accessToken == null) {
            // Without an access token, the Basic Authorization header is sent instead. This path
            // does not call validateToken.
            if (mBasicAuthStr != null) {
                return mTopicInterface.getBannersRxBasic(mBasicAuthStr, count);
            } else {
                // When neither credential exists, this is thrown at once from the call, not
                // delivered through the Observable's onError.
                throw new NullPointerException("Access token and Basic auth code are null!");
            }
        }
        // When an access token exists it takes priority, and mBasicAuthStr is ignored even if it
        // is set.
        return mTopicInterface.getBannersRx(currentToken.accessToken, count);
    }
}
