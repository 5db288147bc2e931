package com.zenrivik.client.activity.discover.mestrymeet;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.discover.MeetListener;
import com.zenrivik.client.activity.guide.YouNeedLoginActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.net.event.meet.GetMeetStatusDoneEvent;
import com.zenrivik.client.net.event.meet.GetMeetStatusEvent;
import com.zenrivik.client.net.event.meet.MeetDoneEvent;
import com.zenrivik.client.net.event.meet.MeetEvent;
import com.zenrivik.client.net.event.receiver.ReceiveMeetMatchResultEvent;
import com.zenrivik.client.receiver.CheckMeetResultReceiver;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.Utility;

import timber.log.Timber;

/**
 * Start page of the mystery meet, shown while the nightly window is open. "Meet" posts MeetEvent
 * (POST /meet); the server then looks for a partner and announces the result by the
 * meet_match_result push, which XGLocalReceiver posts here while MysteryMeetActivity is on top.
 * While waiting, the meet status is also polled, and a CHECK_MATCH_RESULT alarm is set for the
 * match timeout so the user is notified after leaving this screen. A match stores the start time
 * in "meet_start_time", arms the 15-minute result check and opens MeetChattingActivity.
 * <p>
 * The host activity must implement MeetListener.
 */
public class MysteryMeetStartFragment extends BaseFragment {

    /**
     * A meet lasts 15 minutes.
     */
    private static final long MEET_DURATION_MS = 15 * 60 * 1000;
    /**
     * Used when the online parameter "meet_match_timeout" (seconds) was never received.
     */
    private static final long DEFAULT_MATCH_TIMEOUT_S = 10 * 60;
    private static final long STATUS_POLL_MS = 10 * 1000;
    private static final String STATE_MATCHING = "state_matching";
    private static final String STATE_MATCH_DEADLINE = "state_match_deadline";

    TextView mTvMeetTip;
    TextView mTvStartMeet;
    ProgressBar mPbMatching;

    MeetListener listener;
    final Handler handler = new Handler();

    boolean matching = false;
    /**
     * Wall-clock time after which a match that has not arrived counts as failed.
     */
    long matchDeadline = 0;

    private final Runnable statusPoll = new Runnable() {
        @Override
        public void run() {
            if (!matching) {
                return;
            }
            if (System.currentTimeMillis() > matchDeadline) {
                onMatchFailed();
                return;
            }
            mBus.post(new GetMeetStatusEvent());
            handler.postDelayed(this, STATUS_POLL_MS);
        }
    };

