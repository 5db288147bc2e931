/*
 * Fills the injected field of an existing LBSAPI with Dagger. attach resolves the LBSInterface
 * binding and the BaseAPI members binding, and getDependencies reports both. injectMembers sets
 * mLBSInterface and then lets the BaseAPI binding fill the superclass fields. attach must run
 * before injectMembers, or both bindings are still null.
 */
package com.zenrivik.client.sdk;

import com.zenrivik.client.sdk.net.LBSInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class LBSAPI$$InjectAdapter extends Binding<LBSAPI> implements MembersInjector<LBSAPI> {
  private Binding<LBSInterface> lbsInterfaceBinding;
  private Binding<BaseAPI> baseApiBinding;

  public LBSAPI$$InjectAdapter() {
    // The null provide key means this binding only injects members of an object that already
    // exists and never constructs an LBSAPI.
    super(null, "members/com.zenrivik.client.sdk.LBSAPI", false, LBSAPI.class);
  }

  @Override
  public void attach(Linker linker) {
    lbsInterfaceBinding = (Binding<LBSInterface>)linker.requestBinding("com.zenrivik.client.sdk.net.LBSInterface", LBSAPI.class, getClass().getClassLoader());
    baseApiBinding = (Binding<BaseAPI>)linker.requestBinding("members/com.zenrivik.client.sdk.BaseAPI", LBSAPI.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(lbsInterfaceBinding);
    injectMembersBindings.add(baseApiBinding);
  }

  @Override
  public void injectMembers(LBSAPI object) {
    object.mLBSInterface = lbsInterfaceBinding.get();
    baseApiBinding.injectMembers(object);
  }

}
