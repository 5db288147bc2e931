/*
 * Binds StartGuideActivity's slider and page indicator fields to the views found by id in source,
 * and reset sets both fields back to null. findRequiredView takes a string naming the field, which
 * appears in its error when that id is missing from the layout.
 */
package com.zenrivik.client.activity.guide;

import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.zenrivik.client.app.R;

public class StartGuideActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, StartGuideActivity target, Object source) {
        target.mDemoSlider = (SliderLayout) finder.findRequiredView(source, R.id.slider, "field 'mDemoSlider'");
        target.mPagerIndicator = (PagerIndicator) finder.findRequiredView(source, R.id.custom_indicator, "field 'mPagerIndicator'");
    }

    public static void reset(StartGuideActivity target) {
        target.mDemoSlider = null;
        target.mPagerIndicator = null;
    }
}
