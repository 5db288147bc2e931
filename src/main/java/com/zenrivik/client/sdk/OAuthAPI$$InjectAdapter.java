/*
 * Injects the two OAuthAPI fields with Dagger. attach requests the OAuthInterface binding, the
 * String binding qualified by @Named("basicAuth"), and the BaseAPI members binding, and
 * getDependencies reports all three. injectMembers assigns oAuthServer and mBasicAuthStr, then
 * delegates to the BaseAPI binding for the inherited fields. attach must precede injectMembers.
 */
package com.zenrivik.client.sdk;

import com.zenrivik.client.sdk.net.OAuthInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class OAuthAPI$$InjectAdapter extends Binding<OAuthAPI> implements MembersInjector<OAuthAPI> {
  private Binding<OAuthInterface> oAuthServerBinding;
  private Binding<String> basicAuthBinding;
  private Binding<BaseAPI> baseApiBinding;

  public OAuthAPI$$InjectAdapter() {
    super(null, "members/com.zenrivik.client.sdk.OAuthAPI", false, OAuthAPI.class);
  }

  @Override
  public void attach(Linker linker) {
    oAuthServerBinding = (Binding<OAuthInterface>)linker.requestBinding("com.zenrivik.client.sdk.net.OAuthInterface", OAuthAPI.class, getClass().getClassLoader());
    // The key pairs the Named qualifier with java.lang.String, so only a String bound under that
    // exact name satisfies it; an unqualified String binding does not.
    basicAuthBinding = (Binding<String>)linker.requestBinding("@javax.inject.Named(value=basicAuth)/java.lang.String", OAuthAPI.class, getClass().getClassLoader());
    baseApiBinding = (Binding<BaseAPI>)linker.requestBinding("members/com.zenrivik.client.sdk.BaseAPI", OAuthAPI.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(oAuthServerBinding);
    injectMembersBindings.add(basicAuthBinding);
    injectMembersBindings.add(baseApiBinding);
  }

  @Override
  public void injectMembers(OAuthAPI object) {
    object.oAuthServer = oAuthServerBinding.get();
    object.mBasicAuthStr = basicAuthBinding.get();
    baseApiBinding.injectMembers(object);
  }

}
