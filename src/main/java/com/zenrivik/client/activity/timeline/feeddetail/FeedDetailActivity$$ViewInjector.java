/*
 * Binds and clears the four FeedDetailActivity views through ButterKnife. inject looks up each id
 * in source via the finder and stores the view in the matching field, casting the list and the two
 * RelativeLayouts. findRequiredView takes a field description for the error it raises when a view
 * is missing. reset nulls the same four fields.
 */
package com.zenrivik.client.activity.timeline.feeddetail;

import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.LoadMoreListView;

public class FeedDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedDetailActivity target, Object source) {
    target.mLvAllContent = (LoadMoreListView) finder.findRequiredView(source, R.id.lv_all_content, "field 'mLvAllContent'");
    target.mBackUpLayout = finder.findRequiredView(source, R.id.layout_header_2_backup, "field 'mBackUpLayout'");
    target.mRlRootLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rl_root_layout, "field 'mRlRootLayout'");
    target.mRlFeedDetailBottomFuncation = (RelativeLayout) finder.findRequiredView(source, R.id.layout_bottom_function, "field 'mRlFeedDetailBottomFuncation'");
  }

  public static void reset(FeedDetailActivity target) {
    target.mLvAllContent = null;
    target.mBackUpLayout = null;
    target.mRlRootLayout = null;
    target.mRlFeedDetailBottomFuncation = null;
  }
}
