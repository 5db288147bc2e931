/*
 * Intent extra keys for the owner and counterpart uids.
 */
package com.zenrivik.client.activity.chat;

public interface TwoPersonInterface {

	public static final String OWNER_UID_KEY= "uidOwener";
	public static final String COUNTERPART_UID_KEY= "uidCounterPart";
}
