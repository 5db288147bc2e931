/*
 * Shows a feed timeline in a card list: the home timeline when userId is zero or less, otherwise
 * one user's timeline. On setup it fills feedCards from the local database, then posts request
 * events on mBus. The done events merge new feeds into feedCards, re-sort them and close the
 * refresh spinner no sooner than MIN_REFRESH_INTERVAL_MS after the last request. feedCards backs
 * the adapter, and every change to it is followed by notifyDataSetChanged. The fragment also
 * handles feed deletion. Pushed new-feed counts appear as a Crouton overlay, and the message is
 * kept in preferences so onResume can show it again. Lifecycle order matters: onAttach sets
 * mainActivityListener, onCreateView binds the views, and onActivityCreated builds the list and
 * the handler.
 */
package com.zenrivik.client.activity.timeline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.main.MainActivityListener;
import com.zenrivik.client.activity.message.MessageActivity;
import com.zenrivik.client.activity.timeline.cards.FeedBaseCard;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.UnRead;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.model.timeline.FeedDao;
import com.zenrivik.client.net.event.DelStatusDoneEvent;
import com.zenrivik.client.net.event.DelStatusEvent;
import com.zenrivik.client.net.event.HomeTimeLineDoneEvent;
import com.zenrivik.client.net.event.HomeTimelineEvent;
import com.zenrivik.client.net.event.UserTimeLineDoneEvent;
import com.zenrivik.client.net.event.UserTimelineEvent;
import com.zenrivik.client.net.event.receiver.ReceiveNewFeedMsgEvent;
import com.zenrivik.client.utils.Constants;
import com.zenrivik.client.utils.FeedCardUtils;
import com.zenrivik.client.utils.IListViewListener;
import com.zenrivik.client.utils.NetUtils;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.LoadMoreCardListView;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * 移动广播
 */
