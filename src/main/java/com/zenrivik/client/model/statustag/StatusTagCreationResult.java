package com.zenrivik.client.model.statustag;

import com.zenrivik.client.model.ValidInterface;

/**
 * Reply of POST /status_tags. No caller reads a field of it; only its arrival matters
 * (CreateStatusTagDoneEvent).
 */
public class StatusTagCreationResult implements ValidInterface {

    /**
     * No field is read, so any parsed reply is accepted. An error body is already thrown as a
     * NetError by YoungGsonConverter.
     */
    @Override
    public boolean isValid() {
        return true;
    }
}
