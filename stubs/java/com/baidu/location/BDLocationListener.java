// Stand-in for the Baidu location SDK's location callback.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    /** Point-of-interest results; the stand-in never delivers any. */
    default void onReceivePoi(BDLocation location) {
    }
}
