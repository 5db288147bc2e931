/*
 * Empty type that signals a logout request; it carries no data.
 */
package com.zenrivik.client.net.event.user;

public class LogoutEvent {
}
