// Stand-in for the Tencent XG push SDK's registration result: carries nothing (the callers only print it).
package com.tencent.android.tpush;

public class XGPushRegisterResult {

    @Override
    public String toString() {
        return "XGPushRegisterResult{}";
    }
}
