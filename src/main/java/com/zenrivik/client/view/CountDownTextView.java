/*
 * Counts down whole seconds with a self-reposting Runnable. setTimes loads the total and shows it,
 * then setState(STATE_RUNNING) schedules the first tick a second later. Each tick decrements,
 * redraws and either reposts itself or stops at zero and calls onTimeEnd. Removing the view from
 * its window cancels the pending tick.
 */
package com.zenrivik.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down once a second from the time given by setTimes, showing "HH:MM:SS". Its listener
 * hears when one minute is left and when the time is up.
 */
public class CountDownTextView extends TextView {

    public static final int STATE_RUNNING = 0;
    public static final int STATE_STOPPED = 1;

    public interface TimeEndListener {
        void onTimeEnd();

        void on1MinLeft();
    }

    private long secondsLeft;
    private int state = STATE_STOPPED;
    private TimeEndListener timeEndListener;

    /**
     * Returns early once stopped, so a tick already queued when the state changes does nothing.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_RUNNING) return;
            secondsLeft--;
            showTime();
            // Fires only when a tick lands on 60. A countdown started at 60 or less never triggers
            // it.
            if (secondsLeft == 60 && timeEndListener != null) {
                timeEndListener.on1MinLeft();
            }
            if (secondsLeft <= 0) {
                state = STATE_STOPPED;
                if (timeEndListener != null) timeEndListener.onTimeEnd();
            } else {
                postDelayed(this, 1000);
            }
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Time to count down as {hours, minutes, seconds}; e.g. {0, 12, 34} is 754 s.
     */
    public void setTimes(long[] times) {
        // Missing or short arrays count as zero for the absent fields, and negative totals clamp
        // to 0.
        long h = times != null && times.length > 0 ? times[0] : 0;
        long m = times != null && times.length > 1 ? times[1] : 0;
        long s = times != null && times.length > 2 ? times[2] : 0;
        secondsLeft = Math.max(0, h * 3600 + m * 60 + s);
        showTime();
    }

    /**
     * STATE_RUNNING (0) starts or continues the countdown, STATE_STOPPED (1) stops it.
     */
    public void setState(int state) {
        // Clearing any queued tick first keeps repeated RUNNING calls from stacking tickers that
        // would count faster than once a second.
        removeCallbacks(ticker);
        this.state = state;
        if (state == STATE_RUNNING && secondsLeft > 0) {
            postDelayed(ticker, 1000);
        }
    }

    public void setTimeEndListener(TimeEndListener listener) {
        this.timeEndListener = listener;
    }

    private void showTime() {
        // For example, 3725 s shows as 01:02:05. Hours are not wrapped, so 100 hours or more show
        // three digits.
        setText(String.format(Locale.US, "%02d:%02d:%02d", secondsLeft / 3600, (secondsLeft / 60) % 60,
                secondsLeft % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
