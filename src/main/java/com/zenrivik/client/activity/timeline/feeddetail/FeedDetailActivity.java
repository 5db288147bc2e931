/*
 * Shows one feed in a header card above a single LoadMoreListView that switches between favor,
 * comment and repost lists. onCreate gets the feed from the intent's JSON, from the network via
 * GetStatusListEvent, or from FeedDao when offline. setupViews then builds the headers, adapters
 * and listeners once, guarded by mViewsInitialized. Requests go out on mBus and results come back
 * through the onEvent methods, which merge items into the lists, refresh the current tab and end
 * the load-more state. Two tab bars show the same counts: the switcher inside the list and
 * mBackUpLayout, shown while the list is scrolled past the card.
 */
package com.zenrivik.client.activity.timeline.feeddetail;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.send.CommentWeiboActivity;
import com.zenrivik.client.activity.send.RepostWeiboActivity;
import com.zenrivik.client.activity.timeline.cards.FeedBaseCard;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseShareActivity;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.status.Favor;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.model.timeline.FeedDao;
import com.zenrivik.client.net.event.DelStatusEvent;
import com.zenrivik.client.net.event.FavorStatusDoneEvent;
import com.zenrivik.client.net.event.FavorStatusEvent;
import com.zenrivik.client.net.event.GetStatusListEvent;
import com.zenrivik.client.net.event.GetStatusesListDoneEvent;
import com.zenrivik.client.net.event.StatusesCommentsDoneEvent;
import com.zenrivik.client.net.event.StatusesCommentsEvent;
import com.zenrivik.client.net.event.StatusesFavorDoneEvent;
import com.zenrivik.client.net.event.StatusesFavorEvent;
import com.zenrivik.client.net.event.StatusesRepostDoneEvent;
import com.zenrivik.client.net.event.StatusesRepostsEvent;
import com.zenrivik.client.net.event.UnfavorStatusDoneEvent;
import com.zenrivik.client.net.event.UnfavorStatusEvent;
import com.zenrivik.client.utils.FeedCardUtils;
import com.zenrivik.client.utils.IListViewListener;
import com.zenrivik.client.utils.NetUtils;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.LoadMoreListView;

import it.gmariotti.cardslib.library.view.CardView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import timber.log.Timber;

public class FeedDetailActivity extends BaseShareActivity implements IListViewListener {
	/**
	 * Keys for the extras written by createIntent; only EXTRA_FEED_ID is public.
	 */
	private static final String EXTRA_FEED_JSON = "intent_feed_json";
	private static final String EXTRA_POSITION = "intent_position";
	private static final String EXTRA_CAN_FOLD = "intent_can_fold";


	public static final String EXTRA_FEED_ID = "intent_feed_id";

	/**
	 * if the request feed's data is not ready for more than 10 seconds, we will stop the load more for feeds UI.
	 */
	private static final long LOAD_TIMEOUT_MS = 10 * 1000;
	/**
	 * Height left for list items below the switcher, set by the first global layout in setupViews.
	 * It is 0 until then, so updatePaddingFooter calls made before that layout leave the padding
	 * footer at height 0.
	 */
	int mContentMaxHeight = 0;
	/**
	 * Measured height of the header card, compared in switchTabFromHeader to decide whether to
	 * jump to the switcher.
	 */
	int mCardHeight = 0;
	/**
	 * Bottom-bar favor icon, found in setupViews and toggled between zan and zan_click by the
	 * favor click handler and by the rollback in onEvent(FavorStatusDoneEvent).
	 */
	ImageView mFavorIcon;
	/**
	 * First visible list position saved per tab when switching away; only switchTab restores them.
	 */
	private int mFavorScrollPosition = 0;
	private int mCommentScrollPosition = 0;
	private int mRepostScrollPosition = 0;
	/**
	 * Count formats read in onCreate; updateCounts fills each one with the number, or with an
	 * empty string when the count is null or 0.
	 */
	private String mFavorCountFormat;
	private String mCommentCountFormat;
	private String mRepostCountFormat;
	/**
	 * Set true on the first setupViews call so later calls do nothing.
	 * onEvent(GetStatusesListDoneEvent) also reads it to decide whether a failed response should
	 * close the screen.
	 */
	private AtomicBoolean mViewsInitialized;
	/**
	 * Starts as FAVOR, but onCreate overwrites it from EXTRA_POSITION, whose default of 1 yields
	 * COMMENT.
	 */
	private POSITION mCurrentPosition = POSITION.FAVOR;
	/**
	 * Items are kept in arrival order. The done-event handlers skip any item already present by
	 * equals, so re-fetching the first page adds no duplicates.
	 */
	private List<Feed> mComments;
	private List<Feed> mReposts;

	/**
	 * Replaced in setupViews by the feed's own following-favors list when that list is non-null,
	 * so favors merged later are appended to that same list.
	 */
	private List<Favor> mFavors;

	/**
	 * Null until loaded from the intent JSON, the network response or FeedDao.
	 */
	Feed mFeed;

	private boolean mCanFold = false;
	/**
	 * Footer whose height updatePaddingFooter sets so that the current tab's items plus the
	 * padding fill mContentMaxHeight when the list is short; null until setupViews runs.
	 */
	private View mPaddingFooter;

	@Inject protected Gson mGson;
	@InjectView(R.id.lv_all_content) LoadMoreListView mLvAllContent;

	private FeedDetailCommentAdapter mCommentAdapter;
	private FeedDetailRepostAdapter mRepostAdapter;
	private FeedDetailFavorAdapter mFavorAdapter;
	/**
	 * First list header, built in setupViews around a card whose clicks are disabled.
	 */
	CardView mHeaderCardView;
	/**
	 * Second copy of the tab bar, outside the list. The scroll listener shows it when the first
	 * visible item is 1 to 4 and hides it at 0; switchTab recolors it.
	 */
	@InjectView(R.id.layout_header_2_backup) View mBackUpLayout;
	/**
	 * Tab bar inflated in onCreate and added by setupViews as the second list header, so it sits
	 * at adapter position 1.
	 */
	View mHeaderSwitcher;



	private View mHeaderFavorIndicator;
	private View mHeaderCommentIndicator;
	private View mHeaderRepostIndicator;
	private TextView mHeaderFavorText;
	private TextView mHeaderCommentText;
	private TextView mHeaderRepostText;

