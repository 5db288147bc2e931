/*
 * Shows a one-to-one conversation. It reads the owner and counterpart uids from the intent and
 * renders their messages through a ChattingAdapter in a pull-to-refresh list. Every load goes over
 * the event bus: requests post UserMsgTimeLineEvent or GetMsgsByIdEvent, and results come back to
 * the onEvent handlers. There, page flag 0 rebuilds the list, flag 1 prepends older messages and
 * any other flag appends. While resumed, a Handler re-runs a task every 6 seconds that asks with
 * flag 2 for messages newer than the last one shown. Sending starts from ChatFooterMgr callbacks,
 * and a tags tip panel fades in at most once.
 */
package com.zenrivik.client.activity.chat;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.zenrivik.client.activity.chat.adapter.ChattingAdapter;
import com.zenrivik.client.activity.imagepicker.CustomGalleryActivity;
import com.zenrivik.client.activity.message.event.OnReadOverMsgEvent;
import com.zenrivik.client.activity.message.event.OnReadingMsgEvent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.Message;
import com.zenrivik.client.model.Tag;
import com.zenrivik.client.model.User;
import com.zenrivik.client.net.event.message.GetMsgsByIdDoneEvent;
import com.zenrivik.client.net.event.message.GetMsgsByIdEvent;
import com.zenrivik.client.net.event.message.SendMsgDoneEvent;
import com.zenrivik.client.net.event.message.SendMsgEvent;
import com.zenrivik.client.net.event.message.UserMsgTimeLineDoneEvent;
import com.zenrivik.client.net.event.message.UserMsgTimeLineEvent;
import com.zenrivik.client.net.event.receiver.ReceiveNewMsgEvent;
import com.zenrivik.client.net.event.user.UsersInfoDoneEvent;
import com.zenrivik.client.net.event.user.UsersInfoEvent;
import com.zenrivik.client.utils.ChatFooterMgr;
import com.zenrivik.client.utils.NetUtils;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.daoUtils.MessageUtils;
import com.zenrivik.client.utils.daoUtils.UserUtils;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.SizeChangeListView;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;
import java.util.ArrayList;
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
 * 和一人聊天
 */
