/*
 * Paging contract: implementers report getCount, getLastid and getPagetime, and three int
 * constants (0 to 2) code the page direction.
 */
package com.zenrivik.client.net.event.base;

public interface PageInterface {
    public static final int PAGE_FIRST = 0;
    public static final int PAGE_FLING_DOWN = 1;
    public static final int PAGE_FLING_UP = 2;

    int getCount();

    long getLastid();

    long getPagetime();
}
