package com.zenrivik.client.activity.register;

import android.content.Intent;

import com.zenrivik.client.app.R;

/**
 * Last page of sign-up, opened by RegisterActivity.finishRegister: the student-ID photo is in and
 * the account waits for the manual check. Its button (and back) enter the main screen.
 */
public class RegisterSuccessActivity extends EnterMainNoticeActivity {

    public RegisterSuccessActivity() {
        super("RegisterSuccessActivity", R.layout.register_success_activity, R.string.register_success_title,
                R.id.btn_register_success_enter);
    }

    /**
     * Clears whatever sign-up or login screens are still below.
     */
    @Override
    protected Intent mainIntent() {
        Intent intent = super.mainIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
