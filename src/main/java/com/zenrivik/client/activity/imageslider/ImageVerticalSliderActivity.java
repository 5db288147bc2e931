/*
 * Shows images in a vertical pager, filled from a JSON array of URLs or, when that string is null
 * or empty, from a list of drawable resource ids. onCreate builds one slide per entry, jumps to
 * the requested index and sets a page listener that drives an arrow hint. The hint is made visible
 * when the first page is selected and more than one page exists, and hidden on any other page. The
 * action bar is hidden, and the screen neither returns a result nor handles menu items.
 */
package com.zenrivik.client.activity.imageslider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultWhiteBgSliderView;
import com.daimajia.slider.library.VerticalSliderLayout;
import com.google.common.base.Strings;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 点击一张图片后的图片切换Activity，图片垂直顺序显示
 */
public class ImageVerticalSliderActivity extends BaseActivity {

    /**
     * 图片显示地址的jsonarray格式，优先考虑显示json中的图片
     */
    public static final String EXTRA_IMAGE_JSONARRAY_STR = "intent_image_jsonarray_str";
    /**
     * 图片显示的Resourceid的list，
     */
    public static final String EXTRA_IMAGE_RES_ID_ARRAY = "intent_image_res_id_array";
    /**
     * 默认显示的图片的下标
     */
    public static final String EXTRA_IMAGE_INDEX = "intent_image_index";
    /**
     * Bound by ButterKnife.inject in onCreate; the findViewById call just before it assigns the
     * same view.
     */
    @InjectView(R.id.slider)
    VerticalSliderLayout mVerticalSliderLayout;

    /**
     * Set only by ButterKnife.inject, so it stays null until onCreate has called inject.
     */
    @InjectView(R.id.iv_arrow_tip)
    ImageView mIvArrowTip;

    /**
     * Either source may be null; onCreate uses the JSON string whenever it is non-empty and then
     * ignores the id list.
     */
    public static Intent newIntent(Context context, String imagesJsonArrayStr,
            ArrayList<Integer> imageArrays, int index) {
        Intent newIntent = new Intent(context, ImageVerticalSliderActivity.class);
        newIntent.putExtra(ImageVerticalSliderActivity.EXTRA_IMAGE_INDEX, index);
        newIntent.putIntegerArrayListExtra(
                ImageVerticalSliderActivity.EXTRA_IMAGE_RES_ID_ARRAY,
                imageArrays);
        newIntent.putExtra(ImageVerticalSliderActivity.EXTRA_IMAGE_JSONARRAY_STR,
                imagesJsonArrayStr);
        return newIntent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ImageVerticalSliderActivity"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ImageVerticalSliderActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vertical_imageslider_layout);
        mVerticalSliderLayout = (VerticalSliderLayout) findViewById(R.id.slider);
        getActionBar().hide();
        // Must follow setContentView, since the views are looked up in the inflated layout, and
        // must come before mIvArrowTip is used below.
        ButterKnife.inject(this);
        String imageJsonstr = getIntent().getStringExtra(
                EXTRA_IMAGE_JSONARRAY_STR);
        ArrayList<Integer> imageArrays = getIntent()
                .getIntegerArrayListExtra(
                        ImageVerticalSliderActivity.EXTRA_IMAGE_RES_ID_ARRAY);
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);

        JSONArray images;
        // Strings.isNullOrEmpty treats a missing extra and an empty string alike, so both fall
        // through to the resource-id list.
        if (!Strings.isNullOrEmpty(imageJsonstr)) {
            try {
                images = new JSONArray(imageJsonstr);
                for (int i = 0; i < images.length(); i++) {
                    String tempImageUrl = images.getString(i);
                    DefaultWhiteBgSliderView textSliderView = new DefaultWhiteBgSliderView(
                            this);
                    textSliderView.image(tempImageUrl).setScaleType(
                            BaseSliderView.ScaleType.CenterInside);
                    // BaseSliderView.setPicasso sets a loader shared by all slides, so repeating
                    // it per slide has the same effect as setting it once.
                    BaseSliderView.setPicasso(ZenriVikApp.getInstance()
                            .getPicasso());
                    mVerticalSliderLayout.addSlider(textSliderView);
                }
            } catch (JSONException e) {
                // A bad element ends the loop early; slides added before it remain in the pager.
                e.printStackTrace();
            }
        } else if (imageArrays != null) {
            for (Integer tempImageId : imageArrays) {
                DefaultWhiteBgSliderView textSliderView = new DefaultWhiteBgSliderView(
                        this);
                textSliderView.image(tempImageId.intValue()).setScaleType(
                        BaseSliderView.ScaleType.CenterInside);
                BaseSliderView.setPicasso(ZenriVikApp.getInstance()
                        .getPicasso());
                mVerticalSliderLayout.addSlider(textSliderView);
            }
        }

        mVerticalSliderLayout.stopAutoCycle();
        // 通知更新
        mVerticalSliderLayout.getWrapperAdapter().notifyDataSetChanged();
        mVerticalSliderLayout.setCurrentItem(index);
        // For example, three images opened at index 0 show the arrow at once; with one image or a
        // later start index this call leaves its visibility as the layout set it.
        if (index == 0 && mVerticalSliderLayout.getWrapperAdapter().getCount() > 1) {
            mIvArrowTip.setVisibility(View.VISIBLE);
        }
        mVerticalSliderLayout.getViewPager().setOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrollStateChanged(int paramInt) {

                    }

                    @Override
                    public void onPageSelected(int paramInt) {
                        // 停在第一张且有多张图片时显示箭头提示
                        if (paramInt == 0
                                && mVerticalSliderLayout.getWrapperAdapter().getCount() > 1) {
                            // Moving from page 0 to page 1 hides the arrow, and returning to page
                            // 0 shows it again; the isShown check skips the change when the arrow
                            // is not visible already.
                            mIvArrowTip.setVisibility(View.VISIBLE);
                        } else if (mIvArrowTip.isShown()) {
                            mIvArrowTip.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {

                    }
                });

    }
}
