/*
 * Wires FeedDetailActivity into Dagger's object graph. attach asks the linker for a Gson binding
 * and for BaseShareActivity's members binding. getDependencies reports both so the graph can check
 * them. injectMembers sets mGson and then hands the same object to the superclass binding. attach
 * must run before injectMembers or get, because both binding fields stay null until then.
 */
package com.zenrivik.client.activity.timeline.feeddetail;

import com.google.gson.Gson;
import com.zenrivik.client.base.BaseShareActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class for Dagger to inventory bindings in types annoted with {@link Inject}.
 *
 */
public final class FeedDetailActivity$$InjectAdapter extends Binding<FeedDetailActivity>
                                            implements MembersInjector<FeedDetailActivity>,  Provider<FeedDetailActivity>  {
  // Fields
  private Binding<Gson> gsonBinding;
  private Binding<BaseShareActivity> baseShareActivityBinding;

  public FeedDetailActivity$$InjectAdapter() {
		// The first key provides new instances and the "members/" key injects into existing ones.
		// The false argument marks the binding as not a singleton, so get builds a new activity on
		// each call.
		super("com.zenrivik.client.activity.timeline.feeddetail.FeedDetailActivity", "members/com.zenrivik.client.activity.timeline.feeddetail.FeedDetailActivity", false, FeedDetailActivity.class);
	}

  @SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
    gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", FeedDetailActivity.class, getClass().getClassLoader());
    baseShareActivityBinding = (Binding<BaseShareActivity>) linker.requestBinding("members/com.zenrivik.client.base.BaseShareActivity", FeedDetailActivity.class, getClass().getClassLoader(), false, true);
	}

	@SuppressWarnings("unchecked")
	@Override
  public void getDependencies(Set injectBindings, Set needBindings) {
    needBindings.add(gsonBinding);
    needBindings.add(baseShareActivityBinding);
  }

	@Override
	public void injectMembers(FeedDetailActivity object) {
    object.mGson = gsonBinding.get();
    // Fields declared by BaseShareActivity are injected into the same object after mGson is set.
    baseShareActivityBinding.injectMembers(object);
	}

	@Override
	public FeedDetailActivity get() {
		FeedDetailActivity result = new FeedDetailActivity();
		injectMembers(result);
		return result;
	}

}
