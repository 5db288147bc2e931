/*
 * Shows feed text with @-mentions and links made clickable. setText keeps the raw input in
 * mRealString for subclasses such as EllipsizingFeedTextView. It shows the result of
 * FeedContentHandler.convertAt, and sets ClickableMovementMethod so the spans respond to touch.
 */
package com.zenrivik.client.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.rockerhieu.emojicon.EmojiconTextView;

/**
 * 该类主要用来处理Feed在列表中显示的部分
 * 包括@某人的解析
 */
public class FeedTextView extends EmojiconTextView {

    /**
     * 原始的输入字符串
     */
    protected String mRealString;

    /**
     * 实际显示的内容
     */
    private String mShowString;

    public FeedTextView(Context context) {
        super(context);
        init();
    }

    public FeedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setTextIsSelectable(true);
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null becomes an empty string, so mRealString is never set to null here.
        if (text == null) {
            text = "";
        }
        // Setting the same raw string again does nothing, so spans are not rebuilt and
        // onTextChanged is not triggered for an unchanged text.
        if (mRealString == null || text == null || !mRealString.equals(text.toString())) {
            mRealString = text.toString();
            // needChangeColor true with hideCount 0 puts "@" before every mentioned name.
            SpannableStringBuilder ssb = FeedContentHandler.convertAt(getContext(), text, true,
                    0, (int) getTextSize());
            mShowString = ssb.toString();
            setMovementMethod(ClickableMovementMethod.getInstance());
            super.setText(ssb, type);
        }
    }

}
