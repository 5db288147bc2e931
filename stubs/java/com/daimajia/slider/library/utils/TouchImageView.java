// Stand-in for com.daimajia.slider.library.utils.TouchImageView (AndroidImageSlider fork class absent
// from 1.1.5): an ImageView that can be pinch-zoomed and dragged.
package com.daimajia.slider.library.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private final PointF mLast = new PointF();
    private float mScale = 1f;
    private ScaleGestureDetector mScaleDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float next = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mScale * factor));
                factor = next / mScale;
                mScale = next;
                ensureMatrixMode();
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    private void ensureMatrixMode() {
        if (getScaleType() != ScaleType.MATRIX) {
            mMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    /** Current zoom factor (1 = not zoomed). */
    public float getCurrentZoom() {
        return mScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLast.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScaleDetector.isInProgress() && mScale > 1f) {
                    ensureMatrixMode();
                    mMatrix.postTranslate(event.getX() - mLast.x, event.getY() - mLast.y);
                    setImageMatrix(mMatrix);
                }
                mLast.set(event.getX(), event.getY());
                break;
            default:
                break;
        }
        return true;
    }
}
