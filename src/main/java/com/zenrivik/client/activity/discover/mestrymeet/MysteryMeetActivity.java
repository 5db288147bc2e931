package com.zenrivik.client.activity.discover.mestrymeet;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.discover.MeetListener;
import com.zenrivik.client.activity.userhome.UserHomeEditActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.User;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.Utility;

/**
 * Mystery meet entry. Within 15 minutes of the stored "meet_start_time" a meet is running, so it
 * goes straight to MeetChattingActivity. Otherwise it shows MysteryMeetStartFragment while the
 * nightly window is open, and MysteryMeetDescFragment (countdown to the window) before it; the
 * description page reports the end of its countdown through onMeetError, and the page is then
 * chosen again.
 */
public class MysteryMeetActivity extends BaseActivity implements MeetListener {

    private static final String TAG_START = "mystery_meet_start";
    private static final String TAG_DESC = "mystery_meet_desc";

    /**
     * A meet stays open for 15 minutes after it starts.
     */
    private static final long MEET_DURATION_MS = 15 * 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isMeetInProgress()) {
            openMeetChatting();
            finish();
            return;
        }
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.title_activity_mestry_meet_new);
        }
        if (savedInstanceState == null) {
            showPage();
        }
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

    /**
     * Same rule as DiscoverFragmentV3: both ends inclusive; with nothing stored (0) it is false.
     */
    static boolean isMeetInProgress() {
        long now = System.currentTimeMillis();
        long meetStartTime = PrefUtils.getLong2("meet_start_time", 0L);
        return meetStartTime > 0 && now >= meetStartTime && now <= meetStartTime + MEET_DURATION_MS;
    }

    private void openMeetChatting() {
        Intent intent = new Intent(this, MeetChattingActivity.class);
        intent.putExtras(MeetChattingActivity.buildArguments(false, "",
                ZenriVikApp.getInstance().getCurrentUid().longValue(), 0L));
        startActivity(intent);
    }

    /**
     * Puts the page that fits the clock now, unless it is already shown.
     */
    final void showPage() {
        boolean open = Utility.isWithinMysteryWindow();
        String tag = open ? TAG_START : TAG_DESC;
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        Fragment page = open ? MysteryMeetStartFragment.newInstance() : MysteryMeetDescFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(android.R.id.content, page, tag)
                .commitAllowingStateLoss();
    }

    @Override
    public void onUserFound(User user) {
        // The mystery meet never reveals the partner before the chat.
    }

    /**
     * 0 comes from the description page when its countdown ends; 21801 (not started) from the
     * start page. Either way the page is chosen again from the clock.
     */
    @Override
    public void onMeetError(int error_code) {
        if (isFinishing()) {
            return;
        }
        if (isMeetInProgress()) {
            openMeetChatting();
            finish();
            return;
        }
        showPage();
    }

    /**
     * The server refuses a meet without profile tags (20906): open the profile editor.
     */
    @Override
    public void onTagRequired() {
        if (ZenriVikApp.getInstance().isLoggedIn()) {
            startActivity(UserHomeEditActivity.newIntent(this, ZenriVikApp.getInstance().getCurrentUser()));
        }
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
