/*
 * Shows one stored feed as a card above a tab strip and a pager of list tabs; the card and tabs
 * form a header that slides up as the current list scrolls, and dragging the card scrolls the
 * list. onCreate loads the feed by the intent's id or finishes. showWhatsCode sets up the card, a
 * drag handler and a layout listener that measures the header before it builds the pager adapter.
 * onListScroll moves the header by the list's offset, capped at the card's height; a drag turns
 * that sync off and feeds finger movement to the list. Changing tabs lines up the new list with
 * the header's visible bottom edge.
 */
package com.zenrivik.client.activity.timeline.feeddetailtest;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nineoldandroids.view.ViewHelper;
import com.zenrivik.client.activity.timeline.cards.FeedBaseCard;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.model.timeline.FeedDao;
import com.zenrivik.client.utils.FeedCardUtils;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.ui.PagerSlidingTabStrip;

import hugo.weaving.DebugLog;

import it.gmariotti.cardslib.library.view.CardView;

import timber.log.Timber;

public class TestFeedDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ScrollTabHolder {

	public static final String EXTRA_FEED_ID = "intent_feed_id";

	@InjectView(R.id.tabs) PagerSlidingTabStrip mTabs;
	@InjectView(R.id.vp_content) ViewPager mVpContent;
	@InjectView(R.id.cv_feed_detail) CardView mCvFeedDetail;
	@InjectView(R.id.header) LinearLayout mHeader;  // header的高度实际包括了卡片的高度,整个view刚好是卡片一下的内容
	@InjectView(R.id.fl_feed_detail) FrameLayout mFlFeedDetail;

	private Feed feed;
	private TypedValue typedValue = new TypedValue();

