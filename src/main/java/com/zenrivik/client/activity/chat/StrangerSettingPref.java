/*
 * Stores one boolean under the "stranger_setting" key through PrefUtils; the private constructor
 * leaves only the static methods.
 */
package com.zenrivik.client.activity.chat;

import com.zenrivik.client.utils.PrefUtils;

public class StrangerSettingPref implements PrefUtils.PREF_KEY_TYPE {

	private long pendingUid;
	private long pendingTime;

	private StrangerSettingPref() {
	}
	
	public static void setReceiveNotify(boolean enabled){
		PrefUtils.putBoolean("stranger_setting", enabled);
	}
    
	public static boolean isReceiveNotify(boolean defaultValue){
		return PrefUtils.getBoolean2("stranger_setting", defaultValue);
	}
	
}
