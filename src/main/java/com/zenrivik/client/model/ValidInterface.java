package com.zenrivik.client.model;

/**
 * Implemented by every model the net layer parses. BaseCallback hands data to handleValidData only
 * when isValid returns true, and ValidableArrayList checks each element that implements it.
 */
public interface ValidInterface {
    boolean isValid();
}
