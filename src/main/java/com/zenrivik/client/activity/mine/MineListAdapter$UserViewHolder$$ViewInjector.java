/*
 * Binds the header row to a UserViewHolder: inject finds the avatar image, name text and uid text
 * by id in the source and assigns them, each lookup failing on a missing id, and reset sets all
 * three fields to null.
 */
package com.zenrivik.client.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

// Generated code from Butter Knife. Do not modify!
public class MineListAdapter$UserViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.mine.MineListAdapter.UserViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_uid, "field 'mTvUid'");
    target.mTvUid = (android.widget.TextView) view;
  }

  public static void reset(com.zenrivik.client.activity.mine.MineListAdapter.UserViewHolder target) {
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvUid = null;
  }
}
