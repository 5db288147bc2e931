/*
 * Shows one unused invitation code, large, with a share button. The screen starts in the no-code
 * state, and every onResume asks for page 1 of the invitation list. The reply shows the first
 * available code, or the empty state if there is none. currentCode decides whether sharing works,
 * what text is shared and which InviteActivity page the other button opens. A used-invitation
 * event asks for the list again.
 */
package com.zenrivik.client.activity.invite;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.Invite.Invitation;
import com.zenrivik.client.net.event.invite.InvitationListDoneEvent;
import com.zenrivik.client.net.event.invite.InvitationListEvent;
import com.zenrivik.client.net.event.receiver.InvitationUsedEvent;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.ui.ToastUtils;

/**
 * The "invite" row of the Mine tab: shows one of the user's unused invitation codes, large, with
 * a button that shares it. The other button opens InviteActivity, where codes are generated and
 * the history is listed. The code is looked up again whenever the screen comes back.
 */
public class QRInviteActivity extends BaseActivity {

    /**
     * Only the first page of 50 codes is searched for an available one.
     */
    private static final int PAGE_SIZE = 50;

    TextView mTvInviteCode;
    TextView mTvInviteTip;
    Button mBtnShare;
    Button mBtnMore;

    /** The code shown, or null while there is none. */
    private String currentCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_invite_activity);
        mTvInviteCode = ButterKnife.findById(this, R.id.tv_invite_code);
        mTvInviteTip = ButterKnife.findById(this, R.id.tv_invite_tip);
        mBtnShare = ButterKnife.findById(this, R.id.btn_share);
        mBtnMore = ButterKnife.findById(this, R.id.btn_more);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.title_activity_invite);
        }

        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCode();
            }
        });
        mBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a code the generate page is the useful one.
                startActivity(InviteActivity.newIntent(QRInviteActivity.this,
                        currentCode == null ? InviteActivity.PAGE_GENERATE : InviteActivity.PAGE_HISTORY));
            }
        });
        // Until the list reply arrives, the screen shows the no-code tip and sharing is disabled.
        showCode(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The list is requested on every resume, including the first, so a code made or used on
        // another screen shows up on return.
        mBus.post(new InvitationListEvent(1, PAGE_SIZE));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void showCode(String code) {
        // currentCode is set before the views, so the share and More buttons always act on the
        // code shown.
        currentCode = code;
        if (code == null) {
            mTvInviteCode.setText("");
            mTvInviteTip.setText(R.string.invite_qr_no_code);
            mBtnShare.setEnabled(false);
        } else {
            mTvInviteCode.setText(code);
            mTvInviteTip.setText(R.string.invite_qr_tip);
            mBtnShare.setEnabled(true);
        }
    }

    final void shareCode() {
        if (currentCode == null) {
            return;
        }
        // The SMS text resource is a format string filled with the current code.
        String text = mResources.getString(R.string.invite_gen_invitation_send_sms);
        String title = mResources.getString(R.string.invite_gen_invitation_send_title);
        Utility.shareText(this, title, String.format(text, currentCode));
    }

    /**
     * Shows the first available code of the list.
     */
    public void onEventMainThread(InvitationListDoneEvent ev) {
        if (ev.isSuccess && ev.getInviList() != null) {
            String code = null;
            // The server's order is kept, and the first available code wins. With none, code stays
            // null and showCode shows the empty state.
            for (Invitation inv : ev.getInviList().getInvitations()) {
                if (inv.isAviable()) {
                    code = inv.getCode();
                    break;
                }
            }
            showCode(code);
        } else {
            // On failure the code shown before stays and a toast is shown.
            ToastUtils.show(R.string.invite_warn_get_list_fail);
        }
    }

    public void onEvent(InvitationUsedEvent ev) {
        // A used code may be the one shown, so the list is fetched again.
        mBus.post(new InvitationListEvent(1, PAGE_SIZE));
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
