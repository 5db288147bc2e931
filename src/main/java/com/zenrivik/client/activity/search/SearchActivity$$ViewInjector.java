/*
 * View binding for SearchActivity: inject looks up the tab strip and the pager by id in the given
 * source and fails if either is missing, and reset nulls both fields again.
 */
package com.zenrivik.client.activity.search;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.utils.ui.PagerSlidingTabStrip;

public class SearchActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.search.SearchActivity target, Object source) {
        target.mTabs = (PagerSlidingTabStrip) finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
        target.mVpContent = (ViewPager) finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'");
    }

    public static void reset(com.zenrivik.client.activity.search.SearchActivity target) {
        target.mTabs = null;
        target.mVpContent = null;
    }
}
