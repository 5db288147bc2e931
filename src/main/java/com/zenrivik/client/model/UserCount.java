package com.zenrivik.client.model;

/**
 * Reply of the user-count endpoints. No caller reads a field of it.
 */
public class UserCount {
}
