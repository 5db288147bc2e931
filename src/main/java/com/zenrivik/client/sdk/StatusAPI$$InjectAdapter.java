/*
 * Performs members injection for StatusAPI. attach requests three bindings: StatusInterface, a
 * qualified String and BaseAPI's members binding. injectMembers copies the interface and the
 * basic-auth string into the StatusAPI fields, then hands the inherited fields to the BaseAPI
 * binding. getDependencies lists all three. attach must precede injectMembers, since the binding
 * fields start out null.
 */
package com.zenrivik.client.sdk;

import com.zenrivik.client.sdk.net.StatusInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class StatusAPI$$InjectAdapter extends Binding<StatusAPI> implements MembersInjector<StatusAPI> {
  private Binding<StatusInterface> statusInterfaceBinding;
  private Binding<String> basicAuthStringBinding;
  private Binding<BaseAPI> baseAPIBinding;
  public void injectMembers(StatusAPI object) {
    object.mStatusInterface = statusInterfaceBinding.get();
  object.mBasicAuthStr = basicAuthStringBinding.get();
  baseAPIBinding.injectMembers(object);
  }
  public StatusAPI$$InjectAdapter() {
    // Because the provide key is null, this binding never constructs a StatusAPI; it only injects
    // into one that was built with its own constructor.
    super(null, "members/com.zenrivik.client.sdk.StatusAPI", false, StatusAPI.class);
  }
  @Override
  public void attach(Linker l) {
    statusInterfaceBinding = (Binding<StatusInterface>) l.requestBinding("com.zenrivik.client.sdk.net.StatusInterface", StatusAPI.class, getClass().getClassLoader());
  // The @Named qualifier is part of the key, so only a String bound under the name basicAuth
  // matches, not an arbitrary String binding.
  basicAuthStringBinding = (Binding<String>) l.requestBinding("@javax.inject.Named(value=basicAuth)/java.lang.String", StatusAPI.class, getClass().getClassLoader());
  // false permits BaseAPI to have no injectable members, and true marks the request as a library
  // binding.
  baseAPIBinding = (Binding<BaseAPI>) l.requestBinding("members/com.zenrivik.client.sdk.BaseAPI", StatusAPI.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(statusInterfaceBinding);
  injectMembersBindings.add(basicAuthStringBinding);
  injectMembersBindings.add(baseAPIBinding);
  }
}
