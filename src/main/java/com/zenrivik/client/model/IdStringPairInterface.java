package com.zenrivik.client.model;

/**
 * An id with its display string, as shown by the register pickers (provinces, cities, schools,
 * departments, degrees and enrolment years).
 */
public interface IdStringPairInterface {
    int getId();

    String getString();
}
