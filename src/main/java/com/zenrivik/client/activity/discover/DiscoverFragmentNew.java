/*
 * Builds a discovery screen with a top carousel filled from topic and banner JSON cached in
 * preferences, plus entry points to search, nearby, tag, hot feeds and a timed meet feature.
 * Banner data is requested over the bus at creation and saved to preferences when the done event
 * arrives. It is drawn into the slider only when loadBanners next runs and finds the cached
 * strings changed. Between 23:00 and midnight local time, the meet tile switches to night images
 * and a logo bobs in a pair of translate animations that restart each other. canStartAnimation
 * lets only one such loop start at a time. onResume refreshes this state and shows a guide popup
 * chosen by a stored preference, while onPause cancels popups and stops the loop.
 */
package com.zenrivik.client.activity.discover;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.ImageViewSliderView;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.discover.mestrymeet.MeetChattingActivity;
import com.zenrivik.client.activity.discover.mestrymeet.MysteryMeetActivity;
import com.zenrivik.client.activity.imageslider.LongImageActivity;
import com.zenrivik.client.activity.main.MainActivityListener;
import com.zenrivik.client.activity.search.SearchActivity;
import com.zenrivik.client.activity.topic.TopicDetailActivity;
import com.zenrivik.client.activity.wander.HotFeedsActivity;
import com.zenrivik.client.app.MeetByTagActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.topic.BannerDetail;
import com.zenrivik.client.model.topic.TopicDetail;
import com.zenrivik.client.net.event.topic.GetBannerDoneEvent;
import com.zenrivik.client.net.event.topic.GetBannerEvent;
import com.zenrivik.client.utils.Constants;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.view.circleanimation.SquareProgressView;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import hugo.weaving.DebugLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

@Deprecated
public class DiscoverFragmentNew extends BaseFragment implements BaseSliderView.OnSliderClickListener {

	@InjectView(R.id.slider)
	SliderLayout mSlider;
	
	@InjectView(R.id.iv_meet_logo)
	ImageView mIvLogo1;
	
	@InjectView(R.id.custom_indicator)
	PagerIndicator mCustomIndicator;
	
	/**
	 * Set in onAttach only when the host activity implements MainActivityListener; it stays null
	 * otherwise, so each use below is null-checked.
	 */
	MainActivityListener activityListener = null;
	
	@InjectView(R.id.squareProgressBar1)
	SquareProgressView mSquareProgressBar1;
	
	@InjectView(R.id.progressSeekBar)
	SeekBar mProgressSeekBar;
	
	@InjectView(R.id.iv_meet_bg)
	ImageView mIvMeetBg;
	
	/**
	 * Stored under the slide bundle key "extra" so onSliderClick can tell what kind of slide was
	 * tapped; MEET_TYPE is also the fallback when that key is absent or empty.
	 */
	public static final String MEET_TYPE = "meet";
	public static final String TOPIC_TYPE = "topic";
	public static final String BANNER_TYPE = "banner";
	
	
	@InjectView(R.id.iv_meet)
	ImageView mIvMeet;
	
	@InjectView(R.id.tv_meet_tip)
	TextView mTvMeetTip;
	
	/**
	 * Vertical end point of the logo's bob as a fraction of its own height: -0.3 moves it up by 30
	 * percent.
	 */
	private static final float SHAKE_OFFSET = -0.3F;
	private static final int REQUEST_CODE_UNUSED = 1000;
	
	/**
	 * True while no logo loop is running; startLogoAnimation clears it and stopMeetAnimation sets
	 * it again, so repeated night-time refreshes don't start a second loop on the logo.
	 */
	AtomicBoolean canStartAnimation = new AtomicBoolean(true);
	
	public static DiscoverFragmentNew newInstance(int index) {
		DiscoverFragmentNew fragment = new DiscoverFragmentNew();
		return fragment;
	}
	
	/**
	 * Bus events handled by the onEvent methods below: one rebuilds the carousel and meet tile,
	 * the other stops the logo loop.
	 */
	public static class RunMeetAnimationEvent{};
	
	public static class StopMeetAnimationEvent{};
	
	public void onEvent(RunMeetAnimationEvent event){
		// Calls loadBanners first so banner JSON saved since the view was built reaches the
		// slider, then updates the meet tile for the current time.
		loadBanners();
		refreshMeetView();
	}
	
