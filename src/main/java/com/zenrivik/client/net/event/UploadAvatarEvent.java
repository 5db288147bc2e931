/*
 * Holds the Uri of the image to upload as the new avatar.
 */
package com.zenrivik.client.net.event;

import android.net.Uri;

public class UploadAvatarEvent {
	Uri mAvatarUri;

	public Uri getAvatarUri() {
		return mAvatarUri;
	}

	public UploadAvatarEvent(Uri uri) {
		super();
		this.mAvatarUri = uri;
	}

}
