/*
 * Performs members injection for SettingsAPI. attach resolves three bindings through the Linker:
 * the SettingsInterface binding, the Gson binding and BaseAPI's members binding. injectMembers
 * assigns mSettingsInterface and mGson, then delegates the inherited fields to the BaseAPI
 * binding. getDependencies reports all three as members dependencies. attach has to be called
 * first, or injectMembers dereferences null bindings.
 */
package com.zenrivik.client.sdk;

import com.google.gson.Gson;
import com.zenrivik.client.sdk.net.SettingsInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SettingsAPI$$InjectAdapter extends Binding<SettingsAPI> implements MembersInjector<SettingsAPI> {
  private Binding<SettingsInterface> settingsInterfaceBinding;
  private Binding<Gson> gsonBinding;
  private Binding<BaseAPI> baseAPIBinding;
  public void injectMembers(SettingsAPI object) {
    object.mSettingsInterface = settingsInterfaceBinding.get();
  object.mGson = gsonBinding.get();
  baseAPIBinding.injectMembers(object);
  }
  public SettingsAPI$$InjectAdapter() {
    // With a null provide key, this binding only fills fields on a SettingsAPI that already
    // exists; it cannot create instances.
    super(null, "members/com.zenrivik.client.sdk.SettingsAPI", false, SettingsAPI.class);
  }
  @Override
  public void attach(Linker l) {
    settingsInterfaceBinding = (Binding<SettingsInterface>) l.requestBinding("com.zenrivik.client.sdk.net.SettingsInterface", SettingsAPI.class, getClass().getClassLoader());
  gsonBinding = (Binding<Gson>) l.requestBinding("com.google.gson.Gson", SettingsAPI.class, getClass().getClassLoader());
  // The false and true flags allow BaseAPI to declare no injectable members, and treat the request
  // as a library binding.
  baseAPIBinding = (Binding<BaseAPI>) l.requestBinding("members/com.zenrivik.client.sdk.BaseAPI", SettingsAPI.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(settingsInterfaceBinding);
  injectMembersBindings.add(gsonBinding);
  injectMembersBindings.add(baseAPIBinding);
  }
}
