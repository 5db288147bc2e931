/*
 * Completion event for uploading an authentication picture, built in one of three ways. The
 * constructors set the uploaded picture and its local Uri, a network error, or a plain error
 * message.
 */
package com.zenrivik.client.net.event.register;

import android.net.Uri;

import com.zenrivik.client.model.MMediaSendPic;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class UploadAuthPicDoneEvent extends BaseDoneEvent {

    MMediaSendPic mPic;
    private String mErrMsg;
    private Uri mUriPic;

    public UploadAuthPicDoneEvent(boolean success, NetError netError) {
        super(success, netError);
    }

    /**
     * Unlike the other success paths, success is the caller's flag here, and the error is always
     * null.
     */
    public UploadAuthPicDoneEvent(boolean success, MMediaSendPic pic, Uri uriPic) {
        super(success, null);
        mPic = pic;
        mUriPic = uriPic;
    }

    /**
     * Message-only failure sets success false with no NetError, so the reason is available only
     * through getErrMsg.
     */
    public UploadAuthPicDoneEvent(String errMsg) {
        super(false, null);
        mErrMsg = errMsg;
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
