package com.zenrivik.client.net.event;

import android.net.Uri;

import java.util.List;

/**
 * Uploads each image of the list on its own; MultiMediaService posts one UploadImageDoneEvent per
 * uri.
 */
public class UploadImageEvent {

	private List<Uri> mImageUriList;

	public UploadImageEvent(List<Uri> imageUriList) {
		super();
		this.mImageUriList = imageUriList;
	}

	public List<Uri> getImageUriList() {
		return mImageUriList;
	}

}
