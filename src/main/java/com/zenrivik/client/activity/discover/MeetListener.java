/*
 * Callbacks a host Activity implements; MeetFindFragment demands it on attach and calls it.
 */
package com.zenrivik.client.activity.discover;

import com.zenrivik.client.model.User;

/**
 * 遇见主页的用户交互
 */
public interface MeetListener {

    void onUserFound(User user);

    void onMeetError(int error_code);

    void onTagRequired();
}
