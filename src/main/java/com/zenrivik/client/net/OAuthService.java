/*
 * Sends login, token-info and logout requests to OAuthAPI and reports the results on the EventBus.
 * Login and token info each post their Done event on valid data, while requestToken returns the
 * token lookup as an Observable. Logout finds the stored token of the current account and asks the
 * server to revoke it. On success or on a network error it then wipes local account data through
 * clearLocalLogin.
 */
package com.zenrivik.client.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushManager;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.AccountDao;
import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.net.event.authorize.LoginDoneEvent;
import com.zenrivik.client.net.event.authorize.LoginEvent;
import com.zenrivik.client.net.event.authorize.TokenInfoDoneEvent;
import com.zenrivik.client.net.event.authorize.TokenInfoEvent;
import com.zenrivik.client.net.event.user.LogoutDoneEvent;
import com.zenrivik.client.net.event.user.LogoutEvent;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.sdk.OAuthAPI;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.Utility;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Observable;

/**
 * 管理与授权认证相关的请求
 */
public class OAuthService extends BaseService {
    OAuthAPI api;

    public OAuthService(Context context, Gson gson, EventBus eventBus,
                        DaoSession daoSession) {
        super(context, gson, eventBus, daoSession);
        api = new OAuthAPI(context);
    }

    public void onEvent(LoginEvent event) {
        api.loginWithPassword(event.username, event.password,
                new BaseCallback<Token>(LoginDoneEvent.class) {
                    @Override
                    public void handleValidData(Token token) {
                        eventBus.post(new LoginDoneEvent(true, token));
                    }
                });
    }

    public void onEvent(TokenInfoEvent event) {
        api.fetchTokenInfo(event.getToken(),
                new BaseCallback<Token>(TokenInfoDoneEvent.class) {
                    @Override
                    public void handleValidData(Token token) {
                        // The Done event carries no token; it only signals that a valid response
                        // came back.
                        eventBus.post(new TokenInfoDoneEvent());
                    }
                });
    }

    public Observable<Token> requestToken(String accessToken) {
        return api.fetchTokenInfoRx(accessToken);
    }

    /**
     * The current account is found by matching the phone number stored under CurrentAccount_phone
     * against the Username column, and the first match is used.
     */
    public void onEvent(LogoutEvent event) {
        String phoneNumber = PrefUtils.getString2(
                "CurrentAccount_phone", "");

        List<Account> accountList = daoSession
                .getAccountDao()
                .queryBuilder()
                .where(AccountDao.Properties.Username.eq((Object) phoneNumber))
                .list();
        if (accountList != null && accountList.size() > 0) {
            String token = accountList.get(0).getAccess_token();
            // With no account or no stored token there is nothing to revoke, so the code falls
            // through and clears local state directly.
            if (!TextUtils.isEmpty(token)) {
                // No Done event class is given here; completion is signalled by the
                // LogoutDoneEvent that clearLocalLogin posts.
                api.revokeToken(token, new BaseCallback<BooleanResult>(null) {
                    @Override
                    public void handleValidData(BooleanResult result) {
                        clearLocalLogin();
                    }

                    @Override
                    public boolean handleNetError(NetError error) {
                        // Ignore the error and log out locally anyway
                        clearLocalLogin();
                        return true;
                    }
                });
                // Returning here leaves local clearing to the callback, so it runs once after the
                // server answers and does not also run now.
                return;
            }
        }
        clearLocalLogin();
    }

    /**
     * Deletes all accounts, users, statuses, messages and settings, drops the stored
     * current-account keys, unregisters push and clears app data. LogoutDoneEvent is posted last,
     * so subscribers see it only after local state is gone.
     */
    final void clearLocalLogin() {
        daoSession.getAccountDao().deleteAll();
        daoSession.getUserDao().deleteAll();
        daoSession.getStatusesDao().deleteAll();
        daoSession.getMessageDao().deleteAll();
        daoSession.getSettingsDao().deleteAll();
        PrefUtils.remove2("CurrentAccount");
        PrefUtils.remove2("CurrentAccount_phone");
        XGPushManager.unregisterPush(ZenriVikApp.getInstance());
        Utility.clearAppData();
        eventBus.post(new LogoutDoneEvent());
    }

}
