/*
 * Draws part of a rectangular border as progress. setProgress and setWidthInDp store their value
 * and invalidate. onDraw then rebuilds a closed path around the border, inset by half the stroke,
 * measures it, and draws only the leading fraction. The colour is fixed in init.
 */
package com.zenrivik.client.view.circleanimation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws progress as a stroke running clockwise around the view's border, starting at the top
 * centre. Progress is a percentage, clamped to 0..100.
 */
public class SquareProgressView extends View {

    /**
     * A percentage from 0 to 100; at 0 nothing is drawn.
     */
    private int progress;
    private float strokeWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Path segment = new Path();

    public SquareProgressView(Context context) {
        super(context);
        init();
    }

    public SquareProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SquareProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FF0060A4"));
        setWidthInDp(10);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setWidthInDp(int widthDp) {
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp,
                getResources().getDisplayMetrics());
        paint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole stroke inside the view. For example, a 10
        // dp stroke at density 2 gives strokeWidth 20 and half 10; on a 200x100 view the corners
        // become (10,10) and (190,90).
        float half = strokeWidth / 2;
        float w = getWidth() - half;
        float h = getHeight() - half;
        // This skips drawing before layout, or when the view is too small to hold the stroke on
        // both sides.
        if (w <= half || h <= half || progress == 0) return;

        path.reset();
        path.moveTo(getWidth() / 2f, half);
        path.lineTo(w, half);
        path.lineTo(w, h);
        path.lineTo(half, h);
        path.lineTo(half, half);
        // Returning to the start makes the path one full loop. In the example, the length is
        // 90+80+180+80+90 = 520; progress 25 gives 130 px, which is 90 px to the top-right corner
        // and then 40 px down.
        path.lineTo(getWidth() / 2f, half);

        PathMeasure measure = new PathMeasure(path, false);
        segment.reset();
        // With startWithMoveTo true, the segment begins with a moveTo at the start point rather
        // than joining earlier path content.
        measure.getSegment(0, measure.getLength() * progress / 100f, segment, true);
        canvas.drawPath(segment, paint);
    }
}
