/*
 * Gives Dagger members injection for UserAPI. attach looks up three bindings: the UserInterface,
 * the String qualified by @Named("basicAuth"), and BaseAPI's members. getDependencies reports
 * these to the graph. injectMembers sets UserAPI's two fields and then hands the same object to
 * BaseAPI's members binding. attach must run before injectMembers, or the binding fields are still
 * null.
 */
package com.zenrivik.client.sdk;

import com.zenrivik.client.sdk.net.UserInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class UserAPI$$InjectAdapter extends Binding<UserAPI> implements MembersInjector<UserAPI> {
  private Binding<UserInterface> userInterfaceBinding;
  private Binding<String> basicAuthBinding;
  private Binding<BaseAPI> baseApiBinding;

  public UserAPI$$InjectAdapter() {
    // The null provide key marks this binding as members-only: it fills an existing UserAPI and
    // never constructs one.
    super(null, "members/com.zenrivik.client.sdk.UserAPI", false, UserAPI.class);
  }

  @Override
  public void attach(Linker linker) {
    userInterfaceBinding = (Binding<UserInterface>) linker.requestBinding("com.zenrivik.client.sdk.net.UserInterface", UserAPI.class, getClass().getClassLoader());
    basicAuthBinding = (Binding<String>) linker.requestBinding("@javax.inject.Named(value=basicAuth)/java.lang.String", UserAPI.class, getClass().getClassLoader());
    baseApiBinding = (Binding<BaseAPI>) linker.requestBinding("members/com.zenrivik.client.sdk.BaseAPI", UserAPI.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userInterfaceBinding);
    injectMembersBindings.add(basicAuthBinding);
    injectMembersBindings.add(baseApiBinding);
  }

  @Override
  public void injectMembers(UserAPI object) {
    object.mUserInterface = userInterfaceBinding.get();
    object.mBasicAuthStr = basicAuthBinding.get();
    baseApiBinding.injectMembers(object);
  }
}
