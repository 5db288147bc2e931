/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.zenrivik.client.model.timeline;

public class Feed$FEED_TYPE$ {
}
