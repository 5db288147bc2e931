/*
 * Base fragment that takes its bus and resources from the activity's object graph, reads annotated
 * arguments and registers on the bus in onCreate, then unregisters and unsubscribes in onDestroy.
 * Loading indicators are forwarded to a hosting BaseActivity.
 */
package com.zenrivik.client.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public abstract class BaseFragment extends Fragment {
	
	/**
	 * Through the empty handler below, every subclass has an onEvent method, which greenrobot
	 * EventBus requires of a registered object.
	 */
	public static class InvalidEvent  {
	                                  
	}
	protected CompositeSubscription subscriptions;
	 @Inject
	    public EventBus mBus;
	    @Inject
		public Resources mResources;
	/**
	 * Set in a subclass constructor to use registerSticky, which also delivers the latest sticky
	 * events at once; read in onCreate.
	 */
	protected boolean isSticky;

	public BaseFragment() {
		isSticky = false;
	}

	public void onCreate(Bundle bundle) {
		// Injection and argument reading come before registration, so handlers see mBus and
		// argument fields already set.
		GraphRetriever.getGraph(getActivity()).inject(this);		
		subscriptions = new CompositeSubscription();
		FragmentArgs.inject(this);
		super.onCreate(bundle);
		setHasOptionsMenu(true);
		if (isSticky) {
			Timber.i("isStickyReceiver", new Object[0]);
			mBus.registerSticky(this);
		} else {
			mBus.register(this);
		}
	}

	public void onDestroy() {
		mBus.unregister(this);
		if (subscriptions != null) {
			subscriptions.unsubscribe();
			subscriptions = null;
		}
		super.onDestroy();
	}

	public void onDestroyView() {
		super.onDestroyView();
		// Clears ButterKnife view bindings once the view is gone.
		ButterKnife.reset(this);
	}

	public void onEvent(InvalidEvent paramInvalidEvent) {
		
	}

	public void showLoading(boolean paramBoolean) {
		// Does nothing unless hosted by a BaseActivity, including when detached and getActivity is
		// null.
		if ((getActivity() instanceof BaseActivity)) {
			((BaseActivity) getActivity()).showLoading(paramBoolean);
			return;
		}
		
	}


	public void showLoadingWithMessage(boolean paramBoolean, String paramString) {
		if ((getActivity() instanceof BaseActivity))
			((BaseActivity) getActivity()).showLoadingWithMessage(
					paramBoolean, paramString);
	}
	
	protected void addSubscription(Subscription paramSubscription) {
		if ((paramSubscription != null) && (this.subscriptions != null)) {
			this.subscriptions.add(paramSubscription);
		}
	}
}
