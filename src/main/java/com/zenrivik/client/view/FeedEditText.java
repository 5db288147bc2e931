/*
 * Edit field for feed text that adds nothing to KeyboardControlEmojiconEditText; its onTextChanged
 * override only forwards to the parent.
 */
package com.zenrivik.client.view;

import android.content.Context;
import android.util.AttributeSet;

public class FeedEditText extends KeyboardControlEmojiconEditText {
    public FeedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }
}
