package com.zenrivik.client.activity.guide;

import android.app.ActionBar;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;

/**
 * Opened (without extras) wherever a guest touches something that needs an account. It hosts
 * YouNeedLoginFragment in android.R.id.content; the fragment's buttons open login or sign-up and
 * finish this activity, and its Home item finishes it too.
 */
public class YouNeedLoginActivity extends BaseActivity {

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
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content,
                            YouNeedLoginFragmentBuilder.newInstance(mResources.getString(R.string.login_tip_message)))
                    .commit();
        }
    }
}
