/*
 * Hosts a YoungTagFragment for one user, taking the uid and display name from the intent extras
 * set by createIntent. onCreate shows a toast and closes when the uid is missing or not positive.
 * Otherwise it enables up navigation, titles the bar with the name plus a fixed suffix, and adds
 * the fragment. Analytics sessions are opened and closed in onResume and onPause.
 */
package com.zenrivik.client.activity.userhome;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.google.common.base.Strings;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.timeline.YoungTagFragment;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.utils.ui.ToastUtils;

public class UserYoungTagActivity extends BaseActivity {

    private Long uid;

    private String name;

    public static Intent createIntent(Context context, Long uid, String name) {
        Intent intent = new Intent(context, UserYoungTagActivity.class);
        // These keys must match the ones read in onCreate.
        intent.putExtra("extra_uid", uid);
        intent.putExtra("extra_name", name);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // A missing extra yields the 0 default, which the check below rejects.
            uid = getIntent().getLongExtra("extra_uid", 0L);
            name = getIntent().getStringExtra("extra_name");
        }
        if (uid == null || uid <= 0) {
            ToastUtils.show(R.string.warn_get_user_info_fail);
            finish();
        } else {
            ActionBar actionBar = getActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            if (!Strings.isNullOrEmpty(name))
                actionBar.setTitle(name + mResources.getString(R.string.title_user_young_tag));
            // Added only on first creation; after a restore the fragment manager already holds the
            // fragment, so it is not replaced by a fresh instance.
            if (null == savedInstanceState) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(android.R.id.content, YoungTagFragment.newInstance(uid, name)
                        ).commit();
            }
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
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // Returns true for every item, including ones not handled here.
        return true;
    }
}
