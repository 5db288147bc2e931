package com.zenrivik.client.activity.verifycode;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.Invite.Invitation;
import com.zenrivik.client.model.user.School;
import com.zenrivik.client.net.event.CodeStatusDoneEvent;
import com.zenrivik.client.net.event.CodeStatusEvent;
import com.zenrivik.client.utils.ui.ToastUtils;

import timber.log.Timber;

/**
 * First page of VerifyCodeActivity: the invitation code is checked with CodeStatusEvent. An
 * available code goes on to the confirm page ("are you the invited person?"); a used or expired
 * one only shows a toast. "What is a code?" opens WhatsCodeForFragment. The host activity must
 * implement VerifyCodeControlListener.
 */
public class InputCodeFragment extends BaseFragment {

    EditText mEtCode;
    Button mBtnConfirm;
    TextView mTvWhatsCode;

    private VerifyCodeControlListener listener;
    /**
     * True while this page waits for the answer to its own CodeStatusEvent.
     */
    private boolean checking = false;

    public static InputCodeFragment newInstance() {
        InputCodeFragment fragment = new InputCodeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public InputCodeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InputCodeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InputCodeFragment");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (VerifyCodeControlListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement VerifyCodeControlListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.input_code_fragment, container, false);
        mEtCode = ButterKnife.findById(view, R.id.et_invite_code);
        mBtnConfirm = ButterKnife.findById(view, R.id.btn_invite_code_confirm);
        mTvWhatsCode = ButterKnife.findById(view, R.id.tv_whats_invite_code);

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClicked();
            }
        });
        mTvWhatsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.showWhatsCode();
                }
            }
        });
        return view;
    }

    void onConfirmClicked() {
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            mEtCode.setError(mResources.getString(R.string.invite_code_warn_empty));
            mEtCode.requestFocus();
            return;
        }
        checking = true;
        mBtnConfirm.setEnabled(false);
        showLoading(true);
        mBus.post(new CodeStatusEvent(code));
    }

    /**
     * Server errors (an unknown code, for one) were already toasted by the error processors.
     */
    public void onEvent(CodeStatusDoneEvent event) {
        if (!checking) {
            return;
        }
        checking = false;
        showLoading(false);
        if (mBtnConfirm != null) {
            mBtnConfirm.setEnabled(true);
        }
        Invitation invitation = event.getCodeStatus();
        if (!event.isSuccess || invitation == null) {
            return;
        }
        Timber.d("CodeStatusDoneEvent: " + invitation);
        if (invitation.isAviable()) {
            if (listener != null) {
                listener.showConfirmCode(invitation.getCode(), invitation.getInvited_user_name(),
                        getInvitedSchool(invitation));
            }
        } else if (invitation.getStatus() != null && invitation.getStatus() == Invitation.STATUS_EXPIRED) {
            ToastUtils.show(R.string.invite_code_expired);
        } else {
            ToastUtils.show(R.string.invite_code_used);
        }
    }

    /**
     * The confirm page and RegisterActivity need a School; when the answer carries only the
     * school id, a School with that id and an empty name stands in.
     */
    static School getInvitedSchool(Invitation invitation) {
        School school = invitation.getSchool();
        if (school == null) {
            school = new School();
            school.setId(invitation.getInvited_user_school_id());
            school.setName("");
        }
        return school;
    }
}
