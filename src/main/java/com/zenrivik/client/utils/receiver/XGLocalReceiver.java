/*
 * Handles in-app broadcasts sent by XGRemoteReceiver, where each action carries its payload under
 * EXTRA_EVENT. Depending on the action it posts the event to the injected EventBus, shows a
 * notification, or does both. Meet actions also manage a shared alarm and preferences. A
 * successful match stores meet_start_time, schedules a check in 15 minutes through
 * CheckMeetResultReceiver and updates the daily request count. A give-up resets meet_start_time to
 * 0 and cancels that alarm.
 */
package com.zenrivik.client.utils.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivik.client.activity.chat.ChatSettingPref;
import com.zenrivik.client.activity.chat.StrangerSettingPref;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.net.event.meet.TheOtherGiveupEvent;
import com.zenrivik.client.net.event.receiver.InvitationUsedEvent;
import com.zenrivik.client.net.event.receiver.NewFollowEvent;
import com.zenrivik.client.net.event.receiver.ReceiveMeetMatchResultEvent;
import com.zenrivik.client.net.event.receiver.ReceiveNewFeedMsgEvent;
import com.zenrivik.client.net.event.receiver.ReceiveNewMeetMsgEvent;
import com.zenrivik.client.net.event.receiver.ReceiveNewMsgEvent;
import com.zenrivik.client.receiver.CheckMeetResultReceiver;
import com.zenrivik.client.utils.NotificationUtils;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.Utility;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import timber.log.Timber;

public class XGLocalReceiver extends BroadcastReceiver {

    public static final String ACTION_NEW_MSG = "com.zenrivik.client.app.action.NEW_MESSAGE";
    public static final String ACTION_NEW_MEET_MSG = "com.zenrivik.client.app.action.NEW_MEET_MESSAGE";

    public static final String ACTION_NEW_FEED_MSG = "com.zenrivik.client.app.action.NEW_FEED_MESSAGE";
    public static final String ACTION_INVITATION_USED = "com.zenrivik.client.app.action.INVITATION_USED";
    public static final String ACTION_NEW_FOLLOW = "com.zenrivik.client.app.action.NEW_FOLLOW";
    public static final String ACTION_MEET_MATCH_RESULT = "com.zenrivik.client.app.action.MEET_MATCH_RESULT";
    public static final String ACTION_MEET_GIVE_UP_MSG = "com.zenrivik.client.app.action.MEET_GIVE_UP_MSG";
    public static final String ACTION_ACCOUNT_CHECK_RESULT_MSG = "com.zenrivik.client.app.action.ACCOUNT_CHECK_RESULT";

    /**
     * Extra key shared with XGRemoteReceiver; it holds a Serializable event for most actions and
     * an int for the account check result.
     */
    public static final String EXTRA_EVENT = "EXTRA_EVENT";

    /**
     * Filled in by the constructor; if the app instance is null it stays null, and the first post
     * throws inside the try in onReceive, where the error is logged.
     */
    @Inject
    EventBus mBus;

