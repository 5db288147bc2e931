// Stand-in for the Umeng social SDK's service: no platform screens and no network. A share
// authorizes its platform first, as the SDK does for an unbound one, keeps the content it was
// handed and answers through the listener; an authorization can be deleted again.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.utils.OauthHelper;

public class UMSocialService {

    private static final int STATUS_OK = 200;
    /** Status code reported for a request the stand-in cannot carry out. */
    private static final int STATUS_FAILED = -1;

    private final SocializeEntity mEntity = new SocializeEntity();

    public UMSocialService() {
    }

    /** What the service was last handed to share. */
    public SocializeEntity getEntity() {
        return mEntity;
    }

    public void setShareContent(String content) {
        mEntity.setShareContent(content);
    }

    /** Authorizes the platform, then shares the content set before without an editing screen. */
    public void directShare(Context context, SHARE_MEDIA platform,
                            SocializeListeners.SnsPostListener listener) {
        OauthHelper.setAuthenticated(context, platform, true);
        if (listener != null) {
            listener.onStart();
            listener.onComplete(platform, STATUS_OK, mEntity);
        }
    }

    /** Deletes the platform's authorization; a failure when there was none. */
    public void deleteOauth(Context context, SHARE_MEDIA platform,
                            SocializeListeners.SocializeClientListener listener) {
        boolean bound = OauthHelper.isAuthenticated(context, platform);
        OauthHelper.setAuthenticated(context, platform, false);
        if (listener != null) {
            listener.onStart();
            listener.onComplete(bound ? STATUS_OK : STATUS_FAILED, mEntity);
        }
    }
}
