/*
 * A request to fetch tag unread counts, with an optional throttle that every instance shares
 * through a static timestamp.
 */
package com.zenrivik.client.net.event.statustag;

/**
 * 获取标签未读数事件
 */
public class StatusTagUnReadEvent {

    private boolean mCanDelay = false;

    private static long mLastRefreshTime = 0;
    static private final long MIN_REFRESH_INTERVAL_MILLIS = (long)300000;

    /**
     * 构造器
     * 
     * @param canDelay
     */
    public StatusTagUnReadEvent(boolean canDelay) {
        mCanDelay = canDelay;
    }

    public StatusTagUnReadEvent() {
    }

    public boolean ToActuallySend() {
        if (mCanDelay) {
            long currentTime = System.currentTimeMillis();
            // A send goes through only if more than 300000 ms (five minutes) have passed since the
            // last recorded send. With the stamp at 0, the first delayable call passes and records
            // the time, and a second call 100 s later returns false. Calls that cannot be delayed
            // skip this check and never update the stamp.
            if (currentTime - mLastRefreshTime > MIN_REFRESH_INTERVAL_MILLIS) {
                mLastRefreshTime = currentTime;
            }
            else return false;
        }

        return true;
    }
}
