/*
 * Timeline card that shows a feed's following comments as a horizontal image slider, one slide for
 * each item that has a feature image URL. Each bind builds a new SliderLayout at screen width with
 * a 300:640 height and attaches a serialized TopicDetail to every slide. It then swaps out any
 * earlier slider in rl_slider_container and resizes that container to match. Construction only
 * turns on the header, hides the bottom bar and sets the background colour.
 */
package com.zenrivik.client.activity.timeline.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.model.timeline.FeedDao;
import com.zenrivik.client.model.topic.TopicDetail;
import com.zenrivik.client.utils.FeedCardUtils;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.view.FeedTopicSliderView;

import java.util.List;

import timber.log.Timber;

public class TopicCardMultiple extends FeedBaseCard {


    public TopicCardMultiple(Context context, Feed feed, FeedCardUtils.SHOW_TYPE show_type) {
        this(context, R.layout.timeline_toppic_card_layout_new, feed);
        this.showType = show_type;

    }

    public TopicCardMultiple(Context context, Feed feed) {
        this(context, R.layout.timeline_toppic_card_layout_new, feed);
        this.showType = FeedCardUtils.SHOW_TYPE.ALL;
    }

    public TopicCardMultiple(Context context, int innerLayout, Feed feed) {
        super(context, innerLayout, feed);
        setupHeader(feed);
    }

    private void setupHeader(Feed feed) {
        //Add Header
        setShowHeader(true);
        setBottomBarVisibility(View.INVISIBLE);
        setBackgroundColorRes(R.color.timeline_bg);
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {

        if (feed != null && feed.getFollowingComments() != null) {

            List<Feed> feedList = feed.getFollowingComments();

            final int width = Utility.getScreenWidth();
            // A 720-pixel screen gives a 720 x 337 slider, because 720 * 300 / 640 = 337.5 is
            // truncated.
            final int height = width * 300 / 640;
            Timber.i("width: " + width);
            Timber.i("height: " + height);
            RelativeLayout rl_container = (RelativeLayout) view.findViewById(R.id.rl_slider_container);
            SliderLayout mDemoSlider = new SliderLayout(getContext());
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(width, height);
            rlp.width = width;
            rlp.height = height;
            rlp.setMargins(5, 5, 5, 5);

            for (Feed feedItem : feedList) {
                // Items without a feature image URL are skipped, so the slider can hold fewer
                // slides than the list has entries.
                if (!Strings.isNullOrEmpty(feedItem.getTopicFeatureImageUrl())) {
                    FeedTopicSliderView textSliderView = new FeedTopicSliderView(getContext());
                    textSliderView
                            .description("name")
                            .image(feedItem.getTopicFeatureImageUrl())
                            .setScaleType(BaseSliderView.ScaleType.Resize)
                            .setResizeWidth(width)
                            .setResizeHeight(height)
                            .setShouldResizeByMaxSide(true)
                            .setShouldUseMemoryCache(true);

                    // The slide's bundle carries the item, converted to a TopicDetail and encoded
                    // as JSON, under "extra_topic_detail", so the topic travels with the slide as
                    // a string.
                    String json = new Gson().toJson(FeedDao.FeedToTopicDetail(feedItem), TopicDetail.class);
                    textSliderView.getBundle()
                            .putString("extra_topic_detail", json);

                    // The app's shared Picasso instance is installed on FeedTopicSliderView
                    // through a static setter before the slide is added.
                    FeedTopicSliderView.setPicasso(ZenriVikApp.getInstance().getPicasso());

                    mDemoSlider.addSlider(textSliderView);

                }
            }
            // The indicator is shown centred at the bottom when the list has more than one entry,
            // and hidden for zero or one.
            if (feedList.size() > 1) {
                mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                mDemoSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
            } else {
                mDemoSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            }

            mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            // Auto-cycling is stopped, the adapter is told the slides changed, and the slider goes
            // back to the first slide.
            mDemoSlider.stopAutoCycle();
            mDemoSlider.getWrapperAdapter().notifyDataSetChanged();
            mDemoSlider.setCurrentItem(0);
            // Rows are reused, so a slider from an earlier bind can still be in the container.
            // Walking backwards keeps the remaining indices valid during removal.
            for (int i = rl_container.getChildCount() - 1; i >= 0; i--) {
                if (rl_container.getChildAt(i) instanceof SliderLayout) {
                    rl_container.removeViewAt(i);
                }
            }
            rl_container.addView(mDemoSlider, rlp);


            // The container's own layout params take the slider size, and a layout pass is
            // requested so the new size takes effect.
            rl_container.getLayoutParams().width = width;
            rl_container.getLayoutParams().height = height;
            rl_container.requestLayout();


        } else {
            // A null feed, or a feed without following comments, only logs and leaves the view as
            // it was.
            Timber.i("wrong return feed" + feed);
            if (feed != null) {
                Timber.i("wrong return getFollowingComments" + feed.getFollowingComments());
            }
        }


    }


}
