/*
 * Dagger binding that builds DiscoverFragmentV3 and fills its injected members. attach must run
 * first: it asks the linker for the TopicService binding and the members binding of BaseFragment,
 * and get and injectMembers then read those two fields. get creates the fragment with its
 * no-argument constructor and passes it to injectMembers, which sets mTopicService and then runs
 * the BaseFragment member injection on the same object.
 */
package com.zenrivik.client.activity.discover;

import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.net.TopicService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DiscoverFragmentV3$$InjectAdapter extends Binding<DiscoverFragmentV3> implements MembersInjector<DiscoverFragmentV3>, Provider<DiscoverFragmentV3> {
  private Binding<TopicService> topicServiceBinding;
  private Binding<BaseFragment> baseFragmentBinding;

  public DiscoverFragmentV3$$InjectAdapter() {
    // The first key is used to provide instances and the "members/" key for member injection, and
    // false marks the binding as not a singleton.
    super("com.zenrivik.client.activity.discover.DiscoverFragmentV3", "members/com.zenrivik.client.activity.discover.DiscoverFragmentV3", false, DiscoverFragmentV3.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    topicServiceBinding = (Binding<TopicService>) linker.requestBinding("com.zenrivik.client.net.TopicService", DiscoverFragmentV3.class, getClass().getClassLoader());
    baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.zenrivik.client.base.BaseFragment", DiscoverFragmentV3.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies of bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go only into the member-injection set, because the constructor the adapter
    // calls takes no arguments.
    injectMembersBindings.add(topicServiceBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  @Override
  public DiscoverFragmentV3 get() {
    DiscoverFragmentV3 result = new DiscoverFragmentV3();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DiscoverFragmentV3 object) {
    object.mTopicService = topicServiceBinding.get();
    baseFragmentBinding.injectMembers(object);
  }

}
