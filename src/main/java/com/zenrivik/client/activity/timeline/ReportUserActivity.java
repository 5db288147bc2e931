/*
 * Shows a screen for reporting a user. The starting Intent carries the user's id, name, school,
 * department and avatar URL, and onCreate builds the header, the profile card and the reason grid
 * only when the id is positive. Reason selection in the grid enables or disables the submit button
 * through onSelectChanged. Tapping that button posts a ReportUserEvent on the bus and shows a
 * loading state. ReportUserDoneEvent hides that state and, on a true result, opens a confirmation
 * dialog whose positive button finishes the activity.
 */
package com.zenrivik.client.activity.timeline;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.net.event.user.ReportUserDoneEvent;
import com.zenrivik.client.net.event.user.ReportUserEvent;
import com.zenrivik.client.view.FeedTextView;
import com.zenrivik.client.view.RoundCornerImageView;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 * 举报用户
 *
 */
public class ReportUserActivity extends BaseActivity implements ReportArrayAdapter.onSelectChangeListener,
        ISimpleDialogListener{

    @InjectView(R.id.tv_name)
    FeedTextView mTvName;

    @InjectView(R.id.iv_user_avatar)
    RoundCornerImageView mIvUserAvatar;

    @InjectView(R.id.tv_user_name)
    TextView mTvUserName;

    @InjectView(R.id.tv_user_school)
    TextView mTvUserSchool;

    @InjectView(R.id.gv_reason)
    GridView mGvReason;

    @InjectView(R.id.btn_preview)
    Button mBtnPreview;

    ReportArrayAdapter reasonAdapter;

    private Long userId;
    private String username;
    private String school;
    private String department;
    private String avatarUrl;

    /**
     * Packs the extras that onCreate reads, so each key must match the one used there.
     */
    public static Intent createIntent(Context context, Long uid, String username, String school, String department, String avatarurl) {
        Intent intent = new Intent(context, ReportUserActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("username", username);
        intent.putExtra("school", school);
        intent.putExtra("department", department);
        intent.putExtra("avatarurl", avatarurl);

        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_user_activity);
        ButterKnife.inject(this);
        ButterKnife.inject(this);

        Intent intent = getIntent();
        if (intent != null) {
            // With no uid extra this is -1, so the check below skips showWhatsCode and the views
            // keep their layout defaults.
            userId = intent.getLongExtra("uid", -1);
            username = intent.getStringExtra("username");
            school = intent.getStringExtra("school");
            department = intent.getStringExtra("department");
            avatarUrl = intent.getStringExtra("avatarurl");

            if(userId != null && userId > 0)
                showWhatsCode();
        }

    }

    private void showWhatsCode() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.report_user);

        // Uses the same reason string array as the feed report screen.
        reasonAdapter = new ReportArrayAdapter(this, mResources.getStringArray(R.array.report_reason), this);
        mGvReason.setAdapter(reasonAdapter);

        mTvName.setText(R.string.report_user);
        mTvUserName.setText(username);
        // Joins the two strings with "--", so school A and department B show as "A--B".
        mTvUserSchool.setText(school+"--"+department);

        // Loads the avatar with Picasso only when a URL is present, and fit() scales the image to
        // the view's measured size.
        if(!Strings.isNullOrEmpty(avatarUrl)) {
            ZenriVikApp.getInstance().getPicasso()
                    .load(avatarUrl)
                    .fit()
                    .into(mIvUserAvatar);
        }
    }

    @OnClick(R.id.btn_preview)
    public void report() {
        // Sends the user id and the adapter's current selection. showLoading(true) stays on until
        // onEvent receives the matching done event.
        mBus.post(new ReportUserEvent(userId, reasonAdapter.getSelectedItem()));
        showLoading(true);
    }

    public void onEvent(ReportUserDoneEvent event) {
        showLoading(false);

        // A null event, a null result or a false result only hides the loading state.
        if(event != null && event.getBooleanResult() != null ) {
            if(event.getBooleanResult().isResult()) {
                // Unlike the feed screen, this dialog sets no request code.
                // onPositiveButtonClicked ignores the code anyway, so the dialog's button still
                // closes the screen.
                SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setMessage(R.string.dialog_report_feed).setPositiveButtonText(R.string.dialog_report_feed_ok).show();
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onSelectChanged(boolean canTag){
        // The reason adapter calls this, and canTag decides whether a report can be sent.
        mBtnPreview.setEnabled(canTag);;
    }

    @Override
    public void onPositiveButtonClicked(int i) {
        finish();
    }

    @Override
    public void onNegativeButtonClicked(int i) {

    }

    @Override
    public void onNeutralButtonClicked(int i) {

    }
}
