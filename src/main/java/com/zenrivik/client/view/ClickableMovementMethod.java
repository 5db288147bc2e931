/*
 * Handles taps on text spans: ClickableSpans and ClickableImageSpans under the finger are clicked
 * on ACTION_UP. Touches that hit neither return false, so the parent can handle them.
 */
package com.zenrivik.client.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that also clicks ClickableImageSpans, and lets touches outside any span
 * fall through to the TextView's parent (so list rows stay clickable).
 */
public class ClickableMovementMethod extends LinkMovementMethod {

    /**
     * One shared, lazily created instance, holding no per-view state.
     */
    private static ClickableMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Moves and cancels are left to LinkMovementMethod.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(widget, buffer, event);
        }
        // Maps the touch from view coordinates to layout coordinates by removing padding and
        // adding the current scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) return false;
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
        ClickableImageSpan[] images = buffer.getSpans(off, off, ClickableImageSpan.class);
        // Returning false here, not consuming the touch, is what lets the surrounding row receive
        // the click.
        if (links.length == 0 && images.length == 0) {
            Selection.removeSelection(buffer);
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            // When both kinds sit at the same offset, the text link wins.
            if (links.length != 0) {
                links[0].onClick(widget);
            } else {
                images[0].onClick(widget);
            }
        } else if (links.length != 0) {
            // On ACTION_DOWN only links are highlighted; image spans get no selection.
            Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
        }
        return true;
    }
}
