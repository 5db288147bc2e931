/*
 * Binds and releases the seven views held by a HeaderInfoCard.ViewHolder. inject finds each id in
 * the source view through the ButterKnife finder and casts it to the field's type. reset sets the
 * same fields back to null.
 */
package com.zenrivik.client.activity.userhome.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class HeaderInfoCard$ViewHolder$$ViewInjector {
    /**
     * findRequiredView fails when an id is absent, and the quoted field name goes into that error.
     * A view whose type does not match its cast raises ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final HeaderInfoCard.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
        target.mIvAvatar = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'");
        target.mTvSchool = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_favor_number, "field 'mTvFavorNumber'");
        target.mTvFavorNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_follower_number, "field 'mTvFansNumber'");
        target.mTvFansNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.layout_favor_fans, "field 'mLayoutFavorFans'");
        target.mLayoutFavorFans = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.et_description, "field 'mTvDescription'");
        target.mTvDescription = (TextView) view;
    }

    /**
     * Clears every field that inject set, leaving the holder without view references.
     */
    public static void reset(HeaderInfoCard.ViewHolder target) {
        target.mIvAvatar = null;
        target.mTvSchool = null;
        target.mTvName = null;
        target.mTvFavorNumber = null;
        target.mTvFansNumber = null;
        target.mLayoutFavorFans = null;
        target.mTvDescription = null;
    }
}
