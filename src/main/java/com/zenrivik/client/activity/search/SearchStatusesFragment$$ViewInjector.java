/*
 * View binding for SearchStatusesFragment: inject takes the result list from the card_list id and
 * the empty-result layout from ll_no_result, failing if either is absent; reset nulls both fields.
 */
package com.zenrivik.client.activity.search;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.LoadMoreCardListView;

public class SearchStatusesFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.search.SearchStatusesFragment target, Object source) {
        target.mLvSearchResult = (LoadMoreCardListView) finder.findRequiredView(source, R.id.card_list, "field 'mLvSearchResult'");
        target.mLlNoResult = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_result, "field 'mLlNoResult'");
    }

    public static void reset(com.zenrivik.client.activity.search.SearchStatusesFragment target) {
        target.mLvSearchResult = null;
        target.mLlNoResult = null;
    }
}
