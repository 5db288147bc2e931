/*
 * Binds the views of the fragment's inflated layout to its fields and wires the four text views to
 * its click handlers. inject looks up each view by id through the finder, casts it to the field's
 * type and stores it. reset clears those six fields again. Each click listener captures target, so
 * a tap calls the matching method on the fragment that was injected.
 */
package com.zenrivik.client.activity.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.zenrivik.client.app.R;

public class DiscoverFragmentV3$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DiscoverFragmentV3 target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source and uses the quoted text to name
    // the field in the message, so a layout missing any of these ids fails here rather than later.
    view = finder.findRequiredView(source, R.id.slider, "field 'mSlider'");
    target.mSlider = (SliderLayout) view;
    view = finder.findRequiredView(source, R.id.custom_indicator, "field 'mCustomIndicator'");
    target.mCustomIndicator = (PagerIndicator) view;
    view = finder.findRequiredView(source, R.id.tv_meet_you, "field 'mTvMeetYou' and method 'goToMeet'");
    target.mTvMeetYou = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onMeetClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_near_by, "field 'mTvNearBy' and method 'goToNearBy'");
    target.mTvNearBy = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onNearByClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_young, "field 'mTvYoung' and method 'goToHot'");
    target.mTvYoung = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onHotClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mystery_meet, "field 'mTvMysteryMeet' and method 'goMysteryMeet'");
    target.mTvMysteryMeet = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onMysteryMeetClick();
        }
      });
  }

  /**
   * Only the field references are cleared. The click listeners set by inject stay attached to the
   * views.
   */
  public static void reset(DiscoverFragmentV3 target) {
    target.mSlider = null;
    target.mCustomIndicator = null;
    target.mTvMeetYou = null;
    target.mTvNearBy = null;
    target.mTvYoung = null;
    target.mTvMysteryMeet = null;
  }
}
