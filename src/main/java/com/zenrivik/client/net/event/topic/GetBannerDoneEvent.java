/*
 * Result event for a banner request; the list constructor reports success with a null error, while
 * the error constructor passes its flag and NetError.
 */
package com.zenrivik.client.net.event.topic;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.topic.BannerDetail;
import com.zenrivik.client.net.event.BaseDoneEvent;
import com.zenrivik.client.net.utils.ValidableArrayList;

public class GetBannerDoneEvent extends BaseDoneEvent{
	public GetBannerDoneEvent(ValidableArrayList<BannerDetail> bannerlist) {
		super(true, null);
		mBannerList = bannerlist;
	}

	public GetBannerDoneEvent(boolean success, NetError error) {
		super(success,error);
	}

	/**
	 * Null when built through the error constructor; the field is public, so handlers read it
	 * directly.
	 */
	public ValidableArrayList<BannerDetail> mBannerList = null;

}
