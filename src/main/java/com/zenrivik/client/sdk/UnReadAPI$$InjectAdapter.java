/*
 * Fills the injectable fields of an existing UnReadAPI under Dagger 1. attach resolves the
 * bindings through the Linker, getDependencies reports them, and injectMembers sets the field and
 * then injects the inherited BaseAPI members. attach must come first, because the binding fields
 * are null until then.
 */
package com.zenrivik.client.sdk;

import com.zenrivik.client.sdk.net.UnreadInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Members-only binding. UnReadAPI is built elsewhere with its public constructor.
 */
public final class UnReadAPI$$InjectAdapter extends Binding<UnReadAPI> implements MembersInjector<UnReadAPI> {
  private Binding<UnreadInterface> mUnreadInterfaceBinding;
  private Binding<BaseAPI> baseApiBinding;

  public UnReadAPI$$InjectAdapter() {
    // The members-only key with a null provide key means this binding cannot construct an
    // UnReadAPI and is not a singleton.
    super(null, "members/com.zenrivik.client.sdk.UnReadAPI", false, UnReadAPI.class);
  }

  @Override
  public void attach(Linker linker) {
    mUnreadInterfaceBinding = (Binding<UnreadInterface>)linker.requestBinding("com.zenrivik.client.sdk.net.UnreadInterface", UnReadAPI.class, getClass().getClassLoader());
    baseApiBinding = (Binding<BaseAPI>)linker.requestBinding("members/com.zenrivik.client.sdk.BaseAPI", UnReadAPI.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mUnreadInterfaceBinding);
    injectMembersBindings.add(baseApiBinding);
  }

  @Override
  public void injectMembers(UnReadAPI object) {
    object.mUnreadInterface = mUnreadInterfaceBinding.get();
    // UnReadAPI's own field is set first, and then the BaseAPI binding fills the fields it
    // inherits.
    baseApiBinding.injectMembers(object);
  }

}
