/*
 * Binds and releases the five views held by a LastFeedCard.ViewHolder. inject looks each id up in
 * the source view and casts it to the field's type, and reset nulls them again.
 */
package com.zenrivik.client.activity.userhome.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.TimeTextView;

public class LastFeedCard$ViewHolder$$ViewInjector {
    /**
     * A missing id makes findRequiredView fail with the quoted field name in its message.
     * tv_feed_time must be a TimeTextView.
     */
    public static void inject(ButterKnife.Finder finder, final LastFeedCard.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_feed_pic, "field 'mIvFeedPic'");
        target.mIvFeedPic = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_feed_text, "field 'mTvFeedText'");
        target.mTvFeedText = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_feed_time, "field 'mTvFeedTime'");
        target.mTvFeedTime = (TimeTextView) view;
        view = finder.findRequiredView(source, R.id.rl_root_layout, "field 'mRlRootLayout'");
        target.mRlRootLayout = (RelativeLayout) view;
    }

    /**
     * Drops every view reference that inject set.
     */
    public static void reset(LastFeedCard.ViewHolder target) {
        target.mTvTitle = null;
        target.mIvFeedPic = null;
        target.mTvFeedText = null;
        target.mTvFeedTime = null;
        target.mRlRootLayout = null;
    }
}
