/*
 * Binds each view of a search-result row to its field on SearchUserAdapter.ViewHolder by resource
 * id, and clears those fields again; the holder's constructor starts the binding through
 * ButterKnife.inject.
 */
package com.zenrivik.client.activity.search;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.tag.TagsView;

public class SearchUserAdapter$ViewHolder$$ViewInjector {
  /**
   * Looks up each id in source through the finder and casts it to the field's type.
   * findRequiredView fails with the quoted field name when an id is absent, so every one of these
   * ids must exist in the near_by_item layout that the adapter inflates.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.search.SearchUserAdapter.ViewHolder target, Object source) {
    target.mIvAvatar = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mTvDistance = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
    target.mTvFollowerNumber = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_follower_number, "field 'mTvFollowerNumber'");
    target.mTvName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mIvGender = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_gender, "field 'mIvGender'");
    target.mTvSchool = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'");
    target.mRlNameSchool = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_name_school, "field 'mRlNameSchool'");
    target.mTvTags = (TagsView) finder.findRequiredView(source, R.id.user_tagsview, "field 'mTvTags'");
  }

  /**
   * Sets every bound field back to null so the holder no longer keeps the row's views.
   */
  public static void reset(com.zenrivik.client.activity.search.SearchUserAdapter.ViewHolder target) {
    target.mIvAvatar = null;
    target.mTvDistance = null;
    target.mTvFollowerNumber = null;
    target.mTvName = null;
    target.mIvGender = null;
    target.mTvSchool = null;
    target.mRlNameSchool = null;
    target.mTvTags = null;
  }
}
