/*
 * Result of using a code; it carries only the success flag and error.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.NetError;

public class CodeUseDoneEvent extends BaseDoneEvent {

    public CodeUseDoneEvent(boolean isSuccess, NetError netError) {
        super(isSuccess, netError);
    }
}
