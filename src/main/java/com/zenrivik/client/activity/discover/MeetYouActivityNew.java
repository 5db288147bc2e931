/*
 * Shows a vertical two-page pager (find and mystery meet), opening on the page named by the
 * intent's default_index extra, and serves as the MeetListener for its fragments. When a fragment
 * reports a found user, the whole content area is swapped for a MeetResultFragment; an error code
 * moves the pager to that page instead. Each resume without the has_tag preference set asks a
 * logged-in user, by dialog, whether to open the profile editor. Setup also posts a
 * CurrentUserInfoEvent once the pager is built.
 */
package com.zenrivik.client.activity.discover;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MenuItem;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.discover.mestrymeet.MysteryMeetDescFragment;
import com.zenrivik.client.activity.userhome.UserHomeEditActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.User;
import com.zenrivik.client.net.event.user.CurrentUserInfoEvent;
import com.zenrivik.client.utils.PrefUtils;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class MeetYouActivityNew extends BaseActivity implements MeetListener {

    /**
     * Page indexes used both by the adapter and as values of EXTRA_DEFAULT_INDEX.
     */
    public static final int TAB_FIND = 0;
    public static final int TAB_MYSTERY = 1;
    public static final String EXTRA_DEFAULT_INDEX = "default_index";
    private static final float PAGE_SCALE_MIN = 0.75f;
    private static final float PAGE_SCALE_MAX = 0.75f;

    VerticalViewPager pager;
    MeetPagerAdapter pagerAdapter;
    /**
     * Page to open first; stays TAB_FIND when the intent lacks the extra.
     */
    private int defaultIndex = TAB_FIND;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mystery_activity_main);

        if (getIntent() != null) {
            defaultIndex = getIntent().getIntExtra(EXTRA_DEFAULT_INDEX, TAB_FIND);
        }
        showWhatsCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Checked on every resume rather than once in onCreate, so the dialog shows again after
        // returning from the editor while the flag is still false.
        if (!PrefUtils.getBoolean2("has_tag", false)) {
            onTagRequired();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void showWhatsCode() {
        final ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(mResources.getString(R.string.title_activity_meet_new));

        pager = (VerticalViewPager) findViewById(R.id.verticalviewpager);
        pagerAdapter = new MeetPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Only 0 and 1 are accepted; for example, an extra of 5 is ignored and the pager stays on
        // its first page.
        if (defaultIndex >= 0 && defaultIndex <= TAB_MYSTERY) {
            pager.setCurrentItem(defaultIndex);
        }
        // Requests the current user's info once the pager exists.
        mBus.post(new CurrentUserInfoEvent());
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onUserFound(User user) {
        // Replaces android.R.id.content, the window's whole content area, so the result covers the
        // pager rather than one page of it. commit schedules the change instead of running it at
        // once.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(android.R.id.content, MeetResultFragment.newInstance(user))
                .commit();
    }

    @Override
    public void onMeetError(int code) {
        // code is used as a page index, and values outside 0 to getCount()-1 are dropped. For
        // example, -1 does nothing and 1 scrolls, animated, to the mystery page.
        if (code >= 0 && code < pagerAdapter.getCount()) {
            pager.setCurrentItem(code, true);
        }
    }

    @Override
    public void onTagRequired() {
        // Only a logged-in user sees the dialog, since its yes button opens the editor for the
        // current user.
        if (ZenriVikApp.getInstance().isLoggedIn()) {
            showGuideDialog();
        }
    }

    private void showGuideDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.meet_guide_dialog_title)
                .setMessage(R.string.meet_guide_dialog_message)
                .setNegativeButton(R.string.dlg_btn_no, null)
                .setPositiveButton(R.string.dlg_btn_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(UserHomeEditActivity.newIntent(MeetYouActivityNew.this, ZenriVikApp.getInstance().getCurrentUser()));
                    }
                })
                .create();
        // Tapping outside does not dismiss the dialog, leaving its buttons as the way to answer.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Titles and page count both come from the meet_pager_titles array, so the array's length sets
     * how many pages the pager shows.
     */
    public class MeetPagerAdapter extends FragmentPagerAdapter {

        private final String[] titles;

        public MeetPagerAdapter(FragmentManager fm) {
            super(fm);
            titles = getResources().getStringArray(R.array.meet_pager_titles);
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
            // Builds a new fragment for each known index; FragmentPagerAdapter calls this only
            // when no fragment for that position exists yet.
            if (position == TAB_FIND) {
                return MeetFindFragment.newInstance();
            } else if (position == TAB_MYSTERY) {
                return MysteryMeetDescFragment.newInstance();
            }
            return null;
        }
    }
}
