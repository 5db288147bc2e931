package com.zenrivik.client.model.favorites;

/**
 * Reply of the add-favorite endpoint. No caller reads a field of it.
 */
public class AddFavResult {
}
