package com.zenrivik.client.model;

import com.google.gson.annotations.Expose;

/**
 * Reply of the endpoints that only report success, e.g. {"result": true}.
 */
public class BooleanResult implements ValidInterface {
    @Expose
    private Boolean result;

    /**
     * A missing result reads as false.
     */
    public boolean isResult() {
        return result != null && result;
    }

    /**
     * Valid when the result key was present, whether true or false.
     */
    @Override
    public boolean isValid() {
        return result != null;
    }

    @Override
    public String toString() {
        return "BooleanResult{result=" + result + "}";
    }
}
