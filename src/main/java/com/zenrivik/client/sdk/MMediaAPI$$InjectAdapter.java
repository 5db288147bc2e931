/*
 * Injects the MultiMediaInterface field of an existing MMediaAPI through Dagger. attach asks the
 * linker for the interface binding and for BaseAPI's members binding, and getDependencies lists
 * both as members-injection dependencies. injectMembers assigns mMultiMediaInterface, then passes
 * the object to the BaseAPI binding for its inherited fields. attach has to happen before
 * injectMembers.
 */
package com.zenrivik.client.sdk;

import com.zenrivik.client.sdk.net.MultiMediaInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MMediaAPI$$InjectAdapter extends Binding<MMediaAPI> implements MembersInjector<MMediaAPI> {
  private Binding<MultiMediaInterface> multiMediaInterfaceBinding;
  private Binding<BaseAPI> baseApiBinding;

  public MMediaAPI$$InjectAdapter() {
    super(null, "members/com.zenrivik.client.sdk.MMediaAPI", false, MMediaAPI.class);
  }

  @Override
  public void attach(Linker linker) {
    multiMediaInterfaceBinding = (Binding<MultiMediaInterface>)linker.requestBinding("com.zenrivik.client.sdk.net.MultiMediaInterface", MMediaAPI.class, getClass().getClassLoader());
    // The BaseAPI key carries the members prefix, so it injects fields into the given object
    // rather than creating a BaseAPI.
    baseApiBinding = (Binding<BaseAPI>)linker.requestBinding("members/com.zenrivik.client.sdk.BaseAPI", MMediaAPI.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(multiMediaInterfaceBinding);
    injectMembersBindings.add(baseApiBinding);
  }

  @Override
  public void injectMembers(MMediaAPI object) {
    object.mMultiMediaInterface = multiMediaInterfaceBinding.get();
    baseApiBinding.injectMembers(object);
  }

}
