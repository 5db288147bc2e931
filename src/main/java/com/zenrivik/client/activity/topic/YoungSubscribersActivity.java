package com.zenrivik.client.activity.topic;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;

/**
 * Lists the subscribers of one young tag. It only hosts YoungSubscribersFragment, which fills the
 * window.
 */
public class YoungSubscribersActivity extends BaseActivity {

    /**
     * The tag content, read in onCreate and handed to YoungSubscribersFragment.
     */
    public static final String EXTRA_TAG = "extra_tag";

    public static Intent createIntent(Context context, String tag) {
        Intent intent = new Intent(context, YoungSubscribersActivity.class);
        intent.putExtra(EXTRA_TAG, tag);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tag = getIntent().getStringExtra(EXTRA_TAG);
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(String.format(mResources.getString(R.string.title_young_subscribers_format),
                    tag == null ? "" : tag));
        }
        // Added only on a fresh start; after a recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, YoungSubscribersFragmentBuilder.newInstance(tag)).commit();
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
