/*
 * Shows the posts under one status tag in a single list view that swaps between a latest adapter
 * and a hot adapter, each backed by its own card list. The tag is parsed from the intent, the tag
 * detail is fetched next, and then the first page of both timelines is loaded. Later pages come
 * through the list's load-more callback: latest uses the last card's item id as its cursor, and
 * hot uses a cursor returned by the server. Bus events and onResume merge sent or local feeds into
 * the cards and drop deleted ones, while subscription events drive the action-bar button and a
 * one-time posting tip. After most list changes a posted pass resizes a padding footer to fill the
 * space a short list leaves below its cards.
 */
package com.zenrivik.client.activity.topic;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import butterknife.OnClick;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.discover.young.YoungMainPageActivity;
import com.zenrivik.client.activity.guide.YouNeedLoginActivity;
import com.zenrivik.client.activity.send.WriteWeiboActivity;
import com.zenrivik.client.activity.timeline.FeedCardAdapter;
import com.zenrivik.client.activity.timeline.cards.FeedBaseCard;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseShareActivity;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.model.statustag.StatusTagItem;
import com.zenrivik.client.model.statustag.StatusTagItemListWrapper;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.model.timeline.FeedDao;
import com.zenrivik.client.net.StatusService;
import com.zenrivik.client.net.event.DelStatusEvent;
import com.zenrivik.client.net.event.DelStatusInYoungDoneEvent;
import com.zenrivik.client.net.event.SendStatuseDoneEvent;
import com.zenrivik.client.net.event.statuses.DelLocalStatusEvent;
import com.zenrivik.client.net.event.statuses.PostingStatusEvent;
import com.zenrivik.client.net.event.statuses.SendStatusFailEvent;
import com.zenrivik.client.net.event.statustag.ShowYoungMainPageTipEvent;
import com.zenrivik.client.net.event.statustag.UpdateStatusTagDetailEvent;
import com.zenrivik.client.net.event.timeline.ShareStatusTagEvent;
import com.zenrivik.client.net.event.user.HasSubTagDoneEvent;
import com.zenrivik.client.net.event.user.HasSubTagEvent;
import com.zenrivik.client.net.event.user.SubTagsDoneEvent;
import com.zenrivik.client.net.event.user.SubTagsEvent;
import com.zenrivik.client.net.event.user.UnSubTagDoneEvent;
import com.zenrivik.client.net.event.user.UnSubTagEvent;
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.utils.FeedCardUtils;
import com.zenrivik.client.utils.IListViewListener;
import com.zenrivik.client.utils.NetUtils;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.SmileyPickerUtility;
import com.zenrivik.client.utils.YoungObservableUtils;
import com.zenrivik.client.utils.ui.PicassoListOnScrollListener;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.LoadMoreCardListView;
import com.zenrivik.client.view.showcaseview.ViewTargetWithOffset;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import mehdi.sakout.fancybuttons.FancyButton;

import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

public class StatusTagDetailActivity extends BaseShareActivity implements IListViewListener {

    /**
     * The tag travels as a JSON string. onCreate parses it into a StatusTag and finishes when the
     * string is missing, empty or invalid.
     */
    public static final String EXTRA_STATUS_TAG = "intent_status_tag";
    /**
     * A value of 0 opens the latest list, and any other value opens hot.
     */
    private static final String EXTRA_POSITION = "intent_position";
    private static final String EXTRA_HAS_SUB = "intent_has_sub";
    private static final String EXTRA_CREATED_BY = "intent_created_by";
    /**
     * Number of items requested per page. A page that returns fewer than this marks the end of
     * that list.
     */
    private static final int PAGE_SIZE = 5;
    /**
     * After this delay a load-more that is still spinning is stopped, whether or not its request
     * has returned.
     */
    private static final long LOAD_TIMEOUT_MS = 10000;
    private PicassoListOnScrollListener mPicassoScrollListener;

    /**
     * hasSub seeds mSubStatus with an IS_SUB value, and createdBy is passed along in the subscribe
     * request.
     */
    public static Intent createIntent(Context context, String tag, int source, int hasSub, long createdBy) {
        Intent intent = createBaseIntent(context, tag, source);
        intent.putExtra(EXTRA_HAS_SUB, hasSub);
        intent.putExtra(EXTRA_CREATED_BY, createdBy);
        return intent;
    }

    private static Intent createBaseIntent(Context context, String tag, int source) {
        Intent intent = new Intent(context, StatusTagDetailActivity.class);
        intent.putExtra(EXTRA_STATUS_TAG, tag);
        intent.putExtra(EXTRA_POSITION, source);
        return intent;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("StatusTagDetailActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * The tag is compared with a localized string resource, so the match depends on the current
     * locale's value.
     */
    private boolean isYoungTagNewUser(String tag) {
        return TextUtils.equals(mResources.getString(R.string.young_tag_new_user),
                tag);
    }

    /**
     * Load-more callback. It pages whichever list is showing, arms a timeout that stops the
     * spinner, and reports no more data when the list is empty, when the hot cursor is 0, or when
     * latest has already ended. The network check comes first; when it fails, the user gets a
     * toast and no timeout is armed.
     */
    @Override
    public void showWhatsCode() {
        ArrayList<FeedBaseCard> currentCards;
        if (mCurrentPosition == POSITION.HOT) {
            currentCards = mHotCards;
        } else {
            currentCards = mLatestCards;
        }
        if (NetUtils.isNetworkAvailable(this)) {

            // The runnable is posted even when the branches below only mark no more data; at that
            // point isLoading decides whether it does anything.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mLvAllContent.isLoading()) {
                        mLvAllContent.stopLoadMore();
                    }
                }
            }, LOAD_TIMEOUT_MS);


