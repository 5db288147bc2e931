package com.zenrivik.client.activity.timeline;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.chat.ChatFragment;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.utils.ui.PagerSlidingTabStrip;

/**
 * MainActivity's third tab for approved users: the home timeline (TimeLineFragmentNew) and the
 * conversation list (ChatFragment) as two pages under a tab strip. Tapping the main tab posts
 * RefreshTimeLineEvent, which the timeline page handles.
 */
public class YoungFragment extends BaseFragment {

    public static final int PAGE_FEEDS = 0;
    public static final int PAGE_CHATS = 1;

    PagerSlidingTabStrip mTabs;
    ViewPager mVpContent;

    public static YoungFragment newInstance() {
        return new YoungFragment();
    }

    public YoungFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.young_fragment, container, false);
        mTabs = ButterKnife.findById(view, R.id.young_tabs);
        mVpContent = ButterKnife.findById(view, R.id.vp_young_content);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pages are children of this fragment, so they live and die with it.
        mVpContent.setAdapter(new YoungPagerAdapter(getChildFragmentManager()));
        mVpContent.setOffscreenPageLimit(1);
        mTabs.setViewPager(mVpContent);
        mTabs.setTextColorResource(R.color.page_slide_tabs_text_color_selector);
        mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics()));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("YoungFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("YoungFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTabs = null;
        mVpContent = null;
    }

    public class YoungPagerAdapter extends FragmentPagerAdapter {

        private final String[] titles = getResources().getStringArray(R.array.young_pager_titles);

        public YoungPagerAdapter(FragmentManager fm) {
            super(fm);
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
            if (position == PAGE_FEEDS) return TimeLineFragmentNew.newInstance(0L, false, 0, 0);
            else if (position == PAGE_CHATS) return ChatFragment.newInstance(false);
            return null;
        }
    }
}
