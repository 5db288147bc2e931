/*
 * Supplies ChatsAdapter's injected fields. attach asks the linker for the UserService and EventBus
 * bindings by their keys, and getDependencies reports both as member-injection dependencies.
 * injectMembers then copies each binding's value into mUserService and mBus. attach must run
 * before injectMembers, because both binding fields are null until then.
 */
package com.zenrivik.client.activity.chat.adapter;

import com.zenrivik.client.net.UserService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

public final class ChatsAdapter$$InjectAdapter extends Binding<ChatsAdapter> implements MembersInjector<ChatsAdapter> {
  private Binding<UserService> userService;
  private Binding<EventBus> mBus;

  public ChatsAdapter$$InjectAdapter() {
    super(null, "members/com.zenrivik.client.activity.chat.adapter.ChatsAdapter", false, ChatsAdapter.class);
  }

  @Override public void attach(Linker linker) {
    userService = (Binding<UserService>) linker.requestBinding("com.zenrivik.client.net.UserService", ChatsAdapter.class, getClass().getClassLoader());
    mBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", ChatsAdapter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userService);
    injectMembersBindings.add(mBus);
  }

  @Override public void injectMembers(ChatsAdapter object) {
    object.mUserService = userService.get();
    object.mBus = mBus.get();
  }
}
