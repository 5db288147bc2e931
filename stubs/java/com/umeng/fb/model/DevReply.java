// Stand-in for the Umeng feedback SDK's developer reply. The stand-in never receives one; the app
// builds one itself through the private five-string constructor, by reflection.
package com.umeng.fb.model;

public class DevReply extends Reply {

    private DevReply(String content, String appkey, String userId, String feedbackId, String userName) {
        super(content);
    }
}
