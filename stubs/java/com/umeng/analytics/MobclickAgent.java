// Stand-in for the Umeng analytics SDK (5.x API): records nothing and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void reportError(Context context, String error) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }

    /** Online parameters are never fetched. */
    public static void updateOnlineConfig(Context context) {
    }

    /** The listener is kept by nobody: no online data ever arrives. */
    public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
    }
}
