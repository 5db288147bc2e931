/*
 * Binds the five view fields of an ImageBucketAdapter.ViewHolder to the views found by id in
 * source, which is the row view handed to the holder's constructor; reset sets all five back to
 * null. Each lookup uses findRequiredView, so a row layout that lacks any of these ids fails with
 * an error naming that field.
 */
package com.zenrivik.client.activity.imagepicker;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.RoundCornerImageView;

public class ImageBucketAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ImageBucketAdapter.ViewHolder target, Object source) {
        target.mIvHeaderAvatar = (RoundCornerImageView) finder.findRequiredView(source, R.id.iv_header_avatar, "field 'mIvHeaderAvatar'");
        target.mTvFriendlistUsername = (TextView) finder.findRequiredView(source, R.id.tv_friendlist_username, "field 'mTvFriendlistUsername'");
        target.mTvFriendlistSchool = (TextView) finder.findRequiredView(source, R.id.tv_friendlist_school, "field 'mTvFriendlistSchool'");
        target.mLlUserInfo = (LinearLayout) finder.findRequiredView(source, R.id.ll_user_info, "field 'mLlUserInfo'");
        target.mIvChecked = (ImageView) finder.findRequiredView(source, R.id.iv_checked, "field 'mIvChecked'");
    }

    public static void reset(ImageBucketAdapter.ViewHolder target) {
        target.mIvHeaderAvatar = null;
        target.mTvFriendlistUsername = null;
        target.mTvFriendlistSchool = null;
        target.mLlUserInfo = null;
        target.mIvChecked = null;
    }
}
