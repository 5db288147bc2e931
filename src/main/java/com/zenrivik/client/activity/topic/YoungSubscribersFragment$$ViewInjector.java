/*
 * Binds the fragment's list view after inflation and clears it on reset. inject looks up
 * R.id.lv_search_result in source and fails through findRequiredView if it is absent; reset nulls
 * the field again.
 */
package com.zenrivik.client.activity.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.LoadMoreCardListView;

// Generated code from Butter Knife. Do not modify!
public class YoungSubscribersFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.topic.YoungSubscribersFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_search_result, "field 'mLvSearchResult'");
    target.mLvSearchResult = (LoadMoreCardListView) view;
  }

  public static void reset(com.zenrivik.client.activity.topic.YoungSubscribersFragment target) {
    target.mLvSearchResult = null;
  }
}
