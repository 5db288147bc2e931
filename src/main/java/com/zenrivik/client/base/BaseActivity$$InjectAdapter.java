package com.zenrivik.client.base;

import android.content.res.Resources;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<BaseActivity>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields: <ul>
 * <li>{@code de.greenrobot.event.EventBus mBus}
 * <li>{@code android.content.res.Resources mResources}
 * </ul>
 * <li>Providing itself when requested {@code BaseActivity}
 * </ul>
 */
public final class BaseActivity$$InjectAdapter extends Binding<BaseActivity>
    implements MembersInjector<BaseActivity>, Provider<BaseActivity> {
  private Binding<EventBus> eventBusBinding;
  private Binding<Resources> resourcesBinding;

  /**
   * Keys are the provide key and the members key; false means a new instance for each get().
   */
  public BaseActivity$$InjectAdapter() {
    super("com.zenrivik.client.base.BaseActivity", "members/com.zenrivik.client.base.BaseActivity", false, BaseActivity.class);
  }

  /**
   * Provides linkages to other bindings required by this provided binding.
   */
  public void attach(Linker linker) {
    // The binding keys must be the fully qualified type names of the injected fields.
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", BaseActivity.class, getClass().getClassLoader());
    resourcesBinding = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", BaseActivity.class, getClass().getClassLoader());
  }

  /**
   * Retrieves linked bindings required by this binding.
   */
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are field dependencies, so they go into injectMembersBindings and none into
    // getBindings.
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(resourcesBinding);
  }

  @Override
  public BaseActivity get() {
    // Builds through the no-arg constructor, then fills the fields, the same as injecting an
    // existing instance.
    BaseActivity result = new BaseActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BaseActivity object) {
    object.mBus = eventBusBinding.get();
    object.mResources = resourcesBinding.get();
  }
}
