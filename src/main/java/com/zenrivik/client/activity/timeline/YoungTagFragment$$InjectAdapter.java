/*
 * Dagger binding that both builds YoungTagFragment and fills its injected fields. attach must run
 * first to resolve the StatusService and UserService bindings and the members binding of
 * BaseFragment. getDependencies then reports all three as members-injection dependencies, and get
 * and injectMembers read them.
 */
package com.zenrivik.client.activity.timeline;

import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.net.StatusService;
import com.zenrivik.client.net.UserService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is generated using dagger-compiler.  Do not modify by hand.
 */
@SuppressWarnings("unchecked")
public final class YoungTagFragment$$InjectAdapter extends Binding<YoungTagFragment> implements MembersInjector<YoungTagFragment>, Provider<YoungTagFragment> {
  private Binding<StatusService> statusServiceBinding;
  private Binding<UserService> userServiceBinding;
  private Binding<BaseFragment> baseFragmentBinding;

  public YoungTagFragment$$InjectAdapter() {
    // Registers both the provide key and the members key for the fragment, not as a singleton, so
    // each get call builds a new fragment.
    super("com.zenrivik.client.activity.timeline.YoungTagFragment", "members/com.zenrivik.client.activity.timeline.YoungTagFragment", false, YoungTagFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    statusServiceBinding = (Binding<StatusService>) linker.requestBinding("com.zenrivik.client.net.StatusService", YoungTagFragment.class, getClass().getClassLoader());
    userServiceBinding = (Binding<UserService>) linker.requestBinding("com.zenrivik.client.net.UserService", YoungTagFragment.class, getClass().getClassLoader());
    // The false and true flags accept a base class that has no injections of its own.
    baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.zenrivik.client.base.BaseFragment", YoungTagFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(statusServiceBinding);
    injectMembersBindings.add(userServiceBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  @Override
  public YoungTagFragment get() {
    YoungTagFragment result = new YoungTagFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(YoungTagFragment object) {
    object.mStatusService = statusServiceBinding.get();
    object.mUserService = userServiceBinding.get();
    // The base class members are injected after the two service fields, so BaseFragment's own
    // injected fields are set as well.
    baseFragmentBinding.injectMembers(object);
  }

}
