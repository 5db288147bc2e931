/*
 * Binds the fragment's result list and empty-state layout from an inflated view through
 * ButterKnife, and reset sets both fields back to null.
 */
package com.zenrivik.client.activity.discover.young;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.LoadMoreListView;

public class YoungMainPageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.discover.young.YoungMainPageFragment target, Object source) {
    // findRequiredView fails, naming the quoted field, when the id is absent from source.
    target.mLvShowResult = (LoadMoreListView) finder.findRequiredView(source, R.id.lv_search_result, "field 'mLvShowResult'");
    target.mLlNoResult = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_result, "field 'mLlNoResult'");
  }

  public static void reset(com.zenrivik.client.activity.discover.young.YoungMainPageFragment target) {
    target.mLvShowResult = null;
    target.mLlNoResult = null;
  }
}
