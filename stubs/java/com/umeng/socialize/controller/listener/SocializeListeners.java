// Stand-in for the Umeng social SDK's callback interfaces.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

/**
 * Groups the social service's two callback interfaces; never instantiated.
 */
public final class SocializeListeners {

    private SocializeListeners() {
    }

    public interface SnsPostListener {

        void onStart();

        void onComplete(SHARE_MEDIA platform, int statusCode, SocializeEntity entity);
    }

    public interface SocializeClientListener {

        void onStart();

        void onComplete(int statusCode, SocializeEntity entity);
    }
}
