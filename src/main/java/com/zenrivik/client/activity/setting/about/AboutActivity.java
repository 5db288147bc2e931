package com.zenrivik.client.activity.setting.about;

import android.support.v4.app.Fragment;

import com.zenrivik.client.app.R;
import com.zenrivik.client.base.FragmentHostActivity;

/**
 * Hosts AboutFragment (version, update check, open-source libraries) in the whole content area.
 */
public class AboutActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return AboutFragment.newInstance();
    }

    @Override
    protected CharSequence getHostTitle() {
        return getString(R.string.setting_about);
    }
}
