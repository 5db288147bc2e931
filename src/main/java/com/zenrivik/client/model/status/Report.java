package com.zenrivik.client.model.status;

/**
 * Reply of the blocking status-report call. No caller reads a field of it.
 */
public class Report {
}
