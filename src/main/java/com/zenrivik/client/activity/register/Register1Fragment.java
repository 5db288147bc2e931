package com.zenrivik.client.activity.register;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.login.LoginActivity;
import com.zenrivik.client.activity.login.PhoneCodeRequester;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.user.School;
import com.zenrivik.client.net.event.GetPhoneCodeDoneEvent;
import com.zenrivik.client.net.event.GetPhoneCodeEvent;
import com.zenrivik.client.net.event.RegisterDoneEvent;
import com.zenrivik.client.net.event.RegisterEvent;
import com.zenrivik.client.net.event.user.CurrentUserInfoDoneEvent;
import com.zenrivik.client.net.event.user.CurrentUserInfoEvent;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * First sign-up step: phone number, SMS code (GetPhoneCodeEvent with REGISTER) and password, sent
 * with RegisterEvent together with the invitation code and the invited name. The token of the
 * RegisterDoneEvent is stored the way a login stores it (services, Account row, prefs), then the
 * host (RegisterControlListener) shows step two.
 */
public class Register1Fragment extends BaseFragment {

    private static final String ARG_CODE = "argCode";
    private static final String ARG_NAME = "argName";
    private static final String ARG_SCHOOL_ID = "argSchoolId";

    @Inject
    DaoSession mDaoSession;

    EditText mEtPhone;
    EditText mEtSmsCode;
    Button mBtnGetCode;
    EditText mEtPassword;
    Button mBtnNext;

    private String invitationCode;
    private String name;
    private int schoolId = -1;

    private RegisterControlListener controlListener;
    private final PhoneCodeRequester codeRequester = new PhoneCodeRequester(this, GetPhoneCodeEvent.REGISTER);

    /**
     * True while this page waits for the answer to its own RegisterEvent.
     */
    private boolean registerRequested = false;
    /**
     * Token of the new account, kept until the current user (and with it the uid) arrives.
     */
    private Token pendingToken;

    /**
     * code is the invitation code and name the invited person's name from the confirm page.
     * schoolId is the invited school's id, or -1 to take it from the host's
     * EXTRA_INVITED_USER_SCHOOL_ID.
     */
    public static Register1Fragment newInstance(String code, String name, int schoolId) {
        Register1Fragment fragment = new Register1Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_CODE, code);
        args.putString(ARG_NAME, name);
        args.putInt(ARG_SCHOOL_ID, schoolId);
        fragment.setArguments(args);
        return fragment;
    }

    public Register1Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Register1Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Register1Fragment");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            controlListener = (RegisterControlListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement RegisterControlListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        controlListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            invitationCode = getArguments().getString(ARG_CODE);
            name = getArguments().getString(ARG_NAME);
            schoolId = getArguments().getInt(ARG_SCHOOL_ID, -1);
        }
        if (schoolId < 0 && getActivity() != null) {
            School school = (School) getActivity().getIntent()
                    .getSerializableExtra(RegisterActivity.EXTRA_INVITED_USER_SCHOOL_ID);
            if (school != null) {
                schoolId = school.getId();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register1_fragment, container, false);
        mEtPhone = ButterKnife.findById(view, R.id.et_register_phone);
        mEtSmsCode = ButterKnife.findById(view, R.id.et_register_sms_code);
        mBtnGetCode = ButterKnife.findById(view, R.id.btn_register_get_code);
        mEtPassword = ButterKnife.findById(view, R.id.et_register_password);
        mBtnNext = ButterKnife.findById(view, R.id.btn_register_next);

        codeRequester.bind(mEtPhone, mBtnGetCode);
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });
        return view;
    }

    void onNextClicked() {
        String phone = codeRequester.checkedPhone();
        if (phone == null) {
            return;
        }
        String smsCode = mEtSmsCode.getText().toString().trim();
        String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(smsCode)) {
            mEtSmsCode.setError(mResources.getString(R.string.login_warn_empty_sms_code));
            mEtSmsCode.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mEtPassword.setError(mResources.getString(R.string.login_warn_empty_password));
            mEtPassword.requestFocus();
            return;
        }
        registerRequested = true;
        mBtnNext.setEnabled(false);
        showLoading(true);
        mBus.post(new RegisterEvent(phone, password, smsCode, invitationCode, name,
                schoolId >= 0 ? Integer.valueOf(schoolId) : null));
    }

    public void onEvent(GetPhoneCodeDoneEvent event) {
        codeRequester.onCodeDone(event);
    }

    /**
     * On success the token is handed to the services at once, so the current user can be fetched
     * for its uid; errors were already toasted by the error processors.
     */
    public void onEvent(RegisterDoneEvent event) {
        if (!registerRequested) {
            return;
        }
        registerRequested = false;
        Token token = event.getToken();
        if (event.isSuccess && token != null && token.isValid()) {
            token.setupExpireTime();
            Timber.d("register done: " + token);
            ZenriVikApp.getInstance().clearSession();
            LoginActivity.handOnToken(mBus, token);
            pendingToken = token;
            mBus.post(new CurrentUserInfoEvent(0));
        } else {
            showLoading(false);
            if (mBtnNext != null) {
                mBtnNext.setEnabled(true);
            }
        }
    }

    /**
     * With the user known the Account is stored like a login's. Without it the next steps still
     * work on the handed-on token, and UserService stores the Account with the first profile
     * update.
     */
    public void onEvent(CurrentUserInfoDoneEvent event) {
        if (pendingToken == null) {
            return;
        }
        Token token = pendingToken;
        pendingToken = null;
        showLoading(false);
        if (mBtnNext != null) {
            mBtnNext.setEnabled(true);
        }
        if (event.isSuccess && event.getUser() != null && event.getUser().getUid() != null) {
            LoginActivity.storeAccount(mDaoSession, mBus, token, event.getUser());
        }
        if (controlListener != null) {
            controlListener.showRegister2(name);
        }
    }
}
