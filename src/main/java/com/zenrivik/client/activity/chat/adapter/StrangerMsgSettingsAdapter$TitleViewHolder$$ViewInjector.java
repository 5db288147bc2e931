/*
 * Binds the single title TextView of StrangerMsgSettingsAdapter.TitleViewHolder by id. The view is
 * required, and reset clears the reference.
 */
package com.zenrivik.client.activity.chat.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class StrangerMsgSettingsAdapter$TitleViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.chat.adapter.StrangerMsgSettingsAdapter.TitleViewHolder target, Object source) {
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
  }

  public static void reset(com.zenrivik.client.activity.chat.adapter.StrangerMsgSettingsAdapter.TitleViewHolder target) {
    target.mTvTitle = null;
  }
}
