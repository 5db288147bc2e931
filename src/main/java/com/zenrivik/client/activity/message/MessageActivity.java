package com.zenrivik.client.activity.message;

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

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.activity.timeline.ResetNewFeedMsgEvent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.UnRead;
import com.zenrivik.client.utils.ui.PagerSlidingTabStrip;

/**
 * Message centre: three pages of feed messages to the current user, @me, comments on me and
 * favors of my statuses, each a MessageFragment.
 */
public class MessageActivity extends BaseActivity {

    public static final String EXTRA_UNREAD = "extra_unread";
    public static final String EXTRA_FROM_NOTIFY = "extra_from_notify";

    /** Page order of the pager; the values are the GetFeedMsgTimelineEvent types. */
    static final int[] PAGE_TYPES = {MessageFragment.TYPE_AT, MessageFragment.TYPE_COMMENT,
            MessageFragment.TYPE_FAVOR};

    PagerSlidingTabStrip mTabs;
    ViewPager mVpMessage;

    private boolean fromNotify;

    /**
     * @param unRead     the unread counts that led here (from a push); may be null
     * @param fromNotify true when opened from a notification, so that closing the screen returns
     *                   to the main screen instead of leaving the app
     */
    public static Intent newIntent(Context context, UnRead unRead, boolean fromNotify) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(EXTRA_UNREAD, unRead);
        intent.putExtra(EXTRA_FROM_NOTIFY, fromNotify);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity);
        mTabs = ButterKnife.findById(this, R.id.tabs);
        mVpMessage = ButterKnife.findById(this, R.id.vp_message);
        fromNotify = getIntent().getBooleanExtra(EXTRA_FROM_NOTIFY, false);
        initViews();
        UnRead unRead = (UnRead) getIntent().getSerializableExtra(EXTRA_UNREAD);
        if (unRead != null && savedInstanceState == null) {
            // Opens on the first page that has unread items (the pages follow PAGE_TYPES).
            mVpMessage.setCurrentItem(unRead.getAt() > 0 ? 0 : unRead.getComment() > 0 ? 1 : unRead.getFavor() > 0 ? 2 : 0);
        }
        if (fromNotify && savedInstanceState == null) {
            // The pending "new feed messages" crouton and badge are read now.
            mBus.post(new ResetNewFeedMsgEvent());
        }
    }

    private void initViews() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.mine_history_msg);
        }
        mVpMessage.setAdapter(new MessagePageAdapter(getSupportFragmentManager()));
        mVpMessage.setOffscreenPageLimit(PAGE_TYPES.length - 1);
        mTabs.setViewPager(mVpMessage);
        mTabs.setTextColorResource(R.color.page_slide_tabs_text_color_selector);
        mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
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
    public void finish() {
        // Opened from a notification with nothing behind it: go back to the main screen.
        if (fromNotify && isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class MessagePageAdapter extends FragmentPagerAdapter {
        private final String[] titles;

        MessagePageAdapter(FragmentManager fm) {
            super(fm);
            titles = new String[]{mResources.getString(R.string.message_tab_at),
                    mResources.getString(R.string.message_tab_comment),
                    mResources.getString(R.string.message_tab_favor)};
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return PAGE_TYPES.length;
        }

        @Override
        public Fragment getItem(int position) {
            return MessageFragment.newInstance(PAGE_TYPES[position]);
        }
    }
}
