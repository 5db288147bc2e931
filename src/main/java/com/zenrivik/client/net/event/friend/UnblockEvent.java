/*
 * Unblock request that holds the target uid as a boxed Long; null is accepted as is.
 */
package com.zenrivik.client.net.event.friend;

public class UnblockEvent {

    public UnblockEvent(Long uid) {
        this.mUid = uid;
    }
    public Long mUid;
}
