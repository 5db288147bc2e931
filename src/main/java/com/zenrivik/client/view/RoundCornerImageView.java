/*
 * Gives the image rounded corners by erasing every pixel outside a rounded rectangle the size of
 * the view after the image is drawn. init prepares a CLEAR-mode, anti-aliased paint and a 2 dp
 * radius. onSizeChanged rebuilds the mask path for the new size. onDraw draws the image and the
 * mask into an offscreen layer so the erase affects only this view's pixels.
 */
package com.zenrivik.client.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

public class RoundCornerImageView extends ImageView {
    private Paint mMaskPaint;
    private float mCornerRadius;
    private Path mMaskPath;

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundCornerImageView(Context context) {
        super(context);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void init(Context context) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mMaskPaint = new Paint();
        mMaskPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Converts 2 dp to pixels. For example, at a display density of 3.0 the radius is 6 px.
        mCornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
    }

    private void generateMaskPath(int w, int h) {
        mMaskPath = new Path();
        mMaskPath.addRoundRect(new RectF(0, 0, w, h), mCornerRadius, mCornerRadius, Path.Direction.CCW);
        // The inverse fill covers everything outside the rounded rectangle, so drawing this path
        // with the CLEAR paint removes only the four corners.
        mMaskPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            generateMaskPath(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The opaque offscreen layer takes the image and the clear. restoreToCount then composites
        // the result, so transparent corners show what lies beneath instead of holes cut through
        // it.
        int sc = canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), 0xFF, Canvas.HAS_ALPHA_LAYER_SAVE_FLAG);
        super.onDraw(canvas);
        // The path stays null until the first size change, so any earlier draw shows square
        // corners.
        if (mMaskPath != null && mMaskPaint != null) {
            canvas.drawPath(mMaskPath, mMaskPaint);
        }
        canvas.restoreToCount(sc);
    }
}
