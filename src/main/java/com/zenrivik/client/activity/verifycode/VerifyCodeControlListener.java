/*
 * Callbacks the verify-code fragments use to drive their host: switching screens, starting
 * registration, stepping back and setting titles.
 */
package com.zenrivik.client.activity.verifycode;

import com.zenrivik.client.model.user.School;

public interface VerifyCodeControlListener {
    void showConfirmCode(String inviteCode, String inviterName, School school);

    void showWhatsCode();

    void startRegister(String inviteCode, String inviterName);

    void onTagRequired();

    void updateTitle(String title);
}
