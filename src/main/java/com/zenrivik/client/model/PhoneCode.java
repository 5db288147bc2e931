package com.zenrivik.client.model;

/**
 * Reply of the debug phone-code endpoint. No caller reads a field of it; only its arrival matters.
 */
public class PhoneCode implements ValidInterface {

    @Override
    public boolean isValid() {
        return true;
    }
}
