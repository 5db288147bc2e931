/*
 * Binds and releases the views held by a CommonFavorCard.ViewHolder: inject looks each one up in a
 * source view, and reset clears the same three fields.
 */
package com.zenrivik.client.activity.userhome.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class CommonFavorCard$ViewHolder$$ViewInjector {
    /**
     * Each findRequiredView fails when its id is missing, and the quoted text names the field in
     * that error; every cast must match the view type in the layout.
     */
    public static void inject(ButterKnife.Finder finder, final CommonFavorCard.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_more, "field 'mTvMore'");
        target.mTvMore = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_avatars, "field 'mLlAvatars'");
        target.mLlAvatars = (LinearLayout) view;
    }

    public static void reset(CommonFavorCard.ViewHolder target) {
        target.mTvTitle = null;
        target.mTvMore = null;
        target.mLlAvatars = null;
    }
}
