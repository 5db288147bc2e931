/*
 * Field-less request; its type alone signals that provinces are wanted.
 */
package com.zenrivik.client.net.event.register;

public class GetProvincesEvent {
}
