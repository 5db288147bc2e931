package com.zenrivik.client.activity.login;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;

/**
 * Hosts FindPwdFragment in android.R.id.content. When the password has been reset the result is
 * RESULT_OK with the phone number in EXTRA_PHONE, so the login screen can prefill it.
 */
public class FindPwdActivity extends BaseActivity {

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
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.find_pwd_title);
        }
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, FindPwdFragment.newInstance(getIntent().getStringExtra(EXTRA_PHONE)))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
