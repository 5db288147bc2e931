package com.zenrivik.client.net.utils;

import com.zenrivik.client.model.NetError;

/**
 * Posted on the event bus when the server returns a NetError with an error code.
 */
public class NetErrorEvent {

    /**
     * Never null when posted by ApiErrorProcessor, which rejects a null error first.
     */
    public NetError error;

    public NetErrorEvent(NetError error) {
        this.error = error;
    }

}
