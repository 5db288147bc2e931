/*
 * Shows one topic as a header card above a single list that switches between a hot feed and a
 * latest feed, each with its own card list and adapter. Loading starts in onCreate with a
 * topic-detail request on the event bus. Its reply posts the first page of both timelines and
 * builds the views, and each timeline reply merges new feeds into its list through appendFeeds.
 * Pulling for more goes through showWhatsCode, which asks the shown tab for its next page: hot by
 * page number, latest by the last item's topic item id. The tab row is drawn twice, once as the
 * list's second header and once as a pinned overlay shown after scrolling, and switching tabs
 * swaps the adapter and restores a saved position. After content changes, fillListView pads the
 * footer so short content still fills the space below the tabs.
 */
package com.zenrivik.client.activity.topic;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.send.WriteWeiboActivity;
import com.zenrivik.client.activity.timeline.FeedCardAdapter;
import com.zenrivik.client.activity.timeline.cards.FeedBaseCard;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.model.timeline.FeedDao;
import com.zenrivik.client.model.topic.TopicDetail;
import com.zenrivik.client.model.topic.TopicItem;
import com.zenrivik.client.net.event.DelStatusEvent;
import com.zenrivik.client.net.event.topic.GetTopicDetailDoneEvent;
import com.zenrivik.client.net.event.topic.GetTopicDetailEvent;
import com.zenrivik.client.net.event.topic.GetTopicLatestTimeLineDoneEvent;
import com.zenrivik.client.net.event.topic.GetTopicLatestTimelineEvent;
import com.zenrivik.client.net.event.topic.GetTopicTimeLineDoneEvent;
import com.zenrivik.client.net.event.topic.GetTopicTimelineEvent;
import com.zenrivik.client.utils.FeedCardUtils;
import com.zenrivik.client.utils.IListViewListener;
import com.zenrivik.client.utils.NetUtils;
import com.zenrivik.client.utils.SmileyPickerUtility;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.LoadMoreCardListView;

import hugo.weaving.DebugLog;

