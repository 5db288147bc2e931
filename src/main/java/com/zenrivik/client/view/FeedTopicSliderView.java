/*
 * A slider page for a topic: it reads a JSON string stored in the slider's bundle under
 * EXTRA_TOPIC_DETAIL and parses it with Gson into a TopicDetail. getView then inflates the topic
 * layout and, only when the topic has a name, applies the background color, loads the slide image
 * and makes a tap open the topic detail screen for that name. saveImage reads the bitmap from the
 * inherited image view and reports success from the returned string.
 */
package com.zenrivik.client.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.utils.CapturePhotoUtils;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.activity.topic.TopicDetailActivity;
import com.zenrivik.client.model.topic.TopicDetail;

import hugo.weaving.DebugLog;

import timber.log.Timber;

public class FeedTopicSliderView extends BaseSliderView {

    /**
     * Not cleared when a later parse finds no JSON, so a topic parsed earlier is kept.
     */
    TopicDetail mTopicDetail = null;

    public FeedTopicSliderView(Context context) {
        super(context);
    }

    public static final String EXTRA_BANNER_DETAIL = "extra_banner_detail";

    public static final String EXTRA_TOPIC_DETAIL = "extra_topic_detail";

    @DebugLog
    private void initTopicDetail() {
        String banner = getBundle().getString(EXTRA_TOPIC_DETAIL);
        Timber.i(banner);
        if (!Strings.isNullOrEmpty(banner)) {
            Gson gson = new Gson();
            mTopicDetail = gson.fromJson(banner, TopicDetail.class);
            Timber.i(mTopicDetail.toString());
        }
    }

    @Override
    public View getView() {
        // The bundle is parsed again on every getView call, so the page reflects the bundle's
        // contents at render time.
        initTopicDetail();
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_feed_topic, null);
        ImageView target = (ImageView) v.findViewById(R.id.daimajia_slider_image);
        TextView content = (TextView) v.findViewById(R.id.tv_topic_content);
        progressBar = v.findViewById(R.id.loading_bar);
        // A topic without a name is handled like no topic: the inflated view comes back with no
        // image load, no color and no click handler, because the click needs the name to build the
        // intent.
        if (mTopicDetail != null && mTopicDetail.getName() != null) {
            content.setVisibility(View.GONE);
            // Any nonzero color value is applied. Zero leaves the layout's own background.
            if (color != 0 ) {
                v.setBackgroundColor(color);
                target.setBackgroundColor(color);
            }
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The analytics event is sent before the detail screen is started, once per
                    // tap.
                    MobclickAgent.onEvent(getContext(), "enter_topic_from_feed_topic");
                    getContext().startActivity(TopicDetailActivity.newIntent(getContext(), mTopicDetail.getName()));
                }
            });
            loadImage(target);
        } else {
            Timber.i("null view!");
        }

        return v;
    }


    @Override
    public boolean saveImage() {

        boolean imageSavedSuccess = false;
        String uriString = null;
        if (mImageView != null && mImageView.getDrawable() != null) {
            // The cast assumes a BitmapDrawable; any other drawable type throws ClassCastException
            // here.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) mImageView.getDrawable();
            Bitmap bitmap = bitmapDrawable.getBitmap();
            uriString = CapturePhotoUtils.a(getContext().getContentResolver(), bitmap, "", "");
            // Success is judged only by whether a non-empty string came back; with no image view
            // or no drawable the method returns false without calling anything.
            if (TextUtils.isEmpty(uriString)) {
                imageSavedSuccess = false;
            } else {
                imageSavedSuccess = true;
            }
        }

        return imageSavedSuccess;
    }
}
