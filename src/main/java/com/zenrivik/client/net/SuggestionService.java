/*
 * Serves suggestion data through a SuggestionAPI: hot statuses for the wander feed, hot tags, a
 * shaken user, and latest and hot status tags. It does so either as EventBus handlers that post a
 * done event, or as methods that return RxJava Observables. Each handler rejects a null event
 * through Guava Preconditions, and those that use a count throw on a count of zero or below before
 * any request is sent. Hot statuses are written to FeedDao before they reach listeners on both the
 * event path and the Observable path. A shaken user is saved through the DaoSession's user DAO
 * before its done event is posted.
 */
package com.zenrivik.client.net;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.search.HotTagsResult;
import com.zenrivik.client.model.search.SuggestedStatusTags;
import com.zenrivik.client.model.timeline.FeedDao;
import com.zenrivik.client.model.timeline.WanderFeedWrapper;
import com.zenrivik.client.net.event.ShakeUserDoneEvent;
import com.zenrivik.client.net.event.ShakeUserEvent;
import com.zenrivik.client.net.event.suggestion.HotStatusDoneEvent;
import com.zenrivik.client.net.event.suggestion.HotStatusEvent;
import com.zenrivik.client.net.event.suggestion.HotStatusTagDoneEvent;
import com.zenrivik.client.net.event.suggestion.HotStatusTagsEvent;
import com.zenrivik.client.net.event.suggestion.HotTagsDoneEvent;
import com.zenrivik.client.net.event.suggestion.HotTagsEvent;
import com.zenrivik.client.net.event.suggestion.LatestStatusTagDoneEvent;
import com.zenrivik.client.net.event.suggestion.LatestStatusTagsEvent;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.sdk.SuggestionAPI;

import de.greenrobot.event.EventBus;

import retrofit.Callback;

import rx.Observable;
import rx.functions.Action1;

public class SuggestionService extends BaseService
{
    /**
     * Created in the constructor with the context and null; setToken keeps its token in step with
     * the base service's.
     */
    SuggestionAPI api;

    public SuggestionService(final Context context, final Gson gson, final EventBus eventBus, final DaoSession daoSession)
    {
        super(context, gson, eventBus, daoSession);
        api = new SuggestionAPI(context, null);
    }

    @Override
    public void setToken(Token token)
    {
        super.setToken(token);
        api.setToken(token);
    }

    /**
     * for wander feed
     *
     * @param event event.count must great than zero
     */
    public void onEvent(HotStatusEvent event)
    {
        Preconditions.checkNotNull(event);
        // A count of 0 or less throws IllegalArgumentException here, so the API is never called
        // with an empty page size.
        Preconditions.checkArgument(event.count > 0);

        Callback callback = new BaseCallback<WanderFeedWrapper>(HotStatusDoneEvent.class)
        {
            @Override
            public void handleValidData(WanderFeedWrapper data)
            {
                // The feed is stored before the done event is posted, so listeners that read
                // FeedDao already find it. The false flag matches getWanderFeed and the user
                // timeline, while the home timeline passes true.
                FeedDao.getInstance(context).storeToDb(data.getStatuses(), false);
                eventBus.post(new HotStatusDoneEvent(true, data));
            }
        };
        api.getHotStatuses(event.page, event.count, callback);
    }

    /**
     * 获取推荐微博
     */
    public Observable<WanderFeedWrapper> getWanderFeed(int page, int count)
    {
        Preconditions.checkArgument(count > 0);
        // doOnNext runs saveWanderFeed on each emitted wrapper before subscribers receive it, so
        // nothing is stored until the Observable is subscribed. The count check, however, throws
        // as soon as this method is called.
        return api.getHotStatusesRx(page, count).doOnNext(new Action1<WanderFeedWrapper>()
        {
            @Override
            public void call(WanderFeedWrapper t)
            {
                saveWanderFeed(t);
            }
        });
    }

    /**
     * Shared storage step for the Observable path; it uses the same DAO call and false flag as the
     * HotStatusEvent handler.
     */
    private void saveWanderFeed(WanderFeedWrapper feedWrapper)
    {
        FeedDao.getInstance(context).storeToDb(feedWrapper.getStatuses(), false);
    }

    /**
     * 获取推荐话题
     */
    public void onEvent(HotTagsEvent event)
    {
        Preconditions.checkNotNull(event);
        // Rejects a zero or negative count before the request, like the other count-based
        // handlers.
        Preconditions.checkArgument(event.count > 0);

        BaseCallback callback = new BaseCallback<HotTagsResult>(HotTagsDoneEvent.class)
        {
            @Override
            public void handleValidData(HotTagsResult result)
            {
                eventBus.post(new HotTagsDoneEvent(result));
            }
        };
        api.getHotTags(event.page, event.count, callback);
    }

    /**
     * 摇一摇发现
     */
    public void onEvent(ShakeUserEvent event)
    {
        // Only null is checked, because the shake request takes no paging values.
        Preconditions.checkNotNull(event);

        BaseCallback callback = new BaseCallback<User>(ShakeUserDoneEvent.class)
        {
            @Override
            public void handleValidData(User user)
            {
                // insertOrReplace overwrites a user already in the table instead of failing on the
                // duplicate key. Saving before posting means listeners can read the user from the
                // DAO at once.
                daoSession.getUserDao().insertOrReplace(user);
                eventBus.post(new ShakeUserDoneEvent(user));
            }
        };
        api.shakeUser(callback);

    }

    /**
     * 获取话题
     */
    public void onEvent(LatestStatusTagsEvent event)
    {
        Preconditions.checkNotNull(event);
        Preconditions.checkArgument(event.count > 0);

        BaseCallback callback = new BaseCallback<SuggestedStatusTags>(LatestStatusTagDoneEvent.class)
        {
            @Override
            public void handleValidData(SuggestedStatusTags result)
            {
                // The anonymous callback captures event, so the receiver attached to the done
                // event is the one from the request that started this call.
                eventBus.post(new LatestStatusTagDoneEvent(true, result, event.getReceiver()));
            }
        };

        api.getSuggestedLatestStatusTags(event.page, event.count, callback);
    }

    /**
     * 获取话题
     * @param count count must great than zero
     */
    public Observable<SuggestedStatusTags> getSuggestedStatusTags(final int page, final int count)
    {
        // Only count is checked and page is forwarded as given. Unlike getWanderFeed, nothing is
        // stored on this path.
        Preconditions.checkArgument(count > 0);
        return api.getSuggestedLatestStatusTagsRx(page, count);
    }
    /**
     * 获取热门话题
     */
    public void onEvent(HotStatusTagsEvent event)
    {
        Preconditions.checkNotNull(event);
        Preconditions.checkArgument(event.count > 0);

        BaseCallback callback = new BaseCallback<SuggestedStatusTags>(HotStatusTagDoneEvent.class)
        {
            @Override
            public void handleValidData(SuggestedStatusTags result)
            {
                eventBus.post(new HotStatusTagDoneEvent(true, result, event.getReceiver()));
            }
        };

        // random is passed through unchecked, ahead of page and count. The receiver is taken from
        // the captured event in the callback above.
        api.getSuggestedHotStatusTags(event.random, event.page, event.count, callback);
    }

    /**
     * Observable counterpart of the HotStatusTagsEvent handler. It throws on a non-positive count
     * at call time and leaves delivery and storage to the subscriber.
     */
    public Observable<SuggestedStatusTags> getHotStatusTags(final int random, final int page, final int count)
    {
        Preconditions.checkArgument(count > 0);
        return api.getSuggestedHotStatusTagsRx(random, page, count);
    }

}
