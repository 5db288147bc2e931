/*
 * Dagger binding for XGLocalReceiver. attach asks the linker for the EventBus binding,
 * getDependencies reports it as a member-injection dependency, and get builds a receiver with the
 * no-arg constructor and then injects it. attach must run before get or injectMembers, because
 * mBus stays null until then.
 */
package com.zenrivik.client.utils.receiver;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class XGLocalReceiver$$InjectAdapter extends Binding<XGLocalReceiver> implements MembersInjector<XGLocalReceiver>, Provider<XGLocalReceiver> {
  private Binding<EventBus> mBus;
  public XGLocalReceiver$$InjectAdapter() {
    // Gives the provide key, the members key and false for singleton, so each get call returns a
    // new receiver.
    super("com.zenrivik.client.utils.receiver.XGLocalReceiver", "members/com.zenrivik.client.utils.receiver.XGLocalReceiver", false, XGLocalReceiver.class);
  }
  @Override
  public void attach(Linker linker) {
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", XGLocalReceiver.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
  }
  @Override
  public XGLocalReceiver get() {
    XGLocalReceiver result = new XGLocalReceiver();
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(XGLocalReceiver object) {
    // Assigns the package-private field directly, which is why the adapter sits in the same
    // package as the receiver.
    object.mBus = mBus.get();
  }
}
