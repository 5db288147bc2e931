/*
 * Binds the six views of a ChatsAdapter.ViewHolder: inject finds each one by id within source
 * through finder, casts it to its field's type and assigns it, and the quoted field name
 * identifies the field if a required view is absent; reset clears all six fields to null, so the
 * holder no longer refers to the row's views.
 */
package com.zenrivik.client.activity.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.TimeTextView;

public class ChatsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatsAdapter.ViewHolder target, Object source) {
    target.mIvAvatar = (ImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvArrow = (ImageView) finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mTvUnread = (TextView) finder.findRequiredView(source, R.id.tv_unread, "field 'mTvUnread'");
    target.mTvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvLastMsg = (TextView) finder.findRequiredView(source, R.id.tv_last_msg, "field 'mTvLastMsg'");
    target.mTvLastMsgTime = (TimeTextView) finder.findRequiredView(source, R.id.tv_last_msg_time, "field 'mTvLastMsgTime'");
  }

  public static void reset(ChatsAdapter.ViewHolder target) {
    target.mIvAvatar = null;
    target.mIvArrow = null;
    target.mTvUnread = null;
    target.mTvName = null;
    target.mTvLastMsg = null;
    target.mTvLastMsgTime = null;
  }
}
