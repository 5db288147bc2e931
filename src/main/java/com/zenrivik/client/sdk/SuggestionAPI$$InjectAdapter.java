/*
 * Fills the injected fields of a SuggestionAPI that already exists. attach looks up the bindings
 * for its interface, the named basic-auth string and BaseAPI's own members. getDependencies
 * reports them to the linker, and injectMembers copies their values in. attach has to run before
 * injectMembers, because the binding fields stay null until then.
 */
package com.zenrivik.client.sdk;

import com.zenrivik.client.sdk.net.SuggestionInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Members-only binding. SuggestionAPI is built elsewhere with its public constructor.
 */
public final class SuggestionAPI$$InjectAdapter extends Binding<SuggestionAPI> implements MembersInjector<SuggestionAPI> {
  private Binding<SuggestionInterface> mSuggestionInterfaceBinding;
  private Binding<String> mBasicAuthStrBinding;
  private Binding<BaseAPI> baseApiBinding;

  public SuggestionAPI$$InjectAdapter() {
    // The null provide key means this binding can only inject members and never creates a
    // SuggestionAPI.
    super(null, "members/com.zenrivik.client.sdk.SuggestionAPI", false, SuggestionAPI.class);
  }

  @Override
  public void attach(Linker linker) {
    mSuggestionInterfaceBinding = (Binding<SuggestionInterface>)linker.requestBinding("com.zenrivik.client.sdk.net.SuggestionInterface", SuggestionAPI.class, getClass().getClassLoader());
    // This key has to match the @Named("basicAuth") String field exactly, or the linker cannot
    // resolve it.
    mBasicAuthStrBinding = (Binding<String>)linker.requestBinding("@javax.inject.Named(value=basicAuth)/java.lang.String", SuggestionAPI.class, getClass().getClassLoader());
    baseApiBinding = (Binding<BaseAPI>)linker.requestBinding("members/com.zenrivik.client.sdk.BaseAPI", SuggestionAPI.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mSuggestionInterfaceBinding);
    injectMembersBindings.add(mBasicAuthStrBinding);
    injectMembersBindings.add(baseApiBinding);
  }

  @Override
  public void injectMembers(SuggestionAPI object) {
    object.mSuggestionInterface = mSuggestionInterfaceBinding.get();
    object.mBasicAuthStr = mBasicAuthStrBinding.get();
    baseApiBinding.injectMembers(object);
  }

}
