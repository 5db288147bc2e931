/*
 * Debounces autocomplete filtering. Each performFiltering call the widget makes shows the optional
 * progress bar and replaces any pending message with a new one carrying the text and key code, so
 * only the last text typed within the delay reaches the real filter. The main-looper handler
 * starts the superclass filtering once that message comes due, and onFilterComplete hides the bar
 * before passing the count on.
 */
package com.zenrivik.client.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

/**
 * AutoCompleteTextView that filters only after typing pauses for 750 ms, so the suggestion
 * adapter (which queries the server) is not asked on every key. An optional progress bar shows
 * while filtering.
 */
public class DelayAutoCompleteTextView extends AutoCompleteTextView {

    private static final int MESSAGE_TEXT_CHANGED = 100;
    private static final int AUTOCOMPLETE_DELAY = 750;

    private ProgressBar loadingIndicator;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // This must call the superclass method; calling the override here would only schedule
            // another message, and filtering would never start.
            DelayAutoCompleteTextView.super.performFiltering((CharSequence) msg.obj, msg.arg1);
        }
    };

    public DelayAutoCompleteTextView(Context context) {
        super(context);
    }

    public DelayAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DelayAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingIndicator(ProgressBar progressBar) {
        this.loadingIndicator = progressBar;
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.VISIBLE);
        }
        // Dropping the pending message first is what makes the delay restart. For example, keys at
        // 0, 300 and 600 ms leave only the 600 ms message, which filters at 1350 ms.
        handler.removeMessages(MESSAGE_TEXT_CHANGED);
        // arg1 carries the key code and obj the text; handleMessage unpacks both in that order.
        handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_TEXT_CHANGED, keyCode, 0, text),
                AUTOCOMPLETE_DELAY);
    }

    @Override
    public void onFilterComplete(int count) {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }
        super.onFilterComplete(count);
    }
}
