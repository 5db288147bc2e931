// Stand-in for the Umeng social SDK's share entity: carries the content to share.
package com.umeng.socialize.bean;

public class SocializeEntity {

    private String mShareContent;

    public String getShareContent() {
        return mShareContent;
    }

    public void setShareContent(String shareContent) {
        mShareContent = shareContent;
    }
}
