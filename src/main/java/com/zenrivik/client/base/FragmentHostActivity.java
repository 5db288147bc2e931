package com.zenrivik.client.base;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.umeng.analytics.MobclickAgent;

/**
 * An activity that only hosts one fragment, which fills android.R.id.content, under an action bar
 * whose Home item finishes it; the session is reported to Umeng analytics while it is shown.
 */
public abstract class FragmentHostActivity extends BaseActivity {

    /**
     * The fragment to host. Only asked for on a fresh start: after a recreation the fragment
     * manager restores the existing fragment.
     */
    protected abstract Fragment createFragment();

    /**
     * The action bar title; null (the default) keeps the one it has.
     */
    protected CharSequence getHostTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            CharSequence title = getHostTitle();
            if (title != null) {
                actionBar.setTitle(title);
            }
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, createFragment()).commit();
        }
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
