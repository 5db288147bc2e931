// Stand-in for the Umeng social SDK's authorization helper: a platform is bound once a share has
// authorized it (UMSocialService), kept in the app's preferences until its authorization is deleted.
package com.umeng.socialize.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class OauthHelper {

    private OauthHelper() {
    }

    public static boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
        return preferences(context).getBoolean(platform.name(), false);
    }

    /** Used by the stand-in's UMSocialService. */
    public static void setAuthenticated(Context context, SHARE_MEDIA platform, boolean bound) {
        preferences(context).edit().putBoolean(platform.name(), bound).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("umeng_socialize_oauth", Context.MODE_PRIVATE);
    }
}
