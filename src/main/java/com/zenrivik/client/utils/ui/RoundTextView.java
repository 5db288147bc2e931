/*
 * Shows a count in white on a red pill, fully rounded by a large corner radius. setNumber caps the
 * text at "99+" and shows negatives as "0". Unlike the tab strip's badge, it never hides itself.
 */
package com.zenrivik.client.utils.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Count badge: white text on a red rounded background. Counts over 99 show "99+".
 */
public class RoundTextView extends TextView {

    private static final int MAX_DISPLAY_NUMBER = 99;

    public RoundTextView(Context context) {
        super(context);
        init();
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(1000f);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // Sizes are computed from density in code: 4dp of side padding and an 18dp minimum width,
        // truncated to whole pixels.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setMinWidth((int) (18 * getResources().getDisplayMetrics().density));
    }

    public void setNumber(int number) {
        setText(number > MAX_DISPLAY_NUMBER ? MAX_DISPLAY_NUMBER + "+" : String.valueOf(Math.max(0, number)));
    }
}
