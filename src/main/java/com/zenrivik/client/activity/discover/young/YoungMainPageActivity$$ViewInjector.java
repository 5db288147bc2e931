/*
 * Binds the activity's views to its fields and wires three click handlers. inject looks up each
 * view in source by layout id, casts it to the field's type and stores it on target. rl_search
 * both fills a field and forwards clicks to startSearch, while the two title views only get
 * listeners that call showAllHot and showAllLatest. reset nulls the six stored fields but leaves
 * the listeners on their views.
 */
package com.zenrivik.client.activity.discover.young;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class YoungMainPageActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final YoungMainPageActivity target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, so a layout missing any of these ids fails here rather than later on a null
        // field.
        target.mLvLatestContent = (ExpandableHeightListView) finder.findRequiredView(source, R.id.lv_latest_content, "field 'mLvLatestContent'");
        target.mLvHotContent = (ExpandableHeightListView) finder.findRequiredView(source, R.id.lv_hot_content, "field 'mLvHotContent'");
        target.mLlYoungMainPage = (LinearLayout) finder.findRequiredView(source, R.id.ll_young_main_page, "field 'mLlYoungMainPage'");
        target.mLlNoResult = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_result, "field 'mLlNoResult'");
        target.mScrollView = (ScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        // One local is reused for each view that gets a listener; target is a final parameter so
        // the anonymous listeners can capture it.
        View view;
        view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'startSearch'");
        target.mRlSearch = (RelativeLayout)view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View clicked
                    ) {
                        target.startSearch();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_hot_title, "method 'showAllHot'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View clicked
                    ) {
                        target.showAllHot();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_new_title, "method 'showAllLatest'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View clicked
                    ) {
                        target.showAllLatest();
                    }
                });
    }

    public static void reset(YoungMainPageActivity target) {
        target.mLvLatestContent = null;
        target.mLvHotContent = null;
        target.mLlYoungMainPage = null;
        target.mLlNoResult = null;
        target.mScrollView = null;
        target.mRlSearch = null;
    }
}
