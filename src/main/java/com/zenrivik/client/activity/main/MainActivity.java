/*
 * Hosts a four-page tab pager, a chat input footer with an emoji picker, and the app's startup
 * checks. onCreate binds views, builds the pager and hides the picker. onResume registers push
 * once a user exists, applies pending guide dots and asks the adapter to re-evaluate pages, whose
 * fragments depend on login and approval status. Bus events show or hide the footer and report a
 * new location, and typed text is posted back on the bus. Back presses unwind state in a fixed
 * order before exiting, and ZenriVikApp.tokenLoadInFlight is set true when the footer opens and
 * false on each path that closes it.
 */
package com.zenrivik.client.activity.main;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.zenrivik.client.activity.discover.DiscoverFragmentV3;
import com.zenrivik.client.activity.guide.YouNeedLoginFragmentBuilder;
import com.zenrivik.client.activity.mine.MineFragment;
import com.zenrivik.client.activity.register.Register4Fragment;
import com.zenrivik.client.activity.register.RegisterControlListener;
import com.zenrivik.client.activity.register.RegisterPushReCheckSucessActivity;
import com.zenrivik.client.activity.timeline.YoungFragment;
import com.zenrivik.client.activity.timeline.YoungTagFragment;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseShareActivity;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.IdStringPairInterface;
import com.zenrivik.client.model.User;
import com.zenrivik.client.net.event.GetLocationDoneEvent;
import com.zenrivik.client.net.event.GetLocationEvent;
import com.zenrivik.client.net.event.RequestChatBarInputDoneEvent;
import com.zenrivik.client.net.event.RequestChatBarInputEvent;
import com.zenrivik.client.net.event.statustag.RefreshYoungTagEvent;
import com.zenrivik.client.net.event.timeline.RefreshTimeLineEvent;
import com.zenrivik.client.net.event.user.CurrentUserInfoEvent;
import com.zenrivik.client.utils.Constants;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.SmileyPickerUtility;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.daoUtils.UserUtils;
import com.zenrivik.client.utils.ui.PagerSlidingTabStrip;
import com.zenrivik.client.utils.ui.ToastUtils;

