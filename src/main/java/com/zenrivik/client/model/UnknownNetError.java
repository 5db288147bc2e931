package com.zenrivik.client.model;

/**
 * Placeholder error for a response that gave neither valid data nor a parsable NetError. It has no
 * error_code, so ApiErrorProcessor skips the toast and only posts the done-event.
 */
public class UnknownNetError extends NetError {

    public UnknownNetError(String error) {
        super(error);
    }

    /**
     * Always valid, so it passes the check at the start of ApiErrorProcessor.processNetError.
     */
    @Override
    public boolean isValid() {
        return true;
    }
}
