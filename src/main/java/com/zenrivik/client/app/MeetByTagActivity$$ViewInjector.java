/*
 * Binds MeetByTagActivity's three views from the given source through the ButterKnife finder, and
 * makes a click on the search row call the activity's onTagRequired, which opens the search
 * screen; reset sets the same three fields back to null.
 */
package com.zenrivik.client.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class MeetByTagActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MeetByTagActivity target, Object source) {
        // findRequiredView throws when rl_search is missing from source; the string only names the
        // field and method in that error.
        View view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'goSearchTags'");
        target.mRlSearch = (RelativeLayout) view;
        // The anonymous listener keeps the final target, so the click reaches the activity itself.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onTagRequired();
            }
        });
        target.mLlRootHotTags = (LinearLayout) finder.findRequiredView(source, R.id.ll_root_hot_tags, "field 'mLlRootHotTags'");
        target.mLlRootMyTags = (LinearLayout) finder.findRequiredView(source, R.id.ll_root_my_tags, "field 'mLlRootMyTags'");
    }

    public static void reset(MeetByTagActivity target) {
        target.mRlSearch = null;
        target.mLlRootHotTags = null;
        target.mLlRootMyTags = null;
    }
}
