/*
 * An autocomplete field whose soft keyboard can be suppressed: after setShowKeyboard(false),
 * onCheckIsTextEditor reports false, so the input method does not treat it as a text editor.
 */
package com.zenrivik.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class KeyboardControlEditText extends AutoCompleteTextView {

    public KeyboardControlEditText(Context context, AttributeSet attrs) {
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
