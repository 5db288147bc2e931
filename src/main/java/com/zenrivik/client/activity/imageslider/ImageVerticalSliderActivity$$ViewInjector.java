/*
 * Binds ImageVerticalSliderActivity's slider layout and arrow-tip image to views found in source,
 * and clears both fields again in reset.
 */
package com.zenrivik.client.activity.imageslider;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.daimajia.slider.library.VerticalSliderLayout;
import com.zenrivik.client.app.R;

public class ImageVerticalSliderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.imageslider.ImageVerticalSliderActivity target, Object source) {
    // findRequiredView fails, naming the quoted field, when the id is absent from source, so both
    // views must exist in the layout.
    target.mVerticalSliderLayout = (VerticalSliderLayout) finder.findRequiredView(source, R.id.slider, "field 'mVerticalSliderLayout'");
    target.mIvArrowTip = (ImageView) finder.findRequiredView(source, R.id.iv_arrow_tip, "field 'mIvArrowTip'");
  }

  public static void reset(com.zenrivik.client.activity.imageslider.ImageVerticalSliderActivity target) {
    target.mVerticalSliderLayout = null;
    target.mIvArrowTip = null;
  }
}
