package com.zenrivik.client.activity.wander;

import android.support.v4.app.Fragment;

import com.zenrivik.client.app.R;
import com.zenrivik.client.base.FragmentHostActivity;

/**
 * Hot feeds ("wander") screen opened from the Discover tab. It only hosts HotFeedsTimeLineFragment,
 * which fills the window.
 */
public class HotFeedsActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return new HotFeedsTimeLineFragment();
    }

    @Override
    protected CharSequence getHostTitle() {
        return getString(R.string.discover_wander_desc);
    }
}
