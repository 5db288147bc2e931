// Stand-in for the Umeng analytics online-parameter callback (never called by the stand-in SDK).
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {

    void onDataReceived(JSONObject data);
}
