/*
 * Looks up the seven child views of one nearby-user card by id and stores them on the ViewHolder.
 * Each lookup is required, so a layout that lacks any of these ids fails during inject instead of
 * leaving a null field.
 */
package com.zenrivik.client.activity.discover.cards;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.TagsTextView;

public class AroundUserCard$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, AroundUserCard.ViewHolder target, Object source) {
        target.mIvAvatar = (ImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
        target.mTvDistance = (TextView) finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
        target.mTvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mIvGender = (ImageView) finder.findRequiredView(source, R.id.iv_gender, "field 'mIvGender'");
        target.mTvSchool = (TextView) finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'");
        target.mTvTags = (TagsTextView) finder.findRequiredView(source, R.id.user_tagsview, "field 'mTvTags'");
        target.mIvRelation = (ImageView) finder.findRequiredView(source, R.id.iv_releation, "field 'mIvRelation'");
    }

    /**
     * Nulls every view field so the holder keeps no references to the views after a reset.
     */
    public static void reset(AroundUserCard.ViewHolder target) {
        target.mIvAvatar = null;
        target.mTvDistance = null;
        target.mTvName = null;
        target.mIvGender = null;
        target.mTvSchool = null;
        target.mTvTags = null;
        target.mIvRelation = null;
    }
}
