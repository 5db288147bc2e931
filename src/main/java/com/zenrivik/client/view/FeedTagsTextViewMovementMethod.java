/*
 * Routes touches on FeedTagSpan tags. A touch position is turned into a character offset in the
 * text layout. ACTION_DOWN selects the tag's range as a highlight, and ACTION_UP fires the tag's
 * onClick and clears the selection. A shared instance comes from getInstance.
 */
package com.zenrivik.client.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 标签的选中状态的推断与处理
 */
public class FeedTagsTextViewMovementMethod extends ArrowKeyMovementMethod {
    private static FeedTagsTextViewMovementMethod sInstance;

    /**
     * The instance is created on first use and shared; it holds no per-view state.
     */
    public static FeedTagsTextViewMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new FeedTagsTextViewMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Removes padding and adds scroll so x and y are in layout coordinates, matching the
            // layout's line and offset lookups.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // Only tags covering the touched character are found; the first one found is used.
            FeedTagSpan[] link = buffer.getSpans(off, off,
                    FeedTagSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                    Selection.removeSelection(buffer);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd
                            (link[0]));
                }
                // Touches on a tag are consumed; other touches and actions return false.
                return true;
            }
        }

        return false;
    }
}
