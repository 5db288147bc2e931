package com.zenrivik.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Chat message list. When it shrinks (e.g. when the soft keyboard opens) while showing its last
 * row, it stays scrolled to the end.
 */
public class SizeChangeListView extends ListView {

    public SizeChangeListView(Context context) {
        super(context);
    }

    public SizeChangeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeChangeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        final boolean atEnd = getCount() > 0 && getLastVisiblePosition() >= getCount() - 1;
        super.onSizeChanged(w, h, oldw, oldh);
        if (h < oldh && atEnd) {
            post(new Runnable() {
                @Override
                public void run() {
                    setSelection(getCount() - 1);
                }
            });
        }
    }
}
