/*
 * Binds the fragment's list view, empty-result layout and pull-to-refresh layout from an inflated
 * view, and clears those fields again.
 */
package com.zenrivik.client.activity.timeline;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.LoadMoreListView;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

/**
 * 视图注入器
 */
public class MyCreateYoungTagFragment$$ViewInjector {
  /**
   * findRequiredView fails with the given field description when an id is missing from the layout,
   * so all three ids must be present in the inflated view.
   */
  public static void inject(ButterKnife.Finder finder, MyCreateYoungTagFragment target, Object source) {
    target.mLvSearchResult = (LoadMoreListView) finder.findRequiredView(source, R.id.lv_my_young, "field 'mLvSearchResult'");
    target.mLlNoResult = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_result, "field 'mLlNoResult'");
    target.mPullToRefreshLayout = (PullToRefreshLayout) finder.findRequiredView(source, R.id.timeline_pulltorefresh_layout, "field 'mPullToRefreshLayout'");
  }

  /**
   * Clears the three view references that inject set, dropping the fragment's hold on the old view
   * tree.
   */
  public static void reset(MyCreateYoungTagFragment target) {
    target.mLvSearchResult = null;
    target.mLlNoResult = null;
    target.mPullToRefreshLayout = null;
  }
}
