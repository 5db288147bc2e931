/*
 * Supplies and injects TimeLineFragment through Dagger. attach() must run first: it resolves the
 * DaoSession binding and the members binding of BaseFragment. Both get() and injectMembers() then
 * go through injectFields(). That method fills the fragment's own mDaoSession and then hands the
 * object to the BaseFragment binding for the inherited fields.
 */
package com.zenrivik.client.activity.timeline;

import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * dagger 注入器
 */
public final class TimeLineFragment$$InjectAdapter extends Binding<TimeLineFragment>
		implements Provider<TimeLineFragment>, MembersInjector<TimeLineFragment> {
	private Binding<DaoSession> daoSessionBinding;
	private Binding<BaseFragment> baseFragmentBinding;

	@Override
	public TimeLineFragment get() {
		return createInstance();
	}

	@Override
	public void injectMembers(TimeLineFragment target) {
		injectFields(target);
	}

	public TimeLineFragment$$InjectAdapter() {
		// The keys are the plain class name, used for providing, and a "members/" key, used for
		// field injection. false marks the binding as not a singleton, so each get() builds a new
		// fragment.
		super("com.zenrivik.client.activity.timeline.TimeLineFragment", "members/com.zenrivik.client.activity.timeline.TimeLineFragment", false, TimeLineFragment.class);
	}

	@Override
	public void attach(Linker linker) {
		daoSessionBinding = (Binding<DaoSession>) linker.requestBinding("com.zenrivik.client.model.DaoSession", TimeLineFragment.class, getClass().getClassLoader());
		// The two trailing flags tell the linker how strictly to resolve the BaseFragment members
		// binding.
		baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.zenrivik.client.base.BaseFragment", TimeLineFragment.class,
				getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set getBindings, Set injectMembersBindings) {
		// Both bindings go only into the members set because the fragment is built with a
		// no-argument constructor and gets nothing through it.
		injectMembersBindings.add(daoSessionBinding);
		injectMembersBindings.add(baseFragmentBinding);
	}

	public TimeLineFragment createInstance() {
		TimeLineFragment result = new TimeLineFragment();
		injectFields(result);
		return result;
	}

	public void injectFields(TimeLineFragment object) {
		object.mDaoSession = daoSessionBinding.get();
		// The fragment's own field is set first, then the inherited BaseFragment fields.
		baseFragmentBinding.injectMembers(object);
	}

}
