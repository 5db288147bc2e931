/*
 * Binds the fragment's list view and pull-to-refresh layout by view ID when its view is built, and
 * clears both references again through reset().
 */
package com.zenrivik.client.activity.timeline;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.LoadMoreCardListView;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

public class TimeLineFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TimeLineFragment target, Object source) {
    // findRequiredView fails at once if the layout lacks this ID, so a renamed ID shows up as soon
    // as the view is inflated.
    target.listView = (LoadMoreCardListView) finder.findRequiredView(source, R.id.carddemo_list_base1, "field 'listView'");
    target.mPullToRefreshLayout = (PullToRefreshLayout) finder.findRequiredView(source, R.id.timeline_pulltorefresh_layout, "field 'mPullToRefreshLayout'");
  }

  public static void reset(TimeLineFragment target) {
    target.listView = null;
    target.mPullToRefreshLayout = null;
  }
}
