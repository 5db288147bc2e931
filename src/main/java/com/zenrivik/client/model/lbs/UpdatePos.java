package com.zenrivik.client.model.lbs;

/**
 * Reply of the position-update endpoint. No caller reads a field of it.
 */
public class UpdatePos {
}
