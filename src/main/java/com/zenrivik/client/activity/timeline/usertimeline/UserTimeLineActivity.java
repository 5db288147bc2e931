/*
 * Screen that shows one user's timeline. The uid from the launching intent drives a local DAO
 * lookup whose user name titles the action bar, and a TimeLineFragmentNew for that uid fills the
 * content area. The main-screen badge and dot callbacks are no-ops, and getTabBadgeCount returns
 * 0. Resume and pause are reported to the analytics agent.
 */
package com.zenrivik.client.activity.timeline.usertimeline;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.main.MainActivityListener;
import com.zenrivik.client.activity.timeline.TimeLineFragmentNew;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseShareActivity;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.UserDao;

import java.util.List;

import javax.inject.Inject;

public class UserTimeLineActivity extends BaseShareActivity implements MainActivityListener {

    @Inject DaoSession mDaoSession;

    /**
     * The uid travels under the key extra_uid, which onCreate reads back. A uid of 0 or below ends
     * in the wrong-uid toast.
     */
    public static Intent createIntent(Context clz, long uid) {
        Intent intent = new Intent(clz, UserTimeLineActivity.class);
        intent.putExtra("extra_uid", uid);
        return intent;
    }

    private Long userId;

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActionBar ab = getActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        // A missing extra reads as 0, which fails the check below, so the toast shows instead of a
        // timeline.
        userId = getIntent().getLongExtra("extra_uid", 0);
        if (userId != null && userId > 0) {
            //set action bar title
            List<User> users = mDaoSession.getUserDao().queryBuilder().where(UserDao.Properties.Uid.eq(userId)).list();
            // The title is set only when a stored user with this uid exists. Otherwise the action
            // bar keeps its default title, and the timeline still loads.
            if (users != null && users.size() > 0) {
                getActionBar().setTitle(String.format(mResources.getString(R.string.title_activity_user_home_timeline_format), users.get(0).getName()));
            }
            getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, TimeLineFragmentNew.newInstance(userId, false, 0, 0)).commit();
        } else {
            Toast.makeText(this, "wrong uid", Toast.LENGTH_SHORT).show();
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        // Every item counts as handled, so the call never falls through to the superclass.
        return true;
    }

    @Override public void setChatDotVisible(boolean makeDot) {

    }

    @Override public void setUnreadCount(int count) {

    }

    @Override public void setDiscoverBadgeCount(int count) {

    }

    @Override public void setChatBadgeCount(int count) {

    }

    @Override public int getTabBadgeCount(int tab) {
        return 0;
    }

    @Override public void setTabDotVisible(int tabPosition, boolean isVisible) {

    }

    @Override public void setMineDotVisible(boolean isVisible) {

    }
}
