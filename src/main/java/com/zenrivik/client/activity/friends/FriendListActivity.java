package com.zenrivik.client.activity.friends;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;

/**
 * Hosts FriendListFragment: the followers (filter 1), followings (2) or blacklist (3) of a user.
 * With pickUserRequest 101 the list is an @-picker: a tapped friend is returned to the caller
 * under "intent_pick_user" (FriendCard sets the result and finishes this screen).
 */
public class FriendListActivity extends BaseActivity implements FriendListFragment.OnCountChangeListener {

    public static final String EXTRA_UID = "extra_uid";
    public static final String EXTRA_FRIENDS_FILTER = "intent_friends_filter";
    public static final String EXTRA_PICK_USER = "intent_pick_user";
    public static final String EXTRA_SORT_BY_TIME = "intent_sort_by_time";

    public static final int FILTER_FOLLOWER = 1;
    public static final int FILTER_FOLLOWING = 2;
    public static final int FILTER_BLACKLIST = 3;
    /** pickUserRequest of the @-picker. */
    public static final int PICK_USER_AT = 101;

    private int filterType;
    private int pickUserRequest;

    /**
     * @param uid             whose list; null means the current user
     * @param filterType      1 followers, 2 followings, 3 blacklist
     * @param pickUserRequest 101 for the @-picker; any other value opens the tapped user
     * @param sortByTime      newest first instead of by name
     */
    public static Intent createIntent(Context context, Long uid, int filterType, int pickUserRequest, boolean sortByTime) {
        Intent intent = new Intent(context, FriendListActivity.class);
        if (uid != null) {
            intent.putExtra(EXTRA_UID, uid.longValue());
        }
        intent.putExtra(EXTRA_FRIENDS_FILTER, filterType);
        intent.putExtra(EXTRA_PICK_USER, pickUserRequest);
        intent.putExtra(EXTRA_SORT_BY_TIME, sortByTime);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_list_activity);
        filterType = getIntent().getIntExtra(EXTRA_FRIENDS_FILTER, FILTER_FOLLOWING);
        pickUserRequest = getIntent().getIntExtra(EXTRA_PICK_USER, 0);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        updateTitle(-1);

        // The fragment retains itself, so it is added only on first creation.
        if (savedInstanceState == null) {
            FriendListFragment fragment = new FriendListFragment();
            // The fragment reads the same keys from its arguments.
            fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras()));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_friend_list, fragment).commit();
        }
    }

    private void updateTitle(int count) {
        ActionBar actionBar = getActionBar();
        if (actionBar == null) {
            return;
        }
        String title;
        if (pickUserRequest == PICK_USER_AT) {
            title = mResources.getString(R.string.at_other);
        } else if (filterType == FILTER_FOLLOWER) {
            title = mResources.getString(R.string.mine_fans);
        } else if (filterType == FILTER_BLACKLIST) {
            title = mResources.getString(R.string.setting_blacklist);
        } else {
            title = mResources.getString(R.string.mine_favors);
        }
        actionBar.setTitle(count >= 0 ? title + " (" + count + ")" : title);
    }

    @Override
    public void onFriendCountChanged(int count) {
        updateTitle(count);
    }

    @Override
    public void onFilterChanged(int filterType) {
        this.filterType = filterType;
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
