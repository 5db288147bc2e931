/*
 * Request for info on one or more users by id.
 */
package com.zenrivik.client.net.event.user;

public class UsersInfoEvent {

	public Long[]	mUids;

	public UsersInfoEvent(Long... uids) {
		// Passing zero ids throws IllegalArgumentException; otherwise the caller's array is stored
		// without being copied.
		if (uids.length == 0) {
			throw new IllegalArgumentException("cant be zero parameter");
		} else {
			mUids = uids;
		}
	}
}
