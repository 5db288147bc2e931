package com.zenrivik.client.utils.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;

/**
 * One app-wide Toast, reused so a new message replaces the one on screen. Safe to call from any
 * thread: the toast is posted to the main thread.
 */
public class ToastUtils {

    private static Toast toast;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(final CharSequence text) {
        if (text == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doShow(text);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    doShow(text);
                }
            });
        }
    }

    private static void doShow(CharSequence text) {
        Context context = ZenriVikApp.getInstance();
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void show(int resId) {
        show(ZenriVikApp.getInstance().getString(resId));
    }

    /**
     * Hides the current toast. The argument is unused; callers pass null.
     */
    public static void hide(Context context) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) toast.cancel();
            }
        });
    }

    /**
     * Says the network is unstable. The argument is unused.
     */
    public static void showNetworkError(Context context) {
        show(R.string.warn_network_unstable);
    }

    /**
     * Says the account is not approved yet. The argument is unused; callers pass null.
     */
    public static void showAccountNotApproved(Context context) {
        show(R.string.toast_not_approval_msg);
    }
}
