package com.zenrivik.client.model.statustag;

import com.zenrivik.client.model.ValidInterface;

/**
 * Reply of the callback form of /status_tags/show (the Observable forms give a StatusTag). No
 * caller reads a field of it; it is only passed on in GetStatusTagDetailDoneEvent.
 */
public class StatusTagDetail implements ValidInterface {

    /**
     * No field is read, so any parsed reply is accepted. An error body is already thrown as a
     * NetError by YoungGsonConverter.
     */
    @Override
    public boolean isValid() {
        return true;
    }
}
