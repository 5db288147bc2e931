package com.zenrivik.client.net.event;

import android.net.Uri;

/**
 * Handled off the posting thread by MultiMediaService.onEventAsync; answered by
 * UploadSingleImageDoneEvent carrying the same uri.
 */
public class UploadSingleImageEvent {

	private Uri mUri;

	public UploadSingleImageEvent(Uri uri) {
		super();
		this.mUri = uri;
	}

	public Uri getUri() {
		return mUri;
	}

}