	private View mBackUpFavorIndicator;
	private View mBackUpCommentIndicator;
	private View mBackUpRepostIndicator;
	private TextView mBackUpFavorText;
	private TextView mBackUpCommentText;
	private TextView mBackUpRepostText;

	@InjectView(R.id.rl_root_layout) RelativeLayout mRlRootLayout;

	@InjectView(R.id.layout_bottom_function) RelativeLayout mRlFeedDetailBottomFuncation;


	/**
	 * position maps 0 to FAVOR, 1 to COMMENT and 2 to REPOST. feedId must be above 0 or onCreate
	 * finishes. A null or empty feedJson makes onCreate fetch the feed, or load it from FeedDao
	 * when offline.
	 */
	public static Intent createIntent(final Context context, final long feedId, final int position, String feedJson, final boolean canFold) {
		Intent intent = new Intent(context, FeedDetailActivity.class);
		intent.putExtra(EXTRA_FEED_ID, feedId);
		intent.putExtra(EXTRA_POSITION, position);
		intent.putExtra(EXTRA_FEED_JSON, feedJson);
		intent.putExtra(EXTRA_CAN_FOLD, canFold);
		return intent;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the page and session tracking begun in onResume.
		MobclickAgent.onPageEnd("FeedDetailActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// While logoutInFlight is set, adopts the copy of this feed kept in feedsInFlight (matched
		// by equals), which onEvent and onBackPressed keep current, and shows its counts.
		if (ZenriVikApp.logoutInFlight.get()==true) {
			for (Feed f : ZenriVikApp.feedsInFlight) {
				if (f.equals(mFeed)) {
					mFeed = f;
					updateCounts(POSITION.ALL);
					break;
				}
			}
		}

		// Each resume requests the first page of all three lists again when online; the done
		// handlers merge the results by equals.
		if (mFeed != null && mFeed.isValid() && NetUtils.isNetworkAvailable(ZenriVikApp.getInstance())) {
			mBus.post(new StatusesRepostsEvent(mFeed.getId(), 0, 1L, 10, 1L));
			mBus.post(new StatusesFavorEvent(mFeed.getId(), 0, 1L, 10, 1L));
			mBus.post(new StatusesCommentsEvent(mFeed.getId(), 0, 1L, 10, 1L));
		}

		MobclickAgent.onPageStart("FeedDetailActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_detail_activity_new);
		ButterKnife.inject(this);
		mCanFold = getIntent().getBooleanExtra(EXTRA_CAN_FOLD, false);
		// Values other than 0, 1 and 2 keep the field's initial FAVOR.
		switch (getIntent().getIntExtra(EXTRA_POSITION, 1)) {
			case 0:
				mCurrentPosition = POSITION.FAVOR;
				break;
			case 1:
				mCurrentPosition = POSITION.COMMENT;
				break;
			case 2:
				mCurrentPosition = POSITION.REPOST;
				break;
			default:
				break;
		}

		mViewsInitialized = new AtomicBoolean();
		mViewsInitialized.set(false);
		mFavorCountFormat = mResources.getString(R.string.favor_count);
		mCommentCountFormat = mResources.getString(R.string.comment_count);
		mRepostCountFormat = mResources.getString(R.string.repost_count);

		// Initialize the lists
		mComments = new ArrayList<Feed>();
		mReposts = new ArrayList<Feed>();
		mFavors = new ArrayList<Favor>();

		// Pre-process the views and provide callbacks.
		mHeaderSwitcher = LayoutInflater.from(this).inflate(R.layout.feed_detail_listview_header_switcher, mLvAllContent, false);


		mLvAllContent.setBackgroundColor(mResources.getColor(R.color.timeline_bg));
		mLvAllContent.setListViewListener(this);
		mLvAllContent.setPullLoadEnable(true);
		mLvAllContent.setHeaderDividersEnabled(false);
		mLvAllContent.setDivider(new ColorDrawable(0xffd9d9d9));
		mLvAllContent.setDividerHeight(2);

		// A missing id reads as -1, so this check also rejects intents without the extra.
		if (getIntent().getLongExtra(EXTRA_FEED_ID, -1) > 0) {

			if(!Strings.isNullOrEmpty(getIntent().getStringExtra(EXTRA_FEED_JSON))){
				// The JSON copy is shown at once while GetStatusListEvent fetches a fresh copy of
				// the same id.
				mFeed = mGson.fromJson(getIntent().getStringExtra(EXTRA_FEED_JSON), Feed.class);
				mLvAllContent.setLoadMoreState();
				mBus.post(new GetStatusListEvent(new long[]{mFeed.getId()}));
			} else{
				// Online with no JSON, onCreate returns before setupViews, which then runs from
				// onEvent(GetStatusesListDoneEvent) once the feed arrives.
				if (NetUtils.isNetworkAvailable(ZenriVikApp.getInstance())) {
					mBus.post(new GetStatusListEvent(new long[]{getIntent().getLongExtra(EXTRA_FEED_ID, -1)}));
					showLoadingWithMessage(true,"");
					return;
				} else {
					ToastUtils.show(R.string.warn_network_unstable);
					// Offline, the stored copy is used, and the screen closes if that copy or its
					// user is missing or invalid.
					mFeed = FeedDao.getInstance(this).loadFeed(getIntent().getLongExtra(EXTRA_FEED_ID, -1));
					if (mFeed == null || !mFeed.isValid() || mFeed.getUser() == null || !mFeed.getUser().isValid()) {
						finish();
						return;
					}
				}

			}

			setupViews();
		} else {
			Timber.d("feed id is not valid");
			finish();
		}
	}


	public void onEvent(GetStatusesListDoneEvent event) {
		// There are three outcomes. A non-empty result updates the feed, an empty one means the
		// feed no longer exists, and anything else closes the screen only if nothing has been
		// shown yet.
		if(event != null && event.isSuccess && event.mFeedList != null && event.mFeedList.size() > 0){
			// Accepts the result when there is no valid feed yet, when its first id is null, or
			// when that id matches the current feed; responses for other feeds fall through and
			// change nothing.
			if(mFeed == null || !mFeed.isValid() || event.mFeedList.get(0).getId() == null || event.mFeedList.get(0).getId().equals(mFeed.getId())){
				FeedDao.getInstance(this).storeToDb(event.mFeedList, false);

				// Reloaded from FeedDao after storing, so mFeed is the stored copy rather than the
				// raw response object.
				mFeed = FeedDao.getInstance(this).loadFeed(event.mFeedList.get(0).getId());

				Feed f = event.mFeedList.get(0);
				// Remove-then-add leaves a single equal entry holding the newest object, which
				// onResume adopts while logoutInFlight is set.
				if (ZenriVikApp.feedsInFlight.contains(f))
					ZenriVikApp.feedsInFlight.remove(f);
				ZenriVikApp.feedsInFlight.add(f);
				ZenriVikApp.logoutInFlight.set(true);
				showLoading(false);

				// Without JSON, mFeed was still null when onResume ran, so these requests were
				// never sent. Later responses skip them because onResume already posts them for a
				// valid feed.
				if (mFeed != null && mFeed.isValid() && !mViewsInitialized.get()) {
					mBus.post(new StatusesRepostsEvent(mFeed.getId(), 0, 1L, 10, 1L));
					mBus.post(new StatusesFavorEvent(mFeed.getId(), 0, 1L, 10, 1L));
					mBus.post(new StatusesCommentsEvent(mFeed.getId(), 0, 1L, 10, 1L));
				}
				// setupViews does nothing after its first run, so updateCounts is what refreshes
				// the texts for a newer copy.
				setupViews();
				updateCounts(POSITION.ALL);
			}
		} else if(event != null && event.isSuccess && event.mFeedList != null && event.mFeedList.size() == 0){
			// The feed is gone on the server. With nothing loaded, the screen closes. Otherwise
			// the stored row is deleted, the feed is added to feedsCache and dropped from
			// feedsInFlight, and the screen stays open.
			ToastUtils.show(R.string.status_not_exist);
			if (mFeed == null) {
				showLoading(false);
				finish();
				return;
			}
			ZenriVikApp.getInstance().mDaoSession.getStatusesDao().deleteByKey(mFeed.getId());
			if (!ZenriVikApp.feedsCache.contains(mFeed))
				ZenriVikApp.feedsCache.add(mFeed);
			Timber.d("add delfeed");

			if (ZenriVikApp.feedsInFlight.contains(mFeed))
				ZenriVikApp.feedsInFlight.remove(mFeed);

			ZenriVikApp.logoutInFlight.set(true);
			showLoading(false);


		} else if (!mViewsInitialized.get()) {
			// Reached for a null, failed or list-less response; once the views exist, such a
			// response is ignored.
			ToastUtils.show(R.string.warn_network_unstable);
			showLoading(false);
			finish();
		}
	}
	public void onEvent(StatusesFavorDoneEvent event) {
		if (event != null && event.isSuccess) {
			// loadSize counts only favors not already present. Example: a page of 10 with 7
			// already loaded gives 3, and finishLoadMore(3) marks the list as having no more data
			// because 3 < 5.
			int loadSize = 0;
			// favors
			for (Favor favor : event.mFavors) {
				if (!mFavors.contains(favor)) {
					mFavors.add(favor);
					++ loadSize;
				}
			}

			// Other tabs' lists still grow here; their adapters are refreshed when switchTab or
			// switchTabFromHeader selects them.
			if (mCurrentPosition == POSITION.FAVOR && loadSize > 0) {
				mFavorAdapter.notifyDataSetChanged();
			}

			// Load-more state and padding are updated only for the tab on screen.
			if (mCurrentPosition == POSITION.FAVOR)
				finishLoadMore(loadSize);
		}
	}

	public void onEvent(StatusesRepostDoneEvent event) {
		if (event != null && event.isSuccess) {
			// Same merge as for favors: only new reposts count toward loadSize, and only the
			// REPOST tab is refreshed.
			int loadSize = 0;
			// reposts
			for (Feed status_repost : event.mReposts) {
				if (!mReposts.contains(status_repost)) {
					mReposts.add(status_repost);
					++ loadSize;
				}
			}

			if (mCurrentPosition == POSITION.REPOST && loadSize > 0) {
				mRepostAdapter.notifyDataSetChanged();
			}

			if (mCurrentPosition == POSITION.REPOST)
				finishLoadMore(loadSize);
		}
	}

	public void onEvent(StatusesCommentsDoneEvent event) {
		if (event != null && event.isSuccess) {

			if (mComments == null) {
				mComments = new ArrayList<Feed>();
			}
			// New comments are counted as the growth of the list from cur_size rather than with a
			// counter.
			int cur_size = mComments.size();
			for (Feed status_comment : event.mComments) {
				if (!mComments.contains(status_comment))
					mComments.add(status_comment);
			}
			if (mCurrentPosition == POSITION.COMMENT && mComments.size() > cur_size) {
				mCommentAdapter.notifyDataSetChanged();
			}

			if (mCurrentPosition == POSITION.COMMENT)
				finishLoadMore(mComments.size() - cur_size);
		}
	}

	public void onEvent(FavorStatusDoneEvent event) {
		// Success keeps the optimistic change made by the favor click handler, refreshes the count
		// text and re-fetches the first favor page.
		if (event != null && event.isSuccess) {
			updateCounts(POSITION.FAVOR);
			mBus.post(new StatusesFavorEvent(mFeed.getId(), 0, 1L, 10, 1L));
			return;
		}

		// Failure undoes that optimistic change: it reverses the count, flag and icon, removes the
		// first following favor by the current user, then stores the rolled-back feed.
		mFeed.setFavorCount(mFeed.getFavorCount() - 1);
		mFeed.setFavored(false);
		mFavorIcon.setImageResource(R.drawable.zan);
		if (mFeed.getFollowingFavors() != null) {
			Iterator<Favor> favorIter = mFeed.getFollowingFavors().iterator();
			while (favorIter.hasNext()) {
				if (favorIter.next().getBy_who().equals(ZenriVikApp.getInstance().getCurrentUid())) {
					favorIter.remove();
					break;
				}
			}
		}
		FeedDao.getInstance(this).storeSingleFeedToDbUsingRealFavor(mFeed, true);
		// mFavors may be the same list as the following favors (see setupViews), so the favor tab
		// is redrawn.
		if (mCurrentPosition == POSITION.FAVOR) {
			mFavorAdapter.notifyDataSetChanged();
		}

	}

	public void onEvent(UnfavorStatusDoneEvent event) {
		// On success, every favor by the current user is removed from mFavors, and the padding is
		// recomputed for the shorter list.
		if (event != null && event.isSuccess) {
			updateCounts(POSITION.FAVOR);
			Iterator<Favor> favorIter = mFavors.iterator();
			while (favorIter.hasNext()) {
				if (favorIter.next().getBy_who().equals(ZenriVikApp.getInstance().getCurrentUid())) favorIter.remove();
			}

			if (mCurrentPosition == POSITION.FAVOR) {
				mFavorAdapter.notifyDataSetChanged();
				updatePaddingFooter(mLvAllContent, mContentMaxHeight);
			}
		}

	}

	public void onEvent(DelStatusEvent event) {
		// The comment count drops only when the deleted id is found in mComments, so deleting an
		// unloaded comment leaves the count unchanged.
		if (event != null) {
			Iterator<Feed> iter = mComments.iterator();// 移除评论列表中删除的这条微博
			while (iter.hasNext()) {
				Feed t = iter.next();
				if (t.getId().equals(event.mFeedId)) {
					iter.remove();
					mFeed.setCommentCount(mFeed.getCommentCount() - 1);
					updateCounts(POSITION.COMMENT);
					break;
				}
			}

			// The comment tab is redrawn whether or not anything was removed.
			if (mCurrentPosition == POSITION.COMMENT) {
				mCommentAdapter.notifyDataSetChanged();
				updatePaddingFooter(mLvAllContent, mContentMaxHeight);
			}

			iter = mFeed.getFollowingComments().iterator();// 并且从该贴的评论中移除
			while (iter.hasNext()) {
				Feed t = iter.next();
				if (t.getId().equals(event.mFeedId)) {
					iter.remove();
					break;
				}
			}
			mFeed.setFollowingComments(mFeed.getFollowingComments());

			// Stores the feed with the deleted comment gone from its following comments.
			FeedDao.getInstance(this).storeSingleFeedToDb(mFeed, true);
		}
	}

	@Override
	public void onLoadMore() {
		// Offline, neither a request nor the timeout is started.
		if (!NetUtils.isNetworkAvailable(this)) {
			ToastUtils.show(R.string.warn_network_unstable);
			return;
		}

		// Timeout bound to the calling thread's looper: if loading is still active after
		// LOAD_TIMEOUT_MS, the indicator is stopped. A response that ends loading first leaves
		// this with nothing to do.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mLvAllContent.isLoading()) {
					mLvAllContent.stopLoadMore();
				}
			}
		}, LOAD_TIMEOUT_MS);

		// Each non-empty tab asks for the page after its last item by passing that item's id. An
		// empty tab has no such id, so loading just stops.
		switch (mCurrentPosition) {
			case FAVOR:
				if (mFavors == null || mFavors.size() == 0) {
					mLvAllContent.stopLoadMore();
				}
				else if (mFavors != null && mFavors.size() > 0) {
					mBus.post(new StatusesFavorEvent(mFeed.getId(), 1, 1L, 10, mFavors.get(mFavors.size() - 1).getId()));
				}
				break;
			case REPOST:
				if (mReposts == null || mReposts.size() == 0) {
					mLvAllContent.stopLoadMore();
				}
				else if (mReposts != null && mReposts.size() > 0) {
					mBus.post(new StatusesRepostsEvent(mFeed.getId(), 2, 1L, 10,  mReposts.get(mReposts.size() - 1).getId()));
				}
				break;
			case COMMENT:
				if (mComments == null || mComments.size() == 0) {
					mLvAllContent.stopLoadMore();
				}
				else if (mComments != null && mComments.size() > 0) {
					mBus.post(new StatusesCommentsEvent(mFeed.getId(), 2, 1L, 10, mComments.get(mComments.size() - 1).getId()));
				}
				break;
		}
	}

	private void finishLoadMore(int loadSize) {
		// Fewer than 5 new items is taken as the end of the list. Example: loadSize 3 calls
		// setNoMoreData, while 8 leaves further loading enabled.
		if (loadSize < 5) {
			mLvAllContent.setNoMoreData();
		}

		if (mLvAllContent.isLoading()) {
			mLvAllContent.stopLoadMore();
		}

		// The list length may have changed, so the padding footer is recomputed.
		updatePaddingFooter(mLvAllContent, mContentMaxHeight);
	}

	private void setupViews() {
		// The body runs once; later calls from onEvent return immediately.
		if (!mViewsInitialized.get()) {
			mViewsInitialized.set(true);

			// Set title bar
			ActionBar actionBar = getActionBar();
			if (actionBar != null) {
				actionBar.setHomeButtonEnabled(true);
				actionBar.setDisplayShowHomeEnabled(true);
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setTitle(mResources.getString(R.string.title_feed_detail));
			}

			// Set the header card; it sits on the light timeline_bg, so its text takes the light theme's
			// dark colours.
			mHeaderCardView = new CardView(new ContextThemeWrapper(this, R.style.AppTheme_Light));
			FeedBaseCard headerCard = FeedCardUtils.createFeedCard(this, mFeed, FeedCardUtils.SHOW_TYPE.NO_BOTTOM_COMMENT_FAVOR, true,mCanFold,false);
			headerCard.setClickEnabled(false);
			mHeaderCardView.setCard(headerCard);
			mHeaderCardView.setPadding(0, 10, 0, 0);

			mHeaderCardView.setBackgroundColor(mResources.getColor(R.color.timeline_bg));
			// The header-count checks fix the order. The card is added only when there are no
			// headers and the switcher only when there is exactly one, so the switcher sits at
			// position 1, which switchTabFromHeader and updatePaddingFooter rely on.
			if (mLvAllContent.getHeaderViewsCount() == 0) {
				mLvAllContent.addHeaderView(mHeaderCardView);
			}

			// Set up the second header.
			mHeaderFavorText = (TextView) mHeaderSwitcher.findViewById(R.id.tv_favor_in_header);
			mHeaderCommentText = (TextView) mHeaderSwitcher.findViewById(R.id.tv_comment_in_header);
			mHeaderRepostText = (TextView) mHeaderSwitcher.findViewById(R.id.tv_repost_in_header);
			mHeaderFavorIndicator = mHeaderSwitcher.findViewById(R.id.view_favor_in_header);
			mHeaderCommentIndicator = mHeaderSwitcher.findViewById(R.id.view_comment_in_header);
			mHeaderRepostIndicator = mHeaderSwitcher.findViewById(R.id.view_repost_in_header);


			mHeaderFavorText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					switchTabFromHeader(POSITION.FAVOR);
				}
			});
			mHeaderCommentText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					switchTabFromHeader(POSITION.COMMENT);
				}
			});
			mHeaderRepostText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					switchTabFromHeader(POSITION.REPOST);
				}
			});

			if (mLvAllContent.getHeaderViewsCount() == 1) {
				mLvAllContent.addHeaderView(mHeaderSwitcher);
			}

			// Set padding footer
			View loader = getLayoutInflater().inflate(R.layout.feed_detail_padding_footer, null);
			mPaddingFooter = loader.findViewById(R.id.rl_padding_footer);
			mLvAllContent.addFooterView(loader);

			// Favors from data.
			if (mFeed.getFollowingFavors() != null) {
				mFavors = mFeed.getFollowingFavors();
			}

			// Set the adapters
			mFavorAdapter = new FeedDetailFavorAdapter(this, R.layout.feed_detail_favor_item, mFavors);
			mCommentAdapter = new FeedDetailCommentAdapter(this, R.layout.feed_detail_item_layout, mComments, mFeed.getId());
			mRepostAdapter = new FeedDetailRepostAdapter(this, R.layout.feed_detail_item_layout, mReposts);

			// Set the content adapter
			switch (mCurrentPosition) {
				case FAVOR:
					mLvAllContent.setAdapter(mFavorAdapter);
					break;
				case COMMENT:
					mLvAllContent.setAdapter(mCommentAdapter);
					break;
				case REPOST:
					mLvAllContent.setAdapter(mRepostAdapter);
					break;
			}

			// add callback for list view.
			// This is to get the maximum possible height of header and content
			mLvAllContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					mCardHeight = mHeaderCardView.getMeasuredHeight();
					// Runs on the first layout and then unregisters itself. Example: a 1200 px
					// list, a 100 px switcher, a 60 px footer and dp2px(2) of 4 px give
					// mContentMaxHeight 1036 px.
					mContentMaxHeight = mLvAllContent.getMeasuredHeight() - mHeaderSwitcher.getMeasuredHeight() - mLvAllContent.getFooterHeight() - Utility.dp2px(2);
					Timber.d("mLvAllContent.getMeasuredHeight(): %s, headerView2.getMeasuredHeight():%s, mContentMaxHeight: %s", mLvAllContent.getMeasuredHeight(), mHeaderSwitcher.getMeasuredHeight(), mContentMaxHeight);
					// removeOnGlobalLayoutListener exists from Jelly Bean on; older systems use
					// the deprecated removeGlobalOnLayoutListener.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						mLvAllContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					} else {
						mLvAllContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				}
			});

			mLvAllContent.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView absListView, int i) {
				}

				@Override
				public void onScroll(AbsListView absListView, int firstVisibleItem, int i2, int i3) {
					// At position 0 the card is at least partly visible, so the in-list switcher
					// is in view. The backup bar is hidden and the switcher's colors are synced,
					// because switchTab only recolors the backup bar.
					if (firstVisibleItem == 0) {
						if (mBackUpLayout.getVisibility() == View.VISIBLE) {
							mBackUpLayout.setVisibility(View.GONE);
							updateHeaderTabColors();
						}
					} else if (firstVisibleItem < 5) {
						if (mBackUpLayout.getVisibility() == View.GONE) {
							mBackUpLayout.setVisibility(View.VISIBLE);
							mBackUpLayout.setBackgroundColor(getResources().getColor(R.color.timeline_bg));
							updateBackUpTabColors();
						}
					}
				}
			});


			mBackUpFavorText = (TextView) mBackUpLayout.findViewById(R.id.tv_favor_in_header);
			mBackUpCommentText = (TextView) mBackUpLayout.findViewById(R.id.tv_comment_in_header);
			mBackUpRepostText = (TextView) mBackUpLayout.findViewById(R.id.tv_repost_in_header);

			mBackUpFavorIndicator = mBackUpLayout.findViewById(R.id.view_favor_in_header);
			mBackUpCommentIndicator = mBackUpLayout.findViewById(R.id.view_comment_in_header);
			mBackUpRepostIndicator = mBackUpLayout.findViewById(R.id.view_repost_in_header);

			// The backup bar switches tabs with switchTab, which restores each tab's scroll
			// position; the in-list switcher uses switchTabFromHeader instead.
			mBackUpFavorText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					switchTab(POSITION.FAVOR);
				}
			});

			mBackUpCommentText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					switchTab(POSITION.COMMENT);
				}
			});

			mBackUpRepostText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					switchTab(POSITION.REPOST);
				}
			});

			mBackUpLayout.setVisibility(View.GONE);

			// Accounts that are not approved get this listener on all three buttons; it only shows
			// a toast.
			View.OnClickListener onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToastUtils.showAccountNotApproved(null);
				}
			};

			View.OnClickListener moreBtnOnclickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (NetUtils.isNetworkAvailable(FeedDetailActivity.this)) {

						switch (v.getId()) {
							case R.id.rl_favor:
								// Favoring is optimistic. The event is posted, and the count,
								// flag, icon and a local Favor for the current user are updated
								// and stored before the server answers;
								// onEvent(FavorStatusDoneEvent) rolls this back on failure.
								if (!mFeed.isFavored()) {
									ZenriVikApp.getInstance().mBus.post(new FavorStatusEvent(mFeed.getId()));
									mFeed.setFavorCount(mFeed.getFavorCount() + 1);
									mFeed.setFavored(true);
									mFavorIcon.setImageResource(R.drawable.zan_click);

									Favor f = new Favor(1L, 0, mFeed.getId(), mFeed.getUser().getUid(), ZenriVikApp.getInstance().getCurrentUid(), ZenriVikApp.getInstance().getCurrentUser(), new Date(0));
									if (mFeed.getFollowingFavors() != null)
										mFeed.getFollowingFavors().add(f);
									else {
										List<Favor> favors = new ArrayList<Favor>();
										favors.add(f);
										mFeed.setFollowingFavors(favors);
									}

									FeedDao.getInstance(FeedDetailActivity.this).storeSingleFeedToDbUsingRealFavor(mFeed, true);
								} else {
									// Unfavoring is also applied at once. The first following
									// favor whose user uid equals the current uid is removed, and
									// indexToRemove stays -1 when there is none.
									ZenriVikApp.getInstance().mBus.post(new UnfavorStatusEvent(mFeed.getId()));
									mFeed.setFavorCount(mFeed.getFavorCount() - 1);
									mFeed.setFavored(false);
									mFavorIcon.setImageResource(R.drawable.zan);

									int indexToRemove = -1;
									if (mFeed.getFollowingFavors() != null) {
										for (int i = 0; i < mFeed.getFollowingFavors().size(); i++) {
											if (mFeed.getFollowingFavors().get(i).getUser().getUid().equals(ZenriVikApp.getInstance().getCurrentUid())) {
												indexToRemove = i;
												break;
											}
										}
										Timber.d("indexToRemove: " + indexToRemove);
										if (indexToRemove >= 0)
											mFeed.getFollowingFavors().remove(indexToRemove);
									}

									FeedDao.getInstance(FeedDetailActivity.this).storeSingleFeedToDbUsingRealFavor(mFeed, true);
								}
								if (mFeed.getFollowingFavors() != null)
									for (Favor f : mFeed.getFollowingFavors()) {
										Timber.d(f.getUser().getName() + "  " + f.getId());
									}

								break;
							case R.id.rl_comment:
								// The compose screens receive the whole feed as JSON.
								Intent intent = CommentWeiboActivity.createIntentFromFeedJson(FeedDetailActivity.this, mGson.toJson(mFeed));
								startActivity(intent);
								break;
							case R.id.rl_repost:
								Intent intent2 = RepostWeiboActivity.createIntentFromJson(FeedDetailActivity.this, mGson.toJson(mFeed));
								startActivity(intent2);
								break;

						}
					} else {
						ToastUtils.show(R.string.warn_network_unstable);
					}
				}
			};

			RelativeLayout rlFavor = (RelativeLayout) mRlFeedDetailBottomFuncation.findViewById(R.id.rl_favor);
			RelativeLayout rlCommment = (RelativeLayout) mRlFeedDetailBottomFuncation.findViewById(R.id.rl_comment);
			RelativeLayout rlRepost = (RelativeLayout) mRlFeedDetailBottomFuncation.findViewById(R.id.rl_repost);
			mFavorIcon = (ImageView) mRlFeedDetailBottomFuncation.findViewById(R.id.iv_timeline_bottom_like);

			// Only the favored state changes the icon here.
			if (mFeed.isFavored()) {
				mFavorIcon.setImageResource(R.drawable.zan_click);
			}

			// Button listeners depend on the approval status as read when the views are built.
			if(Account.APPROVED.equals(ZenriVikApp.getInstance().getApprovalStatus())){
				rlFavor.setOnClickListener(moreBtnOnclickListener);
				rlCommment.setOnClickListener(moreBtnOnclickListener);
				rlRepost.setOnClickListener(moreBtnOnclickListener);
			} else{
				rlFavor.setOnClickListener(onClickListener);
				rlCommment.setOnClickListener(onClickListener);
				rlRepost.setOnClickListener(onClickListener);
			}

			// Syncs the in-list switcher and all counts with the initial tab; the backup bar is
			// synced when the scroll listener shows it.
			updateHeaderTabColors();
			updateCounts(POSITION.ALL);
		}
	}

	private void updateCounts(POSITION position) {
		// Cases fall through. ALL updates favor, comment and repost; FAVOR and COMMENT break after
		// their own block; REPOST comes last. Both bars are written, so setupViews must have set
		// the text views before any call.
		switch (position) {
			case ALL:
			case FAVOR:
				// A null or zero count is shown by formatting an empty string.
				if (mFeed.getFavorCount() != null && !mFeed.getFavorCount().equals(0)) {
					mBackUpFavorText.setText(String.format(mFavorCountFormat, String.valueOf(mFeed.getFavorCount())));
					mHeaderFavorText.setText(String.format(mFavorCountFormat, String.valueOf(mFeed.getFavorCount())));
				} else {
					mBackUpFavorText.setText(String.format(mFavorCountFormat, ""));
					mHeaderFavorText.setText(String.format(mFavorCountFormat, ""));
				}

				if (position == POSITION.FAVOR) {
					break;
				}

			case COMMENT:
				if (mFeed.getCommentCount() != null && !mFeed.getCommentCount().equals(0)) {
					mBackUpCommentText.setText(String.format(mCommentCountFormat, String.valueOf(mFeed.getCommentCount())));
					mHeaderCommentText.setText(String.format(mCommentCountFormat, String.valueOf(mFeed.getCommentCount())));
				} else {
					mBackUpCommentText.setText(String.format(mCommentCountFormat, ""));
					mHeaderCommentText.setText(String.format(mCommentCountFormat, ""));
				}

				if (position == POSITION.COMMENT) {
					break;
				}

			case REPOST:
				if (mFeed.getRepostCount() != null && !mFeed.getRepostCount().equals(0)) {
					mBackUpRepostText.setText(String.format(mRepostCountFormat, String.valueOf(mFeed.getRepostCount())));
					mHeaderRepostText.setText(String.format(mRepostCountFormat, String.valueOf(mFeed.getRepostCount())));
				} else {
					mBackUpRepostText.setText(String.format(mRepostCountFormat, ""));
					mHeaderRepostText.setText(String.format(mRepostCountFormat, ""));
				}
				break;
		}
	}

	final void updateBackUpTabColors() {
		// Update tabs color
		int darkColor = mResources.getColor(R.color.feed_detail_selector_dark);
		int lightColor = mResources.getColor(R.color.feed_detail_selector_light);
		switch (mCurrentPosition) {
			case FAVOR:
				mBackUpFavorText.setTextColor(darkColor);
				mBackUpCommentText.setTextColor(lightColor);
				mBackUpRepostText.setTextColor(lightColor);
				mBackUpFavorIndicator.setVisibility(View.VISIBLE);
				mBackUpCommentIndicator.setVisibility(View.INVISIBLE);
				mBackUpRepostIndicator.setVisibility(View.INVISIBLE);
				break;
			case COMMENT:
				mBackUpFavorText.setTextColor(lightColor);
				mBackUpCommentText.setTextColor(darkColor);
				mBackUpRepostText.setTextColor(lightColor);
				mBackUpFavorIndicator.setVisibility(View.INVISIBLE);
				mBackUpCommentIndicator.setVisibility(View.VISIBLE);
				mBackUpRepostIndicator.setVisibility(View.INVISIBLE);
				break;
			case REPOST:
				mBackUpFavorText.setTextColor(lightColor);
				mBackUpCommentText.setTextColor(lightColor);
				mBackUpRepostText.setTextColor(darkColor);
				mBackUpFavorIndicator.setVisibility(View.INVISIBLE);
				mBackUpCommentIndicator.setVisibility(View.INVISIBLE);
				mBackUpRepostIndicator.setVisibility(View.VISIBLE);
				break;
		}
	}

	final void updateHeaderTabColors() {
		// Update tabs color
		int darkColor = mResources.getColor(R.color.feed_detail_selector_dark);
		int lightColor = mResources.getColor(R.color.feed_detail_selector_light);
		switch (mCurrentPosition) {
			case FAVOR:
				mHeaderFavorText.setTextColor(darkColor);
				mHeaderCommentText.setTextColor(lightColor);
				mHeaderRepostText.setTextColor(lightColor);
				mHeaderFavorIndicator.setVisibility(View.VISIBLE);
				mHeaderCommentIndicator.setVisibility(View.INVISIBLE);
				mHeaderRepostIndicator.setVisibility(View.INVISIBLE);
				break;
			case COMMENT:
				mHeaderFavorText.setTextColor(lightColor);
				mHeaderCommentText.setTextColor(darkColor);
				mHeaderRepostText.setTextColor(lightColor);
				mHeaderFavorIndicator.setVisibility(View.INVISIBLE);
				mHeaderCommentIndicator.setVisibility(View.VISIBLE);
				mHeaderRepostIndicator.setVisibility(View.INVISIBLE);
				break;
			case REPOST:
				mHeaderFavorText.setTextColor(lightColor);
				mHeaderCommentText.setTextColor(lightColor);
				mHeaderRepostText.setTextColor(darkColor);
				mHeaderFavorIndicator.setVisibility(View.INVISIBLE);
				mHeaderCommentIndicator.setVisibility(View.INVISIBLE);
				mHeaderRepostIndicator.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * Switches tab
	 *
	 * @param position tab to switch
	 */
	void switchTab(POSITION position) {
		// Selecting the current tab does nothing. The tab being left saves its first visible
		// position before setAdapter resets the scroll.
		if (mCurrentPosition != position) {
			switch (mCurrentPosition) {
				case FAVOR:
					mFavorScrollPosition = mLvAllContent.getFirstVisiblePosition();
					break;
				case COMMENT:
					mCommentScrollPosition = mLvAllContent.getFirstVisiblePosition();
					break;
				case REPOST:
					mRepostScrollPosition = mLvAllContent.getFirstVisiblePosition();
					break;
			}
			mCurrentPosition = position;

			// Update tabs color
			int darkColor = mResources.getColor(R.color.feed_detail_selector_dark);
			int lightColor = mResources.getColor(R.color.feed_detail_selector_light);
			switch (position) {
				case FAVOR:
					mBackUpFavorText.setTextColor(darkColor);
					mBackUpCommentText.setTextColor(lightColor);
					mBackUpRepostText.setTextColor(lightColor);
					mBackUpFavorIndicator.setVisibility(View.VISIBLE);
					mBackUpCommentIndicator.setVisibility(View.INVISIBLE);
					mBackUpRepostIndicator.setVisibility(View.INVISIBLE);
					mLvAllContent.setAdapter(mFavorAdapter);
					mFavorAdapter.notifyDataSetChanged();
					updatePaddingFooter(mLvAllContent, mContentMaxHeight);
					// A saved position of 2 or more is moved one further, and smaller ones become
					// 2, the first item after the two headers. Example: leaving at 6 and returning
					// selects 7, placed the switcher's measured height below the top.
					mFavorScrollPosition = mFavorScrollPosition >= 2 ? mFavorScrollPosition + 1 : 2;
					mLvAllContent.setSelectionFromTop(mFavorScrollPosition, mHeaderSwitcher.getMeasuredHeight());
					break;
				case COMMENT:
					mBackUpFavorText.setTextColor(lightColor);
					mBackUpCommentText.setTextColor(darkColor);
					mBackUpRepostText.setTextColor(lightColor);
					mBackUpFavorIndicator.setVisibility(View.INVISIBLE);
					mBackUpCommentIndicator.setVisibility(View.VISIBLE);
					mBackUpRepostIndicator.setVisibility(View.INVISIBLE);
					mLvAllContent.setAdapter(mCommentAdapter);
					mCommentAdapter.notifyDataSetChanged();
					updatePaddingFooter(mLvAllContent, mContentMaxHeight);
					mCommentScrollPosition = mCommentScrollPosition >= 2 ? mCommentScrollPosition + 1 : 2;
					mLvAllContent.setSelectionFromTop(mCommentScrollPosition, mHeaderSwitcher.getMeasuredHeight());
					break;
				case REPOST:
					mBackUpFavorText.setTextColor(lightColor);
					mBackUpCommentText.setTextColor(lightColor);
					mBackUpRepostText.setTextColor(darkColor);
					mBackUpFavorIndicator.setVisibility(View.INVISIBLE);
					mBackUpCommentIndicator.setVisibility(View.INVISIBLE);
					mBackUpRepostIndicator.setVisibility(View.VISIBLE);
					mLvAllContent.setAdapter(mRepostAdapter);
					mRepostAdapter.notifyDataSetChanged();
					updatePaddingFooter(mLvAllContent, mContentMaxHeight);
					mRepostScrollPosition = mRepostScrollPosition >= 2 ? mRepostScrollPosition + 1 : 2;
					mLvAllContent.setSelectionFromTop(mRepostScrollPosition, mHeaderSwitcher.getMeasuredHeight());
					break;
			}

			Timber.d("isListViewHigherThan(%d) : ", mContentMaxHeight);
		}
	}

	/**
	 * Switches tab
	 *
	 * @param position tab to switch
	 */
	final void switchTabFromHeader(POSITION position) {
		if (mCurrentPosition != position) {
			// Child 1 is read before setAdapter resets the scroll; its top decides where the list
			// lands below.
			View v = mLvAllContent.getChildAt(1);
			int top = v.getTop();

			// Saved for switchTab to restore; this method does not restore them.
			switch (mCurrentPosition) {
				case FAVOR:
					mFavorScrollPosition = mLvAllContent.getFirstVisiblePosition();
					break;
				case COMMENT:
					mCommentScrollPosition = mLvAllContent.getFirstVisiblePosition();
					break;
				case REPOST:
					mRepostScrollPosition = mLvAllContent.getFirstVisiblePosition();
					break;
			}
			mCurrentPosition = position;

			// Update tabs color
			int darkColor = mResources.getColor(R.color.feed_detail_selector_dark);
			int lightColor = mResources.getColor(R.color.feed_detail_selector_light);
			switch (position) {
				case FAVOR:
					mHeaderFavorText.setTextColor(darkColor);
					mHeaderCommentText.setTextColor(lightColor);
					mHeaderRepostText.setTextColor(lightColor);
					mHeaderFavorIndicator.setVisibility(View.VISIBLE);
					mHeaderCommentIndicator.setVisibility(View.INVISIBLE);
					mHeaderRepostIndicator.setVisibility(View.INVISIBLE);
					mLvAllContent.setAdapter(mFavorAdapter);
					mFavorAdapter.notifyDataSetChanged();
					updatePaddingFooter(mLvAllContent, mContentMaxHeight);
					break;
				case COMMENT:
					mHeaderFavorText.setTextColor(lightColor);
					mHeaderCommentText.setTextColor(darkColor);
					mHeaderRepostText.setTextColor(lightColor);
					mHeaderFavorIndicator.setVisibility(View.INVISIBLE);
					mHeaderCommentIndicator.setVisibility(View.VISIBLE);
					mHeaderRepostIndicator.setVisibility(View.INVISIBLE);
					mLvAllContent.setAdapter(mCommentAdapter);
					mCommentAdapter.notifyDataSetChanged();
					updatePaddingFooter(mLvAllContent, mContentMaxHeight);
					break;
				case REPOST:
					mHeaderFavorText.setTextColor(lightColor);
					mHeaderCommentText.setTextColor(lightColor);
					mHeaderRepostText.setTextColor(darkColor);
					mHeaderFavorIndicator.setVisibility(View.INVISIBLE);
					mHeaderCommentIndicator.setVisibility(View.INVISIBLE);
					mHeaderRepostIndicator.setVisibility(View.VISIBLE);
					mLvAllContent.setAdapter(mRepostAdapter);
					mRepostAdapter.notifyDataSetChanged();
					updatePaddingFooter(mLvAllContent, mContentMaxHeight);
					break;
			}
			// If that child's top was above half the card height, the list jumps to position 1 so
			// the switcher is at the top; otherwise it stays where setAdapter left it. Example: a
			// 400 px card and a top of 150 px give 150 < 200, so setSelection(1) runs.
			if (top < (float) mCardHeight / 2) {
				mLvAllContent.setSelection(1);
			}
			Timber.d("isListViewHigherThan(%d) : ", mContentMaxHeight);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		switch (item.getItemId()) {
			// Up navigation goes through onBackPressed so the feed is handed to feedsInFlight
			// first.
			case android.R.id.home:
				onBackPressed();
				handled = true;
				break;
			default:
				handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
	@Override
	public void onBackPressed() {
		// Records the latest feed as the single equal entry in feedsInFlight and sets
		// logoutInFlight, the same bookkeeping as a fresh network load.
		if(mFeed!=null && ZenriVikApp.feedsInFlight!=null){
			if (ZenriVikApp.feedsInFlight.contains(mFeed))
				ZenriVikApp.feedsInFlight.remove(mFeed);
			ZenriVikApp.feedsInFlight.add(mFeed);
			ZenriVikApp.logoutInFlight.set(true);
		}
		finish();
	}

	enum POSITION {
		/**
		 * ALL is used only by updateCounts to refresh every count; no tab takes it.
		 */
		FAVOR, COMMENT, REPOST, ALL
	}

	/**
	 * List view helper This will update the padding footer base on the height of current header view and content allowed height.
	 *
	 * @param listView         List view instance
	 * @param allowedMaxHeight Max allowed height that can be accommodated for padding footer
	 */
	void updatePaddingFooter(ListView listView, int allowedMaxHeight) {
		ListAdapter listAdapter = listView.getAdapter();

		// the first two items are the headers
		// if the items are higher than allowed, dont show the padding footer
		if (listAdapter != null) {
			// Above 15 positions the footer is set to 0 without measuring anything.
			if (listAdapter.getCount() > 15) {
				setPaddingFooterHeight2(0);
			} else {
				int totalHeight = 0;
				// Measures positions 2 to count minus 3, skipping the two headers and the last two
				// positions. Each is a fresh view measured unconstrained by measure(0, 0), and the
				// loop stops once the sum exceeds the limit. Example: a 1000 px limit and items of
				// 300 and 250 px give a 450 px footer.
				for (int i = 2; i < listAdapter.getCount() - 2; i++) {
					View listItem = listAdapter.getView(i, null, listView);
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
					if (totalHeight > allowedMaxHeight) {
						setPaddingFooterHeight2(0);
						return;
					}
				}
				setPaddingFooterHeight2(allowedMaxHeight - totalHeight);
			}
		}
	}

	/**
	 * Set the padding footer view's height.
	 *
	 * @param height The height to set
	 */
	private void setPaddingFooterHeight2(int height) {
		Timber.d("setPaddingFooterHeight(int height)"+height);
		// Negative heights are ignored, and calls made before setupViews creates the footer do
		// nothing.
		if (height >= 0 && mPaddingFooter != null) {
			ViewGroup.LayoutParams params = mPaddingFooter.getLayoutParams();
			// A view without layout params gets MATCH_PARENT width and the requested height.
			if (params == null) {
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
			} else {
				params.height = height;
			}
			mPaddingFooter.setLayoutParams(params);
		}
	}
}
