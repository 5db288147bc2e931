/*
 * View binding for SearchPersonFragment: inject finds the result list and the empty-result layout
 * in the given source view and fails if either id is absent; reset nulls both so the fragment
 * drops its view references.
 */
package com.zenrivik.client.activity.search;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.LoadMoreCardListView;

public class SearchPersonFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.search.SearchPersonFragment target, Object source) {
        target.mLvSearchResult = (LoadMoreCardListView) finder.findRequiredView(source, R.id.lv_search_result, "field 'mLvSearchResult'");
        target.mLlNoResult = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_result, "field 'mLlNoResult'");
    }

    public static void reset(com.zenrivik.client.activity.search.SearchPersonFragment target) {
        target.mLvSearchResult = null;
        target.mLlNoResult = null;
    }
}
