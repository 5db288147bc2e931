/*
 * Resets a forgotten password. An optional phone number from the arguments prefills the phone
 * field, and a PhoneCodeRequester for FINDPWD is bound to that field and the get-code button; code
 * replies are forwarded to it. Submit checks the phone, the SMS code, the new password and its
 * repeat, in that order, stopping at the first failure. It then marks the request as pending and
 * posts ResetPwdEvent. Only a reply to that pending request is handled: success hands the phone to
 * FindPwdActivity or finishes any other host.
 */
package com.zenrivik.client.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.net.event.GetPhoneCodeDoneEvent;
import com.zenrivik.client.net.event.GetPhoneCodeEvent;
import com.zenrivik.client.net.event.user.ResetPwdDoneEvent;
import com.zenrivik.client.net.event.user.ResetPwdEvent;
import com.zenrivik.client.utils.ui.ToastUtils;

/**
 * Reset a forgotten password: the phone number gets an SMS code (GetPhoneCodeEvent with FINDPWD),
 * then the code and the new password are sent with ResetPwdEvent. Server errors are toasted by the
 * error processors; the screen only gives its buttons back.
 */
public class FindPwdFragment extends BaseFragment {

    private static final String ARG_PHONE = "argPhone";

    EditText mEtPhone;
    EditText mEtCode;
    Button mBtnGetCode;
    EditText mEtNewPwd;
    EditText mEtNewPwdAgain;
    Button mBtnSubmit;

    private String phone;
    /**
     * Built with this fragment and the FINDPWD purpose, bound to the views in onCreateView and fed
     * the GetPhoneCodeDoneEvent replies.
     */
    private final PhoneCodeRequester codeRequester = new PhoneCodeRequester(this, GetPhoneCodeEvent.FINDPWD);
    /**
     * True while this page waits for its own ResetPwdDoneEvent.
     */
    private boolean resetRequested = false;

    public static FindPwdFragment newInstance(String phone) {
        FindPwdFragment fragment = new FindPwdFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PHONE, phone);
        fragment.setArguments(args);
        return fragment;
    }

    public FindPwdFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FindPwdFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FindPwdFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, phone stays null and the field is not prefilled.
        if (getArguments() != null) {
            phone = getArguments().getString(ARG_PHONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find_pwd_fragment, container, false);
        mEtPhone = ButterKnife.findById(view, R.id.et_find_pwd_phone);
        mEtCode = ButterKnife.findById(view, R.id.et_find_pwd_code);
        mBtnGetCode = ButterKnife.findById(view, R.id.btn_find_pwd_get_code);
        mEtNewPwd = ButterKnife.findById(view, R.id.et_find_pwd_new_pwd);
        mEtNewPwdAgain = ButterKnife.findById(view, R.id.et_find_pwd_new_pwd_again);
        mBtnSubmit = ButterKnife.findById(view, R.id.btn_find_pwd_submit);

        // A null or empty phone leaves the field blank.
        if (!TextUtils.isEmpty(phone)) {
            mEtPhone.setText(phone);
        }
        codeRequester.bind(mEtPhone, mBtnGetCode);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClicked();
            }
        });
        return view;
    }

    void onSubmitClicked() {
        // A null result means the phone number did not pass the requester's check, and the submit
        // stops.
        String phoneNumber = codeRequester.checkedPhone();
        if (phoneNumber == null) {
            return;
        }
        String code = mEtCode.getText().toString().trim();
        // The passwords are not trimmed, so spaces count, and the repeat must match exactly: "abc"
        // and "abc " differ.
        String pwd = mEtNewPwd.getText().toString();
        String pwdAgain = mEtNewPwdAgain.getText().toString();
        if (TextUtils.isEmpty(code)) {
            mEtCode.setError(mResources.getString(R.string.login_warn_empty_sms_code));
            mEtCode.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            mEtNewPwd.setError(mResources.getString(R.string.login_warn_empty_password));
            mEtNewPwd.requestFocus();
            return;
        }
        if (!pwd.equals(pwdAgain)) {
            mEtNewPwdAgain.setError(mResources.getString(R.string.find_pwd_warn_not_same));
            mEtNewPwdAgain.requestFocus();
            return;
        }
        // The flag is set before posting so that the reply is recognised as this page's own.
        resetRequested = true;
        mBtnSubmit.setEnabled(false);
        showLoading(true);
        mBus.post(new ResetPwdEvent(phoneNumber, code, pwd));
    }

    public void onEvent(GetPhoneCodeDoneEvent event) {
        codeRequester.onCodeDone(event);
    }

    public void onEvent(ResetPwdDoneEvent event) {
        // Reset replies that this page did not ask for are ignored.
        if (!resetRequested) {
            return;
        }
        resetRequested = false;
        showLoading(false);
        mBtnSubmit.setEnabled(true);
        // Success needs the request to have gone through, a non-null result and isResult() true. A
        // failed request toasts nothing here.
        if (event.isSuccess && event.result != null && event.result.isResult()) {
            ToastUtils.show(R.string.find_pwd_reset_success);
            // The phone handed back is read again from the field, trimmed. A host other than
            // FindPwdActivity is just finished.
            if (getActivity() instanceof FindPwdActivity) {
                ((FindPwdActivity) getActivity()).onPasswordReset(mEtPhone.getText().toString().trim());
            } else if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (event.isSuccess) {
            // The server answered, but did not accept the reset.
            ToastUtils.show(R.string.find_pwd_reset_fail);
        }
    }
}
