package com.zenrivik.client.activity.login;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.activity.verifycode.VerifyCodeActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.User;
import com.zenrivik.client.net.event.authorize.LoadTokenDoneEvent;
import com.zenrivik.client.net.event.authorize.LoginDoneEvent;
import com.zenrivik.client.net.event.authorize.LoginEvent;
import com.zenrivik.client.net.event.user.CurrentUserInfoDoneEvent;
import com.zenrivik.client.net.event.user.CurrentUserInfoEvent;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.ui.ToastUtils;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Log in with phone number and password. LoginEvent goes to OAuthService; the token of the
 * LoginDoneEvent is handed to the services, the current user is fetched, and the Account is stored
 * (pref "CurrentAccount" plus the AccountDao row) the way LoadTokenService and StartActivity read
 * it back. Then MainActivity opens, or AskIfCompleteRegisterActivity for an unfinished sign-up.
 */
public class LoginActivity extends BaseActivity {

    private static final int REQUEST_FIND_PWD = 1;

    @Inject
    DaoSession mDaoSession;

    EditText mEtPhone;
    EditText mEtPassword;
    Button mBtnLogin;
    TextView mTvFindPwd;
    TextView mTvRegister;

    /**
     * Token of the login in progress, kept until the current user arrives; null when no login is
     * waiting for CurrentUserInfoDoneEvent.
     */
    private Token pendingToken;

    /**
     * The context of the intent is the application, so callers without a context can use it.
     */
    public static Intent createIntent() {
        return new Intent(ZenriVikApp.getInstance(), LoginActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.login_title);
        }

        mEtPhone = ButterKnife.findById(this, R.id.et_login_phone);
        mEtPassword = ButterKnife.findById(this, R.id.et_login_password);
        mBtnLogin = ButterKnife.findById(this, R.id.btn_login_submit);
        mTvFindPwd = ButterKnife.findById(this, R.id.tv_login_find_pwd);
        mTvRegister = ButterKnife.findById(this, R.id.tv_login_register);

        // The last phone number that logged in is offered again.
        String lastPhone = PrefUtils.getString2("CurrentAccount_phone", null);
        if (!Strings.isNullOrEmpty(lastPhone)) {
            mEtPhone.setText(lastPhone);
            mEtPassword.requestFocus();
        }

        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClicked();
            }
        });
        mTvFindPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(FindPwdActivity.createIntent(LoginActivity.this,
                        mEtPhone.getText().toString().trim()), REQUEST_FIND_PWD);
            }
        });
        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, VerifyCodeActivity.class));
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a password reset the phone number comes back, and only the new password is left
        // to type.
        if (requestCode == REQUEST_FIND_PWD && resultCode == Activity.RESULT_OK && data != null) {
            String phone = data.getStringExtra(FindPwdActivity.EXTRA_PHONE);
            if (!Strings.isNullOrEmpty(phone)) {
                mEtPhone.setText(phone);
            }
            mEtPassword.setText("");
            mEtPassword.requestFocus();
        }
    }

    void onLoginClicked() {
        String phone = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            mEtPhone.setError(mResources.getString(R.string.login_warn_empty_phone));
            mEtPhone.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mEtPassword.setError(mResources.getString(R.string.login_warn_empty_password));
            mEtPassword.requestFocus();
            return;
        }
        mBtnLogin.setEnabled(false);
        showLoading(true);
        mBus.post(new LoginEvent(phone, password));
    }

    /**
     * A failed login was already reported by the error processors (error_<code> toast or the
     * network warning), so only the screen is given back here.
     */
    public void onEvent(LoginDoneEvent event) {
        if (event.isSuccess && event.getToken() != null && event.getToken().isValid()) {
            Token token = event.getToken();
            token.setupExpireTime();
            Timber.d("login done: " + token);
            // A previous user's session (approval cache, current user) must not leak into this
            // one.
            ZenriVikApp.getInstance().clearSession();
            handOnToken(mBus, token);
            pendingToken = token;
            mBus.post(new CurrentUserInfoEvent(0));
        } else {
            showLoading(false);
            mBtnLogin.setEnabled(true);
        }
    }

    public void onEvent(CurrentUserInfoDoneEvent event) {
        // Only the request this screen made is answered.
        if (pendingToken == null) {
            return;
        }
        Token token = pendingToken;
        pendingToken = null;
        showLoading(false);
        mBtnLogin.setEnabled(true);
        if (event.isSuccess && event.getUser() != null && event.getUser().getUid() != null) {
            User user = event.getUser();
            storeAccount(mDaoSession, mBus, token, user);

            int initPage = getUnfinishedRegisterPage(user);
            if (initPage > 0) {
                startActivity(AskIfCompleteRegisterActivity.createIntent(this, initPage, user.getName(),
                        user.getSchoolObj()));
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        } else {
            ToastUtils.show(R.string.warn_get_user_info_fail);
        }
    }

    /**
     * Hands a fresh token to the services the way a loaded token is handed on: ZenriVikApp sets it
     * on its services when it receives LoadTokenDoneEvent.
     */
    public static void handOnToken(de.greenrobot.event.EventBus bus, Token token) {
        bus.post(new LoadTokenDoneEvent(true, token));
    }

    /**
     * Stores the logged-in account as LoadTokenService and StartActivity read it: the Account row
     * (uid is unique, so an older row of the same user is replaced) and the "CurrentAccount" /
     * "CurrentAccount_phone" prefs. The stored account is then announced with LoadTokenDoneEvent.
     */
    public static Account storeAccount(DaoSession daoSession, de.greenrobot.event.EventBus bus, Token token,
                                       User user) {
        Account account = new Account(null, user.getName(), user.getUsername(), user.getUid(),
                token.accessToken, token.refreshToken, token.expiresTime, token.getAbsoluteExpireTime(),
                token.tokenType, null, user.getApproved() != null ? user.getApproved() : Account.UNKONWN);
        daoSession.getAccountDao().insertOrReplace(account);
        PrefUtils.putLong("CurrentAccount", user.getUid());
        if (!Strings.isNullOrEmpty(user.getUsername())) {
            PrefUtils.putString("CurrentAccount_phone", user.getUsername());
        }
        Timber.i("stored account: " + account);
        bus.post(new LoadTokenDoneEvent(true, account));
        return account;
    }

    /**
     * The sign-up step still to do, as RegisterActivity's init page: 1 for the profile (name,
     * avatar, gender, city), 2 for the school, 3 for the student-ID photo; -1 when registration is
     * complete. Approved users count as complete.
     */
    public static int getUnfinishedRegisterPage(User user) {
        if (user == null || Account.APPROVED.equals(user.getApproved())) {
            return -1;
        }
        if (Strings.isNullOrEmpty(user.getName()) || Strings.isNullOrEmpty(user.getAvatar_url())
                || user.getGender() == null || user.getCity_id() == null) {
            return 1;
        }
        if (user.getSchool_id() == null || user.getDepartment_id() == null || user.getSchool_year() == null) {
            return 2;
        }
        if (Strings.isNullOrEmpty(user.getAuthenticate_image())) {
            return 3;
        }
        return -1;
    }
}
