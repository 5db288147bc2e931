/*
 * Delivers a page of favor records or an error. mFavors stays null on the error path, and the list
 * constructor always passes a null error, whatever success is.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.status.Favor;
import com.zenrivik.client.net.utils.ValidableArrayList;

public class StatusesFavorDoneEvent extends BaseDoneEvent {

	public ValidableArrayList<Favor> mFavors = null;

	public StatusesFavorDoneEvent(boolean success, NetError error) {
		super(success, error);
	}

	public StatusesFavorDoneEvent(boolean success, ValidableArrayList<Favor> favors) {
		super(success, null);
		this.mFavors = favors;
	}

}
