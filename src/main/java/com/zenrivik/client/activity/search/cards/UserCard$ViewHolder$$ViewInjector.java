/*
 * Binds the seven views of a UserCard row to its ViewHolder fields by resource id, and nulls them
 * again in reset.
 */
package com.zenrivik.client.activity.search.cards;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class UserCard$ViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted field name if its id is missing. The card's
   * layout must therefore contain all seven ids, including iv_releation for mIvRelation.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.search.cards.UserCard.ViewHolder target, Object source) {
    target.mIvAvatar = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mTvDistance = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
    target.mTvName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mIvGender = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_gender, "field 'mIvGender'");
    target.mTvSchool = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'");
    target.mTvTags = (com.zenrivik.client.view.TagsTextView) finder.findRequiredView(source, R.id.user_tagsview, "field 'mTvTags'");
    target.mIvRelation = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_releation, "field 'mIvRelation'");
  }

  /**
   * Drops every view reference the holder took in inject.
   */
  public static void reset(com.zenrivik.client.activity.search.cards.UserCard.ViewHolder target) {
    target.mIvAvatar = null;
    target.mTvDistance = null;
    target.mTvName = null;
    target.mIvGender = null;
    target.mTvSchool = null;
    target.mTvTags = null;
    target.mIvRelation = null;
  }
}
