package com.zenrivik.client.activity.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.feedback.umeng.ConversationActivity;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.activity.setting.about.AboutActivity;
import com.zenrivik.client.activity.setting.account.AccountSettingActivity;
import com.zenrivik.client.activity.setting.notifysetting.FeedMsgNotifySettingActivity;
import com.zenrivik.client.activity.setting.sharesetting.ShareSettingActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.net.event.user.LogoutDoneEvent;
import com.zenrivik.client.net.event.user.LogoutEvent;

import timber.log.Timber;

/**
 * The settings rows of SettingListAdapter. Each row opens its screen; LOGOUT asks for
 * confirmation, posts LogoutEvent and, once LogoutDoneEvent arrives, restarts on the main screen
 * in the logged-out state.
 */
public class SettingFragment extends BaseFragment {

	ListView mLvSetting;

	public static SettingFragment newInstance() {
		return new SettingFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.setting_fragment, container, false);
		mLvSetting = ButterKnife.findById(view, R.id.lv_setting);
		mLvSetting.setAdapter(new SettingListAdapter(getActivity()));
		mLvSetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				onRowClick(SettingListAdapter.ITEM.values()[position]);
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SettingFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SettingFragment");
	}

	final void onRowClick(SettingListAdapter.ITEM item) {
		switch (item) {
			case ACCOUNT:
				startActivity(new Intent(getActivity(), AccountSettingActivity.class));
				break;
			case NOTIFY:
				startActivity(new Intent(getActivity(), FeedMsgNotifySettingActivity.class));
				break;
			case SHARE:
				startActivity(new Intent(getActivity(), ShareSettingActivity.class));
				break;
			case ABOUT:
				startActivity(new Intent(getActivity(), AboutActivity.class));
				break;
			case FEEDBACK:
				startActivity(new Intent(getActivity(), ConversationActivity.class));
				break;
			case LOGOUT:
				confirmLogout();
				break;
			default:
				break;
		}
	}

	private void confirmLogout() {
		new AlertDialog.Builder(getActivity())
				.setTitle(R.string.setting_logout)
				.setMessage(R.string.setting_logout_confirm)
				.setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showLoading(true);
						mBus.post(new LogoutEvent());
					}
				})
				.setNegativeButton(R.string.dialog_no, null)
				.create().show();
	}

	/**
	 * Local login data is already cleared by the service when this arrives.
	 */
	public void onEventMainThread(LogoutDoneEvent event) {
		Timber.d("LogoutDoneEvent");
		showLoading(false);
		ZenriVikApp.getInstance().clearSession();
		if (getActivity() != null) {
			Intent intent = new Intent(getActivity(), MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			getActivity().finish();
		}
	}
}
