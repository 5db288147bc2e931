/*
 * Named job priority levels from 0 to 1000 used when building job Params.
 */
package com.zenrivik.client.utils.jobs;

public class Priority {
    public static int LOW = 0;
    public static int MEDIUM = 500;
    public static int HIGH = 1000;
}
