package com.zenrivik.client.activity.setting.notifysetting;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * A {@code Binding<SettingsAdapter>} implementation which satisfies
 * dependencies of instances of SettingsAdapter.
 * <p/>
 * You probably don't need this class. It is used internally by Dagger.
 */
public final class SettingsAdapter$$InjectAdapter extends Binding<SettingsAdapter> implements MembersInjector<SettingsAdapter> {
  private Binding<EventBus> eventBusBinding;

  public SettingsAdapter$$InjectAdapter() {
    // The provide key is null because this binding only injects members. It implements no Provider
    // and cannot build an adapter.
    super(null, "members/com.zenrivik.client.activity.setting.notifysetting.SettingsAdapter", false, SettingsAdapter.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", SettingsAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // EventBus is needed only for member injection.
    injectMembersBindings.add(eventBusBinding);
  }

  @Override
  public void injectMembers(SettingsAdapter object) {
    // Only mBus is injected, and no superclass binding is requested.
    object.mBus = eventBusBinding.get();
  }

}
