/*
 * LinearLayout that infers whether the soft keyboard is showing from changes in its bottom edge
 * between layouts, and reports this to a KeyboardListener. The first layout records the bottom as
 * the full-height baseline. Later layouts compare the new bottom with both the baseline and the
 * previous bottom.
 */
package com.zenrivik.client.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import timber.log.Timber;

public class ListenKeyboardLayout extends LinearLayout {

    private int keyboardBottom = 0;
    private int lastBottom = 0;

    private KeyboardListener listener;

    /**
     * Static, so the logged count is shared by every instance.
     */
    private static int layoutCount = 0;

    public ListenKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Timber.w("onLayout =======>" + layoutCount++ + ": l=" + l + ", t=" + t + ",r=" + r + ",b=" + b);
        // A value of 0 means no baseline has been recorded yet.
        if (keyboardBottom == 0) {
            keyboardBottom = b;
            lastBottom = b;
            return;
        }

        if (listener == null) return;
        // A bottom that rises from above the baseline back to it or below means the keyboard
        // closed. A larger bottom also raises the baseline. Otherwise, a drop of more than 150 px
        // since the last layout counts as the keyboard opening, with the drop as its height; for
        // example, a bottom going from 1800 to 1000 reports 800.
        if (lastBottom < keyboardBottom && b >= keyboardBottom) {
            //两次布局的高度都是充满屏幕
            listener.onKeyboardHidden();
            if (b > keyboardBottom)
                keyboardBottom = b;
        } else if (lastBottom > b && lastBottom - b > 150) {
            //键盘如果出现，要上面的ListView或者其他界面占据着屏幕空间，比如差点把编辑框都挤到屏幕不可见了
            listener.onKeyboardShown(lastBottom - b);
        }
        lastBottom = b;
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }
}
