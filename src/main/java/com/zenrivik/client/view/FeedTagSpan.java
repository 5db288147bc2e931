/*
 * Replaces a tag's characters with its content drawn as smaller grey text on a light rounded
 * background. The width is fixed when the span is built. Clicks arrive through
 * FeedTagsTextViewMovementMethod, which calls onClick, which forwards to the tag.
 */
package com.zenrivik.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.view.View;

import com.zenrivik.client.model.tag.TagInterface;

/**
 * 对Feed的标签进行Span的设置
 */
public class FeedTagSpan extends ReplacementSpan {

    /**
     * Horizontal room added to the measured tag text width.
     */
    public static final int WIDTH_EXTRA = 20;
    Context mContext;
    String mText;
    float mTextSize;
    /**
     * The tag text is drawn this many units smaller than the surrounding text.
     */
    private static final int DELTA_SIZE = 7;
    float mLineSpaceExtra;
    int mWidth;
    private TextPaint mTextPaint;
    private TextPaint originTp;
    private TagInterface mTagInterface;


    /**
     * 返回一个标签Span
     */
    public FeedTagSpan(Context context, TagInterface tagInterface, float textSize, float lineSpace) {
        mContext = context;
        mTagInterface = tagInterface;
        mText = tagInterface.getContent();
        mTextSize = textSize;
        mLineSpaceExtra = lineSpace;

        mTextPaint = new TextPaint();
        mTextPaint.setColor(0xff777777);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(mTextSize - DELTA_SIZE);

        originTp = new TextPaint();
        originTp.setTextSize(mTextSize);

        // getSize returns this value regardless of the paint passed in, so the line layout always
        // reserves exactly this width.
        mWidth = (int) mTextPaint.measureText(mText) + WIDTH_EXTRA;
    }

    public void onClick(View view) {
        mTagInterface.onClick(mContext, view);
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt
            fontMetricsInt) {
        return mWidth;
    }

    private static TextPaint getSuperSubPaint(Paint p) {
        // The background paint copies the line's paint and changes only its colour.
        TextPaint sPaint = new TextPaint(p);
        sPaint.setTextSize(p.getTextSize());
        sPaint.setColor(0xffededed);
        return sPaint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        TextPaint cPaint = getSuperSubPaint(paint);

        Rect r1 = new Rect();
        Rect r2 = new Rect();
        TextPaint tp = new TextPaint();
        tp.setTextSize(mTextSize);
        tp.getTextBounds(mText, 0, mText.length(), r1);
        mTextPaint.getTextBounds(mText, 0, mText.length(), r2);

        //按正常字号与标签字号的高度差及行间距，计算背景上下的内缩量
        float offset = (r1.height() - r2.height() + mLineSpaceExtra) / 2.0f;
        // Example: normal text height 30, tag text height 20 and line space 10 give an offset of
        // 10, so the background is inset 10 from the line's top and bottom.
        RectF oval = new RectF(x, top + offset, x + mWidth, bottom - offset);
        canvas.drawRoundRect(oval, 8, 8, cPaint);
        drawRectText(mText, canvas, oval);
    }

    private void drawRectText(String text, Canvas canvas, RectF rect) {
        int width = (int) rect.width();
        // Counts how many characters fit the background width; start centres that run. Example: 10
        // characters with 8 fitting gives start 1.
        int textNum = mTextPaint.breakText(text, true, width, null);
        int start = (text.length() - textNum) / 2;
        Rect bounds = new Rect();
        mTextPaint.getTextBounds(mText, 0, mText.length(), bounds);
        // With CENTER alignment x is the rectangle's centre; subtracting the text bounds' exact
        // centre from the rectangle's vertical centre places the baseline so the glyphs sit
        // vertically centred.
        canvas.drawText(mText, start, start + textNum, rect.centerX(), rect.centerY() - bounds
                .exactCenterY(), mTextPaint);
    }
}