@Deprecated
public class TimeLineFragment extends BaseFragment
        implements IListViewListener, OnRefreshListener {

    /**
     * 默认显示微博的数量
     */
    private static final int PAGE_SIZE = 20;

    /**
     * 两次请求的最小间隔
     */
    private static final long MIN_REFRESH_INTERVAL_MS = 1000;

    /**
     * 刷新超时时间
     */
    private static final long REFRESH_TIMEOUT_MS = 10000;

    /**
     * 用户ID
     */
    public static final String EXTRA_UID = "extra_uid";
    /**
     * 新消息浮层样式
     */
    private static final Style NOTIFY_STYLE = new Style.Builder()
            .setBackgroundColorValue(0xbf219eff)
            .build();

    /**
     * Filled by the view injector in onCreateView; setupListView configures it only when it is
     * non-null.
     */
    @InjectView(R.id.carddemo_list_base1)
    LoadMoreCardListView listView;
    /**
     * Set by the injector before use; used here only to delete a feed's database row in the
     * DelStatusEvent handler.
     */
    @Inject
    protected DaoSession mDaoSession;
    @InjectView(R.id.timeline_pulltorefresh_layout)
    PullToRefreshLayout mPullToRefreshLayout;
    /**
     * Zero or less selects the home timeline. For example, newInstance(42) gives the timeline of
     * user 42, while the default 0 gives the home timeline.
     */
    Long userId = 0L;
    /**
     * Shared list behind the adapter, re-sorted with cardTimeOrder after every batch of
     * insertions. The code reads index 0 as the newest feed and the last index as the oldest.
     */
    ArrayList<FeedBaseCard> feedCards = new ArrayList<FeedBaseCard>();
    Set<Long> seenFeedIds = new HashSet<Long>();
    FeedCardAdapter adapter;

    /**
     * Created in onActivityCreated; all its pending runnables are removed in onPause, so delayed
     * toasts and stop-loading calls are dropped while paused.
     */
    private Handler handler;
    MainActivityListener mainActivityListener;
    private String unreadMsgFormat;
    /**
     * Stamped by both load methods; the done handlers subtract it from the current time to work
     * out how long to hold the spinner.
     */
    private long lastRequestTime = 0L;


    /**
     * The uid travels in the arguments Bundle so it survives re-creation; onActivityCreated reads
     * it back.
     */
    public static TimeLineFragment newInstance(long uid) {
        TimeLineFragment fragment = new TimeLineFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_UID, uid);
        fragment.setArguments(args);

        return fragment;
    }

    public TimeLineFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once here and filled with the unread total when a push event arrives.
        unreadMsgFormat = mResources.getString(R.string.notify_you_have_unread_msg);

        /**
         * 浮层点击事件
         */
        croutonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pending listener runs first, then the reset event clears the stored message
                // and the unread badge.
                if (pendingClickListener != null) pendingClickListener.onClick(v);

                mBus.post(new ResetNewFeedMsgEvent());
            }
        };
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host activity implements
        // MainActivityListener.
        mainActivityListener = (MainActivityListener) activity;
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach(); the handlers that call setUnreadCount rely on it being
        // set between onAttach and onDetach.
        mainActivityListener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.timeline_layout, container, false);
        // Binds listView and mPullToRefreshLayout, which setupListView needs in onActivityCreated.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // A missing EXTRA_UID gives 0, which means the home timeline.
            userId = getArguments().getLong(EXTRA_UID, 0);
        }

        //#####initList, 首次加载的关键代码#####
        setupListView();
        // 使用PullToRefreshLayout设置下拉动作
        ActionBarPullToRefresh.from(getActivity())
                .allChildrenArePullable()
                .listener(this)
                .setup(mPullToRefreshLayout);

        // Created after setupListView, whose delayed work is posted on the layout instead, and
        // before any done event or load-more call uses it.
        handler = new Handler();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TimeLineFragment");
        /**
         * 展示新微博通知
         */
        String timelineNotifyStr = PrefUtils.getString2("timeline_new_notify_msg", (String) null);
        Timber.d("onResume,timelineNotifyStr:" + timelineNotifyStr);
        // Shows again, over this fragment's root view, the message showNewFeedNotify stored; a
        // null or empty value shows nothing.
        if (!Strings.isNullOrEmpty(timelineNotifyStr)) {
            crouton = Crouton.makeText(getActivity(), timelineNotifyStr, NOTIFY_STYLE, (ViewGroup) getView());
            crouton.setOnClickListener(croutonClickListener);
            crouton.setConfiguration(Constants.croutonConfig).show();
        }

        // Reads the cache again only when the flag checked inside refreshListIfNeeded is set.
        refreshListIfNeeded();
    }

    /**
     * feed 类型
     */
    private FeedCardUtils.SHOW_TYPE getShowType() {
        // The home timeline uses SHOW_TYPE.ALL; a user timeline uses NO_COMMENT_FAVOR.
        return (isHomeTimeline() ? FeedCardUtils.SHOW_TYPE.ALL : FeedCardUtils.SHOW_TYPE.NO_COMMENT_FAVOR);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Overlays are cancelled and pending handler runnables dropped so nothing fires on a
        // paused fragment.
        Crouton.cancelAllCroutons();
        handler.removeCallbacksAndMessages(null);
        MobclickAgent.onPageEnd("TimeLineFragment");
    }

    /**
     * 加载友情列表动态
     *
     * @param feedType 查询类型
     * @param count    返回数量
     */
    final void loadHomeTimeline(int feedType, Long maxId, int count, Long page) {
        // Stamped before posting so the done handlers can measure the round trip.
        lastRequestTime = System.currentTimeMillis();
        // The reply comes back as HomeTimeLineDoneEvent, handled by handleHomeTimelineDone.
        mBus.post(new HomeTimelineEvent(feedType, maxId, count, page));
    }

    /**
     * 加载个人动态
     *
     * @param feedType 查询类型
     * @param count    返回数量
     */
    final void loadUserTimeline(int feedType, Long maxId, int count, Long page) {
        lastRequestTime = System.currentTimeMillis();
        // Carries userId; the reply comes back as UserTimeLineDoneEvent.
        mBus.post(new UserTimelineEvent(userId, feedType, maxId, count, page));
    }

    /**
     * 判断是否为好友列表还是个人列表
     */
    private boolean isHomeTimeline() {
        // A null userId also counts as the home timeline.
        return userId == null || userId <= 0;
    }

    @DebugLog
    private void setupListView() {

        adapter = new FeedCardAdapter(getActivity(), feedCards);
        // Tells the adapter how many inner view types its cards may use.
        adapter.setInnerViewTypeCount(10);
        if (listView != null) {
            // Turns on load-more and registers this fragment as the list listener; its
            // showWhatsCode override fetches older feeds.
            listView.setPullLoadEnable(true);
            listView.setAdapter(adapter);
            listView.setListViewListener(this);
        }

        // 先加载DB里的数据
        List<Feed> feedList = FeedDao.getInstance(getActivity())
                .loadFromDb(new Date(0L), new Date(), 0, false, userId, isHomeTimeline());
        // Each card is inserted at index 0, but the sort below sets the final order, so the
        // database order does not matter.
        for (Feed feed : feedList) {
            feedCards.add(0, FeedCardUtils.createFeedCard(getActivity(), feed, this.getShowType()));
        }
        Collections.sort(feedCards, FeedCardUtils.cardTimeOrder);
        adapter.notifyDataSetChanged();

        // 300 ms after setup, the spinner is shown and the first page is requested: type 0, maxId
        // 1, PAGE_SIZE 20, page 1.
        mPullToRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                Timber.i("setRefreshing()");
                mPullToRefreshLayout.setRefreshing(true);

                //获取好友消息
                if (userId != null && userId > 0) {
                    loadUserTimeline(0, 1L, PAGE_SIZE, 1L);
                } else {
                    loadHomeTimeline(0, 1L, PAGE_SIZE, 1L);
                }
            }
        }, 300);

        // Guard: if no done handler has closed the spinner after REFRESH_TIMEOUT_MS (10000 ms), it
        // is turned off here.
        mPullToRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPullToRefreshLayout.isRefreshing()) {
                    Timber.d("refresh failed!");
                    mPullToRefreshLayout.setRefreshing(false);
                }
            }
        }, REFRESH_TIMEOUT_MS);

    }

    /**
     * 判断feed缓存是否有更新
     */
    private void refreshListIfNeeded() {

        // Stays null only if loadFromDb returns null; the log and the size check below handle that
        // case.
        List<Feed> newFeeds;
        Timber.d("refreshListIfNeeded ");
        // The method only continues while ZenriVikApp.logoutInFlight is set. It clears the flag at
        // the end, so the cache is re-read once each time the flag is set.
        if (!ZenriVikApp.logoutInFlight.get()) {
            Timber.d("refreshListIfNeeded -> not need ");
            return;
        }

        // The range from epoch 0 to now covers every cached feed.
        Date STAETDATE, ENDDATE;
        STAETDATE = new Date(0);
        ENDDATE = new Date();

        //如果已经有了消息,则有新消息的情况下只增加最新的那部分信息就行了
        if (feedCards != null && feedCards.size() != 0) {

            // With cards already shown, the newest card's time is the lower bound and flag 1 is
            // passed. An empty list reads the full range with flag 0.
            Date recentFeedDate = feedCards.get(0).getFeed().getCreatedAt();

            // The newest card's time is the lower bound and the current time the upper bound.
            newFeeds = FeedDao.getInstance(getActivity())
                    .loadFromDb(recentFeedDate, ENDDATE, 1, false, userId, isHomeTimeline());
        } else {
            //如果还没有消息（首次加载)
            newFeeds = FeedDao.getInstance(getActivity())
                    .loadFromDb(STAETDATE, ENDDATE, 0, false, userId, isHomeTimeline());
        }
        Timber.d("refreshListIfNeeded -> need, newFeeds.size(): " + ((newFeeds == null) ? "null" : newFeeds.size()));
        if (newFeeds != null && newFeeds.size() > 0) {
            for (Feed feed : newFeeds) {
                Timber.i(feed.toString());
                FeedBaseCard feedBaseCard = FeedCardUtils.createFeedCard(getActivity(), feed, getShowType());
                // Cards are prepended and then sorted, the same pattern used in setupListView.
                feedCards.add(0, feedBaseCard);
            }
            //排序
            Collections.sort(feedCards, FeedCardUtils.cardTimeOrder);
            adapter.notifyDataSetChanged();
        }
        // Cleared only after a full pass, so an early return leaves it unchanged.
        ZenriVikApp.logoutInFlight.set(false);
    }

    @Override
    @DebugLog
    public void onRefreshStarted(View view) {
        // A pull-down always fetches page 1 with the same arguments as the first load; older pages
        // are fetched only through showWhatsCode.
        if (userId != null && userId > 0) {
            loadUserTimeline(0, 1L, PAGE_SIZE, 1L);
        } else {
            loadHomeTimeline(0, 1L, PAGE_SIZE, 1L);
        }
    }

    @DebugLog
    @Override
    public void showWhatsCode() {
        // Load-more is stopped after 10000 ms whatever the result, and also when there is no
        // network; onPause drops this runnable.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.stopLoadMore();
            }
        }, REFRESH_TIMEOUT_MS);

        if (NetUtils.isNetworkAvailable(getActivity())) {
            // An empty list keeps these defaults, pageFlag 0 with 1 for both time and id, the same
            // values as a first-page request.
            int pageFlag = 0;
            long lastFeedTime = 1L;
            long maxId = 1L;
            //如果已经有了消息,则有之前的消息的情况下只之前的那部分信息就行了
            if (feedCards != null && feedCards.size() != 0) {
                // The oldest card's creation time in ms goes into the maxId parameter and its id
                // into the page parameter. For example, an oldest card with id 900 and time T
                // gives loadHomeTimeline(2, T, 20, 900).
                maxId = feedCards.get(feedCards.size() - 1).getFeed().getId();
                lastFeedTime = feedCards.get(feedCards.size() - 1).getFeed().getCreatedAt().getTime();
                //之前的消息
                pageFlag = 2;
            }
            if (userId != null && userId > 0) {
                loadUserTimeline(pageFlag, lastFeedTime, PAGE_SIZE, maxId);
            } else {
                loadHomeTimeline(pageFlag, lastFeedTime, PAGE_SIZE, maxId);
            }
        } else {
            // With no network only a toast is shown; the stopLoadMore runnable above is still
            // posted.
            ToastUtils.show(R.string.warn_network_unstable);
        }
    }

    ///-----------------------事件处理---------------------

    /**
     * 好友微博
     */
    public void onEvent(HomeTimeLineDoneEvent event) {
        // Home-timeline results are merged from the local database, unlike user results, which
        // come from the event's list.
        handleHomeTimelineDone(event);
    }

    /**
     * 个人微博
     */
    public void onEvent(UserTimeLineDoneEvent event) {

        // A null or failed event is ignored, so the spinner stays on until something else turns it
        // off.
        if (event != null && event.isSuccess) {

            final List<Feed> newFeeds = new ArrayList<Feed>();
            // Feeds already shown are collected so the response can be filtered against them.
            List<Feed> currentFeedList = new ArrayList<Feed>();
            //收集当前已显示的feed，用于去重
            for (FeedBaseCard card : feedCards) {
                currentFeedList.add(card.getFeed());
            }
            for (Feed feed : event.mFeedList) {
                // contains uses Feed.equals, and checking newFeeds as well drops duplicates within
                // the same response.
                if (!currentFeedList.contains(feed) && !newFeeds.contains(feed)) {
                    newFeeds.add(feed);
                }
            }

            Timber.d("onEvent(HomeTimeLineDoneEvent event), newFeeds.size(): " + newFeeds.size());
            if (newFeeds != null && newFeeds.size() > 0) {

                for (Feed feed : newFeeds) {
                    Timber.i(feed.toString());
                    FeedBaseCard feedBaseCard = FeedCardUtils.createFeedCard(getActivity(), feed, getShowType());
                    // Cards are appended, and the sort below places them.
                    feedCards.add(feedBaseCard);
                }
                //排序
                Collections.sort(feedCards, FeedCardUtils.cardTimeOrder);
                adapter.notifyDataSetChanged();

                //如果两次自动更新的时间间隔太短，先延时，给用户更新消息的时间
                long delta = MIN_REFRESH_INTERVAL_MS - (System.currentTimeMillis() - lastRequestTime);
                if (delta > 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The application context is used, so the toast does not depend on the
                            // fragment's activity; the count is the number of new feeds.
                            Toast.makeText(ZenriVikApp.getInstance(), String.format(ZenriVikApp.getInstance().getResources().getString(R.string.on_pull_refresh), newFeeds.size()),
                                    Toast.LENGTH_SHORT).show();
                            adapter.notifyDataSetChanged();
                            //关闭下拉刷新的小圆圈
                            if (mPullToRefreshLayout.isRefreshing()) {
                                mPullToRefreshLayout.setRefreshing(false);
                            }
                        }
                    }, delta);
                } else {
                    Toast.makeText(ZenriVikApp.getInstance(), String.format(ZenriVikApp.getInstance().getResources().getString(R.string.on_pull_refresh), newFeeds.size()),
                            Toast.LENGTH_SHORT).show();
                    adapter.notifyDataSetChanged();
                    //关闭下拉刷新的小圆圈
                    if (mPullToRefreshLayout.isRefreshing()) {
                        mPullToRefreshLayout.setRefreshing(false);
                    }
                }

            } else {
                // With nothing new, the same minimum interval applies before the spinner is
                // closed, but no toast is shown.
                long delta = MIN_REFRESH_INTERVAL_MS - (System.currentTimeMillis() - lastRequestTime);
                if (delta > 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //关闭下拉刷新的小圆圈
                            if (mPullToRefreshLayout.isRefreshing()) {
                                mPullToRefreshLayout.setRefreshing(false);
                            }
                        }
                    }, delta);
                } else {
                    //关闭下拉刷新的小圆圈
                    if (mPullToRefreshLayout.isRefreshing()) {
                        mPullToRefreshLayout.setRefreshing(false);
                    }
                }
            }
        }
    }

    /**
     * 处理好友微博加载完成
     */
    private void handleHomeTimelineDone(HomeTimeLineDoneEvent event) {

        // Only a successful event is handled, and then the feeds are read from the local database,
        // not from the event.
        if (event != null && event.isSuccess) {
            final List<Feed> newFeeds;

            Date STAETDATE, ENDDATE;
            STAETDATE = new Date(0);
            ENDDATE = new Date();

            //如果已经有了消息,则有新消息的情况下只增加最新的那部分信息就行了
            if (feedCards != null && feedCards.size() != 0) {

                // With cards shown, the database is queried between the newest and the oldest
                // shown times, using the page flag returned in the event.
                Date recentFeedDate = feedCards.get(0).getFeed().getCreatedAt();
                Date oldestFeedDate = feedCards.get(feedCards.size() - 1).getFeed().getCreatedAt();

                newFeeds = FeedDao.getInstance(getActivity())
                        .loadFromDb(recentFeedDate, oldestFeedDate, event.pageflag, false, userId, isHomeTimeline());

            } else {
                //如果还没有消息（首次加载)
                newFeeds = FeedDao.getInstance(getActivity())
                        .loadFromDb(STAETDATE, ENDDATE, event.pageflag, false, userId, isHomeTimeline());
            }
            Timber.d("onTimeLineEventDone(HomeTimeLineDoneEvent event), newFeeds.size(): " + newFeeds.size());
            if (newFeeds != null && newFeeds.size() > 0) {

                for (Feed feed : newFeeds) {
                    Timber.i(feed.toString());
                    FeedBaseCard feedBaseCard = FeedCardUtils.createFeedCard(getActivity(), feed, getShowType());
                    // Prepended and then sorted, as in refreshListIfNeeded.
                    feedCards.add(0, feedBaseCard);
                }
                //排序
                Collections.sort(feedCards, FeedCardUtils.cardTimeOrder);
                adapter.notifyDataSetChanged();

                //如果两次自动更新的时间间隔太短，先延时，给用户更新消息的时间
                long delta = MIN_REFRESH_INTERVAL_MS - (System.currentTimeMillis() - lastRequestTime);
                if (delta > 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ZenriVikApp.getInstance(), String.format(ZenriVikApp.getInstance().getResources().getString(R.string.on_pull_refresh), newFeeds.size()),
                                    Toast.LENGTH_SHORT).show();
                            adapter.notifyDataSetChanged();
                            //关闭下拉刷新的小圆圈
                            if (mPullToRefreshLayout.isRefreshing()) {
                                mPullToRefreshLayout.setRefreshing(false);
                            }
                        }
                    }, delta);
                } else {
                    Toast.makeText(ZenriVikApp.getInstance(), String.format(ZenriVikApp.getInstance().getResources().getString(R.string.on_pull_refresh), newFeeds.size()),
                            Toast.LENGTH_SHORT).show();
                    adapter.notifyDataSetChanged();
                    //关闭下拉刷新的小圆圈
                    if (mPullToRefreshLayout.isRefreshing()) {
                        mPullToRefreshLayout.setRefreshing(false);
                    }
                }

            } else {
                long delta = MIN_REFRESH_INTERVAL_MS - (System.currentTimeMillis() - lastRequestTime);
                if (delta > 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //关闭下拉刷新的小圆圈
                            if (mPullToRefreshLayout.isRefreshing()) {
                                mPullToRefreshLayout.setRefreshing(false);
                            }
                        }
                    }, delta);
                } else {
                    //关闭下拉刷新的小圆圈
                    if (mPullToRefreshLayout.isRefreshing()) {
                        mPullToRefreshLayout.setRefreshing(false);
                    }
                }
            }
            //停止拉取更多
            listView.stopLoadMore();
        }
    }

    /**
     * 删除微博
     */
    public void onEvent(DelStatusEvent event) {

        // A null event, a null id or an id of 0 or less throws here, before the list or the
        // database is touched.
        Preconditions.checkNotNull(event);
        Preconditions.checkNotNull(event.mFeedId);
        Preconditions.checkArgument(event.mFeedId > 0);

        int pos = -1;
        // Linear search; cards without a feed are skipped, and only the first card with a matching
        // id is removed.
        for (int i = 0; i < feedCards.size(); i++) {
            FeedBaseCard card = feedCards.get(i);
            if (card.getFeed() != null) {
                if (event.mFeedId.equals(card.getFeed().getId())) {
                    pos = i;
                    break;
                }
            }
        }

        if (pos >= 0) {
            feedCards.remove(pos);
            adapter.notifyDataSetChanged();
        }

        //删除数据库
        mDaoSession.getStatusesDao().deleteByKey(event.mFeedId);
    }

    /**
     * 删除微博完成
     */
    public void onEvent(DelStatusDoneEvent event) {

        // A toast is shown only when the request succeeded and the result is true; otherwise
        // nothing is shown.
        if (event.isSuccess && event.mBooleanResult.isResult()) {
            Toast.makeText(getActivity(), getString(R.string.del_feed_sucess), Toast.LENGTH_SHORT).show();
        }
    }

    ///-----------------------以下为新feed消息通知---------------------

    View.OnClickListener pendingClickListener;
    /**
     * Built in onCreate and attached to every overlay; it runs whichever pendingClickListener was
     * set last.
     */
    private View.OnClickListener croutonClickListener;

    /**
     * 消息按钮点击
     */
    public void onEvent(ResetNewFeedMsgEvent event) {
        Timber.d("ResetNewFeedMsgEvent");
        //清空
        Timber.d("removeKey .  PREF_TIMELINE_NEW_NOTIFY_MS");
        // Removing the stored message stops onResume from showing the overlay again.
        PrefUtils.remove2("timeline_new_notify_msg");

        // Resets the unread badge in the host activity.
        mainActivityListener.setUnreadCount(0);
    }

    /**
     * Holds the overlay shown last, so the next notification can cancel it first.
     */
    Crouton crouton = null;

    private void showNewFeedNotify(int total, String message, View.OnClickListener onClickListener) {

        // An empty message or a total of 0 or less changes nothing: no badge, no stored message,
        // no overlay.
        if (!Strings.isNullOrEmpty(message) && total > 0) {

            mainActivityListener.setUnreadCount(total);

            // Cancels the previous overlay so only one shows at a time.
            if (crouton != null) crouton.cancel();

            // Cache the message in Preferences in case it's not visible to the user
            // when we receive a message. It'll be shown to the user in onResume().
            Timber.d("setSettingString   .PREF_TIMELINE_NEW_NOTIFY_MS");
            PrefUtils.putString("timeline_new_notify_msg", message);

            // Replaced on each notification, so a click runs the action for the latest message.
            pendingClickListener = onClickListener;

            // In the background the message is only stored in preferences; onResume shows it
            // later.
            if (Utility.isAppInForeground(getActivity())) {
                crouton = Crouton.makeText(this.getActivity(), message, NOTIFY_STYLE, (ViewGroup) getView());
                crouton.setOnClickListener(croutonClickListener);
                crouton.setConfiguration(Constants.croutonConfig).show();
            }
        }
    }

    /**
     * 收到新feed消息推送
     */
    public void onEvent(ReceiveNewFeedMsgEvent event) {

        // A push without custom data or an unread block is ignored.
        if (event.getXGCustom() == null || event.getXGCustom().getUnRead() == null) {
            return;
        }

        final UnRead unRead = event.getXGCustom().getUnRead();
        //如果是收藏消息，则不显示浮动层
        if (!event.getXGCustom().isFavor()) {
            // Favor pushes skip this call entirely, so they update neither the badge nor the
            // stored message.
            showNewFeedNotify(event.getXGCustom().getUnRead().getTotalFeedMsgNumber(),
                    String.format(unreadMsgFormat, unRead.getTotalFeedMsgNumber())
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(getActivity(), MessageActivity.class);
                            // Opens MessageActivity with the pushed unread data, then zeroes the
                            // badge.
                            startActivity(MessageActivity
                                    .newIntent(getActivity(), unRead, false));

                            mainActivityListener.setUnreadCount(0);
                        }
                    });
        }
    }

}