    /**
     * An instance made with this no-arg constructor gets no members from the adapter, so injection
     * has to happen here through the application object.
     */
    public XGLocalReceiver() {
        if(ZenriVikApp.getInstance()!=null) {
            ZenriVikApp.getInstance().inject(this);
            Timber.d("XGReceiver()!!!!!!" + this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.i("onReceive intent.getAction():  " + intent.getAction());
        try {
            // Each branch handles one action, and an unknown action does nothing. Any exception,
            // including a ClassCastException from a mismatched extra, ends the handling and is logged.
            if (ACTION_NEW_MSG.equals(intent.getAction())) {
                ReceiveNewMsgEvent event = (ReceiveNewMsgEvent) intent.getSerializableExtra(EXTRA_EVENT);
                if (event != null) {
                    mBus.post(event);
                    Timber.d("onReceive(ACTION_NEW_MSG ->  onReceive(Context context: %s", context.getPackageName());
                    Timber.d("getCurrentUid " + ZenriVikApp.getInstance().getCurrentUid());
                    Timber.d("event.getUid() " + event.getUid());
                    // The event has already been posted; a notification is added only when the app
                    // is in the background, stranger notifications are on or the sender is not a
                    // stranger, and the per-chat setting for this pair of uids allows new
                    // messages.
                    if (!Utility.isAppInForeground(context)
                            && ((StrangerSettingPref.isReceiveNotify(true)) || !event.isStranger())
                            && new ChatSettingPref(ZenriVikApp.getInstance().getCurrentUid(),
                            event.getUid()).isRecvNewMsg(true)) {
                        NotificationUtils.showChatMessage(context, event);
                    }
                }
            } else if (ACTION_NEW_FEED_MSG.equals(intent.getAction())) {
                ReceiveNewFeedMsgEvent event = (ReceiveNewFeedMsgEvent) intent.getSerializableExtra(EXTRA_EVENT);
                if (event != null) {
                    mBus.post(event);
                    Timber.d(" onReceive(ACTION_NEW_FEED_MSG -> Context context: %s", context.getPackageName());
                    // Feed notifications depend only on the app being in the background.
                    if (!Utility.isAppInForeground(context)) {
                        NotificationUtils.showFeedMessage(context, event);
                    }
                }
            } else if (ACTION_INVITATION_USED.equals(intent.getAction())) {
                InvitationUsedEvent event = (InvitationUsedEvent) intent.getSerializableExtra(EXTRA_EVENT);
                // The invitation and follow branches do not check for null, and they show the
                // notification before posting to the bus.
                NotificationUtils.showInvitationUsed(context, event);
                mBus.post(event);
            } else if (ACTION_NEW_FOLLOW.equals(intent.getAction())) {
                NewFollowEvent event = (NewFollowEvent) intent.getSerializableExtra(EXTRA_EVENT);
                NotificationUtils.showNewFollower(context, event);
                mBus.post(event);
            } else if (ACTION_NEW_MEET_MSG.equals(intent.getAction())) {
                ReceiveNewMeetMsgEvent event = (ReceiveNewMeetMsgEvent) intent.getSerializableExtra(EXTRA_EVENT);
                Timber.i("onReceive event:  " + event);
                if (event != null) {
                    mBus.post(event);
                    Timber.i("onReceive(ACTION_MEET_NEW_MSG ->  onReceive(Context context: %s", context.getPackageName());
                    Timber.i("getCurrentUid " + ZenriVikApp.getInstance().getCurrentUid());
                    Timber.i("event.getContent() " + event.getContent());

                    // The notification is skipped only when MeetChattingActivity is on top and the
                    // screen is on; in any other case it is shown.
                    if ((!Utility.isTopActivity(context, "MeetChattingActivity")) || (!Utility.isScreenOn2(context))) {
                        NotificationUtils.showMeetMessage(context, event);
                    }
                }
            } else if (ACTION_MEET_GIVE_UP_MSG.equals(intent.getAction())) {
                mBus.post(new TheOtherGiveupEvent());
                // Setting the start time to 0 ends the stored meet so later checks see no active
                // one.
                PrefUtils.putLong("meet_start_time", 0L);
                Intent intentCheck = new Intent(context, CheckMeetResultReceiver.class);
                intentCheck.setAction("com.zenrivik.client.app.action.CHECK_MEET_RESULT");
                // Same component, action CHECK_MEET_RESULT and request code 0 as
                // scheduleCheckMeetResult uses, so cancel removes the 15-minute check alarm that
                // method registered.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intentCheck, 0);
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                am.cancel(pendingIntent);

                NotificationUtils.showMeetGiveUp(context);


            }
            else if (ACTION_MEET_MATCH_RESULT.equals(intent.getAction())) {
                final ReceiveMeetMatchResultEvent event = (ReceiveMeetMatchResultEvent) intent.getSerializableExtra(EXTRA_EVENT);


                //取消之前预定的 alarm 事件

                Intent intentCheck = new Intent(context, CheckMeetResultReceiver.class);
                // Uses CHECK_MATCH_RESULT, so cancel removes only an alarm registered with this
                // action and request code 0.
                intentCheck.setAction("com.zenrivik.client.app.action.CHECK_MATCH_RESULT");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intentCheck, 0);
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                am.cancel(pendingIntent);


               //当前处于 Mystery 界面
                if ((Utility.isTopActivity(context, "MysteryMeetActivity")) && (Utility.isScreenOn2(context))) {
                    mBus.post(event);
                } else {
                    if(ReceiveMeetMatchResultEvent.ERROR_CODE_SUCESS == event.getErr_code())
                    {
                        //定时检查配对结果设置为15分钟
                        onMeetSucess(context);
                        //通知我已匹配成功
                        NotificationUtils.showMeetSuccess(context);

                    }
                    else
                    {
                        NotificationUtils.showMeetMatchFail(context);
                    }
                }
            }

            else if(ACTION_ACCOUNT_CHECK_RESULT_MSG.equals(intent.getAction())){

                // Gives -1 when the extra is absent.
                Integer approded=intent.getIntExtra(EXTRA_EVENT,-1);
                //xgRemoteReceiver 发过来的
                Timber.i("ACTION_ACCOUNT_CHECK_RESULT_MSG:  "+approded);
                NotificationUtils.showAccountCheckResult(context,approded);


            }
        } catch (Exception e) {
            // Any failure in a branch, such as a ClassCastException from an extra of the wrong
            // type, a null event or a null mBus, stops that branch and is only logged.
            Timber.e(e, "onReceive failed for action %s", intent.getAction());
        }
    }

    /**
     *  客户端限制每天最多 3 次邂逅匹配，计数在当天 23:59:59 重置
     */
    private void onMeetSucess(Context context)
    {
        // Gives PrefUtils the context before the reads and writes that follow.
        PrefUtils.setAppContext(context);
        //把匹配成功的时间存入SP
        PrefUtils.putLong("meet_start_time",System.currentTimeMillis());
        scheduleCheckMeetResult(context);
        String meetMatchDayNode = "meet_requests_day";
        long currentTime = System.currentTimeMillis();
        int requests = 3;
        // Holds the end-of-day deadline written on a past call, or 0 before the first call, so the
        // first call always takes the new-day path.
        long meetMatchDay = PrefUtils.getLong2(meetMatchDayNode, 0L);
        // Before the stored deadline the saved count is used. At or after it, a new deadline of
        // 23:59:59 today is stored, with the milliseconds of the current time kept, and requests
        // stays 3.
        if (currentTime < meetMatchDay) {
            requests = PrefUtils.getInt2("meet_request_times", 0);
        } else {
            Date date = new Date(currentTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            PrefUtils.putLong(meetMatchDayNode, calendar.getTimeInMillis());
        }
        // Increments and then clamps to 0..3. Traces: a new day gives 3, then 4, clamped to 3; the
        // same day with a saved 1 gives 2; a saved 3 gives 4, clamped to 3.
        if (++requests <= 0) {
            requests = 0;
        }
        if (requests >= 3) {
            requests = 3;
        }
        PrefUtils.putInt("meet_request_times", requests);

    }

    private void scheduleCheckMeetResult(Context context){
        // 15 * 60 * 1000 = 900000 ms, 15 minutes after now.
        long scheduleTime = (15) * 60 * 1000 + System.currentTimeMillis();
        //由 CheckMeetResultReceiver 执行 CHECK_MEET_RESULT
        Intent intent = new Intent(context, CheckMeetResultReceiver.class);
        intent.setAction("com.zenrivik.client.app.action.CHECK_MEET_RESULT");

        // Request code 0 and flags 0 make repeated calls resolve to the same PendingIntent, so set
        // replaces any earlier check alarm rather than adding a second one; it is also the
        // PendingIntent the give-up branch cancels.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                0,
                intent,
                0);
        // RTC alarms use wall-clock time and do not wake a sleeping device; they fire at the next
        // wake-up.
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        //注册15分钟后的定时检查
        am.set(AlarmManager.RTC, scheduleTime, pendingIntent);
    }

}
