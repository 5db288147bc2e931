/*
 * Lists the user's invitation codes that are still available and generates new ones. Creating the
 * view builds an empty list with its adapter and requests page 1 of 50 codes; the reply replaces
 * the list with the available codes only. Generate checks the name, disables the button while the
 * request runs and, on success, puts the new code at the top. A used-invitation event requests the
 * list again.
 */
package com.zenrivik.client.activity.invite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.Invite.Invitation;
import com.zenrivik.client.net.event.invite.GenInvitationDoneEvent;
import com.zenrivik.client.net.event.invite.GenInvitationEvent;
import com.zenrivik.client.net.event.invite.InvitationListDoneEvent;
import com.zenrivik.client.net.event.invite.InvitationListEvent;
import com.zenrivik.client.net.event.receiver.InvitationUsedEvent;
import com.zenrivik.client.utils.ui.ToastUtils;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Generates an invitation code for a named friend (GenInvitationEvent) and lists the codes not
 * used yet, each with a button that shares it. Used and expired codes are on the history page.
 */
public class InviteGenerateFragment extends BaseFragment {

    /**
     * Only page 1 is ever requested, so no more than the first 50 codes are considered.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * The adapter's backing list. It is changed in place (clear, add) so the adapter keeps seeing
     * the same list.
     */
    ArrayList<Invitation> invitations;
    InviteGenAdapter adapter;

    EditText mEtInvitedName;
    Button mBtnGenerate;
    ListView mLvInviteGenerate;

    public static InviteGenerateFragment newInstance() {
        InviteGenerateFragment fragment = new InviteGenerateFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InviteGenerateFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InviteGenerateFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invite_generate_fragment, container, false);
        mEtInvitedName = ButterKnife.findById(view, R.id.et_invited_name);
        mBtnGenerate = ButterKnife.findById(view, R.id.btn_generate);
        mLvInviteGenerate = ButterKnife.findById(view, R.id.lv_invite_generate);

        // A new list and adapter are made each time the view is created.
        invitations = new ArrayList<Invitation>();
        adapter = new InviteGenAdapter(getActivity(), invitations);
        mLvInviteGenerate.setAdapter(adapter);
        mBtnGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generate();
            }
        });
        // The list is requested once per view creation; its reply comes to
        // onEventMainThread(InvitationListDoneEvent).
        requestList();
        return view;
    }

    private void requestList() {
        mBus.post(new InvitationListEvent(1, PAGE_SIZE));
    }

    final void generate() {
        // The name is trimmed, so a name of only spaces counts as empty and gets the field error.
        String name = mEtInvitedName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            mEtInvitedName.setError(mResources.getString(R.string.invite_gen_name_empty));
            return;
        }
        // The button stays disabled until the reply, so only one generate request is pending at a
        // time.
        mBtnGenerate.setEnabled(false);
        showLoading(true);
        mBus.post(new GenInvitationEvent(name));
    }

    public void onEventMainThread(GenInvitationDoneEvent ev) {
        showLoading(false);
        // Loading is hidden first; if the view was never created, nothing else is done.
        if (mBtnGenerate == null) {
            return;
        }
        mBtnGenerate.setEnabled(true);
        if (ev.isSuccess && ev.getInvitation() != null) {
            Timber.d("generated: " + ev.getInvitation());
            // The new code is inserted at the top without asking for the list again.
            invitations.add(0, ev.getInvitation());
            adapter.notifyDataSetChanged();
            mEtInvitedName.setText("");
            ToastUtils.show(R.string.invite_gen_success);
        } else {
            ToastUtils.show(R.string.invite_gen_fail);
        }
    }

    /**
     * Only the codes still available are shown here.
     */
    public void onEventMainThread(InvitationListDoneEvent ev) {
        // A reply that arrives before the view exists is ignored.
        if (adapter == null) {
            return;
        }
        if (ev.isSuccess && ev.getInviList() != null) {
            // On success the list is refilled with the available codes only; on failure the old
            // list stays and a toast is shown.
            invitations.clear();
            for (Invitation inv : ev.getInviList().getInvitations()) {
                if (inv.isAviable()) {
                    invitations.add(inv);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(R.string.invite_warn_get_list_fail);
        }
    }

    /**
     * A used code leaves this page.
     */
    public void onEvent(InvitationUsedEvent ev) {
        // Only a new request is posted here; the refreshed list arrives through the list reply
        // handler.
        requestList();
    }
}
