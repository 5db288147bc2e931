/*
 * Injects a PublicAPI's fields through Dagger. attach requests the PublicInterface binding, the
 * @Named("basicAuth") String binding and the BaseAPI members binding, and getDependencies lists
 * the three as members-injection dependencies. injectMembers sets mPublicInterface and mBasicAuth,
 * then asks the BaseAPI binding to inject the inherited fields. Until attach has run, the bindings
 * are null.
 */
package com.zenrivik.client.sdk;

import com.zenrivik.client.sdk.net.PublicInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PublicAPI$$InjectAdapter extends Binding<PublicAPI> implements MembersInjector<PublicAPI> {
  private Binding<PublicInterface> publicInterfaceBinding;
  private Binding<String> basicAuthBinding;
  private Binding<BaseAPI> baseApiBinding;

  public PublicAPI$$InjectAdapter() {
    super(null, "members/com.zenrivik.client.sdk.PublicAPI", false, PublicAPI.class);
  }

  @Override
  public void attach(Linker linker) {
    publicInterfaceBinding = (Binding<PublicInterface>)linker.requestBinding("com.zenrivik.client.sdk.net.PublicInterface", PublicAPI.class, getClass().getClassLoader());
    basicAuthBinding = (Binding<String>)linker.requestBinding("@javax.inject.Named(value=basicAuth)/java.lang.String", PublicAPI.class, getClass().getClassLoader());
    // Requests BaseAPI's members binding for the supertype, so fields declared on BaseAPI are
    // injected into the same object too.
    baseApiBinding = (Binding<BaseAPI>)linker.requestBinding("members/com.zenrivik.client.sdk.BaseAPI", PublicAPI.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(publicInterfaceBinding);
    injectMembersBindings.add(basicAuthBinding);
    injectMembersBindings.add(baseApiBinding);
  }

  @Override
  public void injectMembers(PublicAPI object) {
    object.mPublicInterface = publicInterfaceBinding.get();
    object.mBasicAuth = basicAuthBinding.get();
    baseApiBinding.injectMembers(object);
  }

}
