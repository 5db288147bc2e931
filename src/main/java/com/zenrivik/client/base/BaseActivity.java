/*
 * Base activity that pulls an event bus and resources from the application's object graph, applies
 * the saved or configured theme before the window is built, and registers itself on the bus in
 * onCreate. The theme id, the unregister mode and a valid token as JSON go into the saved state,
 * and a restore reposts that token as a LoadTokenDoneEvent. The bus is released in onStop or
 * onDestroy depending on unregisterMode, and onStart re-registers. A theme change seen in onResume
 * or through a ChangeThemeEvent restarts the activity. It also owns one shared loading dialog and
 * a CompositeSubscription that is cleared on destroy.
 */
package com.zenrivik.client.base;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.net.event.ChangeThemeEvent;
import com.zenrivik.client.net.event.authorize.LoadTokenDoneEvent;
import com.zenrivik.client.utils.SettingUtility;
import com.zenrivik.client.utils.SmileyPickerUtility;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends FragmentActivity {

	/**
	 * Filled by addSubscription; created in onCreate, then unsubscribed and nulled in onDestroy.
	 */
	protected CompositeSubscription subscriptions;

	/**
	 * Event type handled by the empty onEvent(InvalidEvent) below; nothing in this class posts it.
	 */
	public static class InvalidEvent  {
	                                  
	}
	public static final String EXTRA_UNREGISTER_EVENT_BUS = "UNREGISTER_EVENT_BUS_KEY";
	/**
	 * Values of unregisterMode: 2 unregisters in onDestroy, 1 (the default) in onStop.
	 */
	public static final int UNREGISTER_ON_DESTROY = 2;
	public static final int UNREGISTER_ON_STOP = 1;
	   @Inject
	    public EventBus mBus;
	    @Inject
		public Resources mResources;
	/**
	 * Theme resource id applied in onCreate, compared with the current setting to detect a change;
	 * 0 until onCreate runs.
	 */
	protected int theme = 0;
	private ProgressDialog progressDialog;

	/**
	 * Decides when the bus is unregistered; only setUnregisterMode moves it to
	 * UNREGISTER_ON_DESTROY.
	 */
	int unregisterMode = UNREGISTER_ON_STOP;

	protected void onResume() {
		super.onResume();
		ZenriVikApp.getInstance().setPreviousActivity(this);
		// The setting changed while this activity was away, so recreate it with the new theme.
		if (theme != SettingUtility.getThemeStyle()) {
			showWhatsCode();
		}
	}

	protected void onPause() {
		super.onPause();
		// Clears the reference only while it still points here, leaving one set by another
		// activity alone.
		if (ZenriVikApp.getInstance().getPreviousActivity() == this) {
			ZenriVikApp.getInstance().setPreviousActivity(null);
		}
		SmileyPickerUtility.hideKeyboard(this);
	}

	protected void onSaveInstanceState(Bundle paramBundle) {
		super.onSaveInstanceState(paramBundle);
		// Restored in onCreate; onResume then restarts the activity if the setting now differs.
		paramBundle.putInt("theme", this.theme);
		paramBundle.putInt(EXTRA_UNREGISTER_EVENT_BUS, unregisterMode);
		if ((ZenriVikApp.getInstance().getToken() != null)
				&& (ZenriVikApp.getInstance().getToken().isValid())) {
			String str = new Gson().toJson(ZenriVikApp.getInstance().getToken(),
					Token.class);
			paramBundle.putString("access_token", str);
		}
	}
	/**
	 * Requests a window feature (a Window.FEATURE_* value); only works before the content is set.
	 */
	protected void initWindowFeature(int feature) {
		requestWindowFeature(feature);
	}

	protected void onCreate(Bundle savedInstanceState) {
		// Injection comes first, because mBus is used below to repost a restored token and to
		// register.
		GraphRetriever.getGraph(this).inject(this);
		
		// A fresh start reads the theme from settings; a restore takes the saved theme, unregister
		// mode (default UNREGISTER_ON_STOP) and token.
		if (savedInstanceState == null) {
            theme = SettingUtility.getThemeStyle();
        }
        else {
            theme = savedInstanceState.getInt("theme");
            unregisterMode = savedInstanceState.getInt(EXTRA_UNREGISTER_EVENT_BUS, UNREGISTER_ON_STOP);
            String accessToken = savedInstanceState.getString("access_token");
            if (!Strings.isNullOrEmpty(accessToken)) {
                Token localToken = new Gson().fromJson(accessToken, Token.class);
                if (localToken != null && localToken.isValid()) {
                    // Posted before this activity registers at the end of onCreate, so only
                    // subscribers already on the bus receive it.
                    mBus.post(new LoadTokenDoneEvent(true, localToken));
                }
            }
        }
        // Set before super.onCreate so the window and views are built with this theme.
        setTheme(theme);
		subscriptions = new CompositeSubscription();
		super.onCreate(savedInstanceState);
		ZenriVikApp.getInstance().setCurrentActivity(this);		
		mBus.register(this);
		onTagRequired();
	}
	private void onTagRequired() {
		// getActionBar returns null when the window has no action bar, so the icon is set only
		// when one exists.
		ActionBar actionBar = getActionBar();
		if (actionBar != null)
			actionBar.setIcon(R.drawable.ic_actionbar_logo_dark);
	}

	protected void onStart() {
		super.onStart();
		// Re-registers after onStop unregistered in UNREGISTER_ON_STOP mode; the check skips the
		// first onStart, already registered in onCreate.
		if (!mBus.isRegistered(this)) {
			mBus.register(this);
		}
	}

	protected void setUnregisterMode(int paramInt) {
		// Only UNREGISTER_ON_DESTROY is accepted; any other value, UNREGISTER_ON_STOP included,
		// leaves the mode as it is.
		switch (paramInt) {
		case UNREGISTER_ON_DESTROY:
			this.unregisterMode = UNREGISTER_ON_DESTROY;
			return;

		}

	}

	protected void onStop() {
		// In UNREGISTER_ON_DESTROY mode the activity stays subscribed while stopped.
		if ((unregisterMode == UNREGISTER_ON_STOP) && (mBus.isRegistered(this))) {
			mBus.unregister(this);
		}
		super.onStop();
	}

	public void showLoading(boolean paramBoolean) {
		if (paramBoolean) {
			// A new dialog is made only when none is showing; a dismissed one left in the field
			// gets replaced.
			if ((progressDialog == null) || (!progressDialog.isShowing())) {
				progressDialog = ProgressDialog.show(this, "",
						mResources.getString(R.string.text_loading), true);
				progressDialog.setOnKeyListener((dialog, keyCode, event) -> handleLoadingKey(dialog,keyCode,event));
			}
		} else if (this.progressDialog != null) {
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}

	}
	final boolean handleLoadingKey(DialogInterface paramDialogInterface,
			int paramInt, KeyEvent paramKeyEvent) {
		// Key code 4 is the back key: it dismisses the dialog but keeps the reference. Returning
		// false leaves the key event unconsumed.
		if ((paramInt == 4) && (this.progressDialog != null)) {
			this.progressDialog.dismiss();
		}
		return false;
	}

	protected void onDestroy() {
		if (unregisterMode == UNREGISTER_ON_DESTROY && mBus.isRegistered(this)) {
			mBus.unregister(this);
		}
		if (subscriptions != null) {
			// Nulling the field makes later addSubscription calls no-ops.
			subscriptions.unsubscribe();
			subscriptions = null;
		}		
		// Dismisses any loading dialog before the activity goes away.
		showLoading(false);
		super.onDestroy();
	}

	public void showLoadingWithMessage(boolean paramBoolean, String message) {
		if (paramBoolean) {
			if ((progressDialog == null) || (!progressDialog.isShowing())) {
				progressDialog = ProgressDialog.show(this, "", message, true);
				progressDialog.setOnKeyListener((dialog, keyCode, event) -> handleLoadingKeyInternal(dialog,keyCode,event));
			}
		} else if (this.progressDialog != null) {
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}

	}
	private boolean handleLoadingKeyInternal(DialogInterface paramDialogInterface,
			int paramInt, KeyEvent paramKeyEvent) {
		if ((paramInt == 4) && (this.progressDialog != null)) {
			this.progressDialog.dismiss();
		}
		return false;
	}
	public void onEvent(ChangeThemeEvent paramChangeThemeEvent) {
		// In the default mode a stopped activity is unregistered and misses this event; onResume
		// catches the change instead.
		if (theme != SettingUtility.getThemeStyle()) {
			showWhatsCode();
		}
	}
	public void onEvent(InvalidEvent paramInvalidEvent) {

	}
	/**
	 * Relaunches the activity with its current intent; overridePendingTransition(0, 0) around
	 * finish and startActivity suppresses the transition animations.
	 */
	private void showWhatsCode() {
		Intent localIntent = getIntent();
		overridePendingTransition(0, 0);
		localIntent.addFlags(65536);
		finish();
		overridePendingTransition(0, 0);
		startActivity(localIntent);
	}
	
	protected void addSubscription(Subscription paramSubscription) {
		// Ignored for null input, and before onCreate or after onDestroy, while the composite is
		// null.
		if ((paramSubscription != null) && (this.subscriptions != null)) {
			this.subscriptions.add(paramSubscription);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent current, so a theme restart relaunches with the latest intent.
		setIntent(intent);
	}
}
