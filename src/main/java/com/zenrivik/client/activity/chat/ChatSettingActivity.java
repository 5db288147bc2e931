/*
 * Shows per-conversation settings for an owner and counterpart uid that come from the Intent
 * extras. The notification checkbox reads its state from ChatSettingPref and writes every change
 * straight back to it. Clearing history first asks for confirmation, then posts
 * ClearMsgWithUidEvent on the bus with a loading dialog open, and waits for
 * ClearMsgWithUidDoneEvent. Only a successful reply sets the result and closes the screen.
 */
package com.zenrivik.client.activity.chat;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.net.event.message.ClearMsgWithUidDoneEvent;
import com.zenrivik.client.net.event.message.ClearMsgWithUidEvent;
import com.zenrivik.client.utils.ui.ToastUtils;

import timber.log.Timber;

/**
 * Settings of one conversation: whether new messages from the counterpart are notified, and
 * clearing the chat history with them. After a successful clear the result is RESULT_OK, which
 * makes ChattingActivity empty its list.
 */
public class ChatSettingActivity extends BaseActivity {

	/**
	 * Intent extra keys; buildArguments writes them and onCreate reads them back.
	 */
	private static final String OWNER_UID_KEY = "uidOwener";
	private static final String COUNTERPART_UID_KEY = "uidCounterPart";

	private long ownerUid;
	private long counterPartUid;
	private ChatSettingPref settingPref;

	CheckBox mCbRecvNewMsg;
	Button mBtnClearHistory;

	/**
	 * The caller puts this bundle into the Intent extras, which is where onCreate looks for it.
	 */
	public static Bundle buildArguments(long ownerUid, long counterPartUid) {
		Bundle bundle = new Bundle();
		bundle.putLong(OWNER_UID_KEY, ownerUid);
		bundle.putLong(COUNTERPART_UID_KEY, counterPartUid);
		return bundle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_setting_activity);
		mCbRecvNewMsg = ButterKnife.findById(this, R.id.cb_recv_new_msg);
		mBtnClearHistory = ButterKnife.findById(this, R.id.btn_clear_history);

		// A missing extra gives 0, which then becomes part of the preference key.
		ownerUid = getIntent().getLongExtra(OWNER_UID_KEY, 0L);
		counterPartUid = getIntent().getLongExtra(COUNTERPART_UID_KEY, 0L);
		Timber.d("ChatSettingActivity, owner: %s, counterpart: %s", ownerUid, counterPartUid);
		settingPref = new ChatSettingPref(ownerUid, counterPartUid);
		initViews();
	}

	private void initViews() {
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(R.string.menu_item_chat_setting);
		}

		// Defaults to on, so notifications show until the user turns them off for this
		// conversation.
		mCbRecvNewMsg.setChecked(settingPref.isRecvNewMsg(true));
		// Registered after setChecked, so setting the starting value does not write it back to the
		// preferences.
		mCbRecvNewMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				settingPref.setRecvNewMsg(isChecked);
			}
		});

		mBtnClearHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmClearHistory();
			}
		});
	}

	private void confirmClearHistory() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.dialog_del_chat_msgs_title)
				.setMessage(R.string.dialog_del_chat_msgs_content)
				.setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showLoadingWithMessage(true, mResources.getString(R.string.chat_deleting_history));
						// Only the counterpart uid goes in the request; the owner uid is used only
						// for the preference key.
						mBus.post(new ClearMsgWithUidEvent(counterPartUid));
					}
				})
				.setNegativeButton(R.string.dialog_no, null)
				.create().show();
	}

	/**
	 * The service has already removed the local messages on success.
	 */
	public void onEvent(ClearMsgWithUidDoneEvent event) {
		// The loading dialog closes on both outcomes; on failure the screen stays open and sets no
		// result.
		showLoading(false);
		if (event.isSuccess) {
			ToastUtils.show(R.string.chat_setting_history_cleared);
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The Up button closes the screen without setting a result, so the chat list is not
		// emptied.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
