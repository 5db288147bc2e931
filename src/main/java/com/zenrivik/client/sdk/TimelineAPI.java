package com.zenrivik.client.sdk;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.timeline.AtMe.AtFeed;
import com.zenrivik.client.model.timeline.CommentMe.Comment;
import com.zenrivik.client.model.timeline.FavorMe.FavorMe;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.sdk.net.TimeLineInterface;

import javax.inject.Inject;

import retrofit.Callback;

/**
 * Feed timelines: home, one user's, and the three "about me" lists (at, comment, favor). Every
 * call needs a token with an access token. Feeds are asked for with their user info (user_type 1),
 * as StatusAPI does for status lists.
 */
public class TimelineAPI extends BaseAPI {

    private static final int USER_TYPE = 1;

    /**
     * Set by injection in the BaseAPI constructor; null until then.
     */
    @Inject
    TimeLineInterface mTimeLineInterface;

    public TimelineAPI(Context context, Token token) {
        super(context, token);
    }

    /**
     * 获取首页最新的微博列表
     */
    public void getHomeTimeline(int pageflag, Long pagetime, int count, Long lastid,
                                Callback<ValidableArrayList<Feed>> callback) {
        validateToken();
        Preconditions.checkNotNull(callback);
        mTimeLineInterface.getHomeTimeline(currentToken.accessToken, pageflag, pagetime, count,
                lastid, USER_TYPE, callback);
    }

    /**
     * 获取指定用户最新的微博列表
     */
    public void getUserTimeline(long uid, int pageflag, Long pagetime, int count, Long lastid,
                                Callback<ValidableArrayList<Feed>> callback) {
        validateToken();
        Preconditions.checkArgument(uid > 0);
        Preconditions.checkNotNull(callback);
        mTimeLineInterface.getUserTimeline(currentToken.accessToken, uid, pageflag, pagetime,
                count, lastid, USER_TYPE, callback);
    }

    /**
     * @我的微博
     */
    public void getAtTimeline(int pageflag, long pagetime, int count, long lastid,
                              Callback<ValidableArrayList<AtFeed>> callback) {
        validateToken();
        mTimeLineInterface.getAtTimeline(currentToken.accessToken, pageflag, pagetime, count,
                lastid, USER_TYPE, callback);
    }

    /**
     * 评论我的
     */
    public void getCommentTimeline(int pageflag, long pagetime, int count, long lastid,
                                   Callback<ValidableArrayList<Comment>> callback) {
        validateToken();
        mTimeLineInterface.getCommentTimeline(currentToken.accessToken, pageflag, pagetime, count,
                lastid, USER_TYPE, callback);
    }

    /**
     * 赞我的
     */
    public void getFavorTimeline(int pageflag, long pagetime, int count, long lastid,
                                 Callback<ValidableArrayList<FavorMe>> callback) {
        validateToken();
        mTimeLineInterface.getFavorTimeline(currentToken.accessToken, pageflag, pagetime, count,
                lastid, USER_TYPE, callback);
    }

    /**
     * A uid above zero fetches that user's timeline, anything else the home timeline. Values of
     * zero or less for pagetime and lastid are left out of the query.
     */
    public void fetchFeeds(long uid, int pageflag, int pagetime, int count, int lastid,
                           BaseCallback<ValidableArrayList<Feed>> callback) {
        validateToken();
        Preconditions.checkNotNull(callback);
        Long time = pagetime > 0 ? Long.valueOf(pagetime) : null;
        Long last = lastid > 0 ? Long.valueOf(lastid) : null;
        if (uid > 0) {
            mTimeLineInterface.getUserTimeline(currentToken.accessToken, uid, pageflag, time, count,
                    last, USER_TYPE, callback);
        } else {
            mTimeLineInterface.getHomeTimeline(currentToken.accessToken, pageflag, time, count,
                    last, USER_TYPE, callback);
        }
    }
}
