/*
 * Makes the card grid report the full height of all its rows instead of scrolling inside itself.
 */
package com.zenrivik.client.view;

import android.content.Context;
import android.util.AttributeSet;

import it.gmariotti.cardslib.library.view.CardGridView;

/**
 * CardGridView that measures all its rows, so it can sit inside a scroll view (see
 * GridViewInScrollView).
 */
public class CardGridViewInScrollView extends CardGridView {

    public CardGridViewInScrollView(Context context) {
        super(context);
    }

    public CardGridViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardGridViewInScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a measure spec hold the mode, so the largest size is shifted down.
        // AT_MOST with it lets the grid take as much height as its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
