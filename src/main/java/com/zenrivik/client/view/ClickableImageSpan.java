/*
 * Image span with its drawable bounds fixed to size by size pixels. Subclasses supply onClick,
 * which ClickableMovementMethod calls on a tap.
 */
package com.zenrivik.client.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * Image span drawn size x size that can be clicked through ClickableMovementMethod.
 */
public abstract class ClickableImageSpan extends ImageSpan {

    public ClickableImageSpan(Context context, int drawableResId, int size) {
        // ALIGN_BOTTOM lines the image's bottom up with the bottom of the text line.
        super(sized(context, drawableResId, size), ImageSpan.ALIGN_BOTTOM);
    }

    private static Drawable sized(Context context, int drawableResId, int size) {
        Drawable drawable = context.getResources().getDrawable(drawableResId);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    public abstract void onClick(View widget);
}
