/*
 * Binds the three views of a Group.ViewHolder by id from the source view, and reset clears them
 * again.
 */
package com.zenrivik.client.activity.timeline.expandablelv;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class Group$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final Group.ViewHolder target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted field name labels that
        // failure.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvGroupTitle'");
        target.mTvGroupTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
        target.mIvArrow = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_container, "field 'mRlContainer'");
        target.mRlContainer = (RelativeLayout) view;
    }

    /**
     * Setting the fields to null drops the holder's references to the views.
     */
    public static void reset(Group.ViewHolder target) {
        target.mTvGroupTitle = null;
        target.mIvArrow = null;
        target.mRlContainer = null;
    }
}
