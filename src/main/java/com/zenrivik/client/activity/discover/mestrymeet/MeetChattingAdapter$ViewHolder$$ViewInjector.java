/*
 * Binds the views of one chat row into a MeetChattingAdapter.ViewHolder and clears them again; the
 * holder's constructor calls inject through ButterKnife.inject.
 */
package com.zenrivik.client.activity.discover.mestrymeet;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.TimeTextView;

public class MeetChattingAdapter$ViewHolder$$ViewInjector {
  /**
   * Each required lookup fails at once if its id is missing from the inflated row layout, so both
   * row layouts must contain these views. Only gif_view is optional, so mGif stays null for a
   * layout without it, and pauseGif checks for that.
   */
  public static void inject(ButterKnife.Finder finder, final MeetChattingAdapter.ViewHolder target, Object source) {
    target.mRlContent = (RelativeLayout) finder.findRequiredView(source, R.id.rl_content, "field 'mRlContent'");
    target.mTvTime = (TimeTextView) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mIvAvatar = (ImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mTvChattingContent = (TextView) finder.findRequiredView(source, R.id.tv_chatting_content, "field 'mTvChattingContent'");
    target.mIvChattingPic = (ImageView) finder.findRequiredView(source, R.id.iv_chatting_pic, "field 'mIvChattingPic'");
    target.mTv1MinTip = (TextView) finder.findRequiredView(source, R.id.tv_1_min_tip, "field 'mTv1MinTip'");
    target.mGif = (ImageView) finder.findOptionalView(source, R.id.gif_view);
  }

  /**
   * Drops every view reference so the holder no longer points at the views it was bound to.
   */
  public static void reset(MeetChattingAdapter.ViewHolder target) {
    target.mRlContent = null;
    target.mTvTime = null;
    target.mIvAvatar = null;
    target.mTvChattingContent = null;
    target.mIvChattingPic = null;
    target.mTv1MinTip = null;
    target.mGif = null;
  }
}
