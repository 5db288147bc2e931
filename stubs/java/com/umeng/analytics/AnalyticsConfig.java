// Stand-in for the Umeng analytics SDK configuration: the channel is accepted and not used.
package com.umeng.analytics;

public final class AnalyticsConfig {

    private AnalyticsConfig() {
    }

    public static void setChannel(String channel) {
    }
}
