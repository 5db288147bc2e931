/*
 * Shows a single-line tag with one background, shared padding and a grey default text color. The
 * static block reads the padding and color once from the application resources. Every constructor
 * ends in init, which reads the gender and the textColor and textSize attributes and applies them.
 * measureWidth predicts the view's width for a string from the current sp size plus the horizontal
 * padding.
 */
package com.zenrivik.client.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;

import hugo.weaving.DebugLog;

public class TagTextView extends TextView
{
    public static final int GENDER_MALE = 0;
    public static final int GENDER_FEMALE = 1;
    public static final int TAG_PADDING_VERTICAL;
    public static final int TAG_PADDING_HORIZTONTAL;
    public static final int TAG_TEXT_COLOR;
    public static final int TAG_TEXT_SIZE;

    /**
     * Runs once, when the class is loaded, so ZenriVikApp.getInstance() must already return the
     * application before any tag view is created.
     */
    static
    {
        final Resources res = ZenriVikApp.getInstance().getResources();

        TAG_PADDING_VERTICAL = res.getDimensionPixelSize(R.dimen.user_home_tag_padding_vertical);
        TAG_PADDING_HORIZTONTAL = res.getDimensionPixelSize(R.dimen.user_home_tag_padding_horizontal);
        TAG_TEXT_COLOR = res.getColor(R.color.common_text_grey);
        // This value is in sp, because setTextSize with a bare number treats it as scaled pixels.
        TAG_TEXT_SIZE = 14;
    }

    private int mTextColor = TAG_TEXT_COLOR;

    private int mTextSize = TAG_TEXT_SIZE;

    private int mGender = GENDER_MALE;

    public static final int[] ATTRS = { android.R.attr.textColor, android.R.attr.textSize };

    public TagTextView(Context context, int textColor, int textSize)
    {
        super(context, null, 0);
        mTextColor = textColor;
        // A zero or negative size falls back to 14 sp. init then starts from this color and size.
        mTextSize = textSize > 0 ? textSize : TAG_TEXT_SIZE;
        init(context, null, 0);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public TagTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TagTextView(Context context)
    {
        this(context, null, 0);
    }

    public void setTagTextSize(int newTextSize)
    {
        mTextSize = newTextSize;
        // The value is in sp, as in init.
        setTextSize(mTextSize);
    }

    @DebugLog
    private void init(Context context, AttributeSet attrs, int defStyle)
    {
        final TypedArray tag_a = context.obtainStyledAttributes(attrs, R.styleable.TagTextView, 0, 0);
        try
        {
            // Reads index 0 of the TagTextView styleable and falls back to male when the attribute
            // is absent.
            mGender = tag_a.getInteger(0, TagTextView.GENDER_MALE);
        }
        finally
        {
            // Recycling in finally returns the array even if reading it throws.
            tag_a.recycle();
        }

        final TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        mTextColor = a.getColor(0, mTextColor);
        if (a.hasValue(1))
        {
            // getDimension gives pixels, and dividing by scaledDensity turns them back into sp for
            // setTextSize. For example, 42 px at a scaledDensity of 3 gives 14.
            mTextSize = Math.round(a.getDimension(1, 0) / context.getResources().getDisplayMetrics().scaledDensity);
        }

        setGender(mGender);
        setPadding(TAG_PADDING_HORIZTONTAL, TAG_PADDING_VERTICAL, TAG_PADDING_HORIZTONTAL, TAG_PADDING_VERTICAL);
        setTextColor(mTextColor);
        setTextSize(mTextSize);
        setSingleLine();
        a.recycle();
    }

    public void setGender(int gender)
    {
        setBackgroundResource(R.drawable.bg_tag_male);
    }

    public int measureWidth(String text)
    {
        int txtWidh = 0;
        if (text == null)
        {
            return 0;
        }

        TextPaint paint = new TextPaint();
        // Converts the sp size to pixels the same way the TextView does, so the measured text
        // matches the drawn text. For example, 14 sp at a scaledDensity of 2 gives 28 px.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize, getContext().getResources()
                .getDisplayMetrics()));

        txtWidh = (int)paint.measureText(text);
        // Padding is added on both sides. For example, 100 px of text with 8 px padding gives 116.
        return txtWidh + TAG_PADDING_HORIZTONTAL * 2;
    }
}