public class ChattingActivity extends BaseActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconsFragment.ShouldShowCustomEmojiconListener
		,TwoPersonInterface, ChatFooterMgr.FooterListener,
		OnRefreshListener{

	public static final String HAS_UNREAD_KEY = "hasUnread";
	public static final String USER_NAME_KEY = "userName";

	/**
	 * Number of messages asked for in each local or network page request.
	 */
	private static final int PAGE_SIZE = 10;
	/**
	 * Tags shown in the tip before "..." is appended.
	 */
	private static final int MAX_TAG_COUNT = 3;

	/**
	 * Request codes told apart in onActivityResult.
	 */
	private static final int REQUEST_CHAT_SETTING = 1;
	private static final int REQUEST_PICK_IMAGE = 2;

	/**
	 * Uses the same key strings as OWNER_UID_KEY and COUNTERPART_UID_KEY, so initView can read the
	 * uids back with those constants.
	 */
	public static Bundle newArguments(boolean hasUnread,String userName, long uidOwener, long uidCounterPart){
		Bundle bundle = new Bundle();
		bundle.putLong("uidOwener", uidOwener);
		bundle.putLong("uidCounterPart", uidCounterPart);
		bundle.putString(USER_NAME_KEY, userName);
		bundle.putBoolean(HAS_UNREAD_KEY, hasUnread);
		return bundle;
	}

	/**
	 * Created in initView; it reports user input back through onSend.
	 */
	ChatFooterMgr footerMgr;
	/**
	 * Set by the first flag-0 result; until then every onResume reloads the first page.
	 */
	private boolean firstPageLoaded = false;
	@InjectView(R.id.lv_msg_list)
	SizeChangeListView mLvMsgList;
	@Inject
    DaoSession mDaoSession;
	ChattingAdapter adapter;
	@InjectView(R.id.chatting_pulltorefresh_layout)
    PullToRefreshLayout mPulltorefreshLayout;
	private Long ownerUid;
	Long counterPartUid;
	@InjectView(R.id.tv_want_like)
	TextView mTvTags;
	@InjectView(R.id.rl_chat_tips)
	RelativeLayout mRlChatTips;
	/**
	 * Set only when the first network page comes back empty.
	 */
	private boolean shouldShowTips;
	/**
	 * Keeps showTipsOnce from fading the panel in more than once.
	 */
	private boolean tipsShown;
	/**
	 * Stops closeTips from starting the fade-out a second time.
	 */
	private boolean tipsHiding;
	private User user;
	/**
	 * Becomes true on a successful send or any incoming message, and is reported in onDestroy.
	 */
	private boolean hasNewMsg = false;

	private String chatSettingTitle;

	/**
	 * Set when the conversation is empty and the counterpart is in the "meet_uids" list; the next
	 * onSend sends the greeting first.
	 */
	private boolean greetingPending = false;

	Runnable pullNewMsgTask;
	boolean pullPaused = false;
	Handler handler;

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		// A non-null emojicon whose a() is false goes into the text field; otherwise it is sent at
		// once as its own message.
		if (emojicon != null && !emojicon.a()) {
			footerMgr.insertEmojicon(emojicon);
		} else {
			//send the emojicon;
			mBus.post(new SendMsgEvent(counterPartUid, emojicon.getEmoji(), true));
			footerMgr.onEmojiconSent();
		}
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		footerMgr.onEmojiconBackspaceClicked(v);
	}

	@Override
	public void onBackPressed() {
		// The activity's default back handling runs only when the footer does not consume the
		// press.
		if (!footerMgr.handleBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Applied before setContentView so that the layout inflates with this theme.
		setTheme(R.style.PullToLoadMoreTheme_Dark);
		setContentView(R.layout.chatting_activity);

		// Fills the view fields and binds the close-tips click; initView needs
		// mPulltorefreshLayout, so this must come first.
		ButterKnife.inject(this);
		// Created before onResume, which starts the polling loop on it.
		handler = new Handler();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(!firstPageLoaded){
			loadLocalMsgs();
		}
		
		MobclickAgent.onPageStart("ChattingActivity");
		MobclickAgent.onResume(this);
		// Polling restarts on every resume and is stopped in onPause.
		startPullNewMsg();
	}

	@Override
	public void onPause() {
		super.onPause();
		stopPullNewMsg();
		MobclickAgent.onPageEnd("ChattingActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Posted before super so listeners learn whether any message was sent or received in this
		// session.
		mBus.post(new OnReadOverMsgEvent(hasNewMsg));
		super.onDestroy();
	}

	private static final Style tipStyle = new Style.Builder().setBackgroundColorValue(-1088315649).build();
	private String userName;
	private boolean hasUnread;

	private void initView() {
		ActionBar actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		chatSettingTitle = mResources.getString(R.string.menu_item_chat_setting);

		getIntent();
		// Missing extras give uid 0, and hasUnread defaults to true.
		ownerUid = getIntent().getLongExtra(OWNER_UID_KEY, 0L);
		counterPartUid = getIntent().getLongExtra(COUNTERPART_UID_KEY, 0L);
		hasUnread = getIntent().getBooleanExtra(HAS_UNREAD_KEY, true);
		userName = getIntent().getStringExtra(USER_NAME_KEY);

		// If the counterpart is not in the local database, it is requested over the network and
		// arrives in onEvent(UsersInfoDoneEvent).
		user = UserUtils.findUserByUid(mDaoSession.getUserDao(),counterPartUid);
		// 取得对方的信息取得不到则需要网络取得
		if (user == null) {
			mBus.post(new UsersInfoEvent(counterPartUid));
		}

		if (userName != null){
			getActionBar().setTitle(userName);
		}

		Timber.d("initThis, uidMe: %s, uidCounterPart: %s", ownerUid, counterPartUid);

		footerMgr = new ChatFooterMgr(this);
		footerMgr.setFooterListener(this);
		footerMgr.init();

		Options options = new Options.Builder()
				.scrollDistance(0.382f).build();

		// Every child can start a pull, and each pull calls onRefreshStarted to load older
		// messages.
		ActionBarPullToRefresh.from(this)
				.options(options)
				.allChildrenArePullable()
				.listener(this)
				.setup(mPulltorefreshLayout);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item is added without an id, so onOptionsItemSelected recognizes it by comparing
		// titles taken from the same string resource.
		menu.add(mResources.getString(R.string.menu_item_chat_setting)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isOptionsItemSelected = true;
		
		if (chatSettingTitle.equals(item.getTitle())) {
			Intent intent = new Intent(this, ChatSettingActivity.class);
			intent.putExtras(ChatSettingActivity.buildArguments(ownerUid, counterPartUid));
			startActivityForResult(intent, REQUEST_CHAT_SETTING);
		} else {
			// Home finishes the activity, and the result still comes from super.
			if (item.getItemId() == android.R.id.home) {
				finish();
			} 
			
			isOptionsItemSelected = super.onOptionsItemSelected(item);
		}
		return isOptionsItemSelected;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful return from chat settings empties the shown list.
		if (requestCode == REQUEST_CHAT_SETTING && resultCode == RESULT_OK) {
			adapter.clear();
		} else if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
			// Only the first picked path is used, and onSend limits the gallery to one image. The
			// loading dialog stays up until SendMsgDoneEvent hides it.
			String[] all_path = data.getStringArrayExtra("all_path");
			String pickedUri = "noimage";
			if (all_path.length > 0){
				pickedUri = all_path[0];
			}
			mBus.post(new SendMsgEvent(counterPartUid, "11", Uri.fromFile(new File(pickedUri))));
			showLoadingWithMessage(true, getResources().getString(R.string.text_sending));
		}


		super.onActivityResult(requestCode, resultCode, data);
	}

	private void showTipsOnce() {
		// All three must hold. This is called both after the first page and after user info
		// arrives, so whichever comes last shows the tips.
		if(!tipsShown && shouldShowTips && user != null){
			showTips();
			tipsShown = true;
		}
	}

	@OnClick(R.id.iv_close_tips)
	public void closeTips() {
		// Fill-after keeps the panel faded until the end callback sets it GONE.
		if (shouldShowTips && !tipsHiding) {
			Animation fade_out_animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
			fade_out_animation.setFillAfter(true);
			fade_out_animation.setAnimationListener(new Animation.AnimationListener() {

				public void onAnimationStart(Animation animation) {

				}

				public void onAnimationEnd(Animation animation) {
					mRlChatTips.setVisibility(View.GONE);
				}

				public void onAnimationRepeat(Animation animation) {

				}
			});
			mRlChatTips.startAnimation(fade_out_animation);
			tipsHiding = true;
		}
	}

	/**
	 * With tags a, b, c, d the text built is "a b c ...", which is then put into the format
	 * string. With no tags, only the tags line is hidden and the panel still fades in.
	 */
	public void showTips(){
		if (user != null) {
			List<Tag> tags = user.getTagList();
			if (tags == null || tags.size() == 0) {
				mTvTags.setVisibility(View.GONE);
			} else {
				StringBuilder sb = new StringBuilder();
				int count = 0;
				while (count < tags.size() && count < MAX_TAG_COUNT) {
					sb.append(tags.get(count).getContent() + " ");
					count++;
				}
				if (tags.size() > MAX_TAG_COUNT) {
					sb.append("...");
				}

				String format = mResources.getString(R.string.chat_tips_tags_format);
				mTvTags.setText(String.format(format, sb.toString()));
			}

			mRlChatTips.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
			mRlChatTips.startAnimation(animation);
		}
	}

	@Override
	public void onSend(final EmojiconEditText emojiconEditText) {
		Timber.d("onSend:%s", emojiconEditText.getText().toString());
		if (NetUtils.isNetworkAvailable(this)) {
			if (greetingPending) {
				String sayHi = mResources.getString(R.string.chatting_from_meet);
				mBus.post(new SendMsgEvent(counterPartUid, sayHi, null));
				greetingPending = false;
				// The uid is removed so that the greeting is sent only once for this counterpart.
				ArrayList<Long> userList = PrefUtils.getLongList("meet_uids");
				if (userList.contains(counterPartUid)) {
					userList.remove(counterPartUid);
					PrefUtils.putLongList("meet_uids", userList);
				}
			}

			if (emojiconEditText.getText().length() == 0) {
				final String title = mResources.getString(R.string.title_send_photo);
				final String ok = mResources.getString(R.string.btn_ok_send);
				final String tooMany = mResources.getString(R.string.dialog_too_many_pic_send_tip);

				Intent intent = CustomGalleryActivity.newIntent(this,
						1, // maAlbumAllCount
						title,
						ok,
						tooMany);
				startActivityForResult(intent, REQUEST_PICK_IMAGE);
			} else {
				String content = emojiconEditText.getText().toString();
				if (content.length() > 140) {
					ToastUtils.show(R.string.warn_message_too_long);
				} else {
					mBus.post(new SendMsgEvent(counterPartUid, content, null));
					emojiconEditText.setText(null);
				}
			}
		} else {
			ToastUtils.showNetworkError(this);
		}

	}

	/**
	 * The loading indicator is hidden whether or not the send worked. Any success closes the tips,
	 * but the greeting text is neither shown nor stored.
	 */
	public void onEvent(SendMsgDoneEvent e) {
		String sayHi = mResources.getString(R.string.chatting_from_meet);
		showLoading(false);
		if (e.isSuccess) {
			closeTips();
			hasNewMsg = true;
			Message message = e.getMessage();
			if (message != null && !sayHi.equals(message.getText())) {
				adapter.addMessages(message);
				mLvMsgList.smoothScrollToPosition(adapter.getCount());
				mDaoSession.getMessageDao().insertOrReplace(message);
			}
		}
	}

	/**
	 * Only network results mark the conversation read and are written to the local database; local
	 * results are just displayed.
	 */
	public void onEvent(UserMsgTimeLineDoneEvent event) {
		if (event.isSuccess) {
			if (event.isFromNet()){
				mBus.post(new OnReadingMsgEvent(counterPartUid, hasUnread));
				//update local database
				MessageUtils.insertMessages(mDaoSession.getMessageDao(), event.getMessageList());
			}
			
			List<Message> messageList = event.getMessageList();

			if (event.getPageflag() == 1) {
				adapter.prependMessages(messageList);
				// Placing row n 20dp from the top keeps the previously first message in view. With
				// 10 older messages, row 10 is placed there.
				if (event.getMessageList().size() != 0) {
					//previous location when refresh
					mLvMsgList.setSelectionFromTop(event.getMessageList()
									.size(),
							(int) TypedValue.applyDimension(
									TypedValue.COMPLEX_UNIT_DIP, 20,
									getResources().getDisplayMetrics()));
				}
			} else if (event.getPageflag() == 0) {
				// loadLocalMsgs posts a local flag-0 result and then a network flag-0 request, so
				// this branch can run twice. The second run replaces the adapter and its list.
				firstPageLoaded = true;
				adapter = new ChattingAdapter(this, 0, null, mDaoSession,
						ownerUid, counterPartUid, user);
				mLvMsgList.setAdapter(adapter);
				
				adapter.prependMessages(messageList);
				mLvMsgList.setSelection(adapter.getCount());
				
				// Tips are wanted only when the server confirms the conversation is empty, not
				// when the local cache is empty.
				if(messageList.size() == 0 && event.isFromNet()){
					shouldShowTips = true;
					showTipsOnce();
				}

				if (adapter.getCount() <= 0 && counterPartUid != null) {
					ArrayList<Long> userList = PrefUtils.getLongList("meet_uids");
					if (userList.contains(counterPartUid)) {
						greetingPending = true;
					}
				}
			} else {
				if (messageList.size() > 0){
					adapter.addMessageList(messageList);
					mLvMsgList.smoothScrollToPosition(adapter.getCount());
				}
			}
		}
		// The refresh indicator stops on every result, including failures.
		mPulltorefreshLayout.setRefreshComplete();
	}

	/**
	 * Clearing pending callbacks ends the loop, and the flag covers a run that is already in
	 * progress.
	 */
	private void stopPullNewMsg() {
		handler.removeCallbacksAndMessages(null);
		pullPaused = true;
	}

	private void startPullNewMsg() {
		// Clearing first keeps two polling loops from running at once after repeated resumes.
		handler.removeCallbacksAndMessages(null);
		pullPaused = false;
		pullNewMsgTask = new Runnable() {

			public void run() {
				Timber.i("startPullNewMsg" + pullPaused);
				if (pullPaused) {
					return;
				} else {
					// get last msg;
					if (adapter != null && adapter.getCount() > 0) {
						Message message = adapter
								.getMessageAt(adapter.getCount() - 1);
						Timber.i("startPullNewMsg lastMsg: " + message);
						if (message != null && message.getId() != null
								&& message.getId().longValue() > 0L
								&& message.getCreated_at() != null) {
							Timber.i("startPullNewMsg post: " + message.getCreated_at().getTime());
							Timber.i("startPullNewMsg post: " + message.getId());
							// Pageflag 2 appends newer messages.
							mBus
									.post(new UserMsgTimeLineEvent(
											counterPartUid,
											2,
											message.getCreated_at().getTime(),
											message.getId().longValue(), PAGE_SIZE));
						}
					}
				}
				// The next run is set for 6000 ms later on the uptime clock, so the loop continues
				// until stopPullNewMsg.
				long nextTime = 6000L + SystemClock.uptimeMillis();
				if (handler != null)
					handler.postAtTime(pullNewMsgTask, nextTime);
				return;
			}
		};

		// The first poll runs at once rather than after the delay.
		pullNewMsgTask.run();

	}

	public void onEvent(UsersInfoDoneEvent event) {
		if (event.isSuccess) {
			// User info is applied only once the adapter exists. The first user in the list
			// becomes user, is passed to the adapter, and may trigger the tips.
			if (event.getUsers() != null && event.getUsers().size() > 0) {
				if (adapter != null) {
					user = event.getUsers().get(0);
					adapter.setSelfUser(event.getUsers().get(0));
					showTipsOnce();
				}
			}
		} else {
			ToastUtils.show(R.string.warn_get_user_info_fail);
		}
	}

	public void onEvent(ReceiveNewMsgEvent event) {
		// This is set for messages from anyone, but only the counterpart's message is fetched by
		// id.
		hasNewMsg = true;
		if(event.getUid() == counterPartUid){
			mBus.post(new GetMsgsByIdEvent(Arrays.asList(event.getId())));
		}
	}

	public void onEvent(GetMsgsByIdDoneEvent event) {
		if (event.isSuccess) {
			Timber.d("GetMsgsByIdDoneEvent");
			List<Message> messageList = event.getMessageList();
			// Fetched messages are appended only when the first one was sent by this counterpart.
			if(adapter != null
					&& messageList != null
					&& messageList.size() != 0
					&& counterPartUid.equals(messageList.get(0).getSender_id())){
				adapter.addMessageList(messageList);
				mLvMsgList.smoothScrollToPosition(adapter.getCount());
			}
		}else{
			ToastUtils.showNetworkError(this);
		}

	}

	@Override
	public void onRefreshStarted(View view) {
		// Older messages are keyed by the first shown message's time and id. With an empty list,
		// the first page is reloaded instead.
		if(adapter != null && adapter.getCount() != 0 ){
			Message firstMsg = adapter.getMessageAt(0);
			loadMsgTimeLine(firstMsg.getCreated_at(), firstMsg.getId());
		}else{
			loadLocalMsgs();
		}
	}

	public void loadMsgTimeLine(Date lastCreatedAt, long lastMsgId){
		// Offline, older local messages are read from the database and posted as a local flag-1
		// result, so the same handler prepends them.
		if(NetUtils.isNetworkAvailable(this)){
			UserMsgTimeLineEvent event = new UserMsgTimeLineEvent(counterPartUid, 1, lastCreatedAt.getTime(), lastMsgId, PAGE_SIZE);
			mBus.post(event);
		}else{
			showRefreshing();
			//load local database;
			List<Message> list = MessageUtils.listMessagesAfter(mDaoSession.getMessageDao(), ownerUid, counterPartUid, lastMsgId, PAGE_SIZE);
			mBus.post(new UserMsgTimeLineDoneEvent(false, 1, list));
		}
	}

	@Override
	public boolean a() {
		return true;
	}

	private void showRefreshing() {
		mPulltorefreshLayout.setRefreshing(true);
	}
	
	/**
	 * The local first page is shown immediately. When online, the server's first page is then
	 * requested with zero time and id.
	 */
	private void loadLocalMsgs(){
		List<Message> list = MessageUtils.listMessages(mDaoSession.getMessageDao(), ownerUid, counterPartUid, PAGE_SIZE);
		mBus.post(new UserMsgTimeLineDoneEvent(false, 0, list));
		if (NetUtils.isNetworkAvailable(this)) {
			showRefreshing();
			mBus.post(new UserMsgTimeLineEvent(counterPartUid, 0, 0L, 0L, PAGE_SIZE));
		}
	}
}
