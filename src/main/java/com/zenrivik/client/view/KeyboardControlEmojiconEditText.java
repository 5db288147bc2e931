/*
 * An emoji-capable edit text whose soft keyboard can be turned off: onCheckIsTextEditor returns
 * the flag from setShowKeyboard, which starts as true.
 */
package com.zenrivik.client.view;

import android.content.Context;
import android.util.AttributeSet;

import com.rockerhieu.emojicon.EmojiconEditText;

public class KeyboardControlEmojiconEditText extends EmojiconEditText {

    public KeyboardControlEmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean mShowKeyboard = true;

    public void setShowKeyboard(boolean showKeyboard) {
        mShowKeyboard = showKeyboard;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return mShowKeyboard;
    }
}
