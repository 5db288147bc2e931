package com.zenrivik.client.activity.login;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zenrivik.client.app.R;
import com.zenrivik.client.base.FragmentHostActivity;

/**
 * Hosts FindPwdFragment in android.R.id.content. When the password has been reset the result is
 * RESULT_OK with the phone number in EXTRA_PHONE, so the login screen can prefill it.
 */
public class FindPwdActivity extends FragmentHostActivity {

    public static final String EXTRA_PHONE = "extraPhone";

    /**
     * phone (may be null or empty) prefills the phone field.
     */
    public static Intent createIntent(Context context, String phone) {
        Intent intent = new Intent(context, FindPwdActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return FindPwdFragment.newInstance(getIntent().getStringExtra(EXTRA_PHONE));
    }

    @Override
    protected CharSequence getHostTitle() {
        return getString(R.string.find_pwd_title);
    }

    /**
     * Called by FindPwdFragment once the server accepted the new password.
     */
    void onPasswordReset(String phone) {
        Intent data = new Intent();
        data.putExtra(EXTRA_PHONE, phone);
        setResult(RESULT_OK, data);
        finish();
    }
}
