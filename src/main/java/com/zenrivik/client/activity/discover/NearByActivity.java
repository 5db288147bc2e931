/*
 * Shows a list of nearby users by first obtaining the device location and then asking for users
 * around it. onCreate binds the views and calls onTagRequired, which attaches the adapter to the
 * shared users list and posts a location request. The location result posts an around-user
 * request, and that result refills users and refreshes the list. Options menu clicks are matched
 * against stored titles, so onCreateOptionsMenu must run before they can be recognized. A
 * confirmed location deletion closes the screen.
 */
package com.zenrivik.client.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.userhome.UserHomeActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.lbs.AroundUser;
import com.zenrivik.client.net.event.GetLocationDoneEvent;
import com.zenrivik.client.net.event.GetLocationEvent;
import com.zenrivik.client.net.event.lbs.AroundUserDoneEvent;
import com.zenrivik.client.net.event.lbs.AroundUserEvent;
import com.zenrivik.client.net.event.lbs.DelLocationDoneEvent;
import com.zenrivik.client.net.event.lbs.DelLocationEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Deprecated
public class NearByActivity extends BaseActivity {

    /**
     * Range passed with every around-user request.
     */
    private static final Integer defaultRange = 1;

    @InjectView(R.id.lv_nearby_persons) ListView mLvNearbyPersons;
    @Inject protected DaoSession mDaoSession;
    @Inject DaoSession mTestDaoSession;

    /**
     * This is the same list instance the adapter reads, so clearing or adding here changes what
     * the list view shows once the adapter is notified.
     */
    List<AroundUser> users = new ArrayList<>();
    private NearByAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NearByActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NearByActivity");
        MobclickAgent.onPause(this);
    }

    public void onEvent(GetLocationDoneEvent event) {
        if (event.isSuccess) {
            // Builds the query from the fresh latitude and longitude, while every other argument
            // is a fixed value. The loading indicator stays up until the user result arrives.
            mBus.post(new AroundUserEvent(event.getBDLocation().getLatitude(),
                    event.getBDLocation().getLongitude(), defaultRange, 0,
                    20,
                    1, 0, 10L, 2));
        } else {
            showLoading(false);
        }
    }

    public void onEvent(AroundUserDoneEvent event) {
        if (event.isSuccess) {
            // Replaces rather than appends, so repeated results never pile up, and null or invalid
            // users are dropped. For example, five received users of which two are invalid leave
            // three, and the toast then shows "3" in its formatted text.
            users.clear();
            for (AroundUser u : event.getAroundUserWrapper().getUsers()) {
                if (u != null && u.isValid()) {
                    users.add(u);
                }
            }

            showLoading(false);
            Toast.makeText(this, String.format(mResources.getString(
                    R.string.get_around_users_num), String.valueOf(users.size())), Toast.LENGTH_SHORT).show();
            // The adapter copies the list here, so the next clear of users does not empty the
            // adapter's backup.
            adapter.setBackupUsers(users);
            adapter.notifyDataSetChanged();
        } else {
            showLoading(false);
        }
    }

    public void onEvent(DelLocationDoneEvent event) {
        if (event.isSuccess) {
            Toast.makeText(this, mResources.getString(R.string.location_del_sucess), Toast.LENGTH_SHORT).show();
            // Closes the screen only after removal is confirmed; on failure the user stays here.
            finish();
        } else {
            Toast.makeText(this, mResources.getString(R.string.location_del_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.near_by_activity);
        ButterKnife.inject(this);

        // Must follow ButterKnife.inject, because it uses the injected list view.
        onTagRequired();
    }

    private void onTagRequired() {

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new NearByAdapter(this, users);
        mLvNearbyPersons.setAdapter(adapter);

        mLvNearbyPersons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AroundUser user = users.get(position);
                // Users without a positive uid are ignored instead of opening a profile.
                if (user != null && user.getUser().getUid() > 0L) {
                    Intent intent = new Intent(NearByActivity.this, UserHomeActivity.class);
                    intent.putExtra("extra_uid", user.getUser().getUid());
                    startActivity(intent);
                }
            }
        });

        // Starts the chain: location first, then the nearby-user query in
        // onEvent(GetLocationDoneEvent).
        mBus.post(new GetLocationEvent());
        showLoadingWithMessage(true, mResources.getString(R.string.get_around_users));
    }

    /**
     * These titles are kept from onCreateOptionsMenu. The sub-menu items are added without ids, so
     * clicks are recognized by comparing titles.
     */
    String clearMenuTitle;
    String maleMenuTitle;
    String femaleMenuTitle;
    String allMenuTitle;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            finish();

        } else if (clearMenuTitle.equals(item.getTitle())) {

            // Only requests deletion; the screen closes later in onEvent(DelLocationDoneEvent).
            mBus.post(new DelLocationEvent());

        } else if (femaleMenuTitle.equals(item.getTitle())) {

            adapter.getFilter().filter(NearByAdapter.FILTER_FEMALE);

        } else if (maleMenuTitle.equals(item.getTitle())) {

            adapter.getFilter().filter(NearByAdapter.FILTER_MALE);

        } else if (allMenuTitle.equals(item.getTitle())) {

            adapter.getFilter().filter(NearByAdapter.FILTER_ALL);

        }

        // Every branch still falls through to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        SubMenu subMenu = menu.addSubMenu(mResources.getString(R.string.menu_item_more));

        clearMenuTitle = mResources.getString(R.string.discover_menu_clear);
        subMenu.add(clearMenuTitle);

        maleMenuTitle = mResources.getString(R.string.discover_menu_filter_male);
        subMenu.add(maleMenuTitle);

        femaleMenuTitle = mResources.getString(R.string.discover_menu_filter_female);
        subMenu.add(femaleMenuTitle);

        allMenuTitle = mResources.getString(R.string.discover_menu_filter_all);
        subMenu.add(allMenuTitle);

        // getItem returns the item that opens the sub-menu, so the icon and the action bar
        // placement apply to that entry.
        MenuItem item = subMenu.getItem();
        item.setIcon(R.drawable.ic_more);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

        return super.onCreateOptionsMenu(menu);
    }
}
