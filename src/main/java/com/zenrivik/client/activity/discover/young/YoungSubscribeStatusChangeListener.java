/*
 * Declares one no-argument callback, onStatusChanged, for implementers to receive.
 */
package com.zenrivik.client.activity.discover.young;

public interface YoungSubscribeStatusChangeListener {
	public void onStatusChanged();
}
