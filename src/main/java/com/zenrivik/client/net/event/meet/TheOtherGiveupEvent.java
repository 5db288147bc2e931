/*
 * Carries no data; its type alone is the notice.
 */
package com.zenrivik.client.net.event.meet;

public class TheOtherGiveupEvent {

}
