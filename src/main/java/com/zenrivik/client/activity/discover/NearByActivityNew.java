/*
 * Shows nearby content in two swipeable tabs, users and a location-based timeline, once the
 * current location is known. initViews hides the tabs, posts a location request and shows a
 * loading message. The location result then either builds the pager from that latitude and
 * longitude and reveals the tabs, or shows a failure toast. The MainActivityListener callbacks do
 * nothing here, and the badge count is always 0.
 */
package com.zenrivik.client.activity.discover;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.main.MainActivityListener;
import com.zenrivik.client.activity.timeline.TimeLineFragmentNew;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseShareActivity;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.net.event.GetLocationDoneEvent;
import com.zenrivik.client.net.event.GetLocationEvent;
import com.zenrivik.client.utils.ui.PagerSlidingTabStrip;
import com.zenrivik.client.utils.ui.ToastUtils;

import javax.inject.Inject;

public class NearByActivityNew extends BaseShareActivity implements MainActivityListener {

    @InjectView(R.id.tabs) PagerSlidingTabStrip mTabs;
    @InjectView(R.id.vp_content) ViewPager mVpContent;
    @Inject protected DaoSession mDaoSession;

    NearByPagerAdapter pagerAdapter;

    @Override
    public void setChatDotVisible(boolean enabled) {
    }

    @Override
    public void setChatBadgeCount(int page) {
    }

    @Override
    public void setDiscoverBadgeCount(int page) {
    }

    @Override
    public void setUnreadCount(int page) {
    }

    @Override
    public void setMineDotVisible(boolean loading) {
    }

    @Override
    public void setTabDotVisible(int page, boolean enabled) {
    }

    @Override
    public int getTabBadgeCount(int page) {
        return 0;
    }

    /**
     * Declared as an inner class, not a static one, because it reads its titles from the
     * activity's resources. The page count follows the length of the title array. Positions 0 and
     * 1 map to the users fragment and the timeline fragment, and any other position yields null.
     */
    public class NearByPagerAdapter extends FragmentPagerAdapter {

        private final String[] titles;

        public static final int PAGE_USERS = 0;
        public static final int PAGE_TIMELINE = 1;
        /**
         * Coordinates are fixed at construction, and the timeline page is created with them.
         */
        private double latitude;

        private double longitude;

        public NearByPagerAdapter(FragmentManager fm, double latitude, double longitude) {
            super(fm);
            this.titles = getResources().getStringArray(R.array.nearby_pager_titles);

            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == PAGE_USERS) return NearByUserFragment.newInstance();
            else if (position == PAGE_TIMELINE) return TimeLineFragmentNew.newInstance(0L, true, latitude, longitude);
            else return null;
        }
    }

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


    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.nearby_activity);
        ButterKnife.inject(this);

        initViews();
    }

    private void initViews() {
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Kept invisible until a pager adapter exists, since the strip has nothing to show before
        // the location arrives.
        mTabs.setVisibility(View.INVISIBLE);
        // 获取当前地址，以当前地址的经纬度请求更新
        mBus.post(new GetLocationEvent());

        showLoadingWithMessage(true, mResources.getString(R.string.get_around_users));
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        // The action bar up button closes the screen, and the item still reaches the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onMenuItemSelected(featureId, item);
    }

    public void onEvent(GetLocationDoneEvent event) {
        // The loading state is dismissed before the result is checked, so both success and failure
        // end it.
        showLoading(false);
        // A successful event that carries no location is treated the same as a failure.
        if (event.isSuccess && event.getBDLocation() != null) {
            pagerAdapter = new NearByPagerAdapter(getSupportFragmentManager(),
                    event.getBDLocation().getLatitude(), event.getBDLocation().getLongitude());

            mVpContent.setAdapter(pagerAdapter);
            // Keeps one page alive on each side of the current one, so with two pages both
            // fragments stay built while swiping.
            mVpContent.setOffscreenPageLimit(1);

            mTabs.setViewPager(mVpContent);
            mTabs.setTextColorResource(R.color.page_slide_tabs_text_color_selector);
            // Converts 15 sp to pixels for the current display. With a scaled density of 2.0 that
            // gives 30, and the cast drops any fraction.
            mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    15, getResources().getDisplayMetrics()));
            mTabs.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show(R.string.discover_get_location_fail);
        }
    }
}
