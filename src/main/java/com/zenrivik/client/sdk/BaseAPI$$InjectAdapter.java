/*
 * Dagger members injector for BaseAPI: attach requests the Gson binding and the string named
 * ipaddr, and injectMembers copies both into the object; the subclass injectors call it after
 * setting their own fields.
 */
package com.zenrivik.client.sdk;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the members of {@link BaseAPI}.
 */
public final class BaseAPI$$InjectAdapter extends Binding<BaseAPI> implements MembersInjector<BaseAPI> {
  private Binding<String> ipAddrBinding;
  private Binding<Gson> gsonBinding;

  public BaseAPI$$InjectAdapter() {
    super(null, "members/com.zenrivik.client.sdk.BaseAPI", NOT_SINGLETON, BaseAPI.class);
  }

  @Override public void attach(Linker linker) {
    // attach must run before injectMembers, or the bindings read there are still null.
    ipAddrBinding = (Binding<String>) linker.requestBinding("@javax.inject.Named(value=ipaddr)/java.lang.String", BaseAPI.class, getClass().getClassLoader());
    gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", BaseAPI.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as members dependencies only, as this binding provides no instances.
    injectMembersBindings.add(ipAddrBinding);
    injectMembersBindings.add(gsonBinding);
  }

  @Override public void injectMembers(BaseAPI object) {
    object.IpAddr = ipAddrBinding.get();
    object.gson = gsonBinding.get();
  }
}
