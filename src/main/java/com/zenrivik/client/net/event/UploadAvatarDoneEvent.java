/*
 * Result of an avatar upload, built in one of three forms: with a NetError, with the uploaded
 * picture and its source Uri, or with a plain message that always marks failure. Each getter
 * returns null for any field the chosen constructor did not set.
 */
package com.zenrivik.client.net.event;

import android.net.Uri;

import com.zenrivik.client.model.MMediaSendPic;
import com.zenrivik.client.model.NetError;

public class UploadAvatarDoneEvent extends BaseDoneEvent {

	MMediaSendPic mPic;
	private Uri mUriPic;

	private String mErrMsg;

	public UploadAvatarDoneEvent(boolean success, NetError error) {
		super(success, error);
	}

	public UploadAvatarDoneEvent(boolean success, MMediaSendPic pic, Uri uriPic) {
		super(success, null);
		this.mPic = pic;
		this.mUriPic = uriPic;
	}

	public UploadAvatarDoneEvent(String errMsg) {
		super(false, null);
		this.mErrMsg = errMsg;
	}

	public MMediaSendPic getPic() {
		return mPic;
	}

	public String getErrMsg() {
		return mErrMsg;
	}

	public Uri getUriPic() {
		return mUriPic;
	}

}
