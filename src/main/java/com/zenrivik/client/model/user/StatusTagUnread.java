/*
 * Carries the unread tag-message count from the JSON key unread, and isValid accepts any count of
 * zero or more.
 */
package com.zenrivik.client.model.user;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;

/**
 * 获取未读tag消息数
 */
public class StatusTagUnread implements ValidInterface {

    @Expose
    int unread;

    @Override
    public boolean isValid() {

        return unread >= 0;
    }

    public int getUnreadNum() {
        return unread;
    }

}
