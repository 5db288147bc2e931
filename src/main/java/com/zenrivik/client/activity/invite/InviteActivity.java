/*
 * Hosts the invite screen, which has two pages in a ViewPager under a sliding tab strip: one for
 * generating invite codes and one for their history. A caller builds the launch intent with
 * newIntent. onCreate then reads the chosen page back from the extra, binds the views, builds the
 * action bar, pager adapter and tabs, and switches to that page. Pressing the action bar's home
 * button closes the activity. Resume and pause are reported to the analytics agent.
 */
package com.zenrivik.client.activity.invite;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.utils.ui.PagerSlidingTabStrip;

public class InviteActivity extends BaseActivity {

    public static final String EXTRA_INIT_PAGE = "initpage";
    private int                initPage;

    /** 生成邀请码 */
    public static final int PAGE_GENERATE = 0;
    /** 历史信息 */
    public static final int PAGE_HISTORY  = 1;

    /**
     * Only the two known page numbers pass through unchanged. Any other value, for example 5, is
     * replaced by PAGE_GENERATE, so the extra always holds 0 or 1.
     */
    public static Intent newIntent(Context _context, int page) {
        Intent intent = new Intent(_context, InviteActivity.class);
        intent.putExtra(EXTRA_INIT_PAGE, page == PAGE_GENERATE || page == PAGE_HISTORY ? page : PAGE_GENERATE);
        return intent;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_activity);
        // Views must be injected before onTagRequired, which uses mTabs and mVpInvite. initPage
        // must be read before that call as well, since the method ends by selecting that page.
        ButterKnife.inject(this);
        initPage = getIntent().getIntExtra(EXTRA_INIT_PAGE, PAGE_GENERATE);
        onTagRequired();

    }

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.vp_invite)
    ViewPager            mVpInvite;

    InvitePageAdapter adapter;

    private void onTagRequired() {
        ActionBar actionBar = getActionBar();
        // 设置ActionBar的左边可以点击，然后为了显示一个返回的标志，前面还得来上这两句
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // 这个属性确定了是否在ActionBar 上显示一个返回的标志。
        // 如果设置为true，这个标志(通常是个向左的箭头)将被显示在应用程序图标的左边。
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setTitle(mResources.getString(R.string.title_activity_invite));

        adapter = new InvitePageAdapter(getSupportFragmentManager());
        mVpInvite.setAdapter(adapter);

        mTabs.setViewPager(mVpInvite);
        mTabs.setTextColorResource(R.color.page_slide_tabs_text_color_selector);
        // Converts 15sp to pixels and truncates the result; with a scaled density of 2.0 this
        // gives 30.
        mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        // Selecting the page last lets a launch made with PAGE_HISTORY open directly on page 1.
        mVpInvite.setCurrentItem(initPage);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            // No break follows finish(), but the switch ends there anyway, so the home item is
            // still passed on to the superclass after the activity is set to finish.
            case android.R.id.home:
                finish();
        }
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * Declared as an inner, non-static class so its constructor can read the activity's resources
     * for the tab titles. The number of titles sets the page count. getItem maps position 0 to the
     * generate fragment and 1 to the history fragment, and returns null for any other position.
     */
    public class InvitePageAdapter extends FragmentPagerAdapter {
        /** 生成邀请码 */
        public static final int PAGE_GENERATE = 0;
        /** 历史信息 */
        public static final int PAGE_HISTORY  = 1;
        private final String[] titles;

        public InvitePageAdapter(FragmentManager fm) {
            super(fm);
            titles = getResources().getStringArray(R.array.invite_pager_titles);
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
            if (position == PAGE_GENERATE)
                return InviteGenerateFragment.newInstance();
            else if (position == PAGE_HISTORY)
                return InviteHistoryFragment.newInstance();
            return null;
        }

    }
}
