/*
 * Binds the views of TopicDetailActivity's layout to its fields through ButterKnife, and clears
 * those fields again when the views are released.
 */
package com.zenrivik.client.activity.topic;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.LoadMoreCardListView;

public class TopicDetailActivity$$ViewInjector
{
    /**
     * Each lookup uses findRequiredView, so a missing id fails with the quoted field name in its
     * message. The list, the two back-tab labels and the bottom bar are cast to their field types.
     */
    public static void inject(ButterKnife.Finder finder, TopicDetailActivity target, Object source)
    {
        target.mLvAllContent = ((LoadMoreCardListView)finder.findRequiredView(source, R.id.lv_all_content, "field 'mLvAllContent'"));
        target.mBackUpLayout = finder.findRequiredView(source, R.id.rl_feed_detail_back_switcher, "field 'mBackUpLayout'");
        target.mTvHotInBack = ((TextView)finder.findRequiredView(source, R.id.tv_hot_in_back, "field 'mTvHotInBack'"));
        target.mViewHotInBack = finder.findRequiredView(source, R.id.view_hot_in_back, "field 'mViewHotInBack'");
        target.mTvLatestInBack = ((TextView)finder.findRequiredView(source, R.id.tv_latest_in_back, "field 'mTvLatestInBack'"));
        target.mViewLatestInBack = finder.findRequiredView(source, R.id.view_latest_in_back, "field 'mViewLatestInBack'");
        target.mRlBottomFuncation = ((RelativeLayout)finder.findRequiredView(source, R.id.layout_bottom_function, "field 'mRlBottomFuncation'"));
    }

    /**
     * Nulls every injected field so the activity no longer holds references to the released views.
     */
    public static void reset(TopicDetailActivity target)
    {
        target.mLvAllContent = null;
        target.mBackUpLayout = null;
        target.mTvHotInBack = null;
        target.mViewHotInBack = null;
        target.mTvLatestInBack = null;
        target.mViewLatestInBack = null;
        target.mRlBottomFuncation = null;
    }
}
