package com.zenrivik.client.activity.invite;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * A {@code Binder} of inject members that allows for simple binding of member injections.
 */
public final class InviteHistoryAdapter$$InjectAdapter extends Binding<InviteHistoryAdapter> implements MembersInjector<InviteHistoryAdapter> {
  /**
   * Resolved in attach. It stays null until the linker has run, so injectMembers must come after
   * attach.
   */
  private Binding<EventBus> eventBusBinding;

  public InviteHistoryAdapter$$InjectAdapter() {
    // A null provide key with a members key means this binding only fills fields and never creates
    // an adapter. It is not a singleton.
    super(null, "members/com.zenrivik.client.activity.invite.InviteHistoryAdapter", false, com.zenrivik.client.activity.invite.InviteHistoryAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The EventBus binding is requested by its class name, on behalf of InviteHistoryAdapter.
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", com.zenrivik.client.activity.invite.InviteHistoryAdapter.class, getClass().getClassLoader());
  }

  /**
   * Adds the binding needed for member injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as a members-injection dependency, which matches the field injection of mBus.
    injectMembersBindings.add(eventBusBinding);
  }

  /**
   * Injects members onto the given instance.  This method is used to inject instances of
   * classes that contain constructor or field injections, but are instantiated by non-injected
   * means (ie: activities started from within the Android system).
   */
  @Override
  public void injectMembers(InviteHistoryAdapter object) {
    injectBus(object);
  }

  /**
   * Injects the event bus into the given adapter.
   */
  public void injectBus(InviteHistoryAdapter object) {
    // Each call sets mBus to whatever the EventBus binding yields at that moment.
    object.mBus = eventBusBinding.get();
  }

}
