/*
 * Request carrying the Uri of the picture to upload for authentication.
 */
package com.zenrivik.client.net.event.register;

import android.net.Uri;

public class UploadAuthPicEvent {
    Uri mAvatarUri;

    public Uri getAvatarUri() {
        return mAvatarUri;
    }

    public UploadAuthPicEvent(Uri avatarUri) {
        mAvatarUri = avatarUri;
    }

}
