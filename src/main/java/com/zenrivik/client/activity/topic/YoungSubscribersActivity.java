package com.zenrivik.client.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zenrivik.client.app.R;
import com.zenrivik.client.base.FragmentHostActivity;

/**
 * Lists the subscribers of one young tag. It only hosts YoungSubscribersFragment, which fills the
 * window.
 */
public class YoungSubscribersActivity extends FragmentHostActivity {

    /**
     * The tag content, shown in the title and handed to YoungSubscribersFragment.
     */
    public static final String EXTRA_TAG = "extra_tag";

    public static Intent createIntent(Context context, String tag) {
        Intent intent = new Intent(context, YoungSubscribersActivity.class);
        intent.putExtra(EXTRA_TAG, tag);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return YoungSubscribersFragmentBuilder.newInstance(getIntent().getStringExtra(EXTRA_TAG));
    }

    @Override
    protected CharSequence getHostTitle() {
        String tag = getIntent().getStringExtra(EXTRA_TAG);
        return String.format(mResources.getString(R.string.title_young_subscribers_format), tag == null ? "" : tag);
    }
}