            // An empty list leaves no cursor to page from, so load-more reports the end and sends
            // no request.
            if (currentCards.size() == 0) {
                mLvAllContent.setNoMoreData();
            } else if (mCurrentPosition == POSITION.HOT) {

                // The server's cursor from the previous hot page is passed straight back.
                if (mHotNextCursor > 0) {
                    addSubscription(AndroidObservable.bindActivity(this,
                            mStatusService.getHotStatusTagTimeLine(mStatusTag.getContent(), mHotNextCursor, PAGE_SIZE, 1)).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1() {
                                @Override
                                public void call(Object o) {
                                    onHotLoaded((StatusTagItemListWrapper) o);
                                }
                            }, YoungObservableUtils.errorAction));
                } else {


                    mLvAllContent.setNoMoreData();

                }

            } else {
                if (mLatestEnded) {
                    mLvAllContent.setNoMoreData();
                } else {


                    // Latest pages from the statusTagItemId of its last card. Local feeds are only
                    // ever inserted at index 0, so the tail keeps server order and this cursor
                    // stays usable.
                    addSubscription(AndroidObservable.bindActivity(this,
                            mStatusService.getLatestStatusTagTimeLine(mStatusTag.getContent(), 2, currentCards.get(currentCards.size() - 1).getFeed().getStatusTagItemId(), PAGE_SIZE, 1)).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1() {
                                @Override
                                public void call(Object o) {
                                    onLatestLoaded((ValidableArrayList<StatusTagItem>) o);
                                }
                            }, YoungObservableUtils.errorAction));
                }
            }

        } else {
            ToastUtils.show(R.string.warn_network_unstable);
        }
    }

    /**
     * Tag parsed from the intent. Its content string keys every request and every tag match in
     * this class.
     */
    StatusTag mStatusTag;
    private Handler mHandler;
    private FeedCardAdapter mHotAdapter;
    private FeedCardAdapter mLatestAdapter;

    /**
     * Height available for cards, set once at the first layout. While it is still 0, any measured
     * card makes updateFooterHeight choose a zero footer.
     */
    int mContentOffset = 0;

    @Inject
    Gson mGson;
    @InjectView(R.id.lv_all_content)
    LoadMoreCardListView mLvAllContent;
    @InjectView(R.id.tv_hot_in_back)
    TextView mTvHotInBack;
    @InjectView(R.id.tv_latest_in_back)
    TextView mTvLatestInBack;
    @InjectView(R.id.tv_send)
    TextView mTvSend;
    @InjectView(R.id.rl_status_tag_detail_back_switcher)
    RelativeLayout mRlFeedDetailBackSwitcher;
    @InjectView(R.id.rl_send)
    RelativeLayout mRlSend;
    @InjectView(R.id.rl_root_layout)
    RelativeLayout mRlRootLayout;
    @Inject
    StatusService mStatusService;

    private TextView mTvHotInHeader;
    private TextView mTvLatestInHeader;
    private FancyButton mBtnSubscribe;
    /**
     * 热门分页游标，0 表示没有更多
     */
    private int mHotNextCursor = 1;
    /**
     * Set once a latest page returns fewer than PAGE_SIZE items; nothing in this class clears it.
     */
    private boolean mLatestEnded = false;
    /**
     * Holds an IS_SUB value. It stays UNKNOWN until the intent or a bus result supplies one.
     */
    private int mSubStatus = IS_SUB.UNKNOWN_STATUS;

    /**
     * These lists back the two adapters, which hold the same instances. Changes happen in place
     * and are followed only by a notify call.
     */
    private final ArrayList<FeedBaseCard> mHotCards = new ArrayList<FeedBaseCard>();
    private final ArrayList<FeedBaseCard> mLatestCards = new ArrayList<FeedBaseCard>();
    /**
     * This default is replaced in onCreate by the value from EXTRA_POSITION.
     */
    private POSITION mCurrentPosition = POSITION.LATEST;

    private View mPaddingFooter;

    /**
     * Positions saved by saveScrollPosition and restored when the user switches through the
     * floating back switcher.
     */
    private int mLatestScrollPos = 0;
    private int mHotScrollPos = 0;
    private long mCreatedBy = 0;

    /**
     * Tag detail from the server, null until getStatusTag returns or an UpdateStatusTagDetailEvent
     * arrives. Its user id decides the owner flag given to each new card.
     */
    StatusTag mTagDetail = null;

    /**
     * Becomes non-null once the posting tip is built, which stops showGuideTip from showing it
     * again in this activity.
     */
    ShowcaseView mShowcaseView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_tag_detail_activity);
        // Views must be bound before setupViews touches mLvAllContent and the back-switcher views.
        ButterKnife.inject(this);
        mPicassoScrollListener = new PicassoListOnScrollListener(this, "picasso_tag_feed");
        if (getIntent().getIntExtra(EXTRA_POSITION, 0) == 0) {
            mCurrentPosition = POSITION.LATEST;
        } else {
            mCurrentPosition = POSITION.HOT;
        }

        if (Strings.isNullOrEmpty(getIntent().getStringExtra(EXTRA_STATUS_TAG))) {
            // A missing tag finishes at once, so the handler, the adapters and the views set up
            // below are never initialized.
            finish();
        } else {
            mStatusTag = mGson.fromJson(getIntent().getStringExtra(EXTRA_STATUS_TAG), StatusTag.class);
            if (mStatusTag != null && mStatusTag.isValid()) {
                mHandler = new Handler();
                // Both adapters must exist before setupViews, which attaches one of them to the
                // list.
                mHotAdapter = new FeedCardAdapter(this, mHotCards);
                mHotAdapter.setMaxLines(10);
                mLatestAdapter = new FeedCardAdapter(this, mLatestCards);
                mLatestAdapter.setMaxLines(10);
                mSubStatus = getIntent().getIntExtra(EXTRA_HAS_SUB, IS_SUB.UNKNOWN_STATUS);
                mCreatedBy = getIntent().getLongExtra(EXTRA_CREATED_BY, 0);

                setupViews();

                // Asks for the subscription state only when the intent gave none and the account
                // is approved. The answer arrives as HasSubTagDoneEvent.
                if (Account.APPROVED.equals(ZenriVikApp.getInstance().getApprovalStatus())
                        && mSubStatus == IS_SUB.UNKNOWN_STATUS) {
                    mBus.post(new HasSubTagEvent(mStatusTag.getContent()));
                }

                // Only the tag detail is requested here; the timelines wait for it in onTagLoaded.
                showLoading(true);
                addSubscription(AndroidObservable.bindActivity(this, mStatusService.getStatusTag(mStatusTag.getContent())).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                onTagLoaded((StatusTag) o);
                            }
                        }, YoungObservableUtils.errorAction));
                // Opening the young new-user tag sets that preference to false.
                if (isYoungTagNewUser(mStatusTag.getContent())) {
                    PrefUtils.putBoolean("key_should_guide_goto_young_tag_welcome_user", false);
                }

            } else {
                finish();
            }
        }
    }

    /**
     * The detail is stored before either timeline is requested, so cards built from those pages
     * get the right owner flag. The two requests run in parallel and may finish in either order,
     * and each handler only touches its own list.
     */
    private void onTagLoaded(StatusTag tag) {
        mTagDetail = tag;
        addSubscription(AndroidObservable.bindActivity(this, mStatusService.getLatestStatusTagTimeLine(mStatusTag.getContent(), 0, 1, PAGE_SIZE, 1)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onLatestLoaded((ValidableArrayList<StatusTagItem>) o);
                    }
                }, YoungObservableUtils.errorAction));

        // mHotNextCursor still holds its starting value of 1 for the first hot page.
        addSubscription(AndroidObservable.bindActivity(this, mStatusService.getHotStatusTagTimeLine(mStatusTag.getContent(), mHotNextCursor, PAGE_SIZE, 1)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onHotLoaded((StatusTagItemListWrapper) o);

                    }
                }, YoungObservableUtils.errorAction));

    }

    /**
     * The spinner is hidden and the tip tried only while latest is on screen. For example, a page
     * of 3 items against a PAGE_SIZE of 5 sets mLatestEnded, so later load-mores on latest stop
     * without a request.
     */
    private void onLatestLoaded(ValidableArrayList<StatusTagItem> items) {
        if (mCurrentPosition == POSITION.LATEST) {
            showLoading(false);
            showGuideTip();
        }
        if (items.size() < PAGE_SIZE) {
            mLatestEnded = true;
        }
        appendItems(items, POSITION.LATEST);
    }

    /**
     * The server's cursor replaces the local one. When hot is not on screen a cursor of 0 is not
     * marked here; the next load-more on hot marks it instead.
     */
    private void onHotLoaded(StatusTagItemListWrapper wrapper) {
        if (mCurrentPosition == POSITION.HOT) {
            showLoading(false);
            showGuideTip();
        }
        mHotNextCursor = wrapper.getNext();
        if (mHotNextCursor == 0 && mCurrentPosition == POSITION.HOT) {
            mLvAllContent.setNoMoreData();
        }
        appendItems(wrapper.getStatus_tag_items(), POSITION.HOT);
    }

    /**
     * On every return to the screen the in-flight merge runs before the local feeds are rebuilt.
     */
    @Override
    protected void onResume() {
        super.onResume();
        syncFeedCards();
        refreshLocalFeeds();
    }

    /**
     * Guests are sent to the login screen and unapproved accounts get a toast; only approved
     * accounts post the share event.
     */
    @OnClick(R.id.btn_share)
    public void onShare() {

        if (!ZenriVikApp.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, YouNeedLoginActivity.class);
            startActivity(intent);
        } else if (Account.APPROVED.equals(ZenriVikApp.getInstance().getApprovalStatus())) {
            mBus.post(new ShareStatusTagEvent(mStatusTag));
        } else {
            ToastUtils.showAccountNotApproved(null);
        }

    }

    /**
     * Runs only while ZenriVikApp.logoutInFlight is set. Each feed in ZenriVikApp.feedsInFlight that
     * carries this tag replaces the card holding an equal feed, and keeps that card's
     * statusTagItemId so latest paging keeps its cursor. A feed with no card is inserted at the
     * top of the latest list only. Afterwards every card whose feed is in ZenriVikApp.feedsCache is
     * dropped from both lists.
     */
    private void syncFeedCards() {
        // Does nothing unless the flag is set. This class sets it on send success or failure and
        // never clears it.
        if (ZenriVikApp.logoutInFlight.get()) {
            // 已插入到最新列表顶部的卡片数，用于修正下标
            int offset = 0;
            // These snapshots are taken before any replacement, and indexOf matches feeds with
            // Feed.equals.
            List<Feed> feeds = new ArrayList<Feed>();
            List<Feed> feedsHot = new ArrayList<Feed>();
            for (FeedBaseCard baseCard : mLatestCards) {
                feeds.add(baseCard.getFeed());
            }
            for (FeedBaseCard baseCard : mHotCards) {
                feedsHot.add(baseCard.getFeed());
            }
            for (Feed feed : ZenriVikApp.feedsInFlight) {
                boolean hasTag = false;
                for (StatusTag tag : feed.getTags()) {
                    if (tag.getContent().equals(mStatusTag.getContent())) {
                        hasTag = true;
                        break;
                    }

                }
                if (hasTag || mStatusTag.getContent().equals(feed.getTags())) {

                    int index = feeds.indexOf(feed);
                    if (index >= 0) {
                        feed.setStatusTagItemId(feeds.get(index).getStatusTagItemId());
                        mLatestCards.remove(index + offset);
                        mLatestCards.add(index + offset, FeedCardUtils.createFeedCard(this, feed, FeedCardUtils.SHOW_TYPE.ALL, false,
                                (mTagDetail != null && mTagDetail.getUser_id() != null && mTagDetail.getUser_id().equals(ZenriVikApp.getInstance().getCurrentUid()))
                        ));
                    } else {
                        Timber.d("add feed: %s ,%s", feed.getId().toString(), feed.getContent());
                        mLatestCards.add(0, FeedCardUtils.createFeedCard(this, feed, FeedCardUtils.SHOW_TYPE.ALL, false,
                                (mTagDetail != null && mTagDetail.getUser_id() != null && mTagDetail.getUser_id().equals(ZenriVikApp.getInstance().getCurrentUid()))));
                        offset++;
                    }

                    // The hot list gets no inserts, so its index needs no offset.
                    int indexHot = feedsHot.indexOf(feed);
                    if (indexHot >= 0) {
                        feed.setStatusTagItemId(feedsHot.get(indexHot).getStatusTagItemId());
                        mHotCards.remove(indexHot);
                        mHotCards.add(indexHot, FeedCardUtils.createFeedCard(this, feed, FeedCardUtils.SHOW_TYPE.ALL, false,
                                (mTagDetail != null && mTagDetail.getUser_id() != null && mTagDetail.getUser_id().equals(ZenriVikApp.getInstance().getCurrentUid()))));
                    }
                }
            }
            Iterator<FeedBaseCard> iterator = mLatestCards.iterator();
            while (iterator.hasNext()) {
                FeedBaseCard baseCard = iterator.next();
                if (ZenriVikApp.feedsCache.contains(baseCard.getFeed())) {
                    iterator.remove();
                }
            }
            iterator = mHotCards.iterator();
            while (iterator.hasNext()) {
                FeedBaseCard baseCard = iterator.next();
                if (ZenriVikApp.feedsCache.contains(baseCard.getFeed())) {
                    iterator.remove();
                }
            }
            // Only the visible adapter is notified; switchPosition notifies the other one when it
            // is shown.
            if (mCurrentPosition == POSITION.LATEST) {
                mLatestAdapter.notifyDataSetChanged();
            } else {
                mHotAdapter.notifyDataSetChanged();
            }
            updateFooterHeight(mLvAllContent, mContentOffset);
        }
    }

    /**
     * Setting the flag lets the next syncFeedCards call, on resume or on send success, do its
     * merge.
     */
    public void onEventMainThread(SendStatusFailEvent event) {
        ToastUtils.show(R.string.send_fail);
        ZenriVikApp.logoutInFlight.set(true);
        refreshLocalFeeds();
    }


    /**
     * Local cards are refreshed first. The sent feed then goes to the end of feedsInFlight,
     * replacing any equal older entry so it appears only once, and is merged into the cards.
     */
    public void onEventMainThread(SendStatuseDoneEvent event) {
        refreshLocalFeeds();
        if (event.mStatuses != null) {
            ZenriVikApp.logoutInFlight.set(true);
            Feed feed = FeedDao.getInstance(ZenriVikApp.getInstance()).statusesToFeed(event.mStatuses);
            if (ZenriVikApp.feedsInFlight.contains(feed)) {
                ZenriVikApp.feedsInFlight.remove(feed);
            }
            ZenriVikApp.feedsInFlight.add(feed);
            syncFeedCards();
        }

    }

    /**
     * Drops every card whose feed has a negative local id. It then re-inserts at the top each feed
     * of ZenriVikApp.feedsSeen that carries this tag. Each insert goes to index 0, so the last
     * matching feed ends up first. Only the latest list is touched.
     */
    private void refreshLocalFeeds() {

        // Iterator.remove is used because removing from the list inside a for-each loop would
        // throw ConcurrentModificationException.
        for (Iterator<FeedBaseCard> it = mLatestCards.iterator(); it.hasNext(); ) {
            FeedBaseCard baseCard = it.next();
            Feed feed = baseCard.getFeed();
            if (feed.getLocalId() != null && feed.getLocalId() < 0) {
                it.remove();
            }
        }

        List<Feed> feeds = new ArrayList<Feed>();
        for (FeedBaseCard baseCard : mLatestCards) {
            feeds.add(baseCard.getFeed());
        }
        for (Feed feed : ZenriVikApp.feedsSeen) {
            boolean hasTag = false;
            for (StatusTag tag : feed.getTags()) {
                if (tag.getContent().equals(mStatusTag.getContent())) {
                    hasTag = true;
                    break;
                }

            }
            if (hasTag || mStatusTag.getContent().equals(feed.getTags())) {
                Timber.d("addlocalfeed: %s ,%s", feed.getLocalId(), feed.getContent());
                mLatestCards.add(0, FeedCardUtils.createFeedCard(this, feed, FeedCardUtils.SHOW_TYPE.ALL, false,
                        (mTagDetail != null && mTagDetail.getUser_id() != null && mTagDetail.getUser_id().equals(ZenriVikApp.getInstance().getCurrentUid()))));
            }
        }
        // Although only the latest list changes, the visible adapter is the one notified, and the
        // footer is recomputed for it.
        if (mCurrentPosition == POSITION.LATEST) {
            mLatestAdapter.notifyDataSetChanged();
        } else {
            mHotAdapter.notifyDataSetChanged();
        }
        updateFooterHeight(mLvAllContent, mContentOffset);
    }


    /**
     * A false result leaves mSubStatus as it was, which is usually UNKNOWN since the query is only
     * sent in that state. The button then shows the subscribe look.
     */
    public void onEvent(HasSubTagDoneEvent event) {
        if (event != null && event.isSuccess) {
            if (event.getResult().isResult()) {
                mSubStatus = IS_SUB.SUBSCRIBED;
            }
            updateSubscribeButton();
        }
    }


    /**
     * Unapproved accounts get an INVISIBLE button that still takes its layout space.
     * NOT_SUBSCRIBED and UNKNOWN both show the subscribe text and colors.
     */
    private void updateSubscribeButton() {
        if (!Account.APPROVED.equals(ZenriVikApp.getInstance().getApprovalStatus())) {
            mBtnSubscribe.setVisibility(View.INVISIBLE);
        } else {
            if (mSubStatus == IS_SUB.SUBSCRIBED) {
                mBtnSubscribe.setText(getResources().getString(R.string.unsub_status_tag));
                mBtnSubscribe.setTextColor(getResources().getColor(R.color.status_header_active));
                mBtnSubscribe.setBackgroundColor(getResources().getColor(R.color.status_header_deactive));
            } else {
                mBtnSubscribe.setText(getResources().getString(R.string.sub_status_tag));
                mBtnSubscribe.setTextColor(getResources().getColor(R.color.white));
                mBtnSubscribe.setBackgroundColor(getResources().getColor(R.color.holo_blue_bright));
            }
        }
    }

    /**
     * Must run after the views are bound and both adapters exist. It builds the two header rows,
     * the action-bar subscribe button, the padding footer and every click and scroll listener,
     * then colors the header tabs.
     */
    private void setupViews() {

        // The list is passed as the parent only for layout params; addHeaderView attaches the view
        // further down.
        final View statusSwitcher = LayoutInflater.from(this).inflate(R.layout.status_tag_detail_header_switcher, mLvAllContent, false);
        mTvLatestInHeader = (TextView) statusSwitcher.findViewById(R.id.tv_latest_in_header);
        mTvHotInHeader = (TextView) statusSwitcher.findViewById(R.id.tv_hot_in_header);

        mLvAllContent.setPullLoadEnable(true);
        mLvAllContent.setListViewListener(this);
        mLvAllContent.setOnScrollListener(mPicassoScrollListener);

        View view = LayoutInflater.from(this).inflate(R.layout.sub_status_tag_actionbar, null);
        mBtnSubscribe = (FancyButton) view.findViewById(R.id.btn_status_tag_subscribe);
        mBtnSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSubscription();
            }
        });

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(R.string.status_tag_detail);
            actionBar.setCustomView(view);
            actionBar.setDisplayShowCustomEnabled(true);
        }
        updateSubscribeButton();


        final View headerView = LayoutInflater.from(this).inflate(R.layout.status_tag_detail_header, mLvAllContent, false);

        TextView tvStatusTagName = (TextView) headerView.findViewById(R.id.tv_status_tag_content);
        tvStatusTagName.setText(mStatusTag.getContent());
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTagDetail != null) {
                    Intent intent = StatusTagDescriptionActivity.createIntent(StatusTagDetailActivity.this, mGson.toJson(mTagDetail));
                    startActivity(intent);
                }
            }
        });

        // The tag header goes in first and the tab switcher second, and only when the list has no
        // header views yet.
        if (mLvAllContent.getHeaderViewsCount() == 0) {
            mLvAllContent.addHeaderView(headerView);
            mLvAllContent.addHeaderView(statusSwitcher);
        }

        // updateFooterHeight later resizes the inner view found here through setFooterHeight.
        final View padding = LayoutInflater.from(this).inflate(R.layout.feed_detail_padding_footer, mLvAllContent, false);
        mPaddingFooter = padding.findViewById(R.id.rl_padding_footer);

        mLvAllContent.addFooterView(padding);
        // 列表首次布局后记录可用于内容的高度，只执行一次
        mLvAllContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, a 1200 px list with a 100 px switcher and a footer height of 80
                // gives a mContentOffset of 1020.
                mContentOffset = mLvAllContent.getMeasuredHeight() - statusSwitcher.getMeasuredHeight() - mLvAllContent.getFooterHeight();
                // removeGlobalOnLayoutListener is the name this same call has below API 16.
                if (Build.VERSION.SDK_INT < 16) {
                    mLvAllContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mLvAllContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // The floating back switcher is hidden while position 0 is the first visible one and shown
        // while it is 1 to 4. From 5 on, its visibility is left as it was.
        mLvAllContent.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    if (mRlFeedDetailBackSwitcher.getVisibility() == View.VISIBLE) {
                        mRlFeedDetailBackSwitcher.setVisibility(View.GONE);
                        // Each bar is recolored when it appears, because switchPosition only
                        // recolors the bar that was clicked.
                        updateHeaderTabColors();
                    }
                } else if (firstVisibleItem < 5) {
                    if (mRlFeedDetailBackSwitcher.getVisibility() != View.VISIBLE) {
                        mRlFeedDetailBackSwitcher.setVisibility(View.VISIBLE);
                        mRlFeedDetailBackSwitcher.setBackgroundColor(getResources().getColor(R.color.timeline_bg));
                        updateBackTabColors();
                    }
                }
            }

        });


        // Starts hidden; onScroll shows it once the list moves.
        mRlFeedDetailBackSwitcher.setVisibility(View.GONE);

        if (mCurrentPosition == POSITION.LATEST) {
            mLvAllContent.setAdapter(mLatestAdapter);
        } else {
            mLvAllContent.setAdapter(mHotAdapter);
        }

        // Header tabs switch without restoring a scroll position, and they recolor the header bar.
        mTvHotInHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPosition(POSITION.HOT, true);
            }
        });
        mTvLatestInHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPosition(POSITION.LATEST, true);
            }
        });
        // Back-switcher tabs restore the saved scroll position of the list they switch to.
        mTvHotInBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPosition(POSITION.HOT, false);
            }
        });

        mTvLatestInBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPosition(POSITION.LATEST, false);
            }
        });

        mRlSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The posting tip is hidden as soon as the send area is tapped, whatever happens
                // next.
                if (mShowcaseView != null) {
                    mShowcaseView.hide();
                }

                if (!ZenriVikApp.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(StatusTagDetailActivity.this, YouNeedLoginActivity.class);
                    startActivity(intent);
                } else if (Account.APPROVED.equals(ZenriVikApp.getInstance().getApprovalStatus())) {
                    startActivity(WriteWeiboActivity.createIntent(StatusTagDetailActivity.this, null, mStatusTag.getContent()));
                } else {
                    ToastUtils.showAccountNotApproved(null);
                }

            }
        });

        updateHeaderTabColors();
    }

    /**
     * UNKNOWN counts as not subscribed, so a tap before the status query answers sends a subscribe
     * request. Results come back through SubTagsDoneEvent and UnSubTagDoneEvent.
     */
    void toggleSubscription() {
        if (mSubStatus == IS_SUB.SUBSCRIBED) {
            mBus.post(new UnSubTagEvent(mStatusTag.getContent(), 0));
        } else {
            List<String> tags = new ArrayList<String>();
            tags.add(mStatusTag.getContent());
            mBus.post(new SubTagsEvent(tags, 0, mCreatedBy));
        }
    }

    /**
     * On success it marks the tag subscribed and then tries the tip, which needs SUBSCRIBED to
     * show.
     */
    public void onEvent(SubTagsDoneEvent event) {
        if (event != null && event.isSuccess) {
            mSubStatus = IS_SUB.SUBSCRIBED;
            updateSubscribeButton();
            showGuideTip();
        }
    }

    /**
     * Shows the posting tip on the send area at most once per activity, and once overall per
     * preference flag because showing it clears that flag. For example, on the young new-user tag
     * with its flag already false, the outer check can still pass on the post flag, but the method
     * returns without showing or clearing anything.
     */
    private void showGuideTip() {
        boolean shouldGuidePost = PrefUtils.getBoolean2("key_should_guide_post_status", true);
        boolean shouldGuideYoungTag = PrefUtils.getBoolean2("key_should_guide_post_feed_young_tag_welcome_user", true);
        if (ZenriVikApp.getInstance().isLoggedIn() && mSubStatus == IS_SUB.SUBSCRIBED && mShowcaseView == null
                && (shouldGuidePost || shouldGuideYoungTag)) {

            int tipRsId = R.string.showcase_post_status_tip_title;
            if (mStatusTag != null && isYoungTagNewUser(mStatusTag.getContent())) {
                if (!shouldGuideYoungTag) {
                    return;
                }
                tipRsId = R.string.young_tag_new_user_sendbtn_text_tip;
                PrefUtils.putBoolean("key_should_guide_post_feed_young_tag_welcome_user", false);
            } else {
                if (!shouldGuidePost) {
                    return;
                }
                PrefUtils.putBoolean("key_should_guide_post_status", false);
            }

            // The tip targets mRlSend, which is also where the send click hides it.
            mShowcaseView = new ShowcaseView.Builder(this,true)
                    .setTarget(new ViewTargetWithOffset(mRlSend))
                    .setContentTitle(tipRsId)
                    .setContentText("")
                    .setStyle(R.style.CustomShowcaseTheme)
                    .withNewStyleShowcase()
                    .build();
            mShowcaseView.show();
            mShowcaseView.setShouldCentreText(true);
        }
    }

    /**
     * Only a successful true result switches the button back to subscribe.
     */
    public void onEvent(UnSubTagDoneEvent event) {
        if (event != null && event.isSuccess) {
            if (event.getBooleanResult().isResult()) {
                mSubStatus = IS_SUB.NOT_SUBSCRIBED;
                updateSubscribeButton();
            }
        }
    }

    /**
     * Colors the in-list tabs from mCurrentPosition; updateBackTabColors does the same for the
     * floating bar.
     */
    final void updateHeaderTabColors() {
        int activeColor = mResources.getColor(R.color.status_header_active);
        int deactiveColor = mResources.getColor(R.color.status_header_deactive);

        if (mCurrentPosition == POSITION.HOT) {
            mTvHotInHeader.setTextColor(activeColor);
            mTvLatestInHeader.setTextColor(deactiveColor);
        } else {
            mTvLatestInHeader.setTextColor(activeColor);
            mTvHotInHeader.setTextColor(deactiveColor);
        }

    }

    final void updateBackTabColors() {
        int activeColor = mResources.getColor(R.color.status_header_active);
        int deactiveColor = mResources.getColor(R.color.status_header_deactive);

        if (mCurrentPosition == POSITION.HOT) {
            mTvHotInBack.setTextColor(activeColor);
            mTvLatestInBack.setTextColor(deactiveColor);
        } else {
            mTvLatestInBack.setTextColor(activeColor);
            mTvHotInBack.setTextColor(deactiveColor);
        }

    }

    /**
     * Stores the first visible position, adding one when it is above 2 and using 2 otherwise. For
     * example, a first visible position of 5 saves 6, while 0, 1 or 2 saves 2.
     */
    private void saveScrollPosition(POSITION position) {
        if (position == POSITION.HOT) {
            mHotScrollPos = mLvAllContent.getFirstVisiblePosition();
            mHotScrollPos = mHotScrollPos > 2 ? mHotScrollPos + 1 : 2;
        } else {
            mLatestScrollPos = mLvAllContent.getFirstVisiblePosition();
            mLatestScrollPos = mLatestScrollPos > 2 ? mLatestScrollPos + 1 : 2;
        }
    }

    /**
     * Does nothing when the tab is already current. The old list's position is saved before the
     * swap because setAdapter resets the scroll.
     */
    private void switchPosition(POSITION position, boolean isFromHeader) {
        if (mCurrentPosition != position) {
            saveScrollPosition(mCurrentPosition);
            mCurrentPosition = position;
            if (isFromHeader) {
                updateHeaderTabColors();
            } else {
                updateBackTabColors();
            }
            if (position == POSITION.HOT) {
                mLvAllContent.setAdapter(mHotAdapter);
                mHotAdapter.notifyDataSetChanged();
            } else {
                mLvAllContent.setAdapter(mLatestAdapter);
                mLatestAdapter.notifyDataSetChanged();
            }
            // Only the floating bar restores the saved position, offset by the bar's height so the
            // row lands below it; header tabs leave the new list at its top.
            if (!isFromHeader) {
                if (position == POSITION.HOT) {

                    mLvAllContent.setSelectionFromTop(mHotScrollPos, mRlFeedDetailBackSwitcher.getHeight());

                } else {
                    mLvAllContent.setSelectionFromTop(mLatestScrollPos, mRlFeedDetailBackSwitcher.getHeight());
                }
            }
            updateFooterHeight(mLvAllContent, mContentOffset);

        }
    }

    enum POSITION {HOT, LATEST}

    /**
     * Integer codes for mSubStatus, also carried in EXTRA_HAS_SUB.
     */
    public interface IS_SUB {
        public int SUBSCRIBED = 1;
        public int NOT_SUBSCRIBED = 0;
        public int UNKNOWN_STATUS = 2;
    }

    /**
     * Up finishes the activity and posts ShowYoungMainPageTipEvent. When the start mode is 2, it
     * first starts YoungMainPageActivity.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (ZenriVikApp.getInstance().getStartFrom() == 2) {
                Intent i = new Intent(StatusTagDetailActivity.this, YoungMainPageActivity.class);
                startActivity(i);
            }
            finish();
            mBus.post(new ShowYoungMainPageTipEvent());
            return true;
        } else {
            return super.onMenuItemSelected(featureId, item);
        }
    }

    /**
     * Takes the same extra steps as the up button in onMenuItemSelected, but only after
     * super.onBackPressed has run.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (ZenriVikApp.getInstance().getStartFrom() == 2) {
            Intent i = new Intent(StatusTagDetailActivity.this, YoungMainPageActivity.class);
            startActivity(i);
        }
        mBus.post(new ShowYoungMainPageTipEvent());
    }


    /**
     * For example, a page of 3 marks no more data, while a full page of 5 only stops the spinner
     * if it is running. The footer is recomputed in both cases.
     */
    private void finishLoading(int pageSize) {
        if (pageSize < PAGE_SIZE) {
            mLvAllContent.setNoMoreData();
        } else if (mLvAllContent.isLoading()) {
            mLvAllContent.stopLoadMore();
        }
        updateFooterHeight(mLvAllContent, mContentOffset);
    }

    /**
     * Converts the page to feeds and appends those not already present by Feed.equals, so a page
     * that overlaps earlier or local cards adds no duplicates. The list is refreshed only when it
     * is on screen, and switchPosition notifies the other one later. finishLoading receives the
     * page size before duplicates are dropped, so a full page of 5 duplicates does not end paging.
     */
    @DebugLog
    private void appendItems(List<StatusTagItem> items, POSITION position) {
        List<Feed> remoteFeeds = new ArrayList<Feed>();
        for (StatusTagItem item : items) {
            remoteFeeds.add(FeedDao.StatusTagItemToFeed(item));
        }
        ArrayList<FeedBaseCard> currentCard;
        if (position == POSITION.LATEST) {
            currentCard = mLatestCards;
        } else {
            currentCard = mHotCards;
        }
        List<Feed> cachedFeed = new ArrayList<Feed>();
        for (FeedBaseCard baseCard : currentCard) {
            cachedFeed.add(baseCard.getFeed());
        }
        for (Feed f : remoteFeeds) {
            if (!cachedFeed.contains(f)) {
                // The owner flag is true only when the tag detail has a user id equal to the
                // current uid. Before the detail arrives it is false.
                currentCard.add(FeedCardUtils.createFeedCard(this, f, FeedCardUtils.SHOW_TYPE.ALL, false,
                        (mTagDetail != null && mTagDetail.getUser_id() != null && mTagDetail.getUser_id().equals(ZenriVikApp.getInstance().getCurrentUid()))));
            }
        }
        if (position == mCurrentPosition) {
            finishLoading(remoteFeeds.size());
            if (mCurrentPosition == POSITION.HOT) {
                mHotAdapter.notifyDataSetChanged();
            } else {
                mLatestAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Rebuilds the local part of the latest list after a local status is deleted.
     */
    public void onEventMainThread(DelLocalStatusEvent event) {
        refreshLocalFeeds();
    }

    @DebugLog
    public void onEventMainThread(PostingStatusEvent event) {
        // The progress toast comes before the rebuild, which adds the posting feed's card if it
        // carries this tag.
        ToastUtils.show(R.string.send_in_progress);
        refreshLocalFeeds();
    }

    @DebugLog
    public void onEvent(DelStatusEvent event) {
        // These checks throw for a null event, a null id or an id of 0 or less, before any card is
        // touched.
        Preconditions.checkNotNull(event);
        Preconditions.checkNotNull(event.mFeedId);
        Preconditions.checkArgument(event.mFeedId > 0);

        // Latest drops the first card with the id, while the hot loop below drops every card that
        // has it.
        for (Iterator<FeedBaseCard> it = mLatestCards.iterator(); it.hasNext(); ) {
            FeedBaseCard cardFeed = it.next();
            if (cardFeed.getFeed().getId().equals(event.mFeedId)) {
                Timber.d("onEvent remove Latest feed: %s, %s", cardFeed.getFeed().getId().toString(), cardFeed.getFeed().getContent());
                it.remove();
                break;
            }
        }

        for (Iterator<FeedBaseCard> it = mHotCards.iterator(); it.hasNext(); ) {
            FeedBaseCard cardFeed = it.next();
            if (cardFeed.getFeed().getId().equals(event.mFeedId)) {
                Timber.d("onEvent remove Hot feed: %s, %s", cardFeed.getFeed().getId().toString(), cardFeed.getFeed().getContent());
                it.remove();
            }
        }

        if (mCurrentPosition == POSITION.LATEST) {
            mLatestAdapter.notifyDataSetChanged();
        } else {
            mHotAdapter.notifyDataSetChanged();
        }
    }

    public void onEvent(DelStatusInYoungDoneEvent event) {
        // Acts only on a successful, non-null, true result; otherwise both lists stay as they are.
        if(event.isSuccess&&event.mBooleanResult!=null&&event.mBooleanResult.isResult()){
            for (Iterator<FeedBaseCard> it = mLatestCards.iterator(); it.hasNext(); ) {
                FeedBaseCard cardFeed = it.next();
                if (cardFeed.getFeed().getId().equals(event.mFeedId)) {
                    it.remove();
                    break;
                }
            }

            for (Iterator<FeedBaseCard> it = mHotCards.iterator(); it.hasNext(); ) {
                FeedBaseCard cardFeed = it.next();
                if (cardFeed.getFeed().getId().equals(event.mFeedId)) {
                    it.remove();
                }
            }

            if (mCurrentPosition == POSITION.LATEST) {
                mLatestAdapter.notifyDataSetChanged();
            } else {
                mHotAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A null detail keeps the current one. A new detail only affects cards built after it, so
     * existing cards keep their owner flag.
     */
    public void onEvent(UpdateStatusTagDetailEvent event) {
        if (event.getDetail() != null) {
            mTagDetail = event.getDetail();
        }
    }


    /**
     * Posted to the list so it runs after pending layout, when visible positions and the adapter
     * count are current. second is the height available for rows, which callers here pass as
     * mContentOffset.
     */
    @DebugLog
    void updateFooterHeight(final ListView listView, final int second) {
        listView.post(new Runnable() {
            @Override
            public void run() {
                ListAdapter adapter = listView.getAdapter();
                if (adapter != null) {
                    // More than three rows past the last visible one means the content already
                    // overflows, so no padding is needed.
                    if ((listView.getFirstVisiblePosition() > 0 && listView.getLastVisiblePosition() < adapter.getCount() - 3)
                            || (adapter.getCount() > (listView.getLastVisiblePosition() + 3))) {
                        setFooterHeight(0);

                    } else {
                        int height = 0;
                        Timber.d("count Height nums: %d", adapter.getCount() - 4);
                        // Measures adapter positions 2 through count-3, skipping two at each end,
                        // at the screen width minus the list's side padding.
                        for (int i = 2; i < adapter.getCount() - 2; i++) {
                            View view = adapter.getView(i, null, listView);

                            int widthBegin = SmileyPickerUtility.getScreenWidth(StatusTagDetailActivity.this) - listView.getPaddingLeft()
                                    - listView.getPaddingRight();

                            view.measure(View.MeasureSpec.makeMeasureSpec(widthBegin, View.MeasureSpec.AT_MOST), 0);
                            height += view.getMeasuredHeight();
                            // Once the rows exceed second, there is no space left to fill.
                            if (height > second) {
                                setFooterHeight(0);
                                return;
                            }

                        }
                        // For example, second 1000, count 7, three rows of 300 and a divider of 2
                        // give 1000 - (900 + 2*3) = 94.
                        int finalPadding = second - (height + listView.getDividerHeight() * (adapter.getCount() - 4));
                        setFooterHeight(finalPadding);
                    }
                }
            }
        });


    }

    /**
     * A negative height, which arises when rows plus dividers exceed second, is ignored, as is any
     * call made before setupViews has created the footer. A height of 0 is applied.
     */
    final void setFooterHeight(int height) {
        if (height < 0 || mPaddingFooter == null) {
            return;
        }
        final ViewGroup.LayoutParams layoutParams = mPaddingFooter.getLayoutParams();
        if (layoutParams == null) {
            mPaddingFooter.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            layoutParams.height = height;
            mPaddingFooter.setLayoutParams(layoutParams);
        }
    }
}
