/*
 * Share callback that shows a success toast for status code 200 and a failure toast for any other
 * code. The WEIXIN and WEIXIN_CIRCLE platforms get no toast from here, and onStart does nothing.
 */
package com.zenrivik.client.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.zenrivik.client.app.R;
import com.zenrivik.client.utils.ui.ToastUtils;

/**
 * 分享回调
 */
public class UmSnsPostListener implements SocializeListeners.SnsPostListener {
    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode,
                           SocializeEntity entity) {
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return;
        }

        if (stCode == 200) {
            ToastUtils.show(R.string.share_sucess);
        } else {
            ToastUtils.show(R.string.share_fail);
        }
    }
}
