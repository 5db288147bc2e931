/*
 * Unread-count request that can be throttled: a delayable request goes out only after a
 * five-minute gap since the last delayable one that went out.
 */
package com.zenrivik.client.net.event.message;

public class UnReadEvent {

    public UnReadEvent() {
    }

    public UnReadEvent(boolean canDelay) {
        mCanDelay = canDelay;
    }

    private static final long MIN_REFRESH_INTERVAL_MILLIS = 1000 * 60 * 5;//5 min
    /**
     * Static, so the throttle window is shared by all instances, and its initial 0 lets the first
     * delayable request pass.
     */
    private static long mLastRefreshTime = 0;


    private boolean mCanDelay = false;

    /**
     * Non-delayable requests always pass and leave the timestamp alone. Delayable ones pass and
     * record now only if more than 300000 ms have elapsed, e.g. 300001 ms after the last passes,
     * but exactly 300000 ms returns false.
     */
    public boolean ToActuallySend() {
        if (mCanDelay) {
            long now = System.currentTimeMillis();
            if ((now - mLastRefreshTime) > MIN_REFRESH_INTERVAL_MILLIS) {
                mLastRefreshTime = now;
            } else {
                return false;
            }
        }
        return true;

    }

}
