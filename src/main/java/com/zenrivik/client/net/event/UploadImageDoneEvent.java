/*
 * Result of an image upload that pairs the requesting Uri with the returned url string. Both stay
 * null on the error path. The setters allow either one to be replaced after construction.
 */
package com.zenrivik.client.net.event;

import android.net.Uri;

import com.zenrivik.client.model.NetError;

public class UploadImageDoneEvent extends BaseDoneEvent {

	private String mUrl;
	private Uri mRequestUri;

	public UploadImageDoneEvent(boolean success, Uri req, String url) {
		super(success, null);
		this.mUrl = url;
		this.mRequestUri = req;
	}

	public UploadImageDoneEvent(boolean success, NetError error) {
		super(success, error);
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String mUrl) {
		this.mUrl = mUrl;
	}

	public Uri getRequestUri() {
		return mRequestUri;
	}

	public void setRequestUri(Uri mRequestUri) {
		this.mRequestUri = mRequestUri;
	}

}
