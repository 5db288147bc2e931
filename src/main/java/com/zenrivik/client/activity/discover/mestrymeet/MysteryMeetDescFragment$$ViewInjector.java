/*
 * Binds the countdown screen's views into MysteryMeetDescFragment and clears them again. Its only
 * wiring is a click on the root layout, which toggles between the description and the start view.
 */
package com.zenrivik.client.activity.discover.mestrymeet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.CountDownTextView;

public class MysteryMeetDescFragment$$ViewInjector {
  /**
   * All lookups are required, so a missing id in the inflated layout makes injection fail at once.
   */
  public static void inject(ButterKnife.Finder finder, final MysteryMeetDescFragment target, Object source) {
    target.mTvTimeGap = (TextView) finder.findRequiredView(source, R.id.tv_time_gap, "field 'mTvTimeGap'");
    target.mTvTickCount = (CountDownTextView) finder.findRequiredView(source, R.id.tv_tick_count, "field 'mTvTickCount'");
    target.mTvMysteryDesc = (TextView) finder.findRequiredView(source, R.id.tv_mystery_desc, "field 'mTvMysteryDesc'");
    target.mTvMysteryTip = (TextView) finder.findRequiredView(source, R.id.tv_mystery_tip, "field 'mTvMysteryTip'");
    View view;
    // The root layout is both stored in a field and given a click listener that calls
    // target.toggleDesc().
    view = finder.findRequiredView(source, R.id.rl_mystery_desc_root, "field 'mRlMysteryDescRoot' and method 'change'");
    target.mRlMysteryDescRoot = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.toggleDesc();
      }
    });
    target.mTvToMeet = (TextView) finder.findRequiredView(source, R.id.tv_to_meet, "field 'mTvToMeet'");
    target.mTvTip3time = (TextView) finder.findRequiredView(source, R.id.tv_tip3time, "field 'mTvTip3time'");
  }

  /**
   * Drops every view reference so the fragment no longer points at the views it was bound to.
   */
  public static void reset(MysteryMeetDescFragment target) {
    target.mTvTimeGap = null;
    target.mTvTickCount = null;
    target.mTvMysteryDesc = null;
    target.mTvMysteryTip = null;
    target.mRlMysteryDescRoot = null;
    target.mTvToMeet = null;
    target.mTvTip3time = null;
  }
}
