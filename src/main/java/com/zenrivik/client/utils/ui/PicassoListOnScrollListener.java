package com.zenrivik.client.utils.ui;

import android.content.Context;
import android.widget.AbsListView;

import com.zenrivik.client.app.ZenriVikApp;

/**
 * Pauses the Picasso requests tagged with tag while a list flings, and resumes them when it
 * slows down or stops.
 */
public class PicassoListOnScrollListener implements AbsListView.OnScrollListener {

    private final Object tag;

    public PicassoListOnScrollListener(Context context, Object tag) {
        this.tag = tag;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_FLING) {
            ZenriVikApp.getInstance().getPicasso().pauseTag(tag);
        } else {
            ZenriVikApp.getInstance().getPicasso().resumeTag(tag);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
