/*
 * Shows a first-run guide as an image slider: three plain pages from guideImageIds, then a fourth
 * page with a bottom button. The button opens StartActivity and finishes this screen. The action
 * bar and page indicator are hidden, and Umeng page timing runs from onResume to onPause.
 */
package com.zenrivik.client.activity.guide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.BottomButtonSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultWhiteBgSliderView;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.StartActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class StartGuideActivity extends BaseActivity {
    @InjectView(R.id.slider)
    SliderLayout mDemoSlider;
    @InjectView(R.id.custom_indicator)
    PagerIndicator mPagerIndicator;

    /**
     * Page drawables in display order, filled once when the class loads and only read by onCreate.
     */
    private static List<Integer> guideImageIds = new ArrayList<>();

    static {
        guideImageIds.add(R.drawable.start_guide_1);
        guideImageIds.add(R.drawable.start_guide_2);
        guideImageIds.add(R.drawable.start_guide_3);
    }

    /**
     * The returned intent carries no extras.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, StartGuideActivity.class);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The name must match the one passed to onPageEnd in onPause so the two calls pair up.
        MobclickAgent.onPageStart("StartGuideActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("StartGuideActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageslider_layout);
        // Must follow setContentView, or the slider and indicator views cannot be found.
        ButterKnife.inject(this);

        // Starting empty means the slider holds exactly the pages added below: three guide images
        // plus the button page, four in all.
        mDemoSlider.removeAllSliders();
        for (int i = 0; i < guideImageIds.size(); ++i) {
            DefaultWhiteBgSliderView textSliderView = new DefaultWhiteBgSliderView(this);
            textSliderView
                    .image(guideImageIds.get(i).intValue())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop);
            BaseSliderView.setPicasso(ZenriVikApp.getInstance().getPicasso());
            textSliderView.setColor(Color.WHITE);
            mDemoSlider.addSlider(textSliderView);
        }
        // add button
        BottomButtonSliderView textSliderView = new BottomButtonSliderView(this, null, this::goToStartActivity);
        textSliderView
                .image(R.drawable.start_guide_4)
                .setScaleType(BaseSliderView.ScaleType.CenterCrop);
        BaseSliderView.setPicasso(ZenriVikApp.getInstance().getPicasso());
        textSliderView.setColor(Color.WHITE);
        mDemoSlider.addSlider(textSliderView);


        getActionBar().hide();
        mPagerIndicator.setVisibility(View.GONE);

        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);

        // set for notify data change!!
        mDemoSlider.stopAutoCycle();
        // Refreshes the slider's adapter after all pages are added, then shows the first page.
        mDemoSlider.getWrapperAdapter().notifyDataSetChanged();
        mDemoSlider.setCurrentItem(0);
    }

    /**
     * Finishing after starting StartActivity takes the guide off the back stack.
     */
    private void goToStartActivity(View v) {
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

}
