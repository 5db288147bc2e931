package com.zenrivik.client.model.favorites;

/**
 * Reply of the favorite-tag endpoints (add, delete, list). No caller reads a field of it.
 */
public class AddDelTagResult {
}
