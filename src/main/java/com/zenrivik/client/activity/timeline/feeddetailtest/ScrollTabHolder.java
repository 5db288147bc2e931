/*
 * Callbacks linking a shared sliding header with per-tab lists: lists report their scrolls, and
 * the header side moves lists by pixels.
 */
package com.zenrivik.client.activity.timeline.feeddetailtest;

import android.widget.AbsListView;

public interface ScrollTabHolder {

    void scrollBy(int scrollHeight);

	void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int position);
	void adjustScroll(int scrollHeight);
}
