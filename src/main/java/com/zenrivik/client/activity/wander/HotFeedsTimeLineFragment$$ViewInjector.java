/*
 * Looks up the timeline fragment's card list, container layout and pull-to-refresh layout in the
 * inflated view and assigns them to its fields, failing with the field name in the message if any
 * id is missing.
 */
package com.zenrivik.client.activity.wander;

import com.zenrivik.client.app.R;

public class HotFeedsTimeLineFragment$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final com.zenrivik.client.activity.wander.HotFeedsTimeLineFragment target, Object source) {
    target.listView = (com.zenrivik.client.view.LoadMoreCardListView) finder.findRequiredView(source, R.id.carddemo_list_base1, "field 'listView'");
    target.mTimeLineContainerRl = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.timeline_container_rl, "field 'mTimeLineContainerRl'");
    target.mPullToRefreshLayout = (uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout) finder.findRequiredView(source, R.id.timeline_pulltorefresh_layout, "field 'mPullToRefreshLayout'");
  }

  /**
   * Nulls the same three fields so the fragment does not hold the views after they are torn down.
   */
  public static void reset(com.zenrivik.client.activity.wander.HotFeedsTimeLineFragment target) {
    target.listView = null;
    target.mTimeLineContainerRl = null;
    target.mPullToRefreshLayout = null;
  }
}
