// Stand-in for the Tencent XG push SDK's notification-shown result: carries nothing (the callers only print it).
package com.tencent.android.tpush;

public class XGPushShowedResult {

    @Override
    public String toString() {
        return "XGPushShowedResult{}";
    }
}
