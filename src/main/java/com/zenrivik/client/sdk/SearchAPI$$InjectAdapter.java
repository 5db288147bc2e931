/*
 * Performs members injection for SearchAPI. attach asks the Linker for the SearchInterface binding
 * and for BaseAPI's members binding. getDependencies reports both bindings. injectMembers sets
 * mSearchInterface and then lets the BaseAPI binding fill the inherited fields. attach must run
 * before injectMembers, because both binding fields stay null until then.
 */
package com.zenrivik.client.sdk;

import com.zenrivik.client.sdk.net.SearchInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SearchAPI$$InjectAdapter extends Binding<SearchAPI> implements MembersInjector<SearchAPI> {
  private Binding<SearchInterface> searchInterfaceBinding;
  private Binding<BaseAPI> baseAPIBinding;
  public void injectMembers(SearchAPI object) {
    object.mSearchInterface = searchInterfaceBinding.get();
  baseAPIBinding.injectMembers(object);
  }
  public SearchAPI$$InjectAdapter() {
    // The provide key is null and only a members key is given, so this binding can inject fields
    // into an existing SearchAPI but never constructs one.
    super(null, "members/com.zenrivik.client.sdk.SearchAPI", false, SearchAPI.class);
  }
  @Override
  public void attach(Linker l) {
    searchInterfaceBinding = (Binding<SearchInterface>) l.requestBinding("com.zenrivik.client.sdk.net.SearchInterface", SearchAPI.class, getClass().getClassLoader());
  // The extra false and true arguments let BaseAPI have no injectable members of its own, and mark
  // the request as a library binding.
  baseAPIBinding = (Binding<BaseAPI>) l.requestBinding("members/com.zenrivik.client.sdk.BaseAPI", SearchAPI.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go into the members set and none into getBindings, because nothing here is
    // obtained through get() at construction time.
    injectMembersBindings.add(searchInterfaceBinding);
  injectMembersBindings.add(baseAPIBinding);
  }
}
