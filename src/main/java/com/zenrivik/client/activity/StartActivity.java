/*
 * Launch screen that decides where the app goes next. onCreate sets up crash reporting, analytics,
 * update checks, feedback sync and online config, binds the views, and hides the login/register
 * buttons. Each onResume waits 200 ms and then routes using the stored account. With a valid token
 * and a network connection it posts a token check on the bus and schedules a 5 s fallback to
 * MainActivity on the handler. The onEvent(TokenInfoDoneEvent) handler cancels that fallback and
 * then enters the app, asks for fresh user info, opens login, or shows the buttons. The
 * onEvent(CurrentUserInfoDoneEvent) handler saves the refreshed account and picks the approval or
 * main screen.
 */
package com.zenrivik.client.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;
import com.umeng.update.UmengUpdateAgent;
import com.zenrivik.client.activity.feedback.umeng.ConversationActivity;
import com.zenrivik.client.activity.login.LoginActivity;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.activity.register.AccountApprovalActivity;
import com.zenrivik.client.activity.verifycode.VerifyCodeActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.AccountDao;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.User;
import com.zenrivik.client.net.UserService;
import com.zenrivik.client.net.event.authorize.LoadTokenDoneEvent;
import com.zenrivik.client.net.event.authorize.TokenInfoDoneEvent;
import com.zenrivik.client.net.event.authorize.TokenInfoEvent;
import com.zenrivik.client.net.event.user.CurrentUserInfoDoneEvent;
import com.zenrivik.client.net.event.user.CurrentUserInfoEvent;
import com.zenrivik.client.utils.NetUtils;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.ui.ToastUtils;

import hugo.weaving.DebugLog;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Launch screen: routes to the main, login or approval screen depending on
 * the locally stored account, and shows login|sign up when the token check
 * fails otherwise.
 */
public class StartActivity extends BaseActivity {
    /**
     * Set only in routeByLocalAccount's else branch; it stays null when no uid is stored, so the
     * user-info handler does nothing in that case.
     */
    Account account;
    @Inject
    DaoSession mDaoSession;
    @Inject
    UserService mUserService;
    /**
     * Milliseconds the token check may take before the fallback runs, so 5 seconds.
     */
    private static final long tokenCheckTimeout = 5000;
    /**
     * Holds only the fallback runnable; its queue is cleared in onDestroy and when the token
     * result arrives.
     */
    private Handler handler = new Handler();
    @InjectView(R.id.tv_login)
    TextView mTvLogin;// 登录
    @InjectView(R.id.tv_register)
    TextView mTvRegister;// 注册
    @InjectView(R.id.iv_app_market_logo)
    ImageView mIvAppMarketLogo;


