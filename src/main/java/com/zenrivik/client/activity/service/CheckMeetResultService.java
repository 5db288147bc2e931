/*
 * Background Service that turns start intents into meet-related notifications. On each start it
 * loads the signed-in account's token from the local database and stores it in a field that the
 * callbacks below share. Depending on the intent action, it asks the meet API about a mutual like
 * or a match and shows a success or failure notice. Otherwise it shows a reminder whose frequency
 * is limited by a timestamp and a count kept in preferences.
 */
package com.zenrivik.client.activity.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.AccountDao;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.meet.MeetStatus;
import com.zenrivik.client.model.meet.UidResult;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.sdk.net.MeetInterface;
import com.zenrivik.client.utils.NotificationUtils;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.Utility;

import javax.inject.Inject;

import timber.log.Timber;

public class CheckMeetResultService extends Service {
    @Inject DaoSession mDaoSession;

    @Inject MeetInterface mMeetInterface;

    private Token token;

    public CheckMeetResultService() {
        // Injection runs in the constructor, so both fields are set before onStartCommand.
        // ZenriVikApp must already exist when the system creates the service.
        ZenriVikApp.getInstance().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // With START_STICKY the system may restart the service with a null intent, and
        // handleIntent then returns at once.
        return START_STICKY;
    }

    private void handleIntent(Intent intent) {
        token = loadToken();
        // Nothing runs without a token, so a missing uid, a missing or expired account, or a null
        // access token all end the command here.
        if (intent == null || token == null || token.accessToken == null) {
            Timber.d("fail to load token");
            return;
        }

        long currentTime = System.currentTimeMillis();

        // Each action is compared by calling equals on the literal, so a null action matches no
        // branch and the command does nothing.
        if ("com.zenrivik.client.app.action.CHECK_MEET_RESULT".equals(intent.getAction())) {
            long checkTime = PrefUtils.getLong2("meet_check_time", 0);
            Timber.i("currentTime: " + currentTime);
            Timber.i("checkTime: " + checkTime);

            // 允许比预定检查时间最多提前 10 秒
            if (currentTime >= checkTime - 10 * 1000) {
                // For example, with checkTime at 1,000,000 ms, any start at 990,000 ms or later
                // calls the API, and an earlier start does nothing. An unset checkTime reads as 0,
                // so the check always runs.
                mMeetInterface.hasLikedEachOther(token.accessToken, new BaseCallback<UidResult>(null) {
                    @Override
                    public void handleValidData(UidResult uidResult) {
                        // A match counts only when the uid is present and positive; a null result,
                        // a null uid or 0 all show the failure notice.
                        if (uidResult != null && uidResult.uid != null && uidResult.uid > 0) {
                            NotificationUtils.showMeetMatchedUser(CheckMeetResultService.this, uidResult.uid);
                        } else {
                            NotificationUtils.showMeetFail(CheckMeetResultService.this);
                        }
                    }
                });
            }
        } else if ("com.zenrivik.client.app.action.CHECK_MATCH_RESULT".equals(intent.getAction())) {
            mMeetInterface.getMeetStatus(token.accessToken, new BaseCallback<MeetStatus>(null) {
                @Override
                public void handleValidData(MeetStatus meetStatus) {
                    // A null status or a null meeting flag is treated the same as false and shows
                    // the match-failed notice.
                    if (meetStatus == null || meetStatus.getMeeting() == null || !meetStatus.getMeeting()) {
                        Timber.i("match failed");
                        NotificationUtils.showMeetMatchFail(CheckMeetResultService.this);
                    } else {
                        NotificationUtils.showMeetSuccess(CheckMeetResultService.this);
                    }
                }
            });
        } else if ("com.zenrivik.client.app.action.NOTIFY_MYSTERY_START".equals(intent.getAction())) {
            // Both values default to 0, so the first reminder passes the time test because
            // currentTime minus 0 is far above the gap.
            long lastNotifyTime = PrefUtils.getLong2("meet_alarm_time", 0);
            int notifyTime = PrefUtils.getInt2("meet_alarm_already_time", 0);
            if (Utility.isWithinMysteryWindow()
                    // 距离上一次提醒至少 86280000ms（约23.97h），且提醒次数少于三次
                    && ((currentTime - lastNotifyTime >= 86280000) && notifyTime < 3)) {
                // After a reminder is shown, the time is stored and the count is raised. This
                // allows three reminders at most, each at least 86,280,000 ms after the previous
                // one, because the count is not reset here.
                NotificationUtils.showMysteryStart(this);
                PrefUtils.putLong("meet_alarm_time", System.currentTimeMillis());
                PrefUtils.putInt("meet_alarm_already_time", notifyTime + 1);
            }
        }
    }

    private Token loadToken() {
        Token token = null;
        // A null or non-positive uid means no signed-in user; it is only logged and null is
        // returned.
        Long currentUid = ZenriVikApp.getInstance().getCurrentUid();
        if (currentUid == null || currentUid <= 0) {
            Timber.i("currentUid: " + currentUid);
        } else {
            // The account row is looked up by uid, and an expired account is treated the same as a
            // missing one.
            Account account =
                    mDaoSession.getAccountDao().queryBuilder().where(AccountDao.Properties.Uid.eq(currentUid)).unique();
            if (account == null || account.isExpired()) {
                token = null;
            } else {
                token = account.getToken();
            }
        }
        return token;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
