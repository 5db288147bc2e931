/*
 * Holds the parameters of a nearby-feed query in public boxed fields, each copied unchanged from
 * the constructor. No field is checked or defaulted, so any of them may be null.
 */
package com.zenrivik.client.net.event.lbs;

public class AroundFeedEvent {
	public Double latitude;
	public Double longitude;
	public Integer max_distance;
	public Integer count;
	public Integer page;
	public Integer user_type;
	public Long from_time;

	/**
	 * Arguments are positional and share types, so callers must keep this exact order:
	 * coordinates, max_distance, count, page, user_type, from_time.
	 */
	public AroundFeedEvent(Double latitude, Double longitude,
			Integer max_distance, Integer count, Integer page, Integer user_type, Long from_time) {
		super();
		this.latitude = latitude;
		this.longitude = longitude;
		this.max_distance = max_distance;
		this.count = count;
		this.page = page;
		this.user_type = user_type;
		this.from_time = from_time;
	}

}