    @Override
    protected  void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("StartActivity"); //统计页面
        MobclickAgent.onResume(this); //统计时长
        // Routing runs 200 ms after every resume, so returning to this screen routes again.
        mTvRegister.postDelayed(new Runnable() {
            @Override
            public void run() {
                routeOnResume();
            }
        }, 200);
    }

    final void routeOnResume() {
        routeByLocalAccount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("StartActivity");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null token removes every pending callback, including the fallback, so MainActivity
        // is not started after the activity is destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        ZenriVikApp.getInstance().setStartFrom(1);
        Crashlytics.start(this);
        AnalyticsConfig.setChannel(ZenriVikApp.getInstance().loadChannel());
        final String channel = ZenriVikApp.getInstance().loadChannel();
        Log.e("StartActivity",channel);
        com.umeng.socialize.utils.Log.LOG = true; //openlog
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this); //重新下载在线参数


        UmengUpdateAgent.setUpdateOnlyWifi(false);

        UmengUpdateAgent.silentUpdate(ZenriVikApp.getInstance());

        Timber.i(Utility.getDeviceInfoJson(this));
        //----------------------------------
        FeedbackAgent agent = new FeedbackAgent(this);
        Conversation defaultConversation = agent.getDefaultConversation();
        defaultConversation.sync(new Conversation.SyncListener() {

            @Override
            public void onSendUserReply(List<Reply> replyList) {
                //Do nothing
            }

            @Override
            public void onReceiveDevReply(List<DevReply> devReplyList) {
                // A null or empty list shows nothing, and only the first reply's content is used
                // as the notification text.
                if (devReplyList != null && devReplyList.size() > 0) {
                    showFeedbackNotification(devReplyList.get(0).getContent());
                }
            }
        });

        //---------------------------------


        MobclickAgent.updateOnlineConfig(this); //重新下载在线参数

        //添加onlineconfig监听器
        MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {
            @Override
            public void onDataReceived(JSONObject data) {
                //这里可以得到在线参数
                onOnlineConfigReceived(data);
            }
        });


        getActionBar().hide();
        // Must come before setLoginButtonsEnabled and showLogo, which both use the bound view
        // fields.
        ButterKnife.inject(this);
        // The buttons stay hidden unless the token check fails with an error code that is not
        // handled.
        setLoginButtonsEnabled(false);
        showLogo();

    }

    /**
     * A null object is ignored. A missing "meet_match_timeout" or a value that cannot be read as a
     * long throws JSONException, which is logged and nothing is stored. Being static, it touches
     * no activity state.
     */
    static void onOnlineConfigReceived(JSONObject object) {
        if (object != null) {
            try {
                Long meetMatchTimeOut = object.getLong("meet_match_timeout");
                Timber.i("meetMatchTimeOut: " + meetMatchTimeOut);
                PrefUtils.putLong("meet_match_timeout", meetMatchTimeOut);
            } catch (JSONException e) {
                e.printStackTrace();
                Timber.d(e, "umeng online onDataReceived falied");
            }
        }
    }

    private void showLogo() {

        mIvAppMarketLogo.setVisibility(View.VISIBLE);
    }


    private void showFeedbackNotification(String title) {
        Intent intent = new Intent(this, ConversationActivity.class);
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The request code and the notification id are both R.string.app_name, so a new reply
        // replaces the earlier notification, and FLAG_UPDATE_CURRENT updates the existing
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification n = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_logo_transparent_bg)
                .setContentTitle(mResources.getString(R.string.feedback_new_msg_notify))
                .setContentText(title)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        nm.notify(R.string.app_name, n);
    }

    /**
     * Route according to the local Account <br/>
     * <ul>
     * <li>(1) There is NO logged user, or its token is missing or expired,
     * go to the MainActivity</li>
     * <li>(2) There IS logged user with a valid token and no network, go to
     * the MainActivity</li>
     * <li>(3) There IS logged user with a valid token, so check the token and
     * fall back to the MainActivity after a timeout</li>
     * </ul>
     */
    @DebugLog
    private void routeByLocalAccount() {
        // Null or a non-positive uid such as 0 means no one is logged in.
        Long currentUid = ZenriVikApp.getInstance().getCurrentUid();
        // no logged before
        if (currentUid == null || currentUid <= 0) {
            Timber.i("currentUid: " + currentUid);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            // otherwise, just refresh it
            account = mDaoSession.getAccountDao()
                    .queryBuilder()
                    .where(AccountDao.Properties.Uid.eq(currentUid))
                    .unique();
            if (account != null && !account.isExpired()) {
                // 1, publish the loaded token
                mBus.post(new LoadTokenDoneEvent(true, account));
                // 2, check net state after that
                if (NetUtils.isNetworkAvailable(this)) {
                    // 3, try to upgrade to newest Token
                    mBus.post(new TokenInfoEvent(account.getAccess_token()));
                    if (handler != null)
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                enterMainActivity();
                            }
                        }, tokenCheckTimeout);
                } else {
                    // since we do have a token, just use it
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    // This extra is set only on the offline path.
                    mainIntent.putExtra("intent_should_check_update", true);
                    startActivity(mainIntent);
                    finish();
                }
            } else {
                // no valid token, go to Main
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }

    }

    final void enterMainActivity() {
        startActivity(new Intent(StartActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Handles the result of the token check: enters the app, reloads the
     * current user info, goes to login, or shows the login|sign up buttons.
     */
    public void onEvent(TokenInfoDoneEvent event) {
        // Cancelling first stops the fallback from starting a second MainActivity while this
        // result is handled.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);

        if (event.isSuccess) {
            final User currentUser = ZenriVikApp.getInstance().getCurrentUser();
            // If the user is missing or not approved, fresh user info is requested; the reply is
            // handled by onEvent(CurrentUserInfoDoneEvent). An approved user goes straight to
            // MainActivity.
            if (currentUser == null || !Account.APPROVED.equals(currentUser.getApproved())) {
                mBus.post(new CurrentUserInfoEvent(0));
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        } else {// 1，去登录，2，永远停在这里
            // Codes 10015 and 20414 to 20416 open LoginActivity. Any other code shows the buttons
            // and keeps the user on this screen. A failure with no error code opens login and
            // shows a toast.
            if (event.mNetError != null && event.mNetError.getError_code() != null) {
                switch (event.mNetError.getError_code()) {
                    case 10015:
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                        break;
                    case 20414:
                    case 20415:
                    case 20416:
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                        break;
                    default:
                        // Passing true also starts an update check through setLoginButtonsEnabled.
                        setLoginButtonsEnabled(true);
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                ToastUtils.show(R.string.warn_server_err_and_i_cannot_do_anything_about_it_sorry_really_sorry);
            }
        }
    }

    /**
     * load current account
     */
    public void onEvent(CurrentUserInfoDoneEvent event) {
        // This routes only when routeByLocalAccount loaded an account. A failed reload falls
        // back to MainActivity, since the timeout is already cancelled.
        if (event != null && event.isSuccess && account != null) {
            // The old approval value is kept before the overwrite below so a change can be
            // detected.
            Integer approved = account.getApproved();
            User user = event.getUser();
            account.setUsername(user.getUsername());
            account.setName(user.getName());
            account.setUid(user.getUid());
            account.setApproved(user.getApproved());
            Timber.i("approved: " + account.getApproved());
            Timber.i("old approved: " + approved);
            // The refreshed account is saved, and the preferences then store its uid and username
            // as the current account.
            mDaoSession.getAccountDao().insertOrReplace(account);
            PrefUtils.putLong("CurrentAccount", account.getUid());
            PrefUtils.putString("CurrentAccount_phone", account.getUsername());

            // Posted again so subscribers get the refreshed account rather than the one posted
            // earlier.
            mBus.post(new LoadTokenDoneEvent(true, account));

            // Only a change from a known, non-approved value to APPROVED opens
            // AccountApprovalActivity. For example, old 0 and new APPROVED opens approval, while
            // an old null always goes to MainActivity.
            if (Account.APPROVED.equals(account.getApproved()) && approved != null && !Account.APPROVED.equals(approved)) {
                startActivity(new Intent(this, AccountApprovalActivity.class));
                finish();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        } else if (account != null) {
            enterMainActivity();
        }
    }

    private void setLoginButtonsEnabled(boolean flag) {
        // The update check runs only when the buttons are revealed.
        if (flag)
            UmengUpdateAgent.update(ZenriVikApp.getInstance());
        mTvLogin.setEnabled(flag);
        mTvRegister.setEnabled(flag);
        // INVISIBLE keeps the buttons' layout space while they are hidden.
        mTvLogin.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        mTvRegister.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }

    // ------------------------------------------------------------------
    @OnClick(R.id.tv_login)
    void login() {
        // finish() removes this screen, so pressing back from login does not return here and route
        // again.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @OnClick(R.id.tv_register)
    void register() {
        startActivity(new Intent(this, VerifyCodeActivity.class));
        finish();
    }
}
