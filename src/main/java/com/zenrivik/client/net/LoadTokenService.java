/*
 * Answers a LoadTokenEvent that lacks a username or password by restoring the current account from
 * the local database. It posts LoadTokenDoneEvent only when exactly one valid stored account
 * matches. An event carrying both credentials gets no response here.
 */
package com.zenrivik.client.net;

import android.content.Context;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.AccountDao;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.net.event.authorize.LoadTokenDoneEvent;
import com.zenrivik.client.net.event.authorize.LoadTokenEvent;
import com.zenrivik.client.utils.PrefUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LoadTokenService extends BaseService {

    public LoadTokenService(Context context, Gson gson, EventBus eventBus,
                            DaoSession daoSession) {
        super(context, gson, eventBus, daoSession);
    }

    public void onEvent(LoadTokenEvent event) {
        if (Strings.isNullOrEmpty(event.username) ||
                Strings.isNullOrEmpty(event.password)) {
            // If no current account is stored, -1 is used instead, and the query then finds only
            // an account saved under that uid.
            Long uid = PrefUtils.getLong2("CurrentAccount", -1L);
            List<Account> accounts = daoSession.getAccountDao().queryBuilder().where(AccountDao.Properties.Uid.eq(uid)).list();
            // No event is posted when zero or several rows match or when the account fails
            // isValid, so a listener waiting for LoadTokenDoneEvent hears nothing.
            if (accounts != null && accounts.size() == 1) {
                Account account = accounts.get(0);
                if (account.isValid()) {
                    eventBus.post(new LoadTokenDoneEvent(true, account));
                }
            }
        }
    }

}
