package com.zenrivik.client.activity.chat;

import com.zenrivik.client.utils.PrefUtils;

/**
 * Per-conversation chat settings, stored in the default preferences under
 * "chat_setting_&lt;ownerUid&gt;_&lt;counterPartUid&gt;" so each account keeps its own values. A null uid
 * is stored as 0.
 */
public class ChatSettingPref implements PrefUtils.PREF_KEY_TYPE {

	private final String recvNewMsgKey;

	public ChatSettingPref(Long ownerUid, Long counterPartUid) {
		recvNewMsgKey = chatSettingKey + "_" + (ownerUid == null ? 0L : ownerUid) + "_"
				+ (counterPartUid == null ? 0L : counterPartUid);
	}

	/**
	 * Whether a notification is shown for new messages from this counterpart. The given default
	 * is returned while nothing is stored.
	 */
	public boolean isRecvNewMsg(boolean defaultValue) {
		return PrefUtils.getBoolean2(recvNewMsgKey, defaultValue);
	}

	public void setRecvNewMsg(boolean enabled) {
		PrefUtils.putBoolean(recvNewMsgKey, enabled);
	}
}
