/*
 * Runs a timed two-person chat in the mystery-meet flow, talking to the network only through bus
 * events whose answers arrive in the onEvent methods. onCreate asks for the newest page of
 * messages and the meet status. While resumed, one poll asks for newer messages every 6 seconds
 * and another asks for the status every 10 seconds. Each status answer resets the countdown and
 * the alarm that checks the meet result. When the countdown ends, polling stops and the screen
 * asks whether both sides liked each other. The answer leads to the user's home page or to the
 * main screen. Giving up, the other side giving up, or a status that is no longer running cancels
 * the alarm and leaves the screen.
 */
package com.zenrivik.client.activity.discover.mestrymeet;

import android.app.ActionBar;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.chat.TwoPersonInterface;
import com.zenrivik.client.activity.imagepicker.CustomGalleryActivity;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.activity.message.event.OnReadOverMsgEvent;
import com.zenrivik.client.activity.message.event.OnReadingMsgEvent;
import com.zenrivik.client.activity.userhome.UserHomeActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.Message;
import com.zenrivik.client.model.User;
import com.zenrivik.client.net.event.meet.GetMeetMsgsByIdDoneEvent;
import com.zenrivik.client.net.event.meet.GetMeetMsgsByIdEvent;
import com.zenrivik.client.net.event.meet.GetMeetStatusDoneEvent;
import com.zenrivik.client.net.event.meet.GetMeetStatusEvent;
import com.zenrivik.client.net.event.meet.GiveupEvent;
import com.zenrivik.client.net.event.meet.HasLikedEachOtherDoneEvent;
import com.zenrivik.client.net.event.meet.HasLikedEachOtherEvent;
import com.zenrivik.client.net.event.meet.LikeDoneEvent;
import com.zenrivik.client.net.event.meet.LikeEvent;
import com.zenrivik.client.net.event.meet.MeetSendMsgDoneEvent;
import com.zenrivik.client.net.event.meet.MeetSendMsgEvent;
import com.zenrivik.client.net.event.meet.MeetUserMsgTimeLineDoneEvent;
import com.zenrivik.client.net.event.meet.MeetUserMsgTimeLineEvent;
import com.zenrivik.client.net.event.meet.TheOtherGiveupEvent;
import com.zenrivik.client.net.event.receiver.ReceiveNewMeetMsgEvent;
import com.zenrivik.client.net.utils.NetErrorEvent;
import com.zenrivik.client.receiver.CheckMeetResultReceiver;
import com.zenrivik.client.utils.ChatFooterMgr;
import com.zenrivik.client.utils.NetUtils;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.daoUtils.UserUtils;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.CountDownTextView;
import com.zenrivik.client.view.SizeChangeListView;

import hugo.weaving.DebugLog;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.Options;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * The emoji picker, the chat footer, the countdown view and the pull-to-refresh layout each call
 * back into this activity through the interfaces it implements.
 */
