/*
 * Binds MeetResultFragment's view fields to views found by id in a source and wires four click
 * handlers, while reset clears the same fields. inject looks up each id through the finder and
 * casts the view to the field's type. For the avatar, name, check-home and meet-again views, it
 * installs a listener that forwards a click to the matching fragment method. reset has to null the
 * same nine fields that inject sets, so both track the fragment's annotated fields.
 */
package com.zenrivik.client.activity.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.tag.TagsView;

public class MeetResultFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.discover.MeetResultFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not found in source, so
    // the layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'clickAvatar'");
    target.mIvAvatar = (ImageView)view;
    // The listener ignores the clicked view and calls clickAvatar on the captured target, which is
    // why target is declared final.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickAvatar();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'clickName'");
    target.mTvName = (TextView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickName();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'");
    target.mTvSchool = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
    target.mTvDescription = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_check_user_home, "field 'mTvCheckUserHome' and method 'checkUserHome'");
    target.mTvCheckUserHome = (TextView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.checkUserHome();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_meet_again, "field 'mTvMeetAgain' and method 'meetAgain'");
    target.mTvMeetAgain = (TextView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.meetAgain();
        }
      });
    // Each cast throws ClassCastException if the layout uses another view class for the id; for
    // example, sv_tags must be a ScrollView.
    view = finder.findRequiredView(source, R.id.sv_tags, "field 'mSvTags'");
    target.mSvTags = (ScrollView)view;
    view = finder.findRequiredView(source, R.id.ll_bottom_btns, "field 'mLlBottomBtns'");
    target.mLlBottomBtns = (LinearLayout)view;
    view = finder.findRequiredView(source, R.id.tv_user_tags, "field 'mTtvUserTags'");
    target.mTtvUserTags = (TagsView)view;
  }

  /**
   * Nulls each field that inject set; the click listeners installed on those views are not removed
   * here.
   */
  public static void reset(com.zenrivik.client.activity.discover.MeetResultFragment target) {
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvSchool = null;
    target.mTvDescription = null;
    target.mTvCheckUserHome = null;
    target.mTvMeetAgain = null;
    target.mSvTags = null;
    target.mLlBottomBtns = null;
    target.mTtvUserTags = null;
  }
}
