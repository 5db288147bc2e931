// Stand-in for the Tencent XG push SDK: registers nothing, so no push ever arrives.
package com.tencent.android.tpush;

import android.content.Context;

public final class XGPushManager {

    private XGPushManager() {
    }

    public static void registerPush(Context context, String account) {
    }

    public static void unregisterPush(Context context) {
    }
}
