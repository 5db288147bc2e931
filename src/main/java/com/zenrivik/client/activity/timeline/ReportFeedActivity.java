/*
 * Shows a screen for reporting one feed post. The starting Intent carries the post id, the author
 * id, the author name and the text, and onCreate fills the header and a grid of reasons only when
 * both ids are positive. Choosing reasons in the grid enables or disables the submit button
 * through onSelectChanged. Tapping that button posts a ReportStatusEvent on the bus and shows a
 * loading state. When ReportStatusesDoneEvent arrives the loading state is hidden, and on a true
 * result a confirmation dialog opens whose positive button closes the screen.
 */
package com.zenrivik.client.activity.timeline;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.net.event.statuses.ReportStatusEvent;
import com.zenrivik.client.net.event.statuses.ReportStatusesDoneEvent;
import com.zenrivik.client.view.FeedTextView;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 * 举报信息
 *
 */
public class ReportFeedActivity  extends BaseActivity implements ReportArrayAdapter.onSelectChangeListener,
        ISimpleDialogListener{

    @InjectView(R.id.tv_name)
    FeedTextView mTvName;

    @InjectView(R.id.tv_content)
    FeedTextView mTvContent;

    @InjectView(R.id.gv_reason)
    GridView mGvReason;

    @InjectView(R.id.btn_preview)
    Button mBtnPreview;

    ReportArrayAdapter reasonAdapter;

    private Long feedId;
    private Long userId;
    private String username;
    private String content;



    /**
     * Builds the Intent that onCreate reads back, so each extra key here must match the key read
     * there.
     */
    public static Intent createIntent(Context context, Long feedid, Long uid, String username, String content) {
        Intent intent = new Intent(context, ReportFeedActivity.class);
        intent.putExtra("feedid", feedid);
        intent.putExtra("uid", uid);
        intent.putExtra("username", username);
        intent.putExtra("content", content);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_feed_activity);
        ButterKnife.inject(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing id extra comes back as -1. That fails the positive check below and leaves
            // the screen without its reason grid or header text.
            feedId = intent.getLongExtra("feedid", -1);
            userId = intent.getLongExtra("uid", -1);
            username = intent.getStringExtra("username");
            content = intent.getStringExtra("content");

            if(userId != null && userId > 0 && feedId != null && feedId > 0)
                showWhatsCode();
        }

    }

    private void showWhatsCode() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.report_feed);

        reasonAdapter = new ReportArrayAdapter(this, mResources.getStringArray(R.array.report_reason), this);
        mGvReason.setAdapter(reasonAdapter);

        // For userId 42 and username u1 the tag is "@42(u1)". It fills the header string and also
        // prefixes the shown content.
        String tag = "@"+userId+"("+username+")";
        String nameText = String.format(mResources.getString(R.string.report_feed_name), tag);
        mTvName.setText(nameText);

        if(!Strings.isNullOrEmpty(content))
            mTvContent.setText(tag+": "+content);
    }

    @OnClick(R.id.btn_preview)
    public void report() {
        // Sends the post id with the adapter's current selection. The reply comes back through
        // onEvent, which undoes the loading state set next.
        mBus.post(new ReportStatusEvent(feedId, reasonAdapter.getSelectedItem()));
        showLoading(true);
    }

    public void onEvent(ReportStatusesDoneEvent event) {
        showLoading(false);

        // A null event or a null result only hides the loading state, and no dialog opens unless
        // the result is true.
        if(event != null && event.getBooleanResult() != null ) {
            if(event.getBooleanResult().isResult()) {
                SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setMessage(R.string.dialog_report_feed).setPositiveButtonText(R.string.dialog_report_feed_ok).setRequestCode(100).show();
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
        // Returns true for every item, so the menu selection is always treated as handled here.
        return true;
    }

    @Override
    public void onSelectChanged(boolean canTag){
        mBtnPreview.setEnabled(canTag);;
    }

    @Override
    public void onPositiveButtonClicked(int i) {
        // Closes the screen for any request code, so the success dialog's button also closes it.
        finish();
    }

    @Override
    public void onNegativeButtonClicked(int i) {

    }

    @Override
    public void onNeutralButtonClicked(int i) {

    }
}
