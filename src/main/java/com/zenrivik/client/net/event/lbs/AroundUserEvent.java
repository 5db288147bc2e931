/*
 * Holds the parameters of a nearby-user query in public boxed fields, each copied unchanged from
 * the constructor. No field is validated or defaulted, so any may be null.
 */
package com.zenrivik.client.net.event.lbs;

public class AroundUserEvent {
	public Double latitude;
	public Double longitude;
	public Integer max_distance;
	public Integer gender;
	public Integer count;
	public Integer page;
	public Integer user_type;
	public Long from_time;
	public Integer has_follow;

	/**
	 * Several arguments are Integer and sit next to each other, so order matters. gender comes
	 * between max_distance and count, and has_follow is last.
	 */
	public AroundUserEvent(Double latitude, Double longitude,
			Integer max_distance, Integer gender, Integer count, Integer page,
			Integer user_type, Long from_time, Integer has_follow) {
		super();
		this.latitude = latitude;
		this.longitude = longitude;
		this.max_distance = max_distance;
		this.gender = gender;
		this.count = count;
		this.page = page;
		this.user_type = user_type;
		this.from_time = from_time;
		this.has_follow = has_follow;
	}

}
