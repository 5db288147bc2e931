/*
 * Builds MyCreateYoungTagFragment with a Bundle that holds name, showType and uid, and reads those
 * values back into the fragment's fields. The constructor fills the bundle; build and newFragment
 * set it on a new fragment, and attachArguments sets it on an existing one. injectArguments is the
 * reverse step and must run after arguments are set. It throws if the bundle or any of the three
 * keys is missing.
 */
package com.zenrivik.client.activity.timeline;

import android.os.Bundle;

/**
 * Generate by Fragment Argunments
 */
public final class MyCreateYoungTagFragmentBuilder {
	
	private final Bundle args = new Bundle();

	public MyCreateYoungTagFragmentBuilder(String name, int showType,
			Long uid) {
		super();
		args.putString("name", name);
		args.putInt("showType", showType);
		// putLong takes a primitive long, so a null uid throws NullPointerException here.
		args.putLong("uid", uid);
		
	}

	public static com.zenrivik.client.activity.timeline.MyCreateYoungTagFragment newFragment(String name, int showType,
			Long uid) {
		return new MyCreateYoungTagFragmentBuilder(name, showType, uid).build();
	}

	public static final void injectArguments(com.zenrivik.client.activity.timeline.MyCreateYoungTagFragment fragment) {
		Bundle args = fragment.getArguments();

		// Fails fast when the fragment was created without arguments.
		if (args == null) {
			throw new IllegalStateException("No arguments set");
		}

		if (!args.containsKey("uid")) {
			throw new IllegalStateException("required argument uid is not set");
		}

		// The stored long is boxed back into the Long field, so a restored uid is never null.
		fragment.uid = args.getLong("uid");

		if (!args.containsKey("showType")) {
			throw new IllegalStateException(
					"required argument showType is not set");
		}

		fragment.showType = args.getInt("showType");

		if (!args.containsKey("name")) {
			throw new IllegalStateException("required argument name is not set");
		}

		fragment.name = args.getString("name");
	}

	public com.zenrivik.client.activity.timeline.MyCreateYoungTagFragment build() {
		com.zenrivik.client.activity.timeline.MyCreateYoungTagFragment fragment = new com.zenrivik.client.activity.timeline.MyCreateYoungTagFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Generic so that a subclass instance is returned with its own type.
	 */
	public <F extends com.zenrivik.client.activity.timeline.MyCreateYoungTagFragment> F attachArguments(
			F fragment) {
		fragment.setArguments(args);
		return fragment;
	}
	
}
