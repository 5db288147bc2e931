/*
 * Binds MeetFindFragment's logo and button views and forwards clicks on the button to
 * onToMeetClicked. inject looks up each id as a required view and casts it. reset nulls both
 * fields but leaves the click listener on the view.
 */
package com.zenrivik.client.activity.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class MeetFindFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MeetFindFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mIvLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_to_meet, "field 'mTvToMeet' and method 'toMeet'");
    target.mTvToMeet = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onToMeetClicked();
        }
      });
  }

  public static void reset(MeetFindFragment target) {
    target.mIvLogo = null;
    target.mTvToMeet = null;
  }
}
