/*
 * Request to report a user, with public uid and reason fields.
 */
package com.zenrivik.client.net.event.user;

public class ReportUserEvent {

	public Long	uid;

	public String	reason;

	public ReportUserEvent(Long uid, String reason) {
		this.uid = uid;
		this.reason = reason;
	}

}
