/*
 * Builds MyCreateYoungTagFragment through Dagger and fills in its injected service fields. attach
 * asks the linker for the StatusService and UserService bindings and for the BaseFragment members
 * binding. getDependencies reports all three as members-injection dependencies, and injectMembers
 * uses them to set the two services and then run the superclass injection. get constructs the
 * fragment with its no-argument constructor and injects it at once. attach must run before get or
 * injectMembers, because the binding fields stay null until then.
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
 * Dagger binding that creates the fragment and injects its services.
 */
public final class MyCreateYoungTagFragment$$InjectAdapter extends Binding<MyCreateYoungTagFragment> implements Provider<MyCreateYoungTagFragment>, MembersInjector<MyCreateYoungTagFragment> {
  private Binding<StatusService> statusServiceBinding;
  private Binding<UserService> userServiceBinding;
  private Binding<BaseFragment> baseFragmentBinding;

  public MyCreateYoungTagFragment$$InjectAdapter() {
    // The first key provides the fragment itself and the second injects its members; false marks
    // the binding as not a singleton.
    super("com.zenrivik.client.activity.timeline.MyCreateYoungTagFragment", "members/com.zenrivik.client.activity.timeline.MyCreateYoungTagFragment", false, MyCreateYoungTagFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    statusServiceBinding = (Binding<StatusService>) linker.requestBinding("com.zenrivik.client.net.StatusService", MyCreateYoungTagFragment.class, getClass().getClassLoader());
    userServiceBinding = (Binding<UserService>) linker.requestBinding("com.zenrivik.client.net.UserService", MyCreateYoungTagFragment.class, getClass().getClassLoader());
    // The members/ key asks only for field injection into the BaseFragment part, not for a
    // provider of BaseFragment.
    baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.zenrivik.client.base.BaseFragment", MyCreateYoungTagFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(statusServiceBinding);
    injectMembersBindings.add(userServiceBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  @Override
  public MyCreateYoungTagFragment get() {
    MyCreateYoungTagFragment result = new MyCreateYoungTagFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MyCreateYoungTagFragment object) {
    object.mStatusService = statusServiceBinding.get();
    object.mUserService = userServiceBinding.get();
    // Superclass fields are filled after this class's own, through the base binding.
    baseFragmentBinding.injectMembers(object);
  }

}