	/**
	 * Built only in the global layout callback, once headerHeight is known, because each tab's
	 * placeholder is sized from it.
	 */
	MessagePagerAdapter pagerAdapter;
	private int actionBarHeight;
	private RectF fromRect = new RectF();
	private RectF toRect = new RectF();
	/**
	 * Card height measured at layout; minHeaderTranslation is its negative, the furthest the
	 * header may slide up.
	 */
	int coverHeight;
	int headerHeight;
	int minHeaderTranslation;
	/**
	 * Last offset computed in onListScroll, returned by getScrollY when the list has no child to
	 * measure.
	 */
	private int scrollY = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_feed_detail_activity);
		ButterKnife.inject(this);

		// A missing extra defaults to -1, so only a positive id goes on to load a feed.
		if (getIntent().getLongExtra(EXTRA_FEED_ID, -1) > 0) {

			feed = FeedDao.getInstance(this).loadFeed(getIntent().getLongExtra(EXTRA_FEED_ID, -1));
			// Both the feed and its user must exist and be valid before any view is set up;
			// otherwise the activity closes.
			if (feed != null && feed.isValid() && feed.getUser() != null && feed.getUser().isValid()) {
				showWhatsCode();
			} else {
				Timber.d("mRetFeed is not valid");
				finish();
			}
		} else {
			Timber.d("feed id is not valid");
			finish();
		}
	}

	private void showWhatsCode() {
		final ActionBar actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(mResources.getString(R.string.title_feed_detail));

		FeedBaseCard card = FeedCardUtils.createFeedCard(TestFeedDetailActivity.this, feed, FeedCardUtils.SHOW_TYPE.NO_BOTTOM_COMMENT_FAVOR);
		mCvFeedDetail.setCard(card);

		mCvFeedDetail.setOnTouchListener(new View.OnTouchListener() {

			// Distance from the finger's raw Y to the card's top margin at ACTION_DOWN, so the
			// margin can follow the finger while dragging.
			int touchOffset;

			int lastTouchY;
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				Timber.d("onTouch");
				int y = (int) event.getRawY();
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					// topmargin = y - offset
					LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) view.getLayoutParams();
					touchOffset = y - lParams.topMargin;
					lastTouchY = y;
					// Stops onListScroll from moving the header while scrollBy drives the list
					// during the drag.
					scrollSyncEnabled = false;
					break;
				case MotionEvent.ACTION_MOVE:
					
					// Moves are dropped while the card's top plus the header's translation is
					// positive, e.g. a top of 50 with translation -30 gives 20.
					if (view.getTop() + ViewHelper.getTranslationY(mHeader) > 0)
					{
						break;
					}
					Timber.d("haha getTranslationY(mHeader): " + ViewHelper.getTranslationY(mHeader));
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
					Timber.d("haha     " + layoutParams.topMargin);
					// The margin follows the finger but never exceeds how far the header has slid
					// up: with translation -120 and the finger 200 px below the offset, the margin
					// becomes 120.
					layoutParams.topMargin = (int) Math.min(y - touchOffset ,Math.abs(ViewHelper.getTranslationY(mHeader)));
					view.setLayoutParams(layoutParams);
					Timber.d("haha" + view.getTop());
					ScrollTabHolder scrollTabHolder = (ScrollTabHolder) pagerAdapter.getRegisteredFragments().get(mVpContent.getCurrentItem());

					Timber.d("adjustScroll mHeader.getHeight()  " + mHeader.getHeight());
					Timber.d("adjustScroll ViewHelper.getTranslationY(mHeader)  " + ViewHelper.getTranslationY(mHeader));
					// Moving the finger up scrolls the list content up by the same amount, e.g.
					// lastTouchY 500 and y 480 give scrollBy(20).
					scrollTabHolder.scrollBy( lastTouchY - y );
					
					lastTouchY = y;
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// Header sync resumes when the finger lifts or the gesture is cancelled.
					scrollSyncEnabled = true;
					break;
				}
				mFlFeedDetail.invalidate();
				// Returning true consumes the gesture, so the card keeps getting MOVE and UP
				// events after DOWN.
				return true;
			}
		});
		
		// Waits for a layout pass so the header and card heights are measured before they set
		// minHeaderTranslation and the tab placeholders.
		mHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {

				int headerHeigh = mHeader.getHeight();
				coverHeight = mCvFeedDetail.getHeight();
				headerHeight = mHeader.getHeight();
				minHeaderTranslation = -coverHeight;

				Timber.d("onGlobalLayout  " + minHeaderTranslation);
				Timber.d("onGlobalLayout  getScreenHeight " + Utility.getScreenHeight());
				Timber.d("onGlobalLayout  mHeaderHeight " + headerHeight);
				Timber.d("mHeaderHeight " + headerHeight);
				Timber.d("getActionBarHeight() " + onTagRequired());
				Timber.d("mMinHeaderHeight " + coverHeight);
				Timber.d("mMinHeaderTranslation " + minHeaderTranslation);

				// The adapter is made here and not in onCreate because getItem hands headerHeight
				// to each fragment.
				pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager());
				pagerAdapter.setScrollTabHolder(TestFeedDetailActivity.this);
				mVpContent.setAdapter(pagerAdapter);

				mTabs.setViewPager(mVpContent);
				mTabs.setOnPageChangeListener(TestFeedDetailActivity.this);
				mTabs.setTextColorResource(R.color.page_slide_tabs_text_color_selector);

				// 15sp is converted to pixels for this display, e.g. a scaled density of 2.0 gives
				// 30 px.
				mTabs.setTextSize((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));

				ViewTreeObserver obs = mCvFeedDetail.getViewTreeObserver();

				// removeOnGlobalLayoutListener exists from JELLY_BEAN on; older releases only have
				// removeGlobalOnLayoutListener.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					obs.removeOnGlobalLayoutListener(this);
				} else {
					obs.removeGlobalOnLayoutListener(this);
				}
			}
		});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The home button closes the activity, and the item is still passed to super.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * False while the card is dragged; onListScroll moves the header only when this is true.
	 */
	boolean scrollSyncEnabled = true;
	/**
	 * This activity is the holder given to every tab; it only acts on onListScroll, and scrollBy
	 * and adjustScroll do nothing.
	 */
	@Override
	public void scrollBy(int scrollHeight) {
		
	}
	/**
	 * Makes one SampleListFragment per title and keeps them by position, so the activity can reach
	 * the current tab's list.
	 */
	public class MessagePagerAdapter extends FragmentPagerAdapter {

		public static final int PAGE_0 = 0;
		public static final int PAGE_1 = 1;
		public static final int PAGE_2 = 2;

		/**
		 * The titles array is read when the adapter is built, and its length sets the page count.
		 */
		private final String[] pageTitles = getResources().getStringArray(R.array.messages_pager_titles);
		private ScrollTabHolder scrollTabHolder;
		
		private SparseArrayCompat<ScrollTabHolder> registeredFragments = new SparseArrayCompat<ScrollTabHolder>();

		public MessagePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
			this.scrollTabHolder = scrollTabHolder;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return pageTitles[position];
		}

		@Override
		public int getCount() {
			return pageTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// The placeholder height equals headerHeight, so each list's first row starts below
			// the header.
			ScrollTabHolderFragment fragment = (ScrollTabHolderFragment) SampleListFragment.newInstance(position, headerHeight);
			registeredFragments.put(position, fragment);
			if (scrollTabHolder != null) {
				fragment.setScrollTabHolder(scrollTabHolder);
			}
			
			return fragment;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object item = super.instantiateItem(container, position);
			// Recorded here as well because FragmentPagerAdapter can return a fragment already
			// held by the FragmentManager without calling getItem.
			registeredFragments.put(position, (ScrollTabHolder) item);
			return item;
		}

		public SparseArrayCompat<ScrollTabHolder> getRegisteredFragments() {
			return registeredFragments;
		}
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {

		Timber.d("onPageSelected");
		ScrollTabHolder currentHolder = (ScrollTabHolder) pagerAdapter.getRegisteredFragments().get(position);
		

		Timber.d("adjustScroll mHeader.getHeight()  " + mHeader.getHeight());
		Timber.d("adjustScroll ViewHelper.getTranslationY(mHeader)  " + ViewHelper.getTranslationY(mHeader));
		// Passes the header's visible bottom: a height of 600 slid up by -250 gives 350, so the
		// new tab's first row is placed 350 px from its top.
		currentHolder.adjustScroll((int) (mHeader.getHeight() + ViewHelper.getTranslationY(mHeader)));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void adjustScroll(int scrollHeight) {
	}

	@Override
	public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int position) {
		Timber.d("onScroll " + position);
		// Only the visible tab drives the header, and not during a drag; scrolls reported by other
		// tabs are ignored.
		if (scrollSyncEnabled && mVpContent.getCurrentItem() == position) {
			int scrollY = getScrollY(view);
			Timber.d("onScroll scrollY " + scrollY);
			Timber.d("onScroll Math " + Math.max(-scrollY, minHeaderTranslation));
			// With coverHeight 300, a scrollY of 120 gives -120 and a scrollY of 500 stops at
			// -300, so only the card slides out of view.
			ViewHelper.setTranslationY(mHeader, Math.max(-scrollY, minHeaderTranslation));
			this.scrollY = scrollY;
			float ratio = clamp(ViewHelper.getTranslationY(mHeader) / minHeaderTranslation, 0.0f, 1.0f);

		}

	}

	/**
	 * Estimates the pixel offset from the first visible child; from position 1 on it adds
	 * headerHeight and counts rows at that child's height, e.g. position 3, top -10, height 50 and
	 * header 400 give 10 + 400 + 150 = 560.
	 */
	@DebugLog
	public int getScrollY(AbsListView view) {
		View c = view.getChildAt(0);
		// With no children there is nothing to measure, so the last stored offset is returned.
		if (c == null) {
			Timber.d("getScrollY c == null");
			return scrollY;
		}

		int firstVisiblePosition = view.getFirstVisiblePosition();
		int top = c.getTop();

		int headerHeight = 0;
		if (firstVisiblePosition >= 1) {
			headerHeight = this.headerHeight;
		}

		Timber.d("getScrollY headerHeight " + headerHeight);
		return -top + headerHeight + c.getHeight() * firstVisiblePosition;
	}

	/**
	 * Bounds value to [min, max], e.g. clamp(1.4f, 0f, 1f) is 1.
	 */
	public static float clamp(float value, float min, float max) {
		return Math.max(Math.min(value, max), min);
	}

	/**
	 * Moves and scales from toward to's bounds by fraction f (0 leaves it as is, 1 matches to),
	 * e.g. widths 100 and 50 at f 0.5 give sX 0.75. The header's translation is taken off tY so
	 * the result is relative to the moved header.
	 */
	private void interpolateViews(View from, View to, float f) {
		copyViewBounds(fromRect, from);
		copyViewBounds(toRect, to);
		// Scale
		float sX = (toRect.width() / fromRect.width() - 1.0f) * f + 1.0f;
		float sY = (toRect.height() / fromRect.height() - 1.0f) * f + 1.0f;

		// Translate
		float tX = (toRect.left + toRect.right - fromRect.left - fromRect.right) * f * 0.5f;
		float tY = (toRect.top + toRect.bottom - fromRect.top - fromRect.bottom) * f * 0.5f;

		ViewHelper.setTranslationX(from, tX);
		ViewHelper.setTranslationY(from, tY - ViewHelper.getTranslationY(mHeader));
		ViewHelper.setScaleX(from, sX);
		ViewHelper.setScaleY(from, sY);

	}

	/**
	 * Fills the given rect with the view's layout bounds and returns that same rect.
	 */
	private RectF copyViewBounds(RectF rect, View v) {
		rect.set(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
		return rect;
	}

	/**
	 * Returns the action bar height in pixels, resolved from the theme once and cached; 0 counts
	 * as not yet resolved. Above HONEYCOMB the platform attribute is used, otherwise the app's own
	 * actionBarSize.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public int onTagRequired() {

		if (actionBarHeight != 0) {
			return actionBarHeight;
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);

		} else {
			getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true);
		}
		actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
		return actionBarHeight;

	}

	/**
	 * Sets all four margins and requests layout only when the view's layout params hold margins;
	 * otherwise the view is left unchanged.
	 */
	public static void setViewMargins(View view, int left, int top, int right, int bottom) {
		if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
			view.requestLayout();
		}

	}
}
