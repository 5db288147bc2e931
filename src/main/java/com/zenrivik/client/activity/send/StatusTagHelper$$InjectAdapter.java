/*
 * Supplies the Dagger members binding for StatusTagHelper. attach looks up the EventBus binding
 * through the Linker, and getDependencies lists it as a members-injection dependency.
 * injectMembers assigns its value to the helper's mBus field, which works only after attach has
 * run.
 */
package com.zenrivik.client.activity.send;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

public final class StatusTagHelper$$InjectAdapter extends Binding<StatusTagHelper> implements MembersInjector<StatusTagHelper> {
  private Binding<EventBus> eventBusBinding;

  public StatusTagHelper$$InjectAdapter() {
    super(null, "members/com.zenrivik.client.activity.send.StatusTagHelper", NOT_SINGLETON, StatusTagHelper.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventBusBinding = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", StatusTagHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBusBinding);
  }

  @Override
  public void injectMembers(StatusTagHelper object) {
    object.mBus = eventBusBinding.get();
  }

}
