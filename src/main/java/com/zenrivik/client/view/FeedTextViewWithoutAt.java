/*
 * A text view that passes each new text, with numOfNoAt and the current text size, through
 * FeedContentHandler.convertAt and displays the returned spannable. It keeps the unconverted
 * string so getRealString returns what the caller passed in rather than the converted text.
 */
package com.zenrivik.client.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;

public class FeedTextViewWithoutAt extends EmojiconTextView {


    private int numOfNoAt = 30;

    private String mRealString;

    private String mShowString;

    public FeedTextViewWithoutAt(Context context) {
        super(context);
    }

    public FeedTextViewWithoutAt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedTextViewWithoutAt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNumOfNoAt(int numOfNoAt) {
        this.numOfNoAt = numOfNoAt;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (text == null) {
            text = "";
        }
        // Conversion runs only when the text differs from the last raw string, so setting the same
        // text again does not rebuild spans. A later setNumOfNoAt call therefore has no visible
        // effect until different text arrives.
        if (mRealString == null || text == null || !mRealString.equals(text.toString())) {
            mRealString = text.toString();
            SpannableStringBuilder sb = FeedContentHandler.convertAt(getContext(), text, false, numOfNoAt, (int)getTextSize());
            mShowString = sb.toString();
            setMovementMethod(ClickableMovementMethod.getInstance());
            super.setText(sb, type);
        }
    }

    public String getRealString() {
        return mRealString;
    }


}
