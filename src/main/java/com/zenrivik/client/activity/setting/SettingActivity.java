package com.zenrivik.client.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zenrivik.client.app.R;
import com.zenrivik.client.base.FragmentHostActivity;

/**
 * Settings screen; the rows live in SettingFragment, which fills the whole content area.
 */
public class SettingActivity extends FragmentHostActivity {

	public static Intent createIntent(Context context) {
		return new Intent(context, SettingActivity.class);
	}

	@Override
	protected Fragment createFragment() {
		return SettingFragment.newInstance();
	}

	@Override
	protected CharSequence getHostTitle() {
		return getString(R.string.setting);
	}
}
