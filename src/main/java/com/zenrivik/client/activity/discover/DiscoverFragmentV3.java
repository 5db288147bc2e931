/*
 * Shows the discover tab: an auto-cycling image slider built from cached official topics and
 * banners, four entry buttons, and a guide crouton. onCreate fetches banners through TopicService
 * and, when a user is signed in, posts a request for official topics. Both answers are saved as
 * JSON in preferences rather than shown directly. onCreateView binds the views and calls
 * reloadSlider, which reads those preference strings through loadBanners, so fresh data appears on
 * a later rebuild such as one triggered by a RunMeetAnimationEvent. Each slide carries an "extra"
 * type and its serialized detail in its bundle, and onSliderClick decodes them to choose which
 * screen to open.
 */
package com.zenrivik.client.activity.discover;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenrivik.client.activity.discover.young.YoungMainPageActivity;
import com.zenrivik.client.activity.guide.YouNeedLoginActivity;
import com.zenrivik.client.activity.imageslider.ImageVerticalSliderActivity;
import com.zenrivik.client.activity.imageslider.LongImageActivity;
import com.zenrivik.client.activity.main.MainActivityListener;
import com.zenrivik.client.activity.search.SearchActivity;
import com.zenrivik.client.activity.topic.TopicDetailActivity;
import com.zenrivik.client.activity.wander.HotFeedsActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.topic.BannerDetail;
import com.zenrivik.client.model.topic.TopicDetail;
import com.zenrivik.client.net.TopicService;
import com.zenrivik.client.net.event.topic.GetOfficalTopicsDoneEvent;
import com.zenrivik.client.net.event.topic.GetOfficalTopicsEvent;
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.utils.Constants;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.YoungObservableUtils;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

public class DiscoverFragmentV3 extends BaseFragment implements BaseSliderView.OnSliderClickListener {

    @Inject
    TopicService mTopicService;

    @InjectView(R.id.slider)
    SliderLayout mSlider;

    @InjectView(R.id.custom_indicator)
    PagerIndicator mCustomIndicator;

    @InjectView(R.id.tv_meet_you)
    TextView mTvMeetYou;

    @InjectView(R.id.tv_near_by)
    TextView mTvNearBy;

    @InjectView(R.id.tv_young)
    TextView mTvYoung;

    @InjectView(R.id.tv_mystery_meet)
    TextView mTvMysteryMeet;

    /**
     * These hold the JSON strings last turned into slides, and loadBanners compares them with the
     * current preference values to decide whether to rebuild.
     */
    private String lastTopicJson = "";
    private String lastBannerJson = "";

    /**
     * These values are stored under "extra" in each slide's bundle, and onSliderClick dispatches
     * on them, treating a missing value as TYPE_MEET.
     */
    public static final String TYPE_MEET = "meet";
    public static final String TYPE_TOPIC = "topic";
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_YOUNG_MANAGE_TIP = "young_manage_tip";

    public static class RunMeetAnimationEvent {

    }

    public static class StopMeetAnimationEvent {

    }

    /**
     * It is set in onAttach only when the host activity implements MainActivityListener, so it
     * stays null otherwise and every use checks for that.
     */
    MainActivityListener mListener = null;

    public static DiscoverFragmentV3 newInstance(int index) {
        DiscoverFragmentV3 fragment = new DiscoverFragmentV3();
        return fragment;
    }


    /**
     * This triggers a slider rebuild, which is how banners and topics cached after onCreateView
     * reach the screen. It touches mSlider and mCustomIndicator, so it relies on the views having
     * been bound.
     */
    public void onEvent(RunMeetAnimationEvent e) {
        reloadSlider();
    }

