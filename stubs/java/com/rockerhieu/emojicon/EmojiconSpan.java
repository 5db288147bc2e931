// Stand-in for com.rockerhieu.emojicon.EmojiconSpan (Emojicon fork: public; package-private in 1.3.1).
// Draws an emoji drawable of size x size, vertically centred on the text line.
package com.rockerhieu.emojicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public class EmojiconSpan extends DynamicDrawableSpan {

    private final Context mContext;
    private final int mResourceId;
    private final int mSize;
    private final int mTextSize;
    private Drawable mDrawable;

    public EmojiconSpan(Context context, int resourceId, int size, int textSize) {
        super(DynamicDrawableSpan.ALIGN_BASELINE);
        mContext = context;
        mResourceId = resourceId;
        mSize = size;
        mTextSize = textSize;
    }

    @Override
    public Drawable getDrawable() {
        if (mDrawable == null) {
            try {
                mDrawable = mContext.getResources().getDrawable(mResourceId);
                if (mDrawable != null) mDrawable.setBounds(0, 0, mSize, mSize);
            } catch (Exception e) {
                // unknown resource: draw nothing
            }
        }
        return mDrawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable d = getDrawable();
        if (d == null) return;
        canvas.save();
        int transY = bottom - d.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY = top + ((bottom - top) / 2) - ((d.getBounds().bottom - d.getBounds().top) / 2);
        }
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

    /** Text size this span was made for. */
    public int getTextSize() {
        return mTextSize;
    }
}
