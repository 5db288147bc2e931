package com.zenrivik.client.activity.guide;

import android.support.v4.app.Fragment;

import com.zenrivik.client.app.R;
import com.zenrivik.client.base.FragmentHostActivity;

/**
 * Opened (without extras) wherever a guest touches something that needs an account. It hosts
 * YouNeedLoginFragment in android.R.id.content; the fragment's buttons open login or sign-up and
 * finish this activity, and Home finishes it too.
 */
public class YouNeedLoginActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return YouNeedLoginFragmentBuilder.newInstance(mResources.getString(R.string.login_tip_message));
    }
}
