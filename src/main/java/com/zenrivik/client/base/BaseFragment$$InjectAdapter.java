package com.zenrivik.client.base;

import android.content.res.Resources;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * A {@code Binding<BaseFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields: <ul>
 * <li>{@code de.greenrobot.event.EventBus mBus}
 * <li>{@code android.content.res.Resources mResources}
 * </ul>
 * </ul>
 */
public final class BaseFragment$$InjectAdapter extends Binding<BaseFragment>
    implements MembersInjector<BaseFragment> {
  private Binding<EventBus> eventBusBinding;
  private Binding<Resources> resourcesBinding;

  public BaseFragment$$InjectAdapter() {
    // The provide key is null because BaseFragment is abstract; this adapter only injects fields
    // and never creates instances.
    super(null, "members/com.zenrivik.client.base.BaseFragment", false, BaseFragment.class);
  }

  /**
   * Provides linkages to other bindings required by this provided binding.
   */
  public void attach(Linker linker) {
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", BaseFragment.class, getClass().getClassLoader());
    resourcesBinding = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", BaseFragment.class, getClass().getClassLoader());
  }

  /**
   * Retrieves linked bindings required by this binding.
   */
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both fields are member injections; there are no constructor dependencies.
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(resourcesBinding);
  }

  @Override
  public void injectMembers(BaseFragment object) {
    object.mBus = eventBusBinding.get();
    object.mResources = resourcesBinding.get();
  }
}
