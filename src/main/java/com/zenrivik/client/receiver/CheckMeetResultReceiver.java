/*
 * Relays three broadcast actions to CheckMeetResultService by starting it with an intent carrying
 * the same action string, so the service tells the tasks apart by action.
 */
package com.zenrivik.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivik.client.activity.service.CheckMeetResultService;

import timber.log.Timber;

public class CheckMeetResultReceiver extends BroadcastReceiver {
    public static final String ACTION_CHECK_MEET_RESULT = "com.zenrivik.client.app.action.CHECK_MEET_RESULT";
    public static final String ACTION_CHECK_MATCH_RESULT = "com.zenrivik.client.app.action.CHECK_MATCH_RESULT";
    public static final String ACTION_NOTIFY_MYSTERY_START = "com.zenrivik.client.app.action.NOTIFY_MYSTERY_START";

    public CheckMeetResultReceiver() {
    }

    @Override public void onReceive(Context context, Intent intent) {
        // Built before the action is known; for any other action it is dropped and no service
        // starts.
        Intent serviceIntent = new Intent(context, CheckMeetResultService.class);
        // equals is called on the constant, so a broadcast with a null action matches nothing
        // instead of throwing.
        if (ACTION_CHECK_MEET_RESULT.equals(intent.getAction())) {
            serviceIntent.setAction(ACTION_CHECK_MEET_RESULT);
            context.startService(serviceIntent);
        } else if (ACTION_CHECK_MATCH_RESULT.equals(intent.getAction())) {
            serviceIntent.setAction(ACTION_CHECK_MATCH_RESULT);
            context.startService(serviceIntent);
        } else if (ACTION_NOTIFY_MYSTERY_START.equals(intent.getAction())){
            Timber.i("alarm notify start!");
            serviceIntent.setAction(ACTION_NOTIFY_MYSTERY_START);
            context.startService(serviceIntent);
        }
    }
}
