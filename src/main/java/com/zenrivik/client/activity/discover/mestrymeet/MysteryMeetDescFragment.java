/*
 * Shows a countdown and toggles between a description and a start view. On each resume it restarts
 * the countdown and starts page tracking, and it ends the tracking on pause. onAttach requires the
 * host activity to be a MeetListener. When the countdown ends, onTimeEnd switches the background
 * and, two seconds later, reports onMeetError(0) to that listener if the fragment is still
 * attached.
 */
package com.zenrivik.client.activity.discover.mestrymeet;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.discover.MeetListener;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.view.CountDownTextView;

import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

@Deprecated
public class MysteryMeetDescFragment extends BaseFragment implements CountDownTextView.TimeEndListener {
    @InjectView(R.id.tv_time_gap)
    TextView mTvTimeGap;
    @InjectView(R.id.tv_tick_count)
    CountDownTextView mTvTickCount;
    @InjectView(R.id.tv_mystery_desc)
    TextView mTvMysteryDesc;
    @InjectView(R.id.tv_mystery_tip)
    TextView mTvMysteryTip;
    @InjectView(R.id.rl_mystery_desc_root)
    RelativeLayout mRlMysteryDescRoot;
    @InjectView(R.id.tv_to_meet)
    TextView mTvToMeet;
    @InjectView(R.id.tv_tip3time)
    TextView mTvTip3time;

    Handler handler = new Handler();
    MeetListener listener;
    /**
     * Starts true, so the first tap switches to the start view.
     */
    boolean showingDesc = true;

    public static MysteryMeetDescFragment newInstance() {
        return new MysteryMeetDescFragment();
    }

    /**
     * The countdown is set up again on every resume from the current clock, so time spent paused
     * is accounted for.
     */
    @Override
    public void onResume() {
        super.onResume();
        startCountdown();
        MobclickAgent.onPageStart("MysteryMeetDescFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MysteryMeetDescFragment");
    }

    /**
     * Attaching to an activity that does not implement MeetListener throws
     * IllegalArgumentException.
     */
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
        // Cleared here so the delayed task in onTimeEnd does not call a detached host.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent.
        View view = inflater.inflate(R.layout.mestry_meet_activity, null);
        ButterKnife.inject(this, view);

        return view;
    }

    /**
     * Builds {hours, minutes, seconds} from the current time. Example: at 21:30:15, hour is 22 -
     * 21 = 1, minute is 60 - 30 = 30 and second is 60 - 15 = 45. Because second is above 0, minute
     * drops to 29, giving {1, 29, 45}. A clock hour past 22 goes negative and wraps by 24, so
     * 23:10:00 gives {23, 49, 60}.
     */
    private void startCountdown() {
        long currentTimeMillis = System.currentTimeMillis();
        Date currentDate = new Date(currentTimeMillis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        long hour = 22 - calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 0) {
            hour += 24;
        }
        long minute = 60 - calendar.get(Calendar.MINUTE);
        long second = 60 - calendar.get(Calendar.SECOND);
        Timber.d(" " + calendar.get(Calendar.HOUR_OF_DAY) + " " + calendar.get(Calendar.MINUTE) + " " + calendar.get(Calendar.SECOND));
        // Calendar.SECOND is 0 to 59, so second is always 1 to 60 and this branch always runs.
        if (second > 0) {
            minute--;
        }
        mTvTickCount.setTimes(new long[]{hour, minute, second});
        mTvTickCount.setState(0);
        mTvTickCount.setTimeEndListener(this);
    }

    @OnClick(R.id.rl_mystery_desc_root)
    public void toggleDesc() {
        if (showingDesc) {
            showingDesc = false;
            mRlMysteryDescRoot.setBackgroundResource(R.drawable.mestry_meet_start);
            mTvToMeet.setVisibility(View.VISIBLE);
            mTvTip3time.setVisibility(View.VISIBLE);
            mTvMysteryDesc.setVisibility(View.GONE);
            mTvMysteryTip.setVisibility(View.GONE);
        } else {
            showingDesc = true;
            mRlMysteryDescRoot.setBackgroundResource(R.drawable.mestry_meet_desc);
            mTvToMeet.setVisibility(View.GONE);
            mTvTip3time.setVisibility(View.GONE);
            mTvMysteryDesc.setVisibility(View.VISIBLE);
            mTvMysteryTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTimeEnd() {
        mRlMysteryDescRoot.setBackgroundResource(R.drawable.mestry_meet_start);

        handler.postDelayed(new Runnable() {
            @Override public void run() {
                if (listener != null) {
                    listener.onMeetError(0);
                }
            }
        }, 2000);
    }

    @Override
    public void on1MinLeft() {
    }
}
