// Stand-in for the Umeng social SDK's service: no account is ever bound, so nothing can be
// unbound or shared.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class UMSocialService {

    /** Status code reported for a request the stand-in cannot carry out. */
    private static final int STATUS_FAILED = -1;

    public UMSocialService() {
    }

    /** Reports a failure: there is no authorization to delete. */
    public void deleteOauth(Context context, SHARE_MEDIA platform,
                            SocializeListeners.SocializeClientListener listener) {
        if (listener != null) {
            listener.onStart();
            listener.onComplete(STATUS_FAILED, new SocializeEntity());
        }
    }
}
