/*
 * Binds the fragment's three view fields from a layout by id through findRequiredView, which fails
 * with the quoted field name when an id is missing. reset sets the same three fields back to null.
 */
package com.zenrivik.client.activity.timeline;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenrivik.client.activity.timeline.expandablelv.LoadMoreExpandableListView;
import com.zenrivik.client.app.R;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

public class YoungTagFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YoungTagFragment target, Object source) {
    target.mExpLvSearchResult = (LoadMoreExpandableListView) finder.findRequiredView(source, R.id.exp_lv_my_young, "field 'mExpLvSearchResult'");
    target.mLlNoResult = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_result, "field 'mLlNoResult'");
    target.mPullToRefreshLayout = (PullToRefreshLayout) finder.findRequiredView(source, R.id.timeline_pulltorefresh_layout, "field 'mPullToRefreshLayout'");
  }

  public static void reset(YoungTagFragment target) {
    target.mExpLvSearchResult = null;
    target.mLlNoResult = null;
    target.mPullToRefreshLayout = null;
  }
}
