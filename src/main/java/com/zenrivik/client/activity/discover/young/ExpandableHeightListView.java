/*
 * ListView that, once expanded, measures itself to the full height of all its rows instead of a
 * scrollable window. Its parent can then scroll it as one block. setExpanded does not trigger a
 * new layout, so it takes effect at the next measure pass.
 */
package com.zenrivik.client.activity.discover.young;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class ExpandableHeightListView extends ListView {
    /**
     * Defaults to false, in which case measuring is that of a plain ListView.
     */
    boolean mExpanded = false;


    public ExpandableHeightListView(Context context) {
        super(context);
    }

    public ExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if(isExpanded()) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits the MeasureSpec size bits, since
        // the top two bits hold the mode. With AT_MOST, ListView then measures every row.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Writing the measured height into the layout params makes the parent keep that full
        // height.
        params.height = getMeasuredHeight();
    }else{
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }
}
