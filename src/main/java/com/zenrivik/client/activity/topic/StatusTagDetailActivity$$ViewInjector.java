/*
 * Binds StatusTagDetailActivity's view fields to the views found by id in source, and wires the
 * share button to onShare. findRequiredView fails for any id it cannot find, and the quoted field
 * or method name appears in its message. reset clears the seven view fields but leaves the share
 * button's click listener attached.
 */
package com.zenrivik.client.activity.topic;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.LoadMoreCardListView;

public class StatusTagDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StatusTagDetailActivity target, Object source) {
    target.mLvAllContent = (LoadMoreCardListView) finder.findRequiredView(source, R.id.lv_all_content, "field 'mLvAllContent'");
    target.mTvHotInBack = (TextView) finder.findRequiredView(source, R.id.tv_hot_in_back, "field 'mTvHotInBack'");
    target.mTvLatestInBack = (TextView) finder.findRequiredView(source, R.id.tv_latest_in_back, "field 'mTvLatestInBack'");
    target.mTvSend = (TextView) finder.findRequiredView(source, R.id.tv_send, "field 'mTvSend'");
    target.mRlFeedDetailBackSwitcher = (RelativeLayout) finder.findRequiredView(source, R.id.rl_status_tag_detail_back_switcher, "field 'mRlFeedDetailBackSwitcher'");
    target.mRlSend = (RelativeLayout) finder.findRequiredView(source, R.id.rl_send, "field 'mRlSend'");
    target.mRlRootLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rl_root_layout, "field 'mRlRootLayout'");
    View view;
    // This view is looked up only to attach the listener, so no field keeps it.
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onShare'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onShare();
        }
      });
  }

  public static void reset(StatusTagDetailActivity target) {
    target.mLvAllContent = null;
    target.mTvHotInBack = null;
    target.mTvLatestInBack = null;
    target.mTvSend = null;
    target.mRlFeedDetailBackSwitcher = null;
    target.mRlSend = null;
    target.mRlRootLayout = null;
  }
}