	public void onEvent(StopMeetAnimationEvent event){
		stopMeetAnimation();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("DiscoverFragment");
		showGuideCrouton();
		// Runs on every resume because onPause stopped the loop, and the night window may have
		// begun or ended while paused.
		refreshMeetView();
	}
	
	@DebugLog
	private void refreshMeetView() {

		// The images are swapped first in both cases, so the tile matches the time even when the
		// loop is left as it is.
		if(isNightTime()){
			mIvMeetBg.setImageResource(R.drawable.layout_discovery_meet_night);
			mIvMeet.setImageResource(R.drawable.yujian_night);
		}else{
			mIvMeetBg.setImageResource(R.drawable.layout_discovery_meet);
			mIvMeet.setImageResource(R.drawable.yujian);
		}
		
		if(!isNightTime()){
			stopMeetAnimation();
			return;
		}
		// Starts a loop only when none is running; while the flag is false, the current loop is
		// left untouched.
		if(canStartAnimation.get()){
			Timber.i("mIvLogo1.setVisibility(View.VISIBLE);");
			mIvLogo1.setVisibility(View.VISIBLE);
			startLogoAnimation();	
			mSquareProgressBar1.setVisibility(View.GONE);
		}
	}

	@DebugLog
	private void stopMeetAnimation() {
		if(logoAnimator != null){
			logoAnimator.cancel();
		}
		// Resets canStartAnimation at the end so the next night-time refreshMeetView starts a
		// fresh loop.
		mIvLogo1.clearAnimation();
		mIvLogo1.setVisibility(View.GONE);
		mSquareProgressBar1.setVisibility(View.INVISIBLE);
		canStartAnimation.set(true);
	}

	
	private void showGuideCrouton(){
		// -1 means no guide is pending; 1, 2 and 3 choose both the message text and where a tap on
		// it leads. Any other value above -1 still shows the popup with the layout's own text, and
		// a tap then only dismisses it.
		int guideType = PrefUtils.getInt2("guide_type", -1);
		if(guideType > -1){
			View view =  getActivity().getLayoutInflater().inflate(R.layout.discovery_crouton_layout,
					null);
			
			TextView cancelView = (TextView)view.findViewById(R.id.tv_crouton_cancel);
			TextView msgView = (TextView)view.findViewById(R.id.tv_crouton_msg);
			switch(guideType){
			case 1:
				msgView.setText(R.string.discover_crouton_newlocation);
				break;
			case 2:
				msgView.setText(R.string.discover_crouton_newtag);
				break;
			case 3:
				msgView.setText(R.string.discover_crouton_mysterymeet);
				break;
			}
				
			// Attached inside this fragment's root view, which is passed as the parent group.
			final Crouton crouton = Crouton.make(getActivity(), view,
					(ViewGroup) getView());
			
			cancelView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					crouton.cancel();
					if(activityListener != null){
						// Hides the dot on tab 1 once the guide is dismissed; the message click
						// below does the same after navigating.
						activityListener.setTabDotVisible(1, false);
					}
					
				}
			});
			
			msgView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switch(guideType){
					case 1:
						goToNearBy();
						break;
					case 2:
						goToTag();
						break;
					case 3:
						goToMeet();
						break;
					}
					
					crouton.cancel();
					if(activityListener != null){
						activityListener.setTabDotVisible(1, false);
					}
				}
			});
			
			crouton.setConfiguration(Constants.croutonConfig);
			crouton.show();
			Utility.clearGuideType();
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(activity instanceof MainActivityListener){
			activityListener = (MainActivityListener)activity;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DiscoverFragment");
		Crouton.cancelAllCroutons();
		stopMeetAnimation();
		
	}
	
	/**
	 * Last preference JSON drawn into the slider; starting empty forces the first loadBanners call
	 * to build the slides.
	 */
	private String cachedTopicsJson = "";
	private String cachedBannersJson = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Asks for banners over the bus; the reply comes to onEvent(GetBannerDoneEvent), which
		// only saves it to preferences.
		mBus.post(new GetBannerEvent(2));
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.discover_fragment_new, null);
		// Must run before loadBanners, which uses the injected mSlider and mCustomIndicator.
		ButterKnife.inject(this, view);
		loadBanners();
		
		// The progress view starts at 60; the seek bar below adds 50 to its own value, so seek
		// progress 10 gives the same 60.
		mSquareProgressBar1.setProgress(60);
		mSquareProgressBar1.setWidthInDp(3);
		
		mProgressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				mSquareProgressBar1.setProgress(progress + 50);
			}
		});
		
		return view;
	}

	private void loadBanners() {
		// Both strings default to "[]", so Gson yields an empty list rather than null when nothing
		// is saved.
		String topJson = PrefUtils.getString2("topic_top_topic",
				"[]");

		String bannerJson = PrefUtils.getString2("discover_banner", "[]");

		// Rebuilds only when a cached string is empty or differs from what preferences hold now;
		// identical JSON leaves the current slides and their position alone.
		if (Strings.isNullOrEmpty(cachedTopicsJson)
				|| !cachedTopicsJson.equals(topJson)
				|| Strings.isNullOrEmpty(cachedBannersJson)
				|| !cachedBannersJson.equals(bannerJson)) {

			// Old slides are removed first so topics and banners aren't appended a second time.
			mSlider.removeAllSliders();

			Type listType = new TypeToken<ArrayList<TopicDetail>>() {
			}.getType();
			List<TopicDetail> list = new Gson().fromJson(topJson, listType);

			cachedTopicsJson = topJson;

			// Target height in the 608:278 proportion, used only in the log next to the measured
			// height; for a 1080-pixel-wide screen it is 1080 * 278 / 608 = 493 after integer
			// division.
			int height = Utility.getScreenWidth() * 278 / 608;
			
			Timber.i("height: " + mSlider.getMeasuredHeight()+" expected height: " + height);
			// Topic slides are added before banner slides; entries without an image URL are
			// skipped.
			for (TopicDetail topicDetail : list) {
				if (!Strings.isNullOrEmpty(topicDetail.getBanner_img_url())) {
					ImageViewSliderView sliderView = new ImageViewSliderView(
							getActivity());

					sliderView.description(topicDetail.getName())
							.image(topicDetail.getBanner_img_url())
							.setScaleType(BaseSliderView.ScaleType.Fit)
							.setShouldUseMemoryCache(true)
							.setOnSliderClickListener(this);

					// The entry is reserialized into the slide's bundle along with its type, so
					// onSliderClick can rebuild it without the original list.
					String extra = new Gson().toJson(topicDetail, TopicDetail.class);
					sliderView.getBundle().putString(
							"extra_topic_detail", extra);
					sliderView.getBundle().putString("extra",
							TOPIC_TYPE);
					ImageViewSliderView.setPicasso(ZenriVikApp.getInstance().getPicasso());
					mSlider.addSlider(sliderView);
				}
			}

			cachedBannersJson = bannerJson;

			Type listType2 = new TypeToken<ArrayList<BannerDetail>>() {
			}.getType();
			List<BannerDetail> bannerList = new Gson().fromJson(
					bannerJson, listType2);

			for (BannerDetail bannerDetail : bannerList) {
				if (!Strings.isNullOrEmpty(bannerDetail.getImg_url())) {
					ImageViewSliderView sliderView = new ImageViewSliderView(
							getActivity());
					sliderView
							.description(bannerDetail.getName())
							.image(bannerDetail.getImg_url())
							.setScaleType(BaseSliderView.ScaleType.CenterCrop)
							.setShouldUseMemoryCache(true)
							.setOnSliderClickListener(this);

					String extra = new Gson().toJson(bannerDetail, BannerDetail.class);
					sliderView.getBundle().putString("extra",
							BANNER_TYPE);
					sliderView.getBundle().putString(
							"extra_banner_detail", extra);
					ImageViewSliderView.setPicasso(ZenriVikApp.getInstance().getPicasso());
					mSlider.addSlider(sliderView);

				}
			}

			// Fallback slide with a bundled image when both parsed lists are empty; its type is
			// MEET_TYPE, so a tap opens the meet screen.
			if (list.size() <= 0 && bannerList.size() <= 0) {
				ImageViewSliderView sliderView = new ImageViewSliderView(
						getActivity());
				sliderView.description(MEET_TYPE)
						.image(R.drawable.discover_banner_meet)
						.setScaleType(BaseSliderView.ScaleType.CenterCrop)
						.setShouldUseMemoryCache(true)
						.setOnSliderClickListener(this);

				sliderView.getBundle().putString("extra", MEET_TYPE);
				ImageViewSliderView.setPicasso(ZenriVikApp.getInstance().getPicasso());
				mSlider.addSlider(sliderView);
			}

			mSlider.setCustomIndicator(mCustomIndicator);
			mSlider.setPresetTransformer(SliderLayout.Transformer.Default);
			mSlider.startAutoCycle();

			// The adapter is refreshed after the slides change, and the slider returns to the
			// first page so the new set starts from the beginning.
			mSlider.getWrapperAdapter().notifyDataSetChanged();
			mSlider.setCurrentItem(0);
		}
	}
	
	@DebugLog
	public void onEvent(GetBannerDoneEvent event){
		
		// Only successful results are saved, as JSON under the same key loadBanners reads; the
		// slider shows them the next time loadBanners runs.
		if(event.isSuccess){
			Type listType = new TypeToken<ArrayList<BannerDetail>>() {
			}.getType();

			String json = new Gson().toJson(event.mBannerList, listType);
			Timber.d(json);
			PrefUtils.putString("discover_banner", json);
		}
		
	}
	
	@OnClick(R.id.rl_search)
	public void startSearch() {
		startActivity(new Intent(getActivity(), SearchActivity.class));
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		// Defaults to MEET_TYPE when the slide has no bundle or no "extra" entry.
		String type = MEET_TYPE;
		if(slider.getBundle() != null && !Strings.isNullOrEmpty(slider.getBundle().getString("extra"))){
			type = slider.getBundle().getString("extra");
		}
			
		if(BANNER_TYPE.equals(type)){
			String extra = slider.getBundle().getString("extra_banner_detail");
			if(!Strings.isNullOrEmpty(extra)){
				BannerDetail bannerDetail =  new Gson().fromJson(extra, BannerDetail.class);
				if(bannerDetail != null && !Strings.isNullOrEmpty(bannerDetail.getTarget())){
					// BANNER_IMG targets open in LongImageActivity, and BANNER_URL targets open
					// through an ACTION_VIEW intent; any other type does nothing.
					if(bannerDetail.getType().equals(BannerDetail.BANNER_IMG)){
						getActivity().startActivity(LongImageActivity.newIntent(getActivity(), bannerDetail.getTarget()));
					}
					else if(bannerDetail.getType().equals(BannerDetail.BANNER_URL)){
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
				        intent.setData(Uri.parse(bannerDetail.getTarget()));
				        startActivity(intent);
					}
				}
			}
		}
		else if(TOPIC_TYPE.equals(type)){
			String extra = slider.getBundle().getString("extra_topic_detail");
			
			if(!Strings.isNullOrEmpty(extra)){
				TopicDetail topicDetail = new Gson().fromJson(extra, TopicDetail.class);
				// A topic is opened by its name, so a slide whose name is empty does nothing.
				if(topicDetail != null && !Strings.isNullOrEmpty(topicDetail.getName())){
					MobclickAgent.onEvent(getActivity(), "enter_topic_from_banner");
					getActivity().startActivity(TopicDetailActivity.newIntent(getActivity(), topicDetail.getName()));
				}
			}
		}else if(MEET_TYPE.equals(type)){
			Intent intent = new Intent(getActivity(),MeetYouActivityNew.class);
			// Opens the meet screen at index 1 instead of its default page.
			intent.putExtra("default_index", 1);
			getActivity().startActivity(intent);
		}
		
	}

	@OnClick(R.id.rl_nearby)
	public void goToNearBy() {
		MobclickAgent.onEvent(getActivity(), "click_discovery_nearby");
		getActivity().startActivity(new Intent(getActivity(), NearByActivityNew.class));
	}
	
	@OnClick(R.id.rl_bytag)
	public void goToTag() {
		MobclickAgent.onEvent(getActivity(), "click_discovery_tag");
		getActivity().startActivity(new Intent(getActivity(), MeetByTagActivity.class));
	}
	
	@OnClick(R.id.rl_hot)
	public void goToHot() {
		MobclickAgent.onEvent(getActivity(), "click_discovery_hot");
		getActivity().startActivity(new Intent(getActivity(), HotFeedsActivity.class));
	}
	
	@OnClick(R.id.rl_meet)
	public void goToMeet() {
		// Checked before the night window, so a user inside the 15-minute meet window reaches the
		// chat even between 23:00 and midnight.
		if(isMeetWindowOpen()){
			//如果已经预约，则点后进入等待界面
			Intent intent=new Intent(getActivity(),MeetChattingActivity.class);
			Bundle bundle=MeetChattingActivity.buildArguments(false, 
					"",
					ZenriVikApp.getInstance().getCurrentUid(), 0L);
			intent.putExtras(bundle);
			getActivity().startActivity(intent);
		} else if( isNightTime()){
			//如果不是已经预约，但是满足预约时间，则显示界面
			if(Account.APPROVED.equals(ZenriVikApp.getInstance().getApprovalStatus())){
				MobclickAgent.onEvent(getActivity(), "click_discovery_meet");
				getActivity().startActivity(new Intent(getActivity(), MysteryMeetActivity.class));
				
			}else{
				SimpleDialogFragment
				.createBuilder(getActivity(), getFragmentManager())
				.setTitle(R.string.dialog_tip)
				.setMessage(R.string.not_approval_to_meet)
				.setNegativeButtonText(R.string.dialog_del_chat_msgs_title)
				.show();
			}			
		} else {
			//既没有预约，也不是预约时间，点击后进入预约界面
			MobclickAgent.onEvent(getActivity(), "click_discovery_meet");
			getActivity().startActivity(new Intent(getActivity(), MeetYouActivityNew.class));
		}
	}

	@DebugLog
	private boolean isNightTime() {
		boolean isNight = false;
		
		long now = System.currentTimeMillis();
		
		Date date = new Date(now);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		
		// Sets today's date to 23:00:00; the window runs from there to one hour later, inclusive.
		// At 23:30 the check passes. At 00:30, the 23:00 mark is that same day's and still ahead,
		// so it fails.
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		
		isNight = (now >= cal.getTimeInMillis()
				&& now <= cal.getTimeInMillis() + 60 * 60 * 1000);
		return isNight;
	}
	
	private boolean isMeetWindowOpen(){
		boolean isOpen = false;
		long now = System.currentTimeMillis();
		// The window is open for 15 minutes (900000 ms) from the stored start, inclusive. With the
		// default 0, the window lies at the start of the epoch and is closed for any current time.
		long meetStartTime = PrefUtils.getLong2("meet_start_time", 0L);
		isOpen = (now >= meetStartTime && now <= meetStartTime + 1000 * 60 * 15);
		return isOpen;
	}
	
	private void startLogoAnimation(){
		
		// Cleared before the animations are built so refreshMeetView won't start another loop on
		// top of this one.
		canStartAnimation.set(false);

		// Moves the logo from its place to 15 percent of its width left and 30 percent of its
		// height up over one second; slideDownAnim runs the same path back.
		slideUpAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, -15f / 100,

				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				SHAKE_OFFSET);

		slideDownAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				-15f / 100, Animation.RELATIVE_TO_SELF, 0f,

				Animation.RELATIVE_TO_SELF, SHAKE_OFFSET,
				Animation.RELATIVE_TO_SELF, 0f);

		// 设置动画持续时间
		slideUpAnim.setDuration(1000);
		slideDownAnim.setDuration(1000);

		// 动画完成后保持完成的状态
		slideUpAnim.setFillAfter(true);
		slideDownAnim.setFillAfter(true);

		// Each half starts the other in onAnimationEnd, which gives a continuous up-down loop with
		// no repeat count set.
		slideUpAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mIvLogo1.startAnimation(slideDownAnim);
			}
		});

		slideDownAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mIvLogo1.startAnimation(slideUpAnim);
			}
		});

		// Kicks off the first half; everything after this is driven by the two listeners.
		mIvLogo1.startAnimation(slideUpAnim);
	}
	
	ObjectAnimator logoAnimator;
	
	
	TranslateAnimation slideUpAnim;
	TranslateAnimation slideDownAnim;
	
}