import it.gmariotti.cardslib.library.view.CardView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class TopicDetailActivity extends BaseActivity implements IListViewListener{
    /**
     * Loads still running after this delay are stopped by the timer set in onTagRequired.
     */
    private static final long LOAD_TIMEOUT_MS = 10 * 1000;
    private static final int PAGE_SIZE = 20;
    /**
     * The topic name extra is required; the position extra selects the start tab, 0 for hot and 1
     * for latest.
     */
    public static final String TOPIC_NAME_KEY     = "intent_topic_name";
    public static final String POSITION_KEY = "intent_position";
    /**
     * Spacer inside the list footer whose height fillListView sets; it is null until setupViews
     * runs, and setFooterHeight tolerates that.
     */
    View mPaddingFooter;
    TopicDetail mTopicDetail;
    private Handler mHandler;
    /**
     * Height the content rows must reach below the tab row; it stays 0 until the first layout
     * after setupViews measures it.
     */
    int mContentMaxHeight = 0;
    /**
     * Measured height of the topic header card, used by switchHeaderTab to decide whether to jump
     * to the tab row.
     */
    int mHeaderHeight = 0;

    /**
     * Sets no position extra, so the screen opens on the hot tab.
     */
    public static Intent newIntent(Context ctx, String strTopic) {
        Intent intent = new Intent(ctx, TopicDetailActivity.class);
        intent.putExtra(TOPIC_NAME_KEY, strTopic);
        return intent;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page tracking started in onResume.
        MobclickAgent.onPageEnd("TopicDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TopicDetailActivity"); //统计页面
        MobclickAgent.onResume(this);
        // There is nothing to reconcile before the topic detail has loaded, or while offline.
        if (mTopicDetail == null || !mTopicDetail.isValid() || !NetUtils.isNetworkAvailable(ZenriVikApp.getInstance())) {
            return;
        }
        // Snapshots of both tabs' feeds taken before any change, so the indexes found below refer
        // to the lists as they were.
        List<Feed> maybePublishList = new ArrayList<>();
        int latestInsert = 0;
        for (FeedBaseCard cardTmp : mHotCards) {
            maybePublishList.add(cardTmp.getFeed());
        }
        List<Feed> maybeInLatest = new ArrayList<>();
        for (FeedBaseCard cardTmp : mLatestCards){
            maybeInLatest.add(cardTmp.getFeed());
        }
        // Each in-flight feed tagged with this topic replaces its matching latest card, keeping
        // the old topic item id that latest paging uses as its since id. Feeds not yet in latest
        // are put on top of that list.
        for (Feed feedTmp : ZenriVikApp.feedsInFlight) {
            if (feedTmp.getTopicName().contains(mTopicDetail.getName())) {
                int index = maybeInLatest.indexOf(feedTmp);
                if (index >= 0) {
                    feedTmp.setTopicItemId(maybeInLatest.get(index).getTopicItemId());
                    // Cards prepended earlier in this loop shift old positions to the right. With
                    // two feeds already inserted, a match at old index 3 now sits at index 5.
                    mLatestCards.remove(index + latestInsert);
                    mLatestCards.add(index + latestInsert, FeedCardUtils.createFeedCard(this, feedTmp, FeedCardUtils.SHOW_TYPE.ALL));
                } else {
                    mLatestCards.add(0, FeedCardUtils.createFeedCard(this, feedTmp, FeedCardUtils.SHOW_TYPE.ALL));
                    latestInsert++;
                }
                // Hot only refreshes cards it already has; new feeds are not added to it.
                int hotIndex = maybePublishList.indexOf(feedTmp);
                if (hotIndex >= 0) {
                    feedTmp.setTopicItemId(maybePublishList.get(hotIndex).getTopicItemId());
                    mHotCards.remove(hotIndex);
                    mHotCards.add(hotIndex,FeedCardUtils.createFeedCard(this, feedTmp, FeedCardUtils.SHOW_TYPE.ALL));
                }
            }
        }
        // Cards whose feed is in ZenriVikApp.feedsCache are dropped from both tabs.
        for (Iterator<FeedBaseCard> iter = mLatestCards.iterator(); iter.hasNext(); ) {
            Feed feedTmp = iter.next().getFeed();
            if (ZenriVikApp.feedsCache.contains(feedTmp)) {
                iter.remove();
            }
        }
        for (Iterator<FeedBaseCard> iter = mHotCards.iterator(); iter.hasNext(); ) {
            Feed feedTmp = iter.next().getFeed();
            if (ZenriVikApp.feedsCache.contains(feedTmp)) {
                iter.remove();
            }
        }
        // Only the shown adapter is notified; the other one is notified when its tab is selected,
        // since every tab switch calls notifyDataSetChanged.
        if (mCurrentPosition == POSITION.HOT) {
            mHotAdapter.notifyDataSetChanged();
        } else {
            mLatestAdapter.notifyDataSetChanged();
        }
        fillListView(mLvAllContent, mContentMaxHeight);
    }

    @Override
    public void showWhatsCode() {
        onTagRequired();
    }

    private void onTagRequired() {
        ArrayList<FeedBaseCard> mList = mCurrentPosition == POSITION.HOT ? mHotCards : mLatestCards;
        // With nothing loaded yet there is no item to page from, so the load state is simply
        // ended.
        if (mList.size() == 0) {
            mLvAllContent.stopLoadMore();
            return;
        }
        if (!NetUtils.isNetworkAvailable(this)) {
            ToastUtils.show(R.string.warn_network_unstable);
            return;
        }
        // Stops the load-more state after LOAD_TIMEOUT_MS if no reply has ended it. Replies that
        // arrive later are still appended.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                    if (mLvAllContent.isLoading()) {
                        mLvAllContent.stopLoadMore();
                    }
            }
        }, LOAD_TIMEOUT_MS);
        //search for earlier
        long topicItemSinceId = 1;
        int page = 0;
        if (mList != null && mList.size() != 0){
            // The last card's topic item id anchors the latest timeline. Hot ignores this id and
            // page 2, and uses mNextPage instead.
            int index = mList.size() - 1;
            FeedBaseCard theLastOne = mList.get(index);
            topicItemSinceId = theLastOne.getFeed().getTopicItemId();
            page = 2;
        }
        requestTimeline(page, PAGE_SIZE, topicItemSinceId);
    }

    private void requestTimeline(int page, int count, long topicItemSinceId) {
        // Hot pages by the cursor taken from the last hot reply; a cursor of 0 means that reply
        // held no further page.
        if (mCurrentPosition == POSITION.HOT) {
            if (mNextPage > 0) {
                mBus.post(new GetTopicTimelineEvent(mTopicDetail.getName(), mNextPage, count, 1));
            } else {
                mLvAllContent.setNoMoreData();
            }
        } else {
            // no valid since id: start again from the first page
            if (topicItemSinceId <= 0) {
                topicItemSinceId = 1;
                page = 0;
            }
            mBus.post(new GetTopicLatestTimelineEvent(mTopicDetail.getName(), page, count, topicItemSinceId, 1));
        }
    }

    /**
     * Tab row inflated in onCreate and added as the list's second header in setupViews.
     */
    View mHeaderSwitcher;
    /**
     * Pinned copy of the tab row over the list, shown only while the header card is scrolled out
     * of view.
     */
    @InjectView(R.id.rl_feed_detail_back_switcher) View mBackUpLayout;

    @InjectView(R.id.lv_all_content) LoadMoreCardListView mLvAllContent;

    /**
     * The two adapters share one list view; setAdapter swaps them on each tab change.
     */
    FeedCardAdapter mHotAdapter;
    FeedCardAdapter mLatestAdapter;
    TextView mHotHeaderTab;
    TextView mLatestHeaderTab;
    View mHotHeaderIndicator;
    View mLatestHeaderIndicator;

    @InjectView(R.id.tv_hot_in_back) TextView mTvHotInBack;
    @InjectView(R.id.tv_latest_in_back) TextView mTvLatestInBack;
    @InjectView(R.id.view_hot_in_back) View mViewHotInBack;
    @InjectView(R.id.view_latest_in_back) View mViewLatestInBack;
    @InjectView(R.id.layout_bottom_function) RelativeLayout mRlBottomFuncation;

    /**
     * Backing lists of the two adapters; any change must be followed by notifyDataSetChanged on
     * the matching adapter before the list shows it.
     */
    final ArrayList<FeedBaseCard> mHotCards = new ArrayList<>();
    final ArrayList<FeedBaseCard> mLatestCards = new ArrayList<>();

    enum POSITION {HOT, LATEST}
    private POSITION mCurrentPosition = POSITION.HOT;
    /**
     * Saved list positions for reopening each tab, written by saveScrollPosition.
     */
    private int mLatestFirstVisible = 0;
    private int mHotFirstVisible = 0;
    /**
     * Hot page to request next, updated from each hot reply; 0 means there are no more pages.
     */
    private int mNextPage = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_detail_activity);
        ButterKnife.inject(this);
        // Values other than 0 and 1 keep the default hot tab.
        switch (getIntent().getIntExtra(POSITION_KEY, 0)) {
            case 0: mCurrentPosition = POSITION.HOT;
                break;
            case 1: mCurrentPosition = POSITION.LATEST;
                break;
        }
        // Passing the list as parent with attach set to false gives the row list layout params
        // without adding it yet.
        mHeaderSwitcher = LayoutInflater.from(this).inflate(R.layout.topic_detail_listview_header_switcher, mLvAllContent, false);
        mHotHeaderTab = (TextView)mHeaderSwitcher.findViewById(R.id.tv_hot_in_header);
        mLatestHeaderTab = (TextView)mHeaderSwitcher.findViewById(R.id.tv_latest_in_header);
        mHotHeaderIndicator = mHeaderSwitcher.findViewById(R.id.view_hot_in_header);
        mLatestHeaderIndicator = mHeaderSwitcher.findViewById(R.id.view_latest_in_header);

        mLvAllContent.setPullLoadEnable(true);
        mLvAllContent.setListViewListener(this);
        mHandler = new Handler();
        mHotAdapter = new FeedCardAdapter(this, mHotCards);
        mLatestAdapter = new FeedCardAdapter(this, mLatestCards);
        // Without a topic name or a network there is nothing to show, so the screen closes.
        if (!Strings.isNullOrEmpty(getIntent().getStringExtra(TOPIC_NAME_KEY))) {
            if (NetUtils.isNetworkAvailable(ZenriVikApp.getInstance())) {
                mBus.post(new GetTopicDetailEvent(getIntent().getStringExtra(TOPIC_NAME_KEY)));
                // This spinner is cleared by the failure path of the detail reply or by the hot
                // timeline reply.
                showLoadingWithMessage(true, "");
            } else {
                ToastUtils.show(R.string.warn_network_unstable);
                finish();
            }
        } else {
            Timber.d("topic str is not valid");
            finish();
        }
    }

    public void onEvent(GetTopicDetailDoneEvent event) {
        // A failed request ends the loading indicator and closes the screen; the error was
        // already shown.
        if (event == null || !event.isSuccess) {
            showLoading(false);
            finish();
            return;
        }
        mTopicDetail = event.getTopicDetail();
        if (mTopicDetail == null || !mTopicDetail.isValid()) {
            ToastUtils.show(R.string.warn_get_topic_fail);
            finish();
        } else {
            // Both tabs fetch their first page at once: hot from page mNextPage (1), and latest
            // from page 0 with since id 1.
            mBus.post(new GetTopicTimelineEvent(mTopicDetail.getName(), mNextPage , PAGE_SIZE, 1));
            mBus.post(new GetTopicLatestTimelineEvent(mTopicDetail.getName(), 0, PAGE_SIZE , 1L, 1));
            setupViews();
        }
    }

    @DebugLog
    private void appendFeeds(List<Feed> feeds, POSITION which) {
        // New feeds are appended after existing ones, and any feed already present is skipped by
        // Feed equality, so a reply that repeats a page adds nothing.
        if (which == POSITION.HOT && feeds != null && feeds.size() > 0) {
            List<Feed> tmp = new ArrayList<>();
            for (FeedBaseCard cardTmp : mHotCards) {
                tmp.add(cardTmp.getFeed());
            }
            for (Feed feedTmp : feeds) {
                if (!tmp.contains(feedTmp)) {
                    mHotCards.add(FeedCardUtils.createFeedCard(this, feedTmp, FeedCardUtils.SHOW_TYPE.ALL));
                }
            }
            mHotAdapter.notifyDataSetChanged();
        } else if (which == POSITION.LATEST && feeds != null && feeds.size() > 0) {
            List<Feed> tmp = new ArrayList<>();
            for (FeedBaseCard cardTmp : mLatestCards) {
                tmp.add(cardTmp.getFeed());
            }
            for (Feed feedTmp : feeds) {
                if (!tmp.contains(feedTmp)) {
                    mLatestCards.add(FeedCardUtils.createFeedCard(this, feedTmp, FeedCardUtils.SHOW_TYPE.ALL));
                }
            }
            mLatestAdapter.notifyDataSetChanged();
        }
        // A null list counts as zero results and ends paging for the shown tab.
        int length = feeds == null ? 0 : feeds.size();
        // The list view is shared, so only the shown tab's result drives its load state.
        if (which == mCurrentPosition) {
            onLoadResultCount(length);
        }
    }

    /**
     * The padding is refilled only when rows were added.
     */
    private void onLoadResultCount(int length) {
        updateLoadState(length);
        if (length > 0) {
            fillListView(mLvAllContent, mContentMaxHeight);
        }
    }

    private void updateLoadState(int length) {
        // An empty page marks the end of data; an active load is stopped in either case.
        if (length <= 0) {
            mLvAllContent.setNoMoreData();
        }
        if(mLvAllContent.isLoading()) {
            mLvAllContent.stopLoadMore();
        }
    }

    public void onEvent(GetTopicTimeLineDoneEvent event) {
        // Hides the spinner shown in onCreate even when the reply failed.
        showLoading(false);
        if (event == null || !event.isSuccess || event.mTopicItems == null) {
            return;
        }
        mNextPage = event.next;
        // When the shown tab is latest, the end of hot data is only recorded in mNextPage, and
        // requestTimeline applies it later.
        if (mNextPage == 0 && mCurrentPosition == POSITION.HOT) {
            mLvAllContent.setNoMoreData();
        }
        List<Feed> tmpFeeds = new ArrayList<>();
        for (TopicItem item : event.mTopicItems) {
            tmpFeeds.add(FeedDao.TopicItemToFeed(item));
        }
        appendFeeds(tmpFeeds, POSITION.HOT);
    }

    /**
     * Unlike the hot reply, this leaves the loading spinner as it is.
     */
    public void onEvent(GetTopicLatestTimeLineDoneEvent event) {
        if (event == null || !event.isSuccess || event.mTopicItems == null) {
            return;
        }
        List<Feed> tmpFeeds = new ArrayList<>();
        for (TopicItem item : event.mTopicItems) {
            tmpFeeds.add(FeedDao.TopicItemToFeed(item));
        }
        appendFeeds(tmpFeeds, POSITION.LATEST);
    }

    public void onEvent(DelStatusEvent event) {
        // Fails fast on a missing or non-positive feed id.
        Preconditions.checkNotNull(event);
        Preconditions.checkNotNull(event.mFeedId);
        Preconditions.checkArgument(event.mFeedId > 0);
        Timber.d("onEvent(DelStatusEvent StatusService");
        // The latest list stops at its first matching card, while the hot list removes every
        // match.
        for (Iterator<FeedBaseCard> iter = mLatestCards.iterator(); iter.hasNext(); ) {
            FeedBaseCard cardTmp = iter.next();
            if (cardTmp.getFeed().getId().equals(event.mFeedId)) {
                Timber.d("onEvent remove Latest feed: %s, %s", cardTmp.getFeed().getId().toString(), cardTmp.getFeed().getContent());
                iter.remove();
                break;
            }
        }
        for (Iterator<FeedBaseCard> iter = mHotCards.iterator(); iter.hasNext(); ) {
            FeedBaseCard cardTmp = iter.next();
            if (cardTmp.getFeed().getId().equals(event.mFeedId)) {
                Timber.d("onEvent remove Hot feed: %s, %s", cardTmp.getFeed().getId().toString(), cardTmp.getFeed().getContent());
                iter.remove();
            }
        }
        if (mCurrentPosition == POSITION.LATEST) {
            mLatestAdapter.notifyDataSetChanged();
        } else {
            mHotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Header card built from the topic detail; its measured height sets mHeaderHeight.
     */
    CardView mHeaderCard;
    private void setupViews() {
        ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(mResources.getString(R.string.title_topic_detail));

        mHeaderCard = new CardView(this);
        FeedBaseCard headerCard = FeedCardUtils.createFeedCard(this, FeedDao.TopicDetailToFeed(mTopicDetail), FeedCardUtils.SHOW_TYPE.NO_BOTTOM_COMMENT_FAVOR);
        mHeaderCard.setCard(headerCard);
        mHeaderCard.setPadding(0,0,0,0);
        mHeaderCard.setBackgroundColor(mResources.getColor(R.color.timeline_bg));
        // The header counts keep the card at position 0 and the tab row at position 1 and stop
        // either from being added twice. saveScrollPosition and switchHeaderTab rely on these
        // positions.
        if (mLvAllContent.getHeaderViewsCount() == 0) {
            mLvAllContent.addHeaderView(mHeaderCard);
        }
        // One-shot measurement after layout: the list height, minus the tab row, the list footer
        // and a 2 dp margin, becomes mContentMaxHeight. For example, a 1600 px list, a 120 px tab
        // row, a 100 px footer and 2 dp taken as 6 px give 1374 px.
        mLvAllContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeaderHeight = mHeaderCard.getMeasuredHeight();
                mContentMaxHeight = mLvAllContent.getMeasuredHeight() - mHeaderSwitcher.getMeasuredHeight() -
                        mLvAllContent.getFooterHeight() - Utility.dp2px(2);
                Timber.d("mLvAllContent.getMeasuredHeight(): %s, headerView.getMeasuredHeight():%s, mContentMaxHeight: %s",
                        mLvAllContent.getMeasuredHeight(), mHeaderSwitcher.getMeasuredHeight(), mContentMaxHeight);
                // removeOnGlobalLayoutListener exists from API 16 on; older releases only have
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= 16) {
                    mLvAllContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }else{
                    mLvAllContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        mLvAllContent.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {
                // Position 0 is the header card. While it is visible the in-list tabs are on
                // screen, so the overlay is hidden and the in-list tab colours are refreshed.
                if (i == 0) {
                    if (mBackUpLayout.getVisibility() == View.VISIBLE) {
                        mBackUpLayout.setVisibility(View.GONE);
                        updateHeaderTabColors();
                    }
                } else if (i < 5 && mBackUpLayout.getVisibility() != View.VISIBLE) {
                    mBackUpLayout.setVisibility(View.VISIBLE);
                    mBackUpLayout.setBackgroundColor(getResources().getColor(R.color.timeline_bg));
                    updateBackTabColors();
                }
            }
        });
        mHotHeaderTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHeaderTab(POSITION.HOT);
            }
        });

        mLatestHeaderTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHeaderTab(POSITION.LATEST);
            }
        });
        if (mLvAllContent.getHeaderViewsCount() == 1) {
            mLvAllContent.addHeaderView(mHeaderSwitcher);
        }

        View footerView = getLayoutInflater().inflate(R.layout.feed_detail_padding_footer, null);
        mPaddingFooter = footerView.findViewById(R.id.rl_padding_footer);
        mLvAllContent.addFooterView(footerView);
        // The first adapter is the one for the current tab.
        mLvAllContent.setAdapter(mCurrentPosition == POSITION.HOT ? mHotAdapter : mLatestAdapter);
        updateHeaderTabColors();

        mTvHotInBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchBackTab(POSITION.HOT);
            }
        });
        mTvLatestInBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchBackTab(POSITION.LATEST);
            }
        });
        // The overlay starts hidden until onScroll shows it.
        mBackUpLayout.setVisibility(View.GONE);
        mRlBottomFuncation.setAlpha(50);
        mRlBottomFuncation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only approved accounts may post; the composer opens with the topic name wrapped
                // in # marks.
                if (Account.APPROVED.equals(ZenriVikApp.getInstance().getApprovalStatus())) {
                    Intent intent = new Intent(TopicDetailActivity.this, WriteWeiboActivity.class);
                    intent.putExtra("intent_show_str", "#" + mTopicDetail.getName() + "#");
                    startActivity(intent);
                } else {
                    ToastUtils.showAccountNotApproved(null);
                }
            }
        });
    }

    /**
     * Highlights the current tab in the overlay with dark text and a visible indicator. INVISIBLE
     * keeps the other indicator's space, so the row does not shift.
     */
    final void updateBackTabColors() {
        int colorDirty = mResources.getColor(R.color.feed_detail_selector_dark);
        int colorClean = mResources.getColor(R.color.feed_detail_selector_light);
        switch (mCurrentPosition) {
            case HOT:
                mTvHotInBack.setTextColor(colorDirty);
                mTvLatestInBack.setTextColor(colorClean);
                mViewHotInBack.setVisibility(View.VISIBLE);
                mViewLatestInBack.setVisibility(View.INVISIBLE);
                break;
            case LATEST:
                mTvLatestInBack.setTextColor(colorDirty);
                mTvHotInBack.setTextColor(colorClean);
                mViewLatestInBack.setVisibility(View.VISIBLE);
                mViewHotInBack.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up in the action bar closes the screen; the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private boolean isAtTop() {
        // True while the header card is the first visible row.
        return mLvAllContent.getFirstVisiblePosition() == 0;
    }

    /**
     * Applies the same highlighting as updateBackTabColors to the in-list tab row.
     */
    final void updateHeaderTabColors() {
        int colorDirty = mResources.getColor(R.color.feed_detail_selector_dark);
        int colorClean = mResources.getColor(R.color.feed_detail_selector_light);
        switch (mCurrentPosition) {
            case HOT:
                mHotHeaderTab.setTextColor(colorDirty);
                mLatestHeaderTab.setTextColor(colorClean);
                mHotHeaderIndicator.setVisibility(View.VISIBLE);
                mLatestHeaderIndicator.setVisibility(View.INVISIBLE);
                break;
            case LATEST:
                mLatestHeaderTab.setTextColor(colorDirty);
                mHotHeaderTab.setTextColor(colorClean);
                mLatestHeaderIndicator.setVisibility(View.VISIBLE);
                mHotHeaderIndicator.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Stores where a tab should reopen. Positions 0 and 1 are the header card and the tab row, so
     * the result is at least 2, the first content row. Above 2 it is one past the first visible
     * row: 7 becomes 8, and 1 becomes 2.
     */
    private void saveScrollPosition(POSITION pos) {
        switch (pos) {
            case HOT:
                mHotFirstVisible = mLvAllContent.getFirstVisiblePosition();
                mHotFirstVisible = mHotFirstVisible > 2 ? mHotFirstVisible + 1 : 2;
                break;
            case LATEST:
                mLatestFirstVisible = mLvAllContent.getFirstVisiblePosition();
                mLatestFirstVisible = mLatestFirstVisible > 2 ? mLatestFirstVisible + 1 : 2;
                break;
        }
    }

    @DebugLog
    private void switchBackTab(POSITION pos) {
        if (mCurrentPosition == pos) {
            return;
        }
        saveScrollPosition(mCurrentPosition);
        mCurrentPosition = pos;
        updateBackTabColors();
        switch (pos) {
            case HOT:
                mLvAllContent.setAdapter(mHotAdapter);
                mHotAdapter.notifyDataSetChanged();
                mLvAllContent.setSelectionFromTop(mHotFirstVisible, mHeaderSwitcher.getMeasuredHeight());
                fillListView(mLvAllContent, mContentMaxHeight);
                break;
            case LATEST:
                mLvAllContent.setAdapter(mLatestAdapter);
                mLatestAdapter.notifyDataSetChanged();
                mLvAllContent.setSelectionFromTop(mLatestFirstVisible, mHeaderSwitcher.getMeasuredHeight());
                fillListView(mLvAllContent, mContentMaxHeight);
                break;
        }
        Timber.d("isListViewHigherThan(%d) : ", mContentMaxHeight);
    }

    @DebugLog
    private void switchHeaderTab(POSITION pos) {
        if (mCurrentPosition == pos) {
            return;
        }
        // Read before setAdapter resets the list: the top offset of the second visible child,
        // which is the tab row when the list is at its top.
        int offset2Top = mLvAllContent.getChildAt(1).getTop();
        saveScrollPosition(mCurrentPosition);
        mCurrentPosition = pos;
        updateHeaderTabColors();
        switch (pos) {
            case HOT:
                mLvAllContent.setAdapter(mHotAdapter);
                mHotAdapter.notifyDataSetChanged();
                fillListView(mLvAllContent, mContentMaxHeight);
                break;
            case LATEST:
                mLvAllContent.setAdapter(mLatestAdapter);
                mLatestAdapter.notifyDataSetChanged();
                fillListView(mLvAllContent, mContentMaxHeight);
                break;
        }
        // If that child sat above half the header card's height, the list jumps so the tab row is
        // at the top. With a 400 px card, an offset of 150 jumps and an offset of 250 stays.
        if (offset2Top < mHeaderHeight / 2f) {
            mLvAllContent.setSelection(1);
        }
        Timber.d("isListViewHigherThan(%d) : ", mContentMaxHeight);
    }

    @DebugLog
    public void fillListView(final ListView listView, final int maxHeight) {
        listView.post(new Runnable() {
            @Override
            public void run() {
                ListAdapter listAdapter = listView.getAdapter();
                if (listAdapter == null) {
                    return;
                }
                // the list already reaches past one screen: no padding needed
                if (listView.getFirstVisiblePosition() > 0 && listView.getLastVisiblePosition() < listAdapter.getCount() - 3
                        || listAdapter.getCount() > listView.getLastVisiblePosition() + 3) {
                    setFooterHeight(0);
                    return;
                }
                // content items lie between the two header views and the two footer views
                Timber.d("count Height nums: %d", listAdapter.getCount() - 4);
                // Rows are measured one by one at screen width less the list padding, with an
                // unspecified height, stopping as soon as their sum exceeds maxHeight.
                int totalHeight = 0;
                for (int i = 2; i < listAdapter.getCount() - 2; i++) {
                    View listItem = listAdapter.getView(i, null, listView);
                    int desiredWidth = SmileyPickerUtility.getScreenWidth(TopicDetailActivity.this) - listView.getPaddingLeft() - listView.getPaddingRight();
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(desiredWidth, View.MeasureSpec.AT_MOST);
                    listItem.measure(widthSpec, 0);
                    totalHeight += listItem.getMeasuredHeight();
                    if (totalHeight > maxHeight) {
                        setFooterHeight(0);
                        return;
                    }
                }

                // One divider per content row is added before the remainder goes to the footer.
                // With maxHeight 1000, three 200 px rows and a divider of 2, the total is 606, so
                // the footer gets 394.
                int itemDividerNum = listAdapter.getCount() - 4;
                totalHeight = totalHeight + listView.getDividerHeight() * itemDividerNum;
                setFooterHeight(maxHeight - totalHeight);
            }
        });
    }

    private void setFooterHeight(int newHeight) {
        // Negative heights, which the added dividers can produce, are ignored and keep the
        // previous height. Calls made before setupViews find no footer.
        if (newHeight < 0
                || mPaddingFooter == null) {
            return;
        }
        ViewGroup.LayoutParams param = mPaddingFooter.getLayoutParams();
        if (param == null) {
            // A footer without layout params gets full width and the new height.
            param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight);
        } else {
            param.height = newHeight;
        }
        mPaddingFooter.setLayoutParams(param);
    }

}
