// Stand-in for the Tencent XG push SDK's notification-click result: carries nothing (the callers only print it).
package com.tencent.android.tpush;

public class XGPushClickedResult {

    @Override
    public String toString() {
        return "XGPushClickedResult{}";
    }
}
