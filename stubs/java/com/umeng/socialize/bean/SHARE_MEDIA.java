// Stand-in for the Umeng social SDK's list of share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA,
    TENCENT,
    QZONE,
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE
}
