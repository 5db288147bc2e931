/*
 * Wraps the list of ids to fetch. The list is stored by reference and returned as-is by getIds.
 */
package com.zenrivik.client.net.event.meet;

import java.util.List;

public class GetMeetMsgsByIdEvent {
	
	private List<Long> mIds;

	public GetMeetMsgsByIdEvent(List<Long> ids) {
		this.mIds = ids;
	}

	public List<Long> getIds() {
		return mIds;
	}
	
}
