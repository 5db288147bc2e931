/*
 * Marker event with no fields; its type alone carries the timeline-refresh signal.
 */
package com.zenrivik.client.net.event.timeline;

public class RefreshTimeLineEvent {

}