    public static MysteryMeetStartFragment newInstance() {
        return new MysteryMeetStartFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MeetListener) {
            listener = (MeetListener) activity;
        } else {
            throw new IllegalArgumentException("not a instance of MeetListener");
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            matching = savedInstanceState.getBoolean(STATE_MATCHING, false);
            matchDeadline = savedInstanceState.getLong(STATE_MATCH_DEADLINE, 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_MATCHING, matching);
        outState.putLong(STATE_MATCH_DEADLINE, matchDeadline);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mystery_meet_start_fragment, null);
        mTvMeetTip = ButterKnife.findById(view, R.id.tv_meet_tip);
        mTvStartMeet = ButterKnife.findById(view, R.id.tv_start_meet);
        mPbMatching = ButterKnife.findById(view, R.id.pb_matching);
        mTvStartMeet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartMeetClicked();
            }
        });
        showMatching(matching);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MysteryMeetStartFragment");
        if (matching) {
            handler.removeCallbacks(statusPoll);
            statusPoll.run();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MysteryMeetStartFragment");
        handler.removeCallbacksAndMessages(null);
    }

    final void onStartMeetClicked() {
        // Guests log in first; only approved accounts may meet.
        if (!ZenriVikApp.getInstance().isLoggedIn()) {
            startActivity(new Intent(getActivity(), YouNeedLoginActivity.class));
            return;
        }
        if (!Account.APPROVED.equals(ZenriVikApp.getInstance().getApprovalStatus())) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.dialog_tip)
                    .setMessage(R.string.not_approval_to_meet)
                    .setPositiveButton(R.string.dialog_yes, null)
                    .create().show();
            return;
        }
        // The window may have closed while the page was open: let the host show the right page.
        if (!Utility.isWithinMysteryWindow()) {
            if (listener != null) {
                listener.onMeetError(21801);
            }
            return;
        }
        mTvStartMeet.setEnabled(false);
        mBus.post(new MeetEvent());
    }

    public void onEvent(MeetDoneEvent event) {
        if (event == null || getActivity() == null) {
            return;
        }
        if (event.isSuccess) {
            if (event.mMeetingResult != null && Boolean.TRUE.equals(event.mMeetingResult.getMatching())) {
                startWaiting();
            } else {
                onMatchFailed();
            }
            return;
        }
        // ApiErrorProcessor has already shown the error text.
        int code = event.mNetError != null && event.mNetError.getError_code() != null
                ? event.mNetError.getError_code() : -1;
        switch (code) {
            case 21803:
                // Already queued in this meet: keep waiting for its result.
                startWaiting();
                break;
            case 20906:
                showMatching(false);
                if (listener != null) {
                    listener.onTagRequired();
                }
                break;
            case 21801:
                showMatching(false);
                if (listener != null) {
                    listener.onMeetError(code);
                }
                break;
            default:
                showMatching(false);
                break;
        }
    }

    private void startWaiting() {
        if (!matching) {
            matchDeadline = System.currentTimeMillis() + getMatchTimeoutMs();
        }
        showMatching(true);
        scheduleMatchCheck(getActivity(), matchDeadline);
        handler.removeCallbacks(statusPoll);
        handler.postDelayed(statusPoll, STATUS_POLL_MS);
    }

    /**
     * Sent by XGLocalReceiver only while MysteryMeetActivity is on top; it has already cancelled
     * the CHECK_MATCH_RESULT alarm.
     */
    public void onEvent(ReceiveMeetMatchResultEvent event) {
        if (event == null || getActivity() == null) {
            return;
        }
        if (ReceiveMeetMatchResultEvent.ERROR_CODE_SUCESS == event.getErr_code()) {
            onMatched(MEET_DURATION_MS / 1000);
        } else {
            onMatchFailed();
        }
    }

    /**
     * Polled while waiting: a running meet with time left means a partner was found.
     */
    public void onEvent(GetMeetStatusDoneEvent event) {
        if (!matching || event == null || !event.isSuccess || event.mMeetStatus == null) {
            return;
        }
        if (Boolean.TRUE.equals(event.mMeetStatus.getMeeting()) && event.mMeetStatus.getSeconds() != null
                && event.mMeetStatus.getSeconds() > 0) {
            onMatched(event.mMeetStatus.getSeconds());
        }
    }

    /**
     * Stores the start time (so Discover and MysteryMeetActivity go straight to the chat for the
     * next 15 minutes), arms the result check for the end of the meet, then opens the chat.
     */
    final void onMatched(long secondsLeft) {
        Activity activity = getActivity();
        if (activity == null || !matching && matchDeadline < 0) {
            return;
        }
        matching = false;
        matchDeadline = -1;
        handler.removeCallbacksAndMessages(null);
        cancelMatchCheck(activity);

        long now = System.currentTimeMillis();
        PrefUtils.putLong("meet_start_time", now - (MEET_DURATION_MS - secondsLeft * 1000));
        long checkTime = now + secondsLeft * 1000;
        PrefUtils.putLong("meet_check_time", checkTime);
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.set(AlarmManager.RTC, checkTime,
                    alarmIntent(activity, CheckMeetResultReceiver.ACTION_CHECK_MEET_RESULT));
        }

        Timber.i("mystery meet matched, %s s left", secondsLeft);
        Intent intent = new Intent(activity, MeetChattingActivity.class);
        intent.putExtras(MeetChattingActivity.buildArguments(false, "",
                ZenriVikApp.getInstance().getCurrentUid().longValue(), 0L));
        startActivity(intent);
        activity.finish();
    }

    final void onMatchFailed() {
        showMatching(false);
        handler.removeCallbacksAndMessages(null);
        if (getActivity() == null) {
            return;
        }
        cancelMatchCheck(getActivity());
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_tip)
                .setMessage(R.string.dialog_meet_match_fail_msg)
                .setPositiveButton(R.string.dialog_yes, null)
                .create().show();
    }

    private void showMatching(boolean isMatching) {
        matching = isMatching;
        if (mTvStartMeet == null) {
            return;
        }
        mTvStartMeet.setEnabled(!isMatching);
        mPbMatching.setVisibility(isMatching ? View.VISIBLE : View.GONE);
        mTvMeetTip.setText(isMatching ? R.string.meet_matching : R.string.meet_start_tip);
    }

    /**
     * The match timeout from the online parameter "meet_match_timeout", in seconds.
     */
    static long getMatchTimeoutMs() {
        long seconds = PrefUtils.getLong2("meet_match_timeout", DEFAULT_MATCH_TIMEOUT_S);
        if (seconds <= 0) {
            seconds = DEFAULT_MATCH_TIMEOUT_S;
        }
        return seconds * 1000;
    }

    /**
     * Action and request code 0 match the cancel in XGLocalReceiver (meet_match_result push).
     */
    static void scheduleMatchCheck(Context context, long when) {
        if (context == null) {
            return;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.set(AlarmManager.RTC, when, alarmIntent(context, CheckMeetResultReceiver.ACTION_CHECK_MATCH_RESULT));
        }
    }

    static void cancelMatchCheck(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.cancel(alarmIntent(context, CheckMeetResultReceiver.ACTION_CHECK_MATCH_RESULT));
        }
    }

    private static PendingIntent alarmIntent(Context context, String action) {
        Intent intent = new Intent(context, CheckMeetResultReceiver.class);
        intent.setAction(action);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }
}
