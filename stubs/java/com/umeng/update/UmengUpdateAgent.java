// Stand-in for the Umeng update SDK: checks nothing over the network and always answers that
// there is no update.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UmengUpdateAgent {

    /** Status passed to the listener when there is no update. */
    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener updateListener;

    private UmengUpdateAgent() {
    }

    /**
     * Answers "no update" to the listener. The answer is posted to the main thread, so a
     * listener set right after this call (as the callers do) still receives it.
     */
    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener listener = updateListener;
                if (listener != null) {
                    listener.onUpdateReturned(STATUS_NO_UPDATE, new UpdateResponse(false));
                }
            }
        });
    }

    public static void silentUpdate(Context context) {
        update(context);
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** There is never an update to show, so no dialog is shown. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
