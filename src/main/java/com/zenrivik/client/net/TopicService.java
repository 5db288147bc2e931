/*
 * Topic requests arrive as events on the greenrobot EventBus, which calls the public onEvent
 * method that matches each event's type. Each handler checks its arguments with Guava
 * Preconditions. It then calls the matching TopicAPI method with an anonymous BaseCallback, whose
 * handleValidData posts a Done event carrying the response. The three timeline handlers first hand
 * the received items to the FeedDao singleton, so the items are stored before the event goes out.
 * getBanners skips the bus and returns an rx Observable to its caller instead.
 */
package com.zenrivik.client.net;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.timeline.FeedDao;
import com.zenrivik.client.model.topic.BannerDetail;
import com.zenrivik.client.model.topic.TopicDetail;
import com.zenrivik.client.model.topic.TopicDetailListWrapper;
import com.zenrivik.client.model.topic.TopicItem;
import com.zenrivik.client.model.topic.TopicItemListWrapper;
import com.zenrivik.client.net.event.topic.GetBannerDoneEvent;
import com.zenrivik.client.net.event.topic.GetBannerEvent;
import com.zenrivik.client.net.event.topic.GetOfficalTopicsDoneEvent;
import com.zenrivik.client.net.event.topic.GetOfficalTopicsEvent;
import com.zenrivik.client.net.event.topic.GetTopicDetailDoneEvent;
import com.zenrivik.client.net.event.topic.GetTopicDetailEvent;
import com.zenrivik.client.net.event.topic.GetTopicFollowingTimeLineDoneEvent;
import com.zenrivik.client.net.event.topic.GetTopicFollowingTimelineEvent;
import com.zenrivik.client.net.event.topic.GetTopicLatestTimeLineDoneEvent;
import com.zenrivik.client.net.event.topic.GetTopicLatestTimelineEvent;
import com.zenrivik.client.net.event.topic.GetTopicTimeLineDoneEvent;
import com.zenrivik.client.net.event.topic.GetTopicTimelineEvent;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.sdk.TopicAPI;

import de.greenrobot.event.EventBus;

import junit.framework.Assert;

import rx.Observable;

/**
 * Turns topic request events from the bus into TopicAPI calls. Each BaseCallback is built with the
 * Done event class of its request, so keep that class in step with the event created in handleValidData.
 */
public class TopicService extends BaseService {

    TopicAPI api;

    public TopicService(Context mContext, Gson gson, EventBus eventBus, DaoSession daoSession) {
        super(mContext, gson, eventBus, daoSession);
        api = new TopicAPI(mContext, null);
    }

    @Override
    public void setToken(Token mToken) {
        // Forwards the token to the TopicAPI client. The service keeps no copy of its own, so the
        // client held in api is the only place the token lives here.
        api.setToken(mToken);
    }

    /**
     * get a page of official topics
     */
    @SuppressWarnings("unused")
    public void onEvent(GetOfficalTopicsEvent event) {
        // Both checks run before any request is sent. A null event throws NullPointerException,
        // and a count of 0 or less throws IllegalArgumentException, so for example count 0 never
        // reaches the API. Page is passed on unchecked.
        Preconditions.checkNotNull(event);
        Preconditions.checkArgument(event.count > 0);

        api.getOfficialTopics(event.page, event.count, new BaseCallback<TopicDetailListWrapper>(GetOfficalTopicsDoneEvent.class) {
            @Override
            public void handleValidData(final TopicDetailListWrapper topicDetailListWrapper) {
                eventBus.post(new GetOfficalTopicsDoneEvent(topicDetailListWrapper));
            }
        });
    }

    /**
     * get specific topic details
     */
    @SuppressWarnings("unused")
    public void onEvent(final GetTopicDetailEvent event) {
        Preconditions.checkNotNull(event);
        // Only null is refused here; an empty name still goes to the API.
        Preconditions.checkNotNull(event.name);

        api.getTopicDetail(event.name, new BaseCallback<TopicDetail>(GetTopicDetailDoneEvent.class) {
            @Override
            public void handleValidData(final TopicDetail topicDetail) {
                eventBus.post(new GetTopicDetailDoneEvent(topicDetail));
            }
        });
    }

