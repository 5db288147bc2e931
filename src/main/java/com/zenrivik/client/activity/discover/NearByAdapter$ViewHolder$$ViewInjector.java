/*
 * Binds the six row views of a nearby-user list item into a ViewHolder, and reset sets each back
 * to null so the holder no longer references the row. Every lookup uses findRequiredView, so a row
 * layout missing any of these ids fails with the quoted field description. The tags view is stored
 * in mTvTags and cast to TagsView, not TextView.
 */
package com.zenrivik.client.activity.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.tag.TagsView;

public class NearByAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NearByAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = (ImageView)view;
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
    target.mTvDistance = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView)view;
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'mIvGender'");
    target.mIvGender = (ImageView)view;
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'");
    target.mTvSchool = (TextView)view;
    view = finder.findRequiredView(source, R.id.user_tagsview, "field 'mTvTags'");
    target.mTvTags = (TagsView)view;
  }

  public static void reset(NearByAdapter.ViewHolder target) {
    target.mIvAvatar = null;
    target.mTvDistance = null;
    target.mTvName = null;
    target.mIvGender = null;
    target.mTvSchool = null;
    target.mTvTags = null;
  }
}
