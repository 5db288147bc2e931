/*
 * Binds the fields of ChattingAdapter.ViewHolder to views found by id in an inflated chat row, and
 * reset sets them all back to null. Only the time view is required, so inject fails for a layout
 * without tv_time. The other five fields simply stay null when their ids are missing from the
 * layout.
 */
package com.zenrivik.client.activity.chat.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.TimeTextView;

public class ChattingAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.chat.adapter.ChattingAdapter.ViewHolder target, Object source) {
    target.mRlContent = (RelativeLayout) finder.findOptionalView(source, R.id.rl_content);
    // If tv_time is not found, ButterKnife fails with this field name in the message instead of
    // leaving the field null.
    target.mTvTime = (TimeTextView) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mIvAvatar = (ImageView) finder.findOptionalView(source, R.id.iv_avatar);
    target.mTvChattingContent = (TextView) finder.findOptionalView(source, R.id.tv_chatting_content);
    target.mIvChattingPic = (ImageView) finder.findOptionalView(source, R.id.iv_chatting_pic);
    target.mGif = (ImageView) finder.findOptionalView(source, R.id.gif_view);
  }

  public static void reset(com.zenrivik.client.activity.chat.adapter.ChattingAdapter.ViewHolder target) {
    target.mRlContent = null;
    target.mTvTime = null;
    target.mIvAvatar = null;
    target.mTvChattingContent = null;
    target.mIvChattingPic = null;
    target.mGif = null;
  }
}
