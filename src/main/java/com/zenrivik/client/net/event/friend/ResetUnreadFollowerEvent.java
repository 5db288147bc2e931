/*
 * Empty marker event; receivers can only tell it apart by its type.
 */
package com.zenrivik.client.net.event.friend;

public class ResetUnreadFollowerEvent {
}
