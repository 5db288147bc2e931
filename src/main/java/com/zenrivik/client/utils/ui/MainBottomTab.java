/*
 * NumberTab for the main bottom bar that shows selection by background shade: black when selected,
 * dark grey otherwise, with white title text in both cases.
 */
package com.zenrivik.client.utils.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import hugo.weaving.DebugLog;

public class MainBottomTab extends NumberTab {
    public MainBottomTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MainBottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainBottomTab(Context context) {
        super(context);
    }

    @Override
    @DebugLog
    public void setSelected(boolean selected) {
        // super.setSelected is not called, so this call does not change the view's own selected
        // state or any state-based drawables.
        titleView.setTextColor(getResources().getColor(android.R.color.white));
        if (selected) {
            setBackgroundColor(Color.parseColor("#000000"));
        } else {
            setBackgroundColor(Color.parseColor("#333333"));
        }
    }
}