    /**
     * get specific topic timeline
     */
    @SuppressWarnings("unused")
    public void onEvent(final GetTopicTimelineEvent event) {
        Preconditions.checkNotNull(event);
        Preconditions.checkNotNull(event.name);

        // This timeline pages by page and count, unlike the two handlers below, which page by
        // pageflag and lastid.
        api.getTopicTimeline(event.name, event.page, event.count, event.user_type, new BaseCallback<TopicItemListWrapper>(GetTopicTimeLineDoneEvent.class) {
            @Override
            public void handleValidData(final TopicItemListWrapper topicItemListWrapper) {
                // The items are stored before the Done event is posted, so the storing call has
                // returned by the time subscribers are notified.
                FeedDao.getInstance(context).storeTopicsToDb(topicItemListWrapper.getTopic_items());
                // The wrapper is unpacked into its total, before, current and next paging values
                // plus the item list, rather than being posted whole as the official topics
                // handler does.
                eventBus.post(new GetTopicTimeLineDoneEvent(topicItemListWrapper.getTotal_number(), topicItemListWrapper.getBefore(), topicItemListWrapper
                        .getCurrent(), topicItemListWrapper.getNext(), topicItemListWrapper.getTopic_items()));
            }
        });
    }

    /**
     * get following timeline of specific topic/tag
     */
    @SuppressWarnings("unused")
    public void onEvent(final GetTopicFollowingTimelineEvent event) {
        Preconditions.checkNotNull(event);
        Preconditions.checkNotNull(event.name);

        // The event is declared final so this callback can read event.pageflag after the response
        // arrives. That lets the Done event carry the pageflag that was requested.
        api.getTopicFollowingTimeline(event.name, event.pageflag, event.pagetime, event.count, event.lastid, event.user_type, new BaseCallback<ValidableArrayList<TopicItem>>(
                GetTopicFollowingTimeLineDoneEvent.class) {
            @Override
            public void handleValidData(final ValidableArrayList<TopicItem> topicItemValidableArrayList) {
                FeedDao.getInstance(context).storeTopicsToDb(topicItemValidableArrayList);
                eventBus.post(new GetTopicFollowingTimeLineDoneEvent(true, event.pageflag, topicItemValidableArrayList));
            }
        });
    }

    /**
     * get latest timeline of specific topic/tag
     */
    @SuppressWarnings("unused")
    public void onEvent(final GetTopicLatestTimelineEvent event) {
        Preconditions.checkNotNull(event);
        Preconditions.checkNotNull(event.name);

        // The argument order differs from the following-timeline call: lastid comes before count
        // here, and there is no pagetime.
        api.getTopicLatestTimeline(event.name, event.pageflag, event.lastid, event.count, event.user_type, new BaseCallback<ValidableArrayList<TopicItem>>(
                GetTopicLatestTimeLineDoneEvent.class) {
            @Override
            public void handleValidData(final ValidableArrayList<TopicItem> topicItemValidableArrayList) {
                FeedDao.getInstance(context).storeTopicsToDb(topicItemValidableArrayList);
                eventBus.post(new GetTopicLatestTimeLineDoneEvent(true, event.pageflag, topicItemValidableArrayList));
            }
        });
    }

    @SuppressWarnings("unused")
    public void onEvent(final GetBannerEvent event) {
        // Only the event itself is checked here. Count goes to the API unchecked, unlike in
        // getBanners below.
        Preconditions.checkNotNull(event);

        api.getBanners(event.count, new BaseCallback<ValidableArrayList<BannerDetail>>(
                GetBannerDoneEvent.class) {
            @Override
            public void handleValidData(final ValidableArrayList<BannerDetail> bannerDetailList) {
                eventBus.post(new GetBannerDoneEvent(bannerDetailList));
            }
        });
    }

    /**
     * Rx alternative to the GetBannerEvent path, with nothing posted on the bus. junit's Assert
     * throws AssertionFailedError when count is 0 or less, before any Observable is created.
     */
    public Observable<ValidableArrayList<BannerDetail>> getBanners(int count) {
        Assert.assertTrue(count > 0);
        return api.getBannersRx(count);
    }
}
