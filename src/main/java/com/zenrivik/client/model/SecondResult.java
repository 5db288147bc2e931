package com.zenrivik.client.model;

import com.google.gson.annotations.Expose;

/**
 * Time left of the current meet, e.g. {"seconds": 120}.
 */
public class SecondResult implements ValidInterface {
    @Expose
    public Long seconds;

    @Override
    public boolean isValid() {
        return seconds != null;
    }
}
