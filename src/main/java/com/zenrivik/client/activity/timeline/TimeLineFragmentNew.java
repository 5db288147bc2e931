package com.zenrivik.client.activity.timeline;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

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
import com.zenrivik.client.net.event.lbs.AroundFeedDoneEvent;
import com.zenrivik.client.net.event.lbs.AroundFeedEvent;
import com.zenrivik.client.net.event.message.UnReadDoneEvent;
import com.zenrivik.client.net.event.receiver.ReceiveNewFeedMsgEvent;
import com.zenrivik.client.net.event.timeline.RefreshTimeLineEvent;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Feed list in one of three modes, picked by the newInstance arguments:
 * <ul>
 * <li>home timeline (uid 0 or less, not nearby): HomeTimelineEvent, cached in FeedDao with the
 * home flag; the chat tab's RefreshTimeLineEvent and the new feed message crouton apply here;</li>
 * <li>a user's timeline (uid above 0): UserTimelineEvent, cached in FeedDao without the flag;</li>
 * <li>nearby feeds (isNearby): AroundFeedEvent around (lat, lon), paged by page number, not
 * cached.</li>
 * </ul>
 * Pull to refresh asks for the first page; the list footer asks for the next one.
 */
public class TimeLineFragmentNew extends BaseFragment
        implements IListViewListener, OnRefreshListener {

    private static final int PAGE_SIZE = 20;

    /**
     * The spinner stays up at least this long after a request, so the user sees it.
     */
    private static final long MIN_REFRESH_INTERVAL_MS = 1000;

    private static final long REFRESH_TIMEOUT_MS = 10000;

    public static final String EXTRA_UID = "extra_uid";
    public static final String EXTRA_IS_NEARBY = "extra_is_nearby";
    public static final String EXTRA_LATITUDE = "extra_latitude";
    public static final String EXTRA_LONGITUDE = "extra_longitude";

    private static final Style NOTIFY_STYLE = new Style.Builder()
            .setBackgroundColorValue(0xbf219eff)
            .build();

    LoadMoreCardListView listView;
    PullToRefreshLayout mPullToRefreshLayout;

    @Inject
    protected DaoSession mDaoSession;

    Long userId = 0L;
    boolean isNearby = false;
    double latitude;
    double longitude;
    /**
     * Last nearby page shown; 0 before the first one.
     */
    int nearbyPage = 0;
    /**
     * Page of the last nearby request; 1 means the answer replaces the list.
     */
    int nearbyRequestedPage = 1;

    /**
     * Shared with the adapter; every change is followed by notifyDataSetChanged.
     */
    final ArrayList<FeedBaseCard> feedCards = new ArrayList<FeedBaseCard>();
    FeedCardAdapter adapter;

    private Handler handler;
    MainActivityListener mainActivityListener;
    private String unreadMsgFormat;
    private long lastRequestTime = 0L;

    View.OnClickListener pendingClickListener;
    private View.OnClickListener croutonClickListener;
    Crouton crouton = null;

    /**
     * @param uid      a user's timeline when above 0, otherwise the home timeline
     * @param isNearby feeds around (latitude, longitude) instead; uid is then ignored
     */
    public static TimeLineFragmentNew newInstance(long uid, boolean isNearby, double latitude, double longitude) {
        TimeLineFragmentNew fragment = new TimeLineFragmentNew();
        Bundle args = new Bundle();
        args.putLong(EXTRA_UID, uid);
        args.putBoolean(EXTRA_IS_NEARBY, isNearby);
        args.putDouble(EXTRA_LATITUDE, latitude);
        args.putDouble(EXTRA_LONGITUDE, longitude);
        fragment.setArguments(args);
        return fragment;
    }

    public TimeLineFragmentNew() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getLong(EXTRA_UID, 0);
            isNearby = getArguments().getBoolean(EXTRA_IS_NEARBY, false);
            latitude = getArguments().getDouble(EXTRA_LATITUDE, 0);
            longitude = getArguments().getDouble(EXTRA_LONGITUDE, 0);
        }
        unreadMsgFormat = mResources.getString(R.string.notify_you_have_unread_msg);
        croutonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pendingClickListener != null) pendingClickListener.onClick(v);
                mBus.post(new ResetNewFeedMsgEvent());
            }
        };
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivityListener) {
            mainActivityListener = (MainActivityListener) activity;
        }
    }

    @Override
    public void onDetach() {
        mainActivityListener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.timeline_layout, container, false);
        listView = ButterKnife.findById(view, R.id.carddemo_list_base1);
        mPullToRefreshLayout = ButterKnife.findById(view, R.id.timeline_pulltorefresh_layout);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handler = new Handler();
        setupListView();
        ActionBarPullToRefresh.from(getActivity())
                .allChildrenArePullable()
                .listener(this)
                .setup(mPullToRefreshLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TimeLineFragmentNew");
        if (isHomeTimeline()) {
            // A new feed message that came while this page was hidden is shown now; it stays
            // cached until ResetNewFeedMsgEvent removes it.
            String timelineNotifyStr = PrefUtils.getString2("timeline_new_notify_msg", (String) null);
            if (!Strings.isNullOrEmpty(timelineNotifyStr) && getView() != null) {
                crouton = Crouton.makeText(getActivity(), timelineNotifyStr, NOTIFY_STYLE, (ViewGroup) getView());
                crouton.setOnClickListener(croutonClickListener);
                crouton.setConfiguration(Constants.croutonConfig).show();
            }
        }
        refreshListIfNeeded();
    }

    @Override
    public void onPause() {
        super.onPause();
        Crouton.cancelAllCroutons();
        MobclickAgent.onPageEnd("TimeLineFragmentNew");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) handler.removeCallbacksAndMessages(null);
        listView = null;
        mPullToRefreshLayout = null;
    }

    private boolean isHomeTimeline() {
        return !isNearby && (userId == null || userId <= 0);
    }

    private boolean isUserTimeline() {
        return !isNearby && userId != null && userId > 0;
    }

    /**
     * The home and nearby lists show every card part; a user's own list hides comments and favors.
     */
    private FeedCardUtils.SHOW_TYPE getShowType() {
        return isUserTimeline() ? FeedCardUtils.SHOW_TYPE.NO_COMMENT_FAVOR : FeedCardUtils.SHOW_TYPE.ALL;
    }

    private void setupListView() {
        adapter = new FeedCardAdapter(getActivity(), feedCards);
        adapter.setInnerViewTypeCount(10);
        adapter.setPageSize(PAGE_SIZE);
        listView.setPullLoadEnable(true);
        listView.setAdapter(adapter);
        listView.setListViewListener(this);

        if (!isNearby) {
            // The cached feeds show at once; the network answer is merged into them.
            List<Feed> cached = FeedDao.getInstance(getActivity())
                    .loadFromDb(new Date(0L), new Date(), 0, false, userId, isHomeTimeline());
            addCards(cached, false);
        }

        mPullToRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPullToRefreshLayout == null) return;
                mPullToRefreshLayout.setRefreshing(true);
                loadFirstPage();
            }
        }, 300);
    }

    /**
     * Also closes the spinner after REFRESH_TIMEOUT_MS if no answer came.
     */
    final void loadFirstPage() {
        lastRequestTime = System.currentTimeMillis();
        if (isNearby) {
            nearbyRequestedPage = 1;
            mBus.post(new AroundFeedEvent(latitude, longitude, Constants.pageLimit, PAGE_SIZE, 1, 0, null));
        } else if (isUserTimeline()) {
            mBus.post(new UserTimelineEvent(userId, 0, 1L, PAGE_SIZE, 1L));
        } else {
            mBus.post(new HomeTimelineEvent(0, 1L, PAGE_SIZE, 1L));
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPullToRefreshLayout != null && mPullToRefreshLayout.isRefreshing()) {
                    Timber.d("refresh timed out");
                    mPullToRefreshLayout.setRefreshing(false);
                }
            }
        }, REFRESH_TIMEOUT_MS);
    }

    @Override
    public void onRefreshStarted(View view) {
        loadFirstPage();
    }

    /**
     * Load-more callback of the list footer.
     */
    @Override
    public void showWhatsCode() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listView != null) listView.stopLoadMore();
            }
        }, REFRESH_TIMEOUT_MS);

        if (!NetUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.show(R.string.warn_network_unstable);
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        if (isNearby) {
            nearbyRequestedPage = nearbyPage + 1;
            mBus.post(new AroundFeedEvent(latitude, longitude, Constants.pageLimit, PAGE_SIZE, nearbyRequestedPage, 0, null));
            return;
        }
        // pageflag 2 asks for feeds older than the last card; an empty list asks for the first page.
        int pageFlag = 0;
        long lastFeedTime = 1L;
        long maxId = 1L;
        if (!feedCards.isEmpty()) {
            Feed last = feedCards.get(feedCards.size() - 1).getFeed();
            maxId = last.getId();
            lastFeedTime = last.getCreatedAt().getTime();
            pageFlag = 2;
        }
        if (isUserTimeline()) {
            mBus.post(new UserTimelineEvent(userId, pageFlag, lastFeedTime, PAGE_SIZE, maxId));
        } else {
            mBus.post(new HomeTimelineEvent(pageFlag, lastFeedTime, PAGE_SIZE, maxId));
        }
    }

    /**
     * Re-reads the cache once after a feed was posted or changed elsewhere (the app-wide flag).
     */
    private void refreshListIfNeeded() {
        if (isNearby || adapter == null || !ZenriVikApp.logoutInFlight.get()) {
            return;
        }
        List<Feed> newFeeds;
        if (!feedCards.isEmpty()) {
            Date oldest = feedCards.get(feedCards.size() - 1).getFeed().getCreatedAt();
            newFeeds = FeedDao.getInstance(getActivity())
                    .loadFromDb(oldest, new Date(), 1, false, userId, isHomeTimeline());
        } else {
            newFeeds = FeedDao.getInstance(getActivity())
                    .loadFromDb(new Date(0), new Date(), 0, false, userId, isHomeTimeline());
        }
        replaceCards(newFeeds);
        ZenriVikApp.logoutInFlight.set(false);
    }

    /**
     * Adds the feeds not shown yet; with sort, the list is put back in time order.
     *
     * @return how many were added
     */
    private int addCards(List<Feed> feeds, boolean keepServerOrder) {
        if (feeds == null || feeds.isEmpty()) return 0;
        List<Feed> shown = new ArrayList<Feed>();
        for (FeedBaseCard card : feedCards) {
            shown.add(card.getFeed());
        }
        int added = 0;
        for (Feed feed : feeds) {
            if (feed == null || shown.contains(feed)) continue;
            FeedBaseCard card = FeedCardUtils.createFeedCard(getActivity(), feed, getShowType());
            if (card == null) continue;
            feedCards.add(card);
            shown.add(feed);
            added++;
        }
        if (!keepServerOrder) {
            Collections.sort(feedCards, FeedCardUtils.cardTimeOrder);
        }
        adapter.notifyDataSetChanged();
        return added;
    }

    /**
     * Replaces the cards of feeds already shown by fresh ones and adds the others.
     */
    private void replaceCards(List<Feed> feeds) {
        if (feeds == null || feeds.isEmpty()) return;
        for (Feed feed : feeds) {
            for (int i = 0; i < feedCards.size(); i++) {
                if (feed != null && feed.equals(feedCards.get(i).getFeed())) {
                    feedCards.remove(i);
                    break;
                }
            }
        }
        addCards(feeds, false);
    }

    /**
     * Fresh copies replace the cards of feeds already shown (their counts may have changed).
     *
     * @return how many feeds were not shown before
     */
    private int mergeCards(List<Feed> feeds) {
        if (feeds == null || feeds.isEmpty()) return 0;
        int fresh = 0;
        for (Feed feed : feeds) {
            boolean shown = false;
            for (FeedBaseCard card : feedCards) {
                if (feed != null && feed.equals(card.getFeed())) {
                    shown = true;
                    break;
                }
            }
            if (feed != null && !shown) fresh++;
        }
        replaceCards(feeds);
        return fresh;
    }

    /**
     * Closes the spinner (not before MIN_REFRESH_INTERVAL_MS after the request) and the footer,
     * telling how many feeds are new.
     */
    private void finishLoading(final int newCount) {
        if (listView != null) listView.stopLoadMore();
        long delta = MIN_REFRESH_INTERVAL_MS - (System.currentTimeMillis() - lastRequestTime);
        Runnable close = new Runnable() {
            @Override
            public void run() {
                if (newCount > 0) {
                    Toast.makeText(ZenriVikApp.getInstance(), String.format(ZenriVikApp.getInstance().getResources()
                            .getString(R.string.on_pull_refresh), newCount), Toast.LENGTH_SHORT).show();
                }
                if (mPullToRefreshLayout != null && mPullToRefreshLayout.isRefreshing()) {
                    mPullToRefreshLayout.setRefreshing(false);
                }
            }
        };
        if (delta > 0) {
            handler.postDelayed(close, delta);
        } else {
            close.run();
        }
    }

    private void onLoadFailed() {
        if (listView != null) listView.stopLoadMore();
        if (mPullToRefreshLayout != null && mPullToRefreshLayout.isRefreshing()) {
            mPullToRefreshLayout.setRefreshing(false);
        }
    }

    ///-----------------------events---------------------

    /**
     * The service stored the page in FeedDao with the home flag; it is read back from there.
     */
    public void onEvent(HomeTimeLineDoneEvent event) {
        if (!isHomeTimeline() || adapter == null) return;
        if (event == null || !event.isSuccess) {
            onLoadFailed();
            return;
        }
        int added = mergeCards(event.mFeedList);
        if (event.pageflag == 2 && (event.mFeedList == null || event.mFeedList.size() < PAGE_SIZE) && listView != null) {
            listView.setNoMoreData();
        }
        finishLoading(added);
    }

    public void onEvent(UserTimeLineDoneEvent event) {
        if (!isUserTimeline() || adapter == null || event == null) return;
        if (!event.isSuccess) {
            onLoadFailed();
            return;
        }
        // Other users' timelines may be open at the same time.
        if (event.mUid != userId) return;
        int added = mergeCards(event.mFeedList);
        if (event.pageflag == 2 && (event.mFeedList == null || event.mFeedList.size() < PAGE_SIZE) && listView != null) {
            listView.setNoMoreData();
        }
        finishLoading(added);
    }

    public void onEvent(AroundFeedDoneEvent event) {
        if (!isNearby || adapter == null || event == null) return;
        if (!event.isSuccess || event.getAroundFeedWrapper() == null) {
            onLoadFailed();
            return;
        }
        List<Feed> feeds = event.getAroundFeedWrapper().getFeeds();
        // The first page (after a refresh) replaces the list; later pages are appended in the
        // server's order.
        boolean firstPage = nearbyRequestedPage <= 1;
        if (firstPage) {
            feedCards.clear();
            if (listView != null) listView.setPullLoadEnable(true);
        }
        nearbyPage = nearbyRequestedPage;
        int added = addCards(feeds, true);
        adapter.notifyDataSetChanged();
        if ((feeds == null || feeds.size() < PAGE_SIZE) && listView != null) {
            listView.setNoMoreData();
        }
        finishLoading(firstPage ? 0 : added);
    }

    /**
     * Posted by MainActivity when the chat tab is tapped: back to the top and reload.
     */
    public void onEvent(RefreshTimeLineEvent event) {
        if (!isHomeTimeline() || listView == null || mPullToRefreshLayout == null) return;
        listView.setSelection(0);
        if (!mPullToRefreshLayout.isRefreshing()) {
            mPullToRefreshLayout.setRefreshing(true);
            loadFirstPage();
        }
    }

    public void onEvent(DelStatusEvent event) {
        Preconditions.checkNotNull(event);
        if (event.mFeedId == null || adapter == null) return;
        for (int i = 0; i < feedCards.size(); i++) {
            FeedBaseCard card = feedCards.get(i);
            if (card.getFeed() != null && event.mFeedId.equals(card.getFeed().getId())) {
                feedCards.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
        if (!isNearby) {
            mDaoSession.getStatusesDao().deleteByKey(event.mFeedId);
        }
    }

    /**
     * Only the home timeline tells, so several open lists do not toast the same deletion.
     */
    public void onEvent(DelStatusDoneEvent event) {
        if (isHomeTimeline() && event.isSuccess && event.mBooleanResult != null && event.mBooleanResult.isResult()
                && getActivity() != null) {
            Toast.makeText(getActivity(), getString(R.string.del_feed_sucess), Toast.LENGTH_SHORT).show();
        }
    }

    ///-----------------------new feed messages (home timeline)---------------------

    public void onEvent(ResetNewFeedMsgEvent event) {
        if (!isHomeTimeline()) return;
        PrefUtils.remove2("timeline_new_notify_msg");
        if (mainActivityListener != null) mainActivityListener.setUnreadCount(0);
    }

    private void showNewFeedNotify(int total, String message, View.OnClickListener onClickListener) {
        if (total <= 0) {
            // Nothing unread any more (read elsewhere): the cached notice goes.
            onEvent(new ResetNewFeedMsgEvent());
            return;
        }
        if (Strings.isNullOrEmpty(message)) return;
        if (mainActivityListener != null) mainActivityListener.setUnreadCount(total);
        if (crouton != null) crouton.cancel();
        // Cached in case the user does not see it now; onResume shows it again.
        PrefUtils.putString("timeline_new_notify_msg", message);
        pendingClickListener = onClickListener;
        if (getActivity() != null && getView() != null && Utility.isAppInForeground(getActivity())) {
            crouton = Crouton.makeText(getActivity(), message, NOTIFY_STYLE, (ViewGroup) getView());
            crouton.setOnClickListener(croutonClickListener);
            crouton.setConfiguration(Constants.croutonConfig).show();
        }
    }

    /**
     * Push of new comments, mentions or favors; favors get no crouton.
     */
    public void onEvent(ReceiveNewFeedMsgEvent event) {
        if (!isHomeTimeline()) return;
        if (event.getXGCustom() == null || event.getXGCustom().getUnRead() == null) return;
        final UnRead unRead = event.getXGCustom().getUnRead();
        if (event.getXGCustom().isFavor()) return;
        showNewFeedNotify(unRead);
    }

    /**
     * The counters MineFragment asks for on resume are told like a push, favors included.
     */
    public void onEvent(UnReadDoneEvent event) {
        if (!isHomeTimeline() || !event.isSuccess || event.getUnRead() == null) return;
        showNewFeedNotify(event.getUnRead());
    }

    private void showNewFeedNotify(final UnRead unRead) {
        showNewFeedNotify(unRead.getTotalFeedMsgNumber(),
                String.format(unreadMsgFormat, unRead.getTotalFeedMsgNumber()),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null) return;
                        startActivity(MessageActivity.newIntent(getActivity(), unRead, false));
                        if (mainActivityListener != null) mainActivityListener.setUnreadCount(0);
                    }
                });
    }
}