    public void onEvent(StopMeetAnimationEvent e) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page timer started here is ended in onPause.
        MobclickAgent.onPageStart("DiscoverFragment");
        showGuideTip();
    }

    /**
     * Shows a dismissible crouton over this fragment's view when the "guide_type" preference holds
     * a value of 0 or more other than 2. Values 1 and 3 set the message text and make tapping the
     * message open the nearby or mystery meet screen. Any other value that is shown keeps the
     * layout's default text, and tapping the message only dismisses it. Either tap also hides the
     * dot on tab 1 through mListener.
     */
    private void showGuideTip() {
        final int guideType = PrefUtils.getInt2("guide_type", -1);
        if (guideType > -1 && guideType != 2) {
            View custom_view = getActivity().getLayoutInflater().inflate(R.layout.discovery_crouton_layout, null);
            TextView tvCancel = (TextView)custom_view.findViewById(R.id.tv_crouton_cancel);
            TextView tvAction= (TextView)custom_view.findViewById(R.id.tv_crouton_msg);
            switch (guideType){
                case 1:
                    tvAction.setText(R.string.discover_crouton_newlocation);
                    break;
                case 3:
                    tvAction.setText(R.string.discover_crouton_mysterymeet);
                    break;
            }

            // The crouton is attached to getView() rather than to the activity's content, so it
            // appears inside this fragment.
            final Crouton crouton = Crouton.make(getActivity(), custom_view, (ViewGroup) getView());
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    crouton.cancel();
                    if (mListener != null) {
                        mListener.setTabDotVisible(1,false);
                    }
                }
            });
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (guideType){
                        case 1:
                            onNearByClick();
                            break;
                        case 3:
                            onMysteryMeetClick();
                            break;
                    }
                    crouton.cancel();
                    if (mListener != null) {
                        mListener.setTabDotVisible(1,false);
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
        if (activity instanceof MainActivityListener) {
            mListener = (MainActivityListener) activity;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DiscoverFragment");
        // This removes any crouton still showing or queued, so it does not outlive the page.
        Crouton.cancelAllCroutons();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is cached to the "discover_banner" preference, which loadBanners shows the next
        // time reloadSlider runs. Failures go to the shared error action and leave the old cache in
        // place.
        addSubscription(AndroidObservable.bindFragment(this, mTopicService.getBanners(2)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object res) {
                cacheBanners((ValidableArrayList)res);
            }
        }, YoungObservableUtils.errorAction));
        // Official topics need a signed-in user; the answer is cached under "topic_top_topic".
        if (ZenriVikApp.getInstance().isLoggedIn()) {
            mBus.post(new GetOfficalTopicsEvent(1, 10));
        }
    }

    /**
     * Only successful replies overwrite the cache, so a failed request keeps the topics stored
     * before. loadBanners later reads this stored list to build the topic slides.
     */
    public void onEvent(GetOfficalTopicsDoneEvent e) {
        if (e.isSuccess) {
            PrefUtils.putString("topic_top_topic", new Gson().toJson(e.getTopicDetailListWrapper().getTopics()));
        }
    }

    /**
     * Serializes the raw response as an ArrayList of BannerDetail so that loadBanners can read it
     * back with the same element type. The JSON is also written to the debug log.
     */
    private void cacheBanners(ValidableArrayList result) {
        Type listType = new TypeToken<ArrayList<BannerDetail>>() {
        }.getType();
        String json = new Gson().toJson(result, listType);
        Timber.d(json);
        PrefUtils.putString("discover_banner", json);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the layout attributes on its root are not
        // applied against the container.
        View v = inflater.inflate(R.layout.discover_fragment_v3, null);
        // Views must be bound before reloadSlider runs, because it uses mSlider and
        // mCustomIndicator.
        ButterKnife.inject(this, v);
        reloadSlider();
        return v;

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and refilled from main_v2 on every prepare, so this fragment shows
        // exactly that menu.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.main_v2, menu);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        } else if (item.getItemId() == R.id.action_young) {
            startActivity(new Intent(getActivity(), YoungMainPageActivity.class));
        } else if (item.getItemId() == R.id.action_search) {
            if (!ZenriVikApp.getInstance().isLoggedIn()) {
                startActivity(new Intent(getActivity(), YouNeedLoginActivity.class));
            } else {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Clearing lastTopicJson first defeats the unchanged check in loadBanners, so every call here
     * rebuilds the slides.
     */
    private void reloadSlider() {
        // Rebuilds the slides from the cached topics and banners (the fixed slide while nothing is
        // cached), then returns to the first page.
        lastTopicJson = "";
        // The indicator is made visible again because setupFixedBanner hides it when nothing is
        // cached.
        mCustomIndicator.setVisibility(View.VISIBLE);
        loadBanners();
        mSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        mSlider.startAutoCycle();
        mSlider.getWrapperAdapter().notifyDataSetChanged();
        mSlider.setCurrentItem(0);
    }

    /**
     * Reads the cached topic and banner JSON, defaulting each to an empty array, and adds one
     * slide for each entry that has an image URL. Topic slides come first and are scaled to fit,
     * then banner slides, which are center-cropped. Each slide stores its kind under "extra" and
     * its detail as JSON, so onSliderClick can rebuild the object later.
     */
    private void loadBanners() {
        String top_topics = PrefUtils.getString2("topic_top_topic", "[]");
        String banners = PrefUtils.getString2("discover_banner", "[]");
        // Rebuild only when the cached topics or banners changed
        if (!Strings.isNullOrEmpty(lastTopicJson) && lastTopicJson.equals(top_topics) && !Strings.isNullOrEmpty(lastBannerJson) && lastBannerJson.equals(banners)) {
            return;
        }
        // From here the slider is rebuilt from scratch, and the old slides are dropped even if
        // only one of the two lists changed.
        mSlider.removeAllSliders();

        Type listTopicType = new TypeToken<ArrayList<TopicDetail>>() {
        }.getType();
        List<TopicDetail> topicDetails = new Gson().fromJson(top_topics, listTopicType);
        lastTopicJson = top_topics;
        // The banner ratio is 608 by 278, so a 1080-pixel-wide screen gives 1080 * 278 / 608 = 493
        // with integer division. The value is only logged next to the slider's measured height.
        int height = Utility.getScreenWidth() * 278 / 608;
        Timber.i("height: " + mSlider.getMeasuredHeight() + " expected height: " + height);
        for (TopicDetail topicDetail : topicDetails) {

            // Topics without a banner image get no slide.
            if (!Strings.isNullOrEmpty(topicDetail.getBanner_img_url())) {
                ImageViewSliderView textSliderView = new ImageViewSliderView(getActivity());
                textSliderView
                        .description(topicDetail.getName())
                        .image(topicDetail.getBanner_img_url())
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setShouldUseMemoryCache(true)
                        .setOnSliderClickListener(this);
                String json = new Gson().toJson(topicDetail, TopicDetail.class);
                textSliderView.getBundle().putString("extra_topic_detail", json);
                textSliderView.getBundle().putString("extra", TYPE_TOPIC);
                // The app's shared Picasso instance is set statically on ImageViewSliderView
                // before each slide is added.
                ImageViewSliderView.setPicasso(ZenriVikApp.getInstance().getPicasso());
                mSlider.addSlider(textSliderView);
            }

        }

        // Like lastTopicJson, this is recorded before parsing, so the next call treats these
        // strings as already shown.
        lastBannerJson = banners;
        Type listBannerType = new TypeToken<ArrayList<BannerDetail>>() {
        }.getType();
        List<BannerDetail> bannerDetails = new Gson().fromJson(banners, listBannerType);

        for (BannerDetail bannerDetail : bannerDetails) {
            if (!Strings.isNullOrEmpty(bannerDetail.getImg_url())) {
                ImageViewSliderView textSliderView = new ImageViewSliderView(getActivity());
                textSliderView
                        .description(bannerDetail.getName())
                        .image(bannerDetail.getImg_url())
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setShouldUseMemoryCache(true)
                        .setOnSliderClickListener(this);
                String json = new Gson().toJson(bannerDetail, BannerDetail.class);
                textSliderView.getBundle().putString("extra", TYPE_BANNER);
                textSliderView.getBundle().putString("extra_banner_detail", json);
                ImageViewSliderView.setPicasso(ZenriVikApp.getInstance().getPicasso());
                mSlider.addSlider(textSliderView);
            }

        }

        // The fixed-slide fallback depends on the parsed list sizes, not on how many slides were
        // actually added.
        if (topicDetails.size() <= 0 && bannerDetails.size() <= 0) {
            // For example, when both preferences are at their "[]" default, both parse to empty
            // lists, and the single fixed slide replaces whatever was added.
            setupFixedBanner();
        }
        // The indicator is bound again after every rebuild, including the fixed-slide case where
        // it was just hidden.
        mSlider.setCustomIndicator(mCustomIndicator);
    }


    /**
     * The slide shown while no topic or banner is cached. Its description says meet, but clicks are
     * routed by "extra", so it opens the young-manage tip images.
     */
    private void setupFixedBanner() {
        // Clears any slides already added so that the fixed slide is the only page.
        mSlider.removeAllSliders();

        ImageViewSliderView textSliderView = new ImageViewSliderView(getActivity());
        textSliderView
                .description(TYPE_MEET)
                .image(R.drawable.fixed_banner)
                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                .setShouldUseMemoryCache(true)
                .setOnSliderClickListener(this);

        textSliderView.getBundle().putString("extra", TYPE_YOUNG_MANAGE_TIP);
        ImageViewSliderView.setPicasso(ZenriVikApp.getInstance().getPicasso());
        mSlider.addSlider(textSliderView);

        // With a single page the indicator is hidden, and reloadSlider shows it again before the
        // next rebuild.
        mCustomIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // A slide without a bundle, or without an "extra" value, falls back to the meet screen.
        String type = TYPE_MEET;
        if ((slider.getBundle() != null) && !Strings.isNullOrEmpty(slider.getBundle().getString("extra"))) {
            type = slider.getBundle().getString("extra");
        }
        if (TYPE_BANNER.equals(type)) {
            String json = slider.getBundle().getString("extra_banner_detail");
            if (!Strings.isNullOrEmpty(json)) {
                BannerDetail bannerDetail = new Gson().fromJson(json, BannerDetail.class);
                // A banner with an empty target, or with a type other than the two checked here,
                // leads to no navigation.
                if (bannerDetail != null && !Strings.isNullOrEmpty(bannerDetail.getTarget())) {
                    if(bannerDetail.getType().equals(BannerDetail.BANNER_IMG)){
                        getActivity().startActivity(LongImageActivity.newIntent(getActivity(), bannerDetail.getTarget()));
                    }
                    else if (bannerDetail.getType().equals(BannerDetail.BANNER_URL)){
                        Intent intent = new Intent();
                        // The generic VIEW action lets the system choose an app for the target
                        // URI, typically a browser for http links.
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(bannerDetail.getTarget());
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                }
            }
        } else  if (TYPE_TOPIC.equals(type)) {
            String json = slider.getBundle().getString("extra_topic_detail");
            if (!Strings.isNullOrEmpty(json)) {
                TopicDetail topicDetail = new Gson().fromJson(json, TopicDetail.class);
                // The topic screen is looked up by name, so a topic without a name is ignored.
                if (topicDetail != null && !Strings.isNullOrEmpty(topicDetail.getName())) {
                    MobclickAgent.onEvent(getActivity(),"enter_topic_from_banner");
                    getActivity().startActivity(TopicDetailActivity.newIntent(getActivity(), topicDetail.getName()));
                }
            }
        } else if (TYPE_MEET.equals(type)) {

            Intent intent = new Intent(getActivity(), MeetYouActivityNew.class);
            intent.putExtra("default_index", 1);
            getActivity().startActivity(intent);
        }else if(TYPE_YOUNG_MANAGE_TIP.equals(type)){

            ArrayList<Integer> list = new ArrayList();
            list.add(R.drawable.a_21_01);
            list.add(R.drawable.a_21_02);
            list.add(R.drawable.a_21_03);
            list.add(R.drawable.a_21_04);
            list.add(R.drawable.a_21_05);
            list.add(R.drawable.a_21_06);
            list.add(R.drawable.a_21_07);
            list.add(R.drawable.a_21_08);
            list.add(R.drawable.a_21_09);
            list.add(R.drawable.a_21_10);
            list.add(R.drawable.a_21_11);

            getActivity().startActivity( ImageVerticalSliderActivity.newIntent(getActivity(), null, list, 0));
        }
    }


    @OnClick(R.id.tv_meet_you)
    public void onMeetClick() {
        // This opens the meet screen without default_index, unlike the meet slide, which passes 1.
        MobclickAgent.onEvent(getActivity(),"click_discovery_meet");
        getActivity().startActivity(new Intent(getActivity(), MeetYouActivityNew.class));
    }

    @OnClick(R.id.tv_near_by)
    public void onNearByClick() {
        // Nearby requires a signed-in user. Otherwise the login prompt opens and no analytics
        // event is sent.
        if (ZenriVikApp.getInstance().isLoggedIn()) {
            MobclickAgent.onEvent(getActivity(),"click_discovery_nearby");
            getActivity().startActivity(new Intent(getActivity(), NearByActivityNew.class));
        } else {
            getActivity().startActivity(new Intent(getActivity(), YouNeedLoginActivity.class));
        }
    }

    @OnClick(R.id.tv_young)
    public void onHotClick() {
        MobclickAgent.onEvent(getActivity(),"click_discovery_hot");
        getActivity().startActivity(new Intent(getActivity(), HotFeedsActivity.class));
    }

    @OnClick(R.id.tv_mystery_meet)
    public void onMysteryMeetClick(){
        // While a meet is in progress, the tap returns to its chat, built for the current user id.
        // Otherwise it logs the click and opens the mystery meet screen.
        if(isMeetInProgress()){
            Intent intent = new Intent(getActivity(), MeetChattingActivity.class);
            intent.putExtras((MeetChattingActivity.buildArguments(false, "",
                    ZenriVikApp.getInstance().getCurrentUid().longValue(), 0L)));
            getActivity().startActivity(intent);
        }
        else {
            MobclickAgent.onEvent(getActivity(),"click_discovery_meet");
            getActivity().startActivity(new Intent(getActivity(), MysteryMeetActivity.class));
        }
    }

    /**
     * Compares the clock with the stored "meet_start_time". The window is 900000 ms from the
     * start, and both ends are inclusive. For example, for a meet started at 1,000,000 ms, a check
     * at 1,600,000 is inside and one at 1,900,001 is outside. A start time later than now gives
     * false. With the default of 0, the result is false for any current clock reading above
     * 900000.
     */
    private boolean isMeetInProgress(){
        long currentTime = System.currentTimeMillis();
        long meetTime = PrefUtils.getLong2("meet_start_time", 0L);
        // A meet stays open for 15 minutes after it starts
        long gapTime = 15*60*1000;
        if (currentTime >= meetTime && currentTime<= meetTime + gapTime) {
            return true;
        } else {
            return false;
        }
    }


}