import hugo.weaving.DebugLog;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MainActivity extends BaseShareActivity implements EmojiconGridFragment.OnEmojiconClickedListener,
		EmojiconsFragment.OnEmojiconBackspaceClickedListener, MainActivityListener, ViewPagerHolder, RegisterControlListener {

	// constant definition
	public static final String EXTRA_SHOULD_CHECK_UPDATE = "intent_should_check_update";

	/**
	 * Tab indices double as pager positions: getItem builds the page for each value, and tab strip
	 * badges and dots are addressed by them.
	 */
	public static final int TAB_YOUNG = 0;
	public static final int TAB_DISCOVER = 1;
	public static final int TAB_CHAT = 2;
	public static final int TAB_MINE = 3;

	public static final String EXTRA_INIT_TAB_INDEX = "initTabIndex";

	EmojiconsFragment emojiconsFragment;

	// member variable definition
	private MainPagerAdapter pagerAdapter;
	private String lastUid;
	private String lastToken;
	private String lastCity;
	private String lastName;
	private String lastAvatar;

	// ui component definition

	@InjectView(R.id.tabs)
	PagerSlidingTabStrip mTabs;
	@InjectView(R.id.vp_content)
	ViewPager mVpContent;
	@InjectView(R.id.chat_footer_layout)
	RelativeLayout mChatFooterRl;

	@InjectView(R.id.et_input)
	EditText mChatInputEt;

	@InjectView(R.id.container)
	RelativeLayout mContainer;

	@InjectView(R.id.ib_send)
	ImageButton mSendIb;

	@InjectView(R.id.ib_emotion)
	ImageButton mEmotionIb;

	@Inject
	DaoSession mDaoSession;

	@OnClick(R.id.ib_emotion)
	public void onEmotionButtonClick() {
		// Toggles the picker. When opening, it animates only if the soft keyboard is currently up.
		if (emojiconsFragment.isVisible()) {
			hideEmojiPicker(true);
		} else {
			showEmojiPicker(SmileyPickerUtility.isKeyboardShown(this));
		}
	}

	/**
	 * The footer answers whoever asked for it (RequestChatBarInputEvent) with the typed text, then
	 * closes.
	 */
	@OnClick(R.id.ib_send)
	public void onSendClick() {
		mBus.post(new RequestChatBarInputDoneEvent(true, mChatInputEt.getText().toString()));
		mChatInputEt.setText(null);
		// Hiding the footer also hides the picker and clears tokenLoadInFlight, see
		// setChatFooterShown.
		setChatFooterShown(false);
	}

	@OnClick(R.id.container)
	public void onContainerClick() {
		hideEmojiPicker(true);
	}

	private void showEmojiPicker(boolean animated) {
		emojiconsFragment.a(this, animated, SmileyPickerUtility.getKeyboardHeight(this));

		// After the picker gets the keyboard height, the container takes a fixed height equal to
		// the app content height and stops taking weighted space.
		setContainerHeight(SmileyPickerUtility.getAppContentHeight(this));
	}

	public void hideEmojiPicker(boolean animated) {
		if (emojiconsFragment.isVisible()) {
			if (animated) {
				// Animated close: the container is first fixed to end where the picker's view
				// begins and the keyboard is reopened. Only after 200 ms does the container take
				// weighted space again, giving the keyboard time to appear.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
				lp.height = emojiconsFragment.getView().getTop();
				lp.weight = 0;

				emojiconsFragment.a(this);
				SmileyPickerUtility.showKeyboard(mChatInputEt);

				mChatInputEt.postDelayed(new Runnable() {
					@Override
					public void run() {
						restoreContainerWeight();
					}
				}, 200);

			} else {
				// An immediate close restores the weight at once.
				emojiconsFragment.a(this);
				restoreContainerWeight();
			}
		}
	}

	private void setContainerHeight(int heightPx) {
		// Only the LayoutParams fields change; the new values apply at the next layout pass.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
		lp.height = heightPx;
		lp.weight = 0;
	}

	public void restoreContainerWeight() {
		// lp.height is left as last set; weight 1 lets the container share the remaining space in
		// its LinearLayout again.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
		lp.weight = 1;
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		EmojiconsFragment.input(mChatInputEt, emojicon);
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		EmojiconsFragment.backspace(mChatInputEt);
	}

	// the next back press pops the fragment back stack
	public void enableBackStackMode() {
		this.backStackActive = true;
	}

	/**
	 * Set by the first plain back press and cleared by a handler 2000 ms later, so a second press
	 * inside that window exits.
	 */
	boolean backPressedOnce = false;
	private boolean xgPushRegistered = false;

	@Override
	public void onBackPressed() {
		// Back presses unwind in priority order: an opened back-stack fragment, then the emoji
		// picker, then the chat footer, then the press-again-to-exit check. Each press handles
		// only the first case that applies.
		if (backStackActive) {
			getSupportFragmentManager().popBackStack();
			ActionBar actionBar = getActionBar();
			actionBar.setHomeButtonEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setTitle(mResources.getString(R.string.app_name));
			backStackActive = false;
		} else if (emojiconsFragment.isVisible()) {
			hideEmojiPicker(false);
		} else if (mChatFooterRl.isShown()) {
			mChatFooterRl.setVisibility(View.GONE);
			// Closing the footer here skips setChatFooterShown, so the flag is cleared directly to
			// stay in step with the footer.
			ZenriVikApp.tokenLoadInFlight.set(false);
		} else if (backPressedOnce) {
			super.onBackPressed();
		} else {
			backPressedOnce = true;
			ToastUtils.show(R.string.press_again_to_exit);
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					backPressedOnce = false;
				}
			}, 2000);
		}
	}

	boolean backStackActive = false;

	public class MainPageTransformer implements ViewPager.PageTransformer {

		@Override
		public void transformPage(View page, float position) {
			// Alpha is 1 at position 0 and falls linearly to 0 at -1 and 1. For example, position
			// -0.25 gives 0.75 and 0.4 gives 0.6. Pages more than one width away are fully
			// transparent.
			if (position < -1) {
				page.setAlpha(0);
			} else if (position <= 0) {
				page.setAlpha(1 + position);
			} else if (position <= 1) {
				page.setAlpha(1 - position);
			} else {
				page.setAlpha(0);
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
		// Runs on every resume but registers only once per instance. A resume without a stored
		// user simply tries again on the next resume.
		registerXgPush();

		applyGuideState();

		// Lets getItemPosition drop prompt pages so getItem rebuilds them if login or approval
		// changed in the meantime.
		pagerAdapter.notifyDataSetChanged();
	}

	private void applyGuideState() {
		// guide_type only grows here. With the new-location flag set, a current value of -1 or 0
		// becomes TAB_DISCOVER (1), while 2 or 3 is kept. Clearing the flag means each flag raises
		// the Discover dot once.
		int current = PrefUtils.getInt2("guide_type", -1);
		if (PrefUtils.getBoolean2("guide_new_location", false)) {
			mTabs.setTabDotVisible(TAB_DISCOVER, true);
			if (TAB_DISCOVER > current)
				PrefUtils.putInt("guide_type", TAB_DISCOVER);
			PrefUtils.putBoolean("guide_new_location", false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Only indices 0 to TAB_MINE switch tabs. A missing extra gives -1 and leaves the current
		// page.
		int index = intent.getIntExtra(EXTRA_INIT_TAB_INDEX, -1);
		if (index >= 0 && index <= TAB_MINE)
			mVpContent.setCurrentItem(index);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		xgPushRegistered = false;
	}

	private void registerXgPush() {
		long start = System.currentTimeMillis();
		if (!xgPushRegistered) {
			// Needs a stored user with a uid, whose string form is the account passed to the push
			// registration. start feeds the elapsed-time log once registration is done.
			User user = UserUtils.getCurrentUser(this, mDaoSession.getUserDao());
			if (user != null && user.getUid() != null) {
				Long uid = user.getUid();
				Timber.i(uid + "");
				XGPushConfig.setAccessId(getApplicationContext(), Constants.appId);
				XGPushConfig.setAccessKey(getApplicationContext(), Constants.shareAppKey);
				XGPushManager.registerPush(getApplicationContext(), uid + "");
				xgPushRegistered = true;
				final Context context = getApplicationContext();
				context.startService(new Intent(context, XGPushService.class));
				Timber.i("XGToken: " + (System.currentTimeMillis() - start));
			}
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setContentView(R.layout.main_activity_layout);

		// Views must be bound before initTabs, which uses the tab strip, pager and input field.
		ButterKnife.inject(this);
		initTabs();

		mVpContent.setCurrentItem(TAB_YOUNG);
		ZenriVikApp.getInstance().setStartFrom(1);

		// Relies on mDaoSession having been injected by this point. With no stored user, the
		// update, location, denial and alarm steps are all skipped.
		User user = UserUtils.getCurrentUser(this, mDaoSession.getUserDao());

		if (user != null && user.getUid() != null) {
			if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_SHOULD_CHECK_UPDATE, false)) {
				UmengUpdateAgent.update(this);
			}

			// The answer arrives as GetLocationDoneEvent, handled further down.
			mBus.post(new GetLocationEvent());

			if (Account.DENIED.equals(ZenriVikApp.getInstance().getApprovalStatus()))
				showDeniedDialog();

			// The alarm is scheduled only when the app's current user is approved and is cancelled
			// otherwise, so a status change takes effect on a later launch.
			if (ZenriVikApp.getInstance().getCurrentUser() != null && Account.APPROVED.equals(ZenriVikApp.getInstance().getCurrentUser().getApproved())) {
				Utility.scheduleMysteryAlarm(this);
			} else {
				Utility.cancelMysteryAlarm(this);
			}
		}

		// key_should_guide_edit_home defaults to true, so a logged-in user sees the Mine dot until
		// that pref is set to false.
		if (ZenriVikApp.getInstance().isLoggedIn() && PrefUtils.getBoolean2("key_should_guide_edit_home", true)) {
			setTabDotVisible(TAB_MINE, true);
		}
	}

	private void initTabs() {

		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
		mVpContent.setAdapter(pagerAdapter);

		mVpContent.setPageTransformer(true, new MainPageTransformer());

		// A limit of 3 with four pages means every page is created and kept alive, so switching
		// tabs does not rebuild them.
		mVpContent.setOffscreenPageLimit(3);

		mTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(final int j) {
				// Any change in scroll state, even the start of a drag, closes the chat footer.
				setChatFooterShown(false);
			}

			@Override
			public void onPageSelected(int i) {
				Timber.i("onPageSelected: " + i);
				// Only the Discover page runs its meet animation; every other selection asks it to
				// stop.
				if (i == TAB_DISCOVER) {
					mBus.post(new DiscoverFragmentV3.RunMeetAnimationEvent());
				} else
					mBus.post(new DiscoverFragmentV3.StopMeetAnimationEvent());

				if (i == TAB_MINE) {
					// Opening Mine clears its dot and asks MineFragment to show its tip.
					setTabDotVisible(TAB_MINE, false);
					mBus.post(new MineFragment.ShowTipEvent());
				}

				if (i == TAB_YOUNG) {
					mBus.post(new YoungTagFragment.ShowTipEvent());
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
		});
		mTabs.setOnTabClickListener(new PagerSlidingTabStrip.OnTabClickListener() {

			@Override
			public void onTabClick(int index) {
				onTabClicked(index);
			}
		});

		// Attached after the adapter is set, so the strip reads titles and icons from
		// MainPagerAdapter.
		mTabs.setViewPager(mVpContent);
		mTabs.setBackgroundColor(0xffe0e0e0);
		mTabs.setTextColorResource(R.color.page_slide_tabs_text_color_selector);

		// Converts 15sp to pixels for the current display.
		mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
				getResources().getDisplayMetrics()));

		ActionBar actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setTitle(mResources.getString(R.string.app_name));

		// The picker is a fragment declared in the layout. Hiding it at once keeps isVisible false
		// until showEmojiPicker opens it, and the toggle and back handling both test that.
		emojiconsFragment = (EmojiconsFragment) getSupportFragmentManager().findFragmentById(R.id.fm_main_emojicons);
		emojiconsFragment.b(mChatInputEt);
		getSupportFragmentManager().beginTransaction().hide(emojiconsFragment).commit();
		// The footer starts closed, so the flag starts false.
		ZenriVikApp.tokenLoadInFlight.set(false);
	}

	final void onTabClicked(int index) {
		// Tapping the chat tab refreshes the timeline, and tapping Young refreshes tags and clears
		// its dot. Other tabs do nothing extra.
		if (index == TAB_CHAT) {
			mBus.post(new RefreshTimeLineEvent());
			MobclickAgent.onEvent(this, "click_feed_refresh");
		} else if (index == TAB_YOUNG) {
			mBus.post(new RefreshYoungTagEvent());
			setTabDotVisible(TAB_YOUNG, false);
		}
	}

	public class MainPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.IconTextTabProvider {

		/**
		 * The page count comes from this array, while tabIcons has four entries indexed by the
		 * same position. The title array must therefore not be longer than four.
		 */
		private final String[] pageTitles = getResources().getStringArray(R.array.main_pager_titles);

		private final int[] tabIcons = { R.drawable.young_bottom_icon_slector,
				R.drawable.bottom_faxian_icon_slector, R.drawable.bottom_chat_icon_slector,
				R.drawable.bottom_wode_icon_slector };

		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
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
		public int getItemPosition(Object object) {
			Timber.i("getItemPosition: " + object);
			// POSITION_NONE makes the pager drop prompt and placeholder pages on
			// notifyDataSetChanged so getItem rebuilds them. Other pages keep their instance.
			if ((object instanceof Register4Fragment || object instanceof NotAvailableFragment))
				return POSITION_NONE;
			// Any class outside the four main page classes, such as CheckFailedFragment, is also
			// rebuilt.
			if (!(object instanceof YoungTagFragment || object instanceof DiscoverFragmentV3
					|| object instanceof YoungFragment || object instanceof MineFragment))
				return POSITION_NONE;
			return super.getItemPosition(object);
		}

		@Override
		public Fragment getItem(int position) {

			Fragment frag = null;
			if (position == 0) {
				// Page 0 gives denied accounts CheckFailedFragment. Otherwise it shows the user's
				// tag page, using uid -1 when the current user, its uid or its name is missing.
				if (Account.DENIED.equals(ZenriVikApp.getInstance().getApprovalStatus())) {
					frag = CheckFailedFragment.newInstance();
				} else {
					User u = ZenriVikApp.getInstance().getCurrentUser();
					if (u == null || u.getUid() == null || u.getName() == null)
						frag = YoungTagFragment.newInstance(-1L, mResources.getString(R.string.user_home_myself));
					else
						frag = YoungTagFragment.newInstance(u.getUid(), mResources.getString(R.string.user_home_myself));
				}
			} else if (position == 2) {
				// Page 2 is checked in this order: approved, denied, logged in but not approved,
				// then not logged in.
				if (ZenriVikApp.getInstance().isApproved()) {
					frag = YoungFragment.newInstance();
				} else if (Account.DENIED.equals(ZenriVikApp.getInstance().getApprovalStatus()))
					frag = CheckFailedFragment.newInstance();
				else if (ZenriVikApp.getInstance().isLoggedIn())
					frag = NotAvailableFragment.newInstance();
				else
					frag = new YouNeedLoginFragmentBuilder(mResources.getString(R.string.login_tip_message)).build();
			} else if (position == 3) {
				// Page 3 shows MineFragment to any approved or logged-in user and the login prompt
				// otherwise.
				if (ZenriVikApp.getInstance().isApproved())
					frag = MineFragment.newInstance();
				else if (ZenriVikApp.getInstance().isLoggedIn())
					frag = MineFragment.newInstance();
				else
					frag = new YouNeedLoginFragmentBuilder(mResources.getString(R.string.login_tip_mine)).build();
			} else if (position == 1) {
				frag = DiscoverFragmentV3.newInstance(position);
			}
			// Any position other than 0 to 3 returns null.
			return frag;

		}

		@Override
		public int getPageIconResId(int position) {
			return tabIcons[position];
		}

		@Override
		public boolean hasText() {
			return true;
		}
	}

	public void selectTab(int tabIndex) {
		// The upper bound is the pager's current child view count, not the adapter's page count.
		if (tabIndex >= 0 && tabIndex < mVpContent.getChildCount())
			mVpContent.setCurrentItem(tabIndex);
	}

	public void onEvent(RequestChatBarInputEvent event) {
		setChatFooterShown(event.mShouldShow);

		// isShown is checked after the show request, so the hint is set only when the footer and
		// its parents are actually visible.
		if (!Strings.isNullOrEmpty(event.mHint) && event.mShouldShow && mChatFooterRl.isShown())
			mChatInputEt.setHint(event.mHint);
	}

	public void setChatFooterShown(boolean show) {
		// Guards calls made before views are bound or after reset.
		if (mChatFooterRl != null) {
			// Showing an already visible footer does nothing, so the keyboard is not reopened.
			// Hiding always hides the picker and clears the flag, even if the footer was already
			// gone.
			if (show && !mChatFooterRl.isShown()) {
				mChatFooterRl.setVisibility(View.VISIBLE);
				SmileyPickerUtility.showKeyboard(mChatInputEt);
				ZenriVikApp.tokenLoadInFlight.set(true);
			} else if (!show) {
				if (mChatFooterRl.isShown())
					mChatFooterRl.setVisibility(View.GONE);
				hideEmojiPicker(false);
				ZenriVikApp.tokenLoadInFlight.set(false);
			}
		}
	}

	@Override
	public void setChatBadgeCount(int n) {
		mTabs.setTabBadgeCount(TAB_CHAT, n);
		// A positive count hides the chat dot so the badge replaces it; a count of zero leaves the
		// dot as it was.
		if (n > 0)
			mTabs.setTabDotVisible(TAB_CHAT, false);
	}

	@Override
	public void setChatDotVisible(boolean visible) {
		mTabs.setTabDotVisible(TAB_CHAT, visible);
	}

	@Override
	public void setDiscoverBadgeCount(int n) {
		mTabs.setTabBadgeCount(TAB_DISCOVER, n);
	}

	@Override
	public void setUnreadCount(int n) {
		mTabs.setTabBadgeCount(TAB_CHAT, n);
		if (n > 0)
			mTabs.setTabDotVisible(TAB_CHAT, false);
	}

	@Override
	public void setMineDotVisible(boolean visible) {
		mTabs.setTabDotVisible(TAB_MINE, visible);
	}

	@Override
	public void setTabDotVisible(int tab, boolean visible) {
		mTabs.setTabDotVisible(tab, visible);
	}

	@Override
	public int getTabBadgeCount(int index) {
		return mTabs.getTabBadgeCount(index);
	}

	@Override
	public int getCurrentTab() {
		// -1 means the views are not bound yet.
		return mVpContent == null ? -1 : mVpContent.getCurrentItem();
	}

	@DebugLog
	public void onEvent(GetLocationDoneEvent event) {
		if (event != null && event.getBDLocation() != null) {
			// The latitude is stored under the older "alt" key, the longitude under "lon". Both
			// arguments to calculateDistanceKm follow this same order.
			final float lat = (float) event.getBDLocation().getLatitude();
			final float lon = (float) event.getBDLocation().getLongitude();

			// get last stored coordinates
			float lastLat = PrefUtils.getFloat2("guide_last_loc_alt", 0);
			// Missing keys default to 0, so a stored (0, 0) counts as no previous location.
			float lastLon = PrefUtils.getFloat2("guide_last_loc_lon", 0);
			// first time: only store the location
			if (lastLat == 0 && lastLon == 0) {
				PrefUtils.putFloat("guide_last_loc_alt", lat);
				PrefUtils.putFloat("guide_last_loc_lon", lon);
			} else {
				// A move of at least 5000, in the units calculateDistanceKm returns, stores the
				// new point as the reference and raises the Discover dot at once through
				// applyGuideState. Smaller moves keep the old reference, so distance is measured
				// from the first stored point or the last one that triggered the guide.
				Timber.i("distance: " + Math.abs(Utility.calculateDistanceKm(lat, lon, lastLat, lastLon)));
				// check distance of previous location and new location
				if (Math.abs(Utility.calculateDistanceKm(lat, lon, lastLat, lastLon)) >= 5000) {
					// far enough away: store the new location and show the discover guide
					PrefUtils.putFloat("guide_last_loc_alt", lat);
					PrefUtils.putFloat("guide_last_loc_lon", lon);
					PrefUtils.putBoolean("guide_new_location", true);
					applyGuideState();
				}

			}
		}
	}

	@Override
	public void showRegister2(String msg) {

	}

	@Override
	public void showRegister3() {

	}

	@Override
	public void showRegister4() {

	}

	@Override
	public void finishRegister() {
		// Marks the account as under review. notifyDataSetChanged then lets getItemPosition drop
		// prompt pages so getItem picks fragments for the new status.
		ZenriVikApp.getInstance().setApprovalStatus(Account.CHECKING);
		pagerAdapter.notifyDataSetChanged();
		startActivity(new Intent(this, RegisterPushReCheckSucessActivity.class));
		mBus.post(new CurrentUserInfoEvent());
	}

	@Override
	public List<IdStringPairInterface> getSchoolList() {
		return null;
	}

	@Override
	public void setSchoolList(List<IdStringPairInterface> results) {
	}

	private void showDeniedDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.dialog_deny_title)
				.setMessage(R.string.dialog_deny_msg)
				.setNegativeButton(R.string.dialog_deny_neg_btn, null)
				.setPositiveButton(R.string.dialog_deny_pos_btn, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The positive button jumps to the first tab; the negative button only
						// dismisses.
						selectTab(TAB_YOUNG);
					}
				}).create();

		// Touches outside the dialog do not close it.
		dialog.setCanceledOnTouchOutside(false);

		dialog.show();
	}

	public DaoSession getDaoSession() {
		return mDaoSession;
	}
}
