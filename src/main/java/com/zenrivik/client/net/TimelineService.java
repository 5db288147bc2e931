/*
 * Fetches timelines through a TimelineAPI in response to EventBus events and posts done events
 * with the results: the home timeline, a given user's timeline, and the favor, comment and at
 * message lists. Home and user feeds are stored in FeedDao before posting, the home feed with
 * storeToDb's flag true and the user feed with false. Message lists are posted without being
 * stored. For GetFeedMsgTimelineEvent the endpoint is chosen by a numeric type, and each typed
 * result is widened into a List<Object> so one done-event class carries all three kinds.
 * fetchFeeds gives the caller's own callback straight to the API and does not touch the bus.
 */
package com.zenrivik.client.net;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.timeline.AtMe.AtFeed;
import com.zenrivik.client.model.timeline.CommentMe.Comment;
import com.zenrivik.client.model.timeline.FavorMe.FavorMe;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.model.timeline.FeedDao;
import com.zenrivik.client.net.event.HomeTimeLineDoneEvent;
import com.zenrivik.client.net.event.HomeTimelineEvent;
import com.zenrivik.client.net.event.UserTimeLineDoneEvent;
import com.zenrivik.client.net.event.UserTimelineEvent;
import com.zenrivik.client.net.event.statuses.GetFeedMsgTimelineDoneEvent;
import com.zenrivik.client.net.event.statuses.GetFeedMsgTimelineEvent;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.sdk.TimelineAPI;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import retrofit.Callback;

/**
 * timeline service
 *
 */
public class TimelineService extends BaseService
{
    /**
     * Created in the constructor with the context and null; setToken updates it together with the
     * base service.
     */
    TimelineAPI api;

    public TimelineService(final Context context, final Gson gson, final EventBus eventBus, final DaoSession daoSession)
    {
        super(context, gson, eventBus, daoSession);
        api = new TimelineAPI(context, null);
    }

    @Override
    public void setToken(Token token)
    {
        super.setToken(token);
        api.setToken(token);
    }

    /**
     * 获取首页最新的微博列表
     */
    public void onEvent(HomeTimelineEvent event)
    {
        Preconditions.checkNotNull(event);
        Preconditions.checkArgument(event.count > 0);
        // pagetime must be strictly positive while pageflag may be 0. For example, pageflag 0 with
        // pagetime 1 passes, but pagetime 0 throws IllegalArgumentException.
        Preconditions.checkArgument(event.pagetime > 0);
        Preconditions.checkArgument(event.pageflag >= 0);

        Callback callback = new BaseCallback<ValidableArrayList<Feed>>(HomeTimeLineDoneEvent.class)
        {
            @Override
            public void handleValidData(ValidableArrayList<Feed> result)
            {
                // true is the flag only the home timeline uses here; the user timeline and the
                // suggestion feeds pass false.
                FeedDao.getInstance(context).storeToDb(result, true);
                // The request's pageflag travels with the result so listeners can match it to the
                // page request that produced it.
                eventBus.post(new HomeTimeLineDoneEvent(true, event.pageflag, result));
            }
        };

        api.getHomeTimeline(event.pageflag, event.pagetime, event.count, event.lastid, callback);
    }


    /**
     * 获取指定用户最新的微博列表
     */
    public void onEvent(UserTimelineEvent event)
    {
        Preconditions.checkNotNull(event);
        Preconditions.checkNotNull(event.uid);
        // uid must be positive, so 0 and negative ids throw before any request.
        Preconditions.checkArgument(event.uid > 0);
        Preconditions.checkArgument(event.count > 0);
        Preconditions.checkArgument(event.pagetime > 0);
        Preconditions.checkArgument(event.pageflag >= 0);

        BaseCallback callback = new BaseCallback<ValidableArrayList<Feed>>(UserTimeLineDoneEvent.class)
        {
            @Override
            public void handleValidData(ValidableArrayList<Feed> feeds)
            {
                FeedDao.getInstance(context).storeToDb(feeds, false);
                // The uid and pageflag come from the captured request event, so listeners can tell
                // which user and page the feeds belong to.
                eventBus.post(new UserTimeLineDoneEvent(event.uid, event.pageflag, feeds));
            }
        };

        api.getUserTimeline(event.uid, event.pageflag, event.pagetime, event.count, event.lastid, callback);
    }

    /**
     * 获取指定用户最新的微博列表(关于我)
     */

    public void onEvent(GetFeedMsgTimelineEvent event)
    {
        Preconditions.checkNotNull(event);
        // 1 selects the favor timeline, 2 the comment timeline and 3 the at timeline. Any other
        // value matches no case, so no request is made and no done event is posted.
        switch (event.type)
        {
            case 1:
                api.getFavorTimeline(event.pageflag, event.pagetime, event.count, event.lastid, new BaseCallback<ValidableArrayList<FavorMe>>(GetFeedMsgTimelineDoneEvent.class)
                {
                    @Override
                    public void handleValidData(ValidableArrayList<FavorMe> result)
                    {
                        // Copying into a List<Object> lets the single GetFeedMsgTimelineDoneEvent
                        // take FavorMe, Comment or AtFeed lists. addAll copies only references, so
                        // the elements are the same objects the callback received.
                        List<Object> favMes = new ArrayList<>();
                        favMes.addAll(result);
                        eventBus.post(new GetFeedMsgTimelineDoneEvent(event.type, favMes, event.getPageflag()));
                    }
                });
                break;
            case 2:
                api.getCommentTimeline(event.pageflag, event.pagetime, event.count, event.lastid, new BaseCallback<ValidableArrayList<Comment>>(GetFeedMsgTimelineDoneEvent.class)
                {
                    @Override
                    public void handleValidData(ValidableArrayList<Comment> result)
                    {
                        List<Object> comments = new ArrayList<>();
                        comments.addAll(result);
                        eventBus.post(new GetFeedMsgTimelineDoneEvent(event.type, comments, event.getPageflag()));
                    }
                });
                break;
            case 3:
                api.getAtTimeline(event.pageflag, event.pagetime, event.count, event.lastid, new BaseCallback<ValidableArrayList<AtFeed>>(GetFeedMsgTimelineDoneEvent.class)
                {
                    @Override
                    public void handleValidData(ValidableArrayList<AtFeed> result)
                    {
                        List<Object> data = new ArrayList<>();
                        data.addAll(result);
                        eventBus.post(new GetFeedMsgTimelineDoneEvent(event.type, data, event.getPageflag()));
                    }
                });
                break;
        }
    }

    /**
     * Unlike the handlers, nothing is checked, stored or posted here; the caller's callback
     * receives the API result directly.
     */
    public void fetchFeeds(long uid, int pageflag, int pagetime, int count, int lastid, BaseCallback<ValidableArrayList<Feed>> callback)
    {
        api.fetchFeeds(uid, pageflag, pagetime, count, lastid, callback);
    }

}