public class MeetChattingActivity extends BaseActivity implements EmojiconGridFragment.OnEmojiconClickedListener,
		EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconsFragment.ShouldShowCustomEmojiconListener,
		TwoPersonInterface, ChatFooterMgr.FooterListener, CountDownTextView.TimeEndListener, OnRefreshListener {



    /**
     * Extra keys written by buildArguments and read back in initData.
     */
    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_HAS_UNREAD = "hasUnread";

    @InjectView(R.id.lv_msg_list)
    SizeChangeListView mLvMsgList;
    @InjectView(R.id.chatting_pulltorefresh_layout)
    PullToRefreshLayout mPulltorefreshLayout;
    @InjectView(R.id.tv_want_like)
    TextView mTvLike;
    @InjectView(R.id.iv_like)
    ImageView mIvLike;
    @InjectView(R.id.rl_chat_tips)
    RelativeLayout mRlChatTips;
    @InjectView(R.id.tv_explain)
    TextView mTvUnlike;
    @InjectView(R.id.tv_tick_count)
    CountDownTextView mTvTickCount;

    /**
     * Created in initData; it owns the text input and emoji panel and reports sends through
     * onSend.
     */
    ChatFooterMgr footerMgr;

	@Inject
    DaoSession mDaoSession;

	/**
	 * Stays null until the first page result (pageflag 0) arrives, so every user of it must cope
	 * with null before then.
	 */
	MeetChattingAdapter adapter;
    /**
     * Both ids come from the intent and fall back to 0 when the extra is missing.
     */
    private long uidOwner;
    private long uidCounterPart;
    private boolean hasUnread;
	/**
	 * A guest user from UserUtils, handed to the adapter.
	 */
	private User me;
	/**
	 * Re-posts itself on handler every 6 seconds until isPaused is set or the handler is cleared.
	 */
	Runnable pullNewMsgRunnable;
    Handler handler;

	/**
	 * The owner id is stored under the key uidOwener, and initData reads it back with that same
	 * spelling; changing only one side makes the owner id read as 0.
	 */
	public static Bundle buildArguments(boolean hasUnread, String name, long uidOwner, long uidCounterPart){
		Bundle args = new Bundle();
        args.putLong("uidOwener", uidOwner);
        args.putLong("uidCounterPart", uidCounterPart);
		args.putString(EXTRA_USER_NAME, name);
        args.putBoolean(EXTRA_HAS_UNREAD, hasUnread);
		return args;

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout is inflated with the pull-to-load
        // theme.
        setTheme(R.style.PullToLoadMoreTheme_Dark);
        setContentView(R.layout.meet_chatting_activity);
        ButterKnife.inject(this);
        handler = new Handler();
		initData();

        // This starts the first page request. onResume then starts status polling, which posts its
        // own status request right away, so the status is requested twice at startup.
        loadLatestMsgs();
        mBus.post(new GetMeetStatusEvent());
	}


	@Override
    protected void onResume() {
        super.onResume();
        mTvTickCount.setTimeEndListener(this);
        MobclickAgent.onPageStart("ChattingActivity");
        MobclickAgent.onResume(this);
        // Each poll runs its first step at once and then schedules itself again.
        startPullNewMsg();
        startPullStatus();
    }

    @Override
	public void onPause() {
		super.onPause();
        MobclickAgent.onPageEnd("ChattingActivity");
        MobclickAgent.onPause(this);
        // With isPaused set, the message poll returns at its next tick without re-posting, so it
        // stops by itself. Status polling is cancelled outright.
        isPaused = true;
        stopPullStatus();
	}

	@OnClick(R.id.tv_want_like)
	public void clickLike(){
        mBus.post(new LikeEvent());
        // The button stays disabled until LikeDoneEvent comes back, and only a failed like enables
        // it again.
        mTvLike.setEnabled(false);
	}

    public void onEvent(LikeDoneEvent event) {
        // Only a non-null result that reports success shows the liked icon; a null event, a
        // missing result or false restores the like button.
        if (event != null && event.mBooleanResult != null && event.mBooleanResult.isResult()) {
            mIvLike.setImageResource(R.drawable.btn_mystery_chat_like);
            mTvLike.setText("");
        } else {
            mTvLike.setEnabled(true);
            mIvLike.setImageResource(R.drawable.btn_mystery_press);
            mTvLike.setText(R.string.meet_like);
        }


    }

    @OnClick(R.id.tv_explain)
    public void clickUnlike() {
        // Confirmation dialog: Yes gives up the meet, clears the alarm and returns to
        // MysteryMeetActivity; No only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_tip));
        builder.setMessage(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_giveup_meet));
        builder.setPositiveButton(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ZenriVikApp.getInstance().mBus.post(new GiveupEvent());
                cancelMeetAlarm();
                startActivity(new Intent(MeetChattingActivity.this, MysteryMeetActivity.class));
                MeetChattingActivity.this.finish();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_no), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The start time is stored as 0, and the PendingIntent is rebuilt with the same receiver,
     * action and request code 0 as in scheduleCheckAlarm, so it matches the pending alarm and
     * cancel removes it.
     */
    final void cancelMeetAlarm () {
        PrefUtils.putLong("meet_start_time", 0L);
        Intent intent = new Intent(MeetChattingActivity.this, CheckMeetResultReceiver.class);
        intent.setAction("com.zenrivik.client.app.action.CHECK_MEET_RESULT");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(MeetChattingActivity.this, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

	@Override
	protected void onDestroy() {
        // Tells listeners whether any message was sent or received on this screen, then clears the
        // message poll handler; status polling was already stopped in onPause.
        mBus.post(new OnReadOverMsgEvent(hasNewMsg));
        stopPullNewMsg();
		super.onDestroy();
	}

	private void initData(){
		final ActionBar bar = getActionBar();
        getActionBar().setTitle(R.string.title_activity_mestry_meet_new);
        bar.setHomeButtonEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);

        // hasUnread defaults to true when the extra is missing.
        uidOwner = getIntent().getLongExtra("uidOwener", 0);
        uidCounterPart = getIntent().getLongExtra("uidCounterPart", 0);
        hasUnread = getIntent().getBooleanExtra(EXTRA_HAS_UNREAD, true);
		me = UserUtils.createGuestUser();

		Timber.i("initThis, uidMe: %s, uidCounterPart: %s", uidOwner, uidCounterPart);


        footerMgr = new ChatFooterMgr(this);
        footerMgr.setFooterListener(this);
        footerMgr.init();

        // Now setup the PullToRefreshLayout
        ActionBarPullToRefresh.from(this)
                        .options(new Options.Builder().scrollDistance(0.382F)
                        .build())
                        // Mark All Children as pullable
                        .allChildrenArePullable()
                        // Set the OnRefreshListener
                        .listener(this)
                        // Finally commit the setup to our
                        // PullToRefreshLayout
                        .setup(mPulltorefreshLayout);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		// The Up button closes the screen; every item is still passed on to the superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
        }

		return super.onOptionsItemSelected(item);
	}

	private static final int REQUEST_CODE_REFRESH = 1;

    private static final int REQUEST_CODE_PICK_PHOTO = 2;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A REQUEST_CODE_REFRESH result clears the list; a REQUEST_CODE_PICK_PHOTO result sends
		// the picked photo.
		if (requestCode == REQUEST_CODE_REFRESH && resultCode == RESULT_OK){
			adapter.clearMessages();
		}else if(requestCode == REQUEST_CODE_PICK_PHOTO && resultCode == RESULT_OK){
			// The picker is opened with a limit of 1 in onSend, so only the first path is used; an
			// empty array sends the path "noimage" instead.
			String[] filePaths = data.getStringArrayExtra("all_path");
			String filePath = "";
			if(filePaths.length > 0)
				filePath = filePaths[0];
			else
				filePath = "noimage";
			mBus.post(new MeetSendMsgEvent("11", Uri.fromFile(new File(filePath))));

            // The loading message stays until MeetSendMsgDoneEvent calls showLoading(false).
            showLoadingWithMessage(true, getResources().getString(R.string.text_sending));

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		// An emojicon for which a() is false is inserted into the input box; otherwise its emoji
		// is sent at once as its own message and the input is reset.
		if (emojicon != null && !emojicon.a())
			footerMgr.insertEmojicon(emojicon);
		else {
			mBus.post(new MeetSendMsgEvent(emojicon.getEmoji(),true));
			footerMgr.resetInput();
		}
	}

    /**
     * The other side gave up: show a notice, clear the alarm and go back to MysteryMeetActivity.
     */
    public void onEvent(TheOtherGiveupEvent event) {
        ToastUtils.show(R.string.meet_giveup_notify_msg);
        cancelMeetAlarm();
        startActivity(new Intent(MeetChattingActivity.this, MysteryMeetActivity.class));
        MeetChattingActivity.this.finish();
    }

    public void onEvent(GetMeetStatusDoneEvent event) {
        // A failed status answer is ignored, so the screen keeps its current countdown.
        if (event != null && event.isSuccess) {
            // The meet counts as running only when the meeting flag is true and seconds is above
            // 0. For example, 125 seconds gives minutes 2 and seconds 5, so the countdown shows
            // {0, 2, 5}. A null flag or 0 seconds ends the screen.
            if (event.mMeetStatus.getMeeting() != null && event.mMeetStatus.getMeeting() && event.mMeetStatus.getSeconds() > 0) {
                long minutes = event.mMeetStatus.getSeconds() / 60;
                long seconds = event.mMeetStatus.getSeconds() % 60;
                mTvTickCount.setTimes(new long[]{0, minutes, seconds});
                mTvTickCount.setState(0);
                if (event.mMeetStatus.getLike() != null && event.mMeetStatus.getLike()) {
                    mIvLike.setImageResource(R.drawable.btn_mystery_chat_like);
                    mTvLike.setText("");
                } else {
                    mTvLike.setEnabled(true);
                    mIvLike.setImageResource(R.drawable.btn_mystery_press);
                    mTvLike.setText(R.string.meet_like);
                }
                // Every status answer, one per 10-second poll, moves the alarm to the server's
                // remaining time.
                scheduleMeetCheck(event.mMeetStatus.getSeconds());
            } else {
                ToastUtils.show(R.string.error_21802);
                cancelMeetAlarm();
                startActivity(new Intent(MeetChattingActivity.this, MysteryMeetActivity.class));
                MeetChattingActivity.this.finish();
            }
        }
    }

    private void scheduleMeetCheck(Long remainingTime) {
        // A meet lasts 15 minutes, which is 900000 ms. With 300 seconds left, the stored start
        // time is now minus (900000 − 300000), which is 10 minutes ago.
        long allDuration = 15 * 60 * 1000;
        PrefUtils.putLong("meet_start_time", System.currentTimeMillis() - (allDuration - remainingTime * 1000));
        scheduleCheckAlarm(remainingTime);
    }

    /**
     * Any earlier alarm is cancelled before the new one is set, so only one check is pending. With
     * 300 seconds left, checkTime is now plus 300000 ms. An RTC alarm does not wake a sleeping
     * device; it fires when the device next wakes.
     */
    private void scheduleCheckAlarm (Long remainingTime) {
        Intent intent = new Intent(MeetChattingActivity.this, CheckMeetResultReceiver.class);
        intent.setAction("com.zenrivik.client.app.action.CHECK_MEET_RESULT");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(MeetChattingActivity.this, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        long checkTime = System.currentTimeMillis() + remainingTime * 1000;
        PrefUtils.putLong("meet_check_time", checkTime);
        Intent intent1 = new Intent(MeetChattingActivity.this, CheckMeetResultReceiver.class);
        intent1.setAction("com.zenrivik.client.app.action.CHECK_MEET_RESULT");
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(MeetChattingActivity.this, 0, intent1, 0);
        alarmManager.set(AlarmManager.RTC, checkTime, pendingIntent1);
    }

    @Override
	public void onEmojiconBackspaceClicked(View v) {
		footerMgr.onEmojiconBackspaceClicked(v);
	}

	@Override
	public void onSend(EmojiconEditText input) {
		Timber.i("onSend:%s", input.getText().toString());
		if (!NetUtils.isNetworkAvailable(this)) {
			ToastUtils.showNetworkError(this);
			return;
		}

		if(input.getText().length() == 0){
            //发送图片
            startActivityForResult(CustomGalleryActivity.newIntent(this,
                    1, mResources.getString(R.string.title_send_photo),
                    mResources.getString(R.string.btn_ok_send),
                    mResources.getString(R.string.dialog_too_many_pic_send_tip)), REQUEST_CODE_PICK_PHOTO);

			return ;
		}
        String content = input.getText().toString();
        if (content.length() > 140) {
            ToastUtils.show(R.string.warn_message_too_long);
        } else {
            mBus.post(new MeetSendMsgEvent(content, null));
            input.setText(null);
        }

	}

    /**
     * Set when a message is sent or received, and reported in onDestroy.
     */
    private boolean hasNewMsg = false;

	public void onEvent(MeetSendMsgDoneEvent event){
        showLoading(false);
        // On failure, only the loader is hidden. On success, the message is appended, scrolled to
        // and stored locally with insertOrReplace, so a row with the same key is overwritten.
        if (event.isSuccess) {
            hasNewMsg = true;
            Message message = event.getMessage();
            if (message != null) {
                adapter.addMessages(new Message[]{message});
                mLvMsgList.smoothScrollToPosition(adapter.getCount());
                mDaoSession.getMessageDao().insertOrReplace(message);
            }
        }
	}


    public void onEvent(MeetUserMsgTimeLineDoneEvent event){
        // Only network results are handled; any other result just stops the refresh indicator
        // below.
        if(event.isSuccess && event.isFromNet()){
            if (event.isFromNet()) {
                // Tells listeners that this conversation is being read.
                mBus.post(new OnReadingMsgEvent(uidCounterPart, hasUnread));
            }
            List<Message> messages = event.getMessageList();
            // Pageflag 1 is an older page from pullMsgsBefore. After prepending, the row at index
            // (count of new messages) is selected 20 dp from the top, so the message that was
            // first stays in view. For example, with 20 older messages, row 20 is the old first
            // message.
            if (event.getPageflag() == 1) {

                adapter.prependMessages(messages);
                if(event.getMessageList().size() != 0)
                    mLvMsgList.setSelectionFromTop(event.getMessageList().size(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                            , 20, getResources().getDisplayMetrics()));
            } else if (event.getPageflag() == 0) {
                // Pageflag 0 is the newest page from loadLatestMsgs: a new adapter replaces any
                // old one, and the list jumps to the bottom.
                adapter = new MeetChattingAdapter(this, 0, null, mDaoSession, uidOwner, uidCounterPart, me);
                mLvMsgList.setAdapter(adapter);
                adapter.prependMessages(messages);
                mLvMsgList.setSelection(adapter.getCount());
            } else {
                Timber.i("pageflag: " + event.getPageflag() + " msglist: " + messages.size());
                adapter.addMessageList(messages);
                mLvMsgList.smoothScrollToPosition(adapter.getCount());

            }
        }
        // The refresh indicator stops on every result, failed or cached ones included.
        mPulltorefreshLayout.setRefreshComplete();
    }

    @DebugLog
    public void onEvent(ReceiveNewMeetMsgEvent event) {
        hasNewMsg = true;
        mBus.post(new GetMeetMsgsByIdEvent(Arrays.asList(event.getId())));
    }

    public void onEvent(GetMeetMsgsByIdDoneEvent event) {
        if (event.isSuccess) {
            Timber.i("GetMeetMsgsByIdDoneEvent");
            List<Message> messages = event.getMessageList();
            // Messages are dropped when the first page has not created the adapter yet or when the
            // list is null or empty.
            if (adapter != null && messages != null && messages.size() != 0) {
                adapter.addMessageList(messages);
                mLvMsgList.smoothScrollToPosition(adapter.getCount());
            }
        } else {
            ToastUtils.showNetworkError(this);
        }
    }

    @Override
    public void onRefreshStarted(View view) {
        if (adapter == null || adapter.getCount() == 0) {
            loadLatestMsgs();
        } else {
            Message msg = adapter.getMessage(0);
            pullMsgsBefore(msg.getCreated_at(), msg.getId());
        }
    }

    /**
     * Read by the message poll on each tick; set by onPause, stopPullNewMsg and, indirectly,
     * onTimeEnd.
     */
    boolean isPaused = false;

    private void stopPullNewMsg() {
        // Passing null removes every pending callback and message on handler.
        handler.removeCallbacksAndMessages(null);
        isPaused = true;
    }

    private void startPullNewMsg() {
        // Clearing the handler first keeps a single poll chain, so resuming twice does not double
        // the polling rate.
        handler.removeCallbacksAndMessages(null);
        isPaused = false;
        pullNewMsgRunnable =  new Runnable() {
            @Override
            public void run() {
                Timber.i("startPullNewMsg" + isPaused);
                if (isPaused) {
                    return;
                }
                // A poll is sent only when the last message has a positive id and a creation time.
                // It asks for up to PAGE_SIZE newer messages, with the time in whole seconds; for
                // example, 1234567 ms becomes 1234.
                if (adapter !=null && adapter.getCount() > 0) {
                    Message msg = adapter.getMessage(adapter.getCount() - 1);
                    Timber.i("startPullNewMsg lastMsg: " + msg);
                    if (msg != null && msg.getId() != null && msg.getId() > 0 && msg.getCreated_at() != null) {
                        Timber.i("startPullNewMsg post: " + msg.getCreated_at().getTime());
                        Timber.i("startPullNewMsg post: " + msg.getId());
                        mBus.post(new MeetUserMsgTimeLineEvent(2, msg.getCreated_at().getTime() / 1000, msg.getId(), PAGE_SIZE));
                    }
                }
                // The next run is scheduled 6000 ms later on the uptime clock, which does not
                // count deep sleep. It is scheduled even when nothing was posted this tick.
                long next = SystemClock.uptimeMillis() + 6000;
                if (handler != null) {
                    handler.postAtTime(pullNewMsgRunnable, next);
                }

            }
        };
        // The first step runs right away, on the calling thread.
        pullNewMsgRunnable.run();
    }

    public void pullMsgsBefore(Date created_at, long id) {
        // Offline, nothing is posted.
        if (NetUtils.isNetworkAvailable(this)) {
            MeetUserMsgTimeLineEvent event = new MeetUserMsgTimeLineEvent(1,created_at.getTime() / 1000, id, PAGE_SIZE);
            mBus.post(event);
        }
    }

    private void showRefreshing () {
        mPulltorefreshLayout.setRefreshing(true);
    }

    /**
     * The most messages asked for in one timeline request.
     */
    private static final int PAGE_SIZE = 20;

    private void loadLatestMsgs() {

        // Offline, nothing happens and the current list is kept. Otherwise the list is cleared,
        // the refresh indicator is shown, and the first page is requested with time and id both 0.
        if (NetUtils.isNetworkAvailable(this)) {
            if (adapter != null) {
                adapter.clearMessages();
            }
            showRefreshing();
            mBus.post(new MeetUserMsgTimeLineEvent(0, 0L, 0L, PAGE_SIZE));

        }
    }

    public void onEvent(final HasLikedEachOtherDoneEvent event) {
        showLoading(false);
        // A failed answer only hides the loader. A missing or non-positive uid opens the failure
        // dialog, which leads to MainActivity. A positive uid opens the success dialog, which
        // opens that user's home page. Neither dialog has a way back to the chat.
        if (event != null && event.isSuccess) {
            if (event == null || event.uid == null || event.uid <=0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_tip));
                builder.setMessage(ZenriVikApp.getInstance().getResources().getString(R.string.meet_fail_notify_msg));
                builder.setPositiveButton(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MeetChattingActivity.this, MainActivity.class);
                        MeetChattingActivity.this.startActivity(intent);
                        MeetChattingActivity.this.finish();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_tip));
                builder.setMessage(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_meet_sucess));
                builder.setPositiveButton(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MeetChattingActivity.this, UserHomeActivity.class);
                        intent.putExtra("extra_uid", event.uid);
                        MeetChattingActivity.this.startActivity(intent);
                        MeetChattingActivity.this.finish();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        }
    }

	@Override
	public void onBackPressed() {
		// When the footer handles the back press, the activity stays open.
		if (footerMgr.handleBackPressed())
			return;
		super.onBackPressed();
	}

	@Override
	public void onTimeEnd() {
        // Polling for messages and for status stops once the time is up.
        mTvTickCount.setState(1);
        stopPullStatus();
        mBus.post(new HasLikedEachOtherEvent());
        if (!isPaused) {
            stopPullNewMsg();
        }
        showLoadingWithMessage(true, mResources.getString(R.string.meet_checking_result));
	}

    @Override
    @DebugLog
    public void on1MinLeft () {
        // With a minute left, the last message is flagged and scrolled into view, but only after
        // the list and adapter exist.
        if(adapter != null &&mLvMsgList != null) {
            adapter.flagLastMessage();
            mLvMsgList.smoothScrollToPosition(adapter.getCount());
        }
    }

	@Override
	public boolean a() {
		return true;
	}

    public void onEvent(NetErrorEvent event) {
        if (event != null && event.error != null && event.error.getError_code() != null) {
            // Only error code 21802 is handled: it clears the alarm and closes the screen without
            // opening MysteryMeetActivity. Other codes are ignored here.
            switch (event.error.getError_code()) {
                case 21802:
                    // when his/her meet ends, this activity end too.
                    cancelMeetAlarm();
                    finish();
                    break;
            }
        }
    }
    /**
     * Works like the message poll, but on its own statusHandler with a 10-second period, so
     * stopping one poll does not touch the other.
     */
    Runnable pullStatusRunnable;
    final Handler statusHandler = new Handler();

    boolean isStatusPaused = false;

    private void startPullStatus() {
        // Clearing first keeps a single status chain across repeated resumes.
        statusHandler.removeCallbacksAndMessages(null);
        isStatusPaused = false;
        pullStatusRunnable =  new Runnable() {
            @Override
            public void run() {
                Timber.i("startPullStatus" + isStatusPaused);
                if (isStatusPaused) {
                    return;
                }
                mBus.post(new GetMeetStatusEvent());

                // The next status request is due 10000 ms later on the uptime clock.
                long next = SystemClock.uptimeMillis() + 10000;
                if (statusHandler != null) {
                    statusHandler.postAtTime(pullStatusRunnable, next);
                }

            }
        };
        pullStatusRunnable.run();
    }

    private void stopPullStatus() {
        // Removes every pending status run, and the flag makes a run that is already in progress
        // return without re-posting.
        statusHandler.removeCallbacksAndMessages(null);
        isStatusPaused = true;
    }
}
