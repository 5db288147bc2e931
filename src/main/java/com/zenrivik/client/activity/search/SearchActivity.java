/*
 * Hosts the search screen: onCreate inflates the layout, binds the tab strip and pager, then wires
 * a pager adapter whose three pages are the person, tag and status search fragments. Page start,
 * page end, resume and pause are reported to MobclickAgent alongside the activity lifecycle.
 * Leaving search mode, requested through SearchFragmentController, finishes the activity.
 */
package com.zenrivik.client.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.utils.ui.PagerSlidingTabStrip;

import javax.inject.Inject;

public class SearchActivity extends BaseActivity implements SearchFragmentController {

    @Inject
    protected DaoSession mDaoSession;

    /**
     * Builds an intent that opens this activity with the word stored under the "keyword" extra.
     */
    public static Intent newIntent(Context context, String word) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("keyword", word);
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SearchActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchActivity");
        MobclickAgent.onPause(this);
    }

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;

    @InjectView(R.id.vp_content)
    ViewPager mVpContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_activity);
        // Must follow setContentView, since the bound views come from that layout; onTagRequired
        // below dereferences mTabs and mVpContent.
        ButterKnife.inject(this);

        onTagRequired();
    }

    private void onTagRequired() {
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        mVpContent.setAdapter(pagerAdapter);
        // Keeps one neighbouring page on each side built. From the middle tab all three pages stay
        // built; from tab 0 only pages 0 and 1 do.
        mVpContent.setOffscreenPageLimit(1);

        mTabs.setViewPager(mVpContent);
        mTabs.setTextColorResource(R.color.page_slide_tabs_text_color_selector);
        // Converts 15sp to whole pixels with the display's scaled density; at a density of 2.0
        // this gives 30, and the cast drops any fraction.
        mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
    }

    SearchPagerAdapter pagerAdapter;

    public class SearchPagerAdapter extends FragmentPagerAdapter {

        private final String[] titles;

        public static final int TAB_PERSON = 0;
        public static final int TAB_TAG = 1;
        public static final int TAB_STATUSES = 2;

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
            // The page count and the titles both come from this string array, so getItem must
            // cover every index it has.
            titles = getResources().getStringArray(R.array.search_pager_titles);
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

            // Each page starts with an empty keyword; positions 0, 1 and 2 match TAB_PERSON,
            // TAB_TAG and TAB_STATUSES, and any other position yields null.
            switch (position) {
                case 0:
                    return SearchPersonFragment.newInstance("");
                case 1:
                    return SearchTagFragment.newInstance("", false, getString(R.string.search_tip), false);
                case 2:
                    return SearchStatusesFragment.newInstance("");
            }
            return null;
        }

    }

    @Override
    public void exitSearch() {
        finish();
    }
}
