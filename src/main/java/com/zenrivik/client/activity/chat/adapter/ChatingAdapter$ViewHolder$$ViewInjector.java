/*
 * Binds the three views of a ChatingAdapter.ViewHolder: inject finds each view by id inside source
 * through finder, casts it and stores it in its field, and the quoted field name identifies the
 * field if a required view is absent; reset sets all three back to null.
 */
package com.zenrivik.client.activity.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.TimeTextView;

public class ChatingAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatingAdapter.ViewHolder target, Object source) {
    target.mTvTime = (TimeTextView) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mIvAvatar = (ImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mTvChattingContent = (TextView) finder.findRequiredView(source, R.id.tv_chatting_content, "field 'mTvChattingContent'");
  }

  public static void reset(ChatingAdapter.ViewHolder target) {
    target.mTvTime = null;
    target.mIvAvatar = null;
    target.mTvChattingContent = null;
  }
}
