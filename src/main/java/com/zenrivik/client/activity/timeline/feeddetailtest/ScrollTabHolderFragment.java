/*
 * Base for tab fragments that keeps the ScrollTabHolder they report list scrolls to. Its own
 * onListScroll does nothing, and subclasses supply scrollBy and adjustScroll.
 */
package com.zenrivik.client.activity.timeline.feeddetailtest;

import android.support.v4.app.Fragment;
import android.widget.AbsListView;

abstract public class ScrollTabHolderFragment extends Fragment implements ScrollTabHolder {

    protected ScrollTabHolder scrollTabHolder;

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
    	this.scrollTabHolder = scrollTabHolder;
    }

    @Override
    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount,
			int position) {
	}
    
}
