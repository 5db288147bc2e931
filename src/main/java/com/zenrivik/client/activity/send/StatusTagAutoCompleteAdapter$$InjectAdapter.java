/*
 * Supplies the Dagger members binding for StatusTagAutoCompleteAdapter. attach asks the Linker for
 * the SearchService binding by its class-name key. getDependencies reports that binding as a
 * members-injection dependency. injectMembers writes the bound value into the adapter's
 * package-private mSearchService field, so attach must run first or the binding field is still
 * null.
 */
package com.zenrivik.client.activity.send;

import com.zenrivik.client.net.SearchService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class StatusTagAutoCompleteAdapter$$InjectAdapter extends Binding<StatusTagAutoCompleteAdapter> implements MembersInjector<StatusTagAutoCompleteAdapter> {
  private Binding<SearchService> searchServiceBinding;

  public StatusTagAutoCompleteAdapter$$InjectAdapter() {
    super(null, "members/com.zenrivik.client.activity.send.StatusTagAutoCompleteAdapter", NOT_SINGLETON, StatusTagAutoCompleteAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    searchServiceBinding = (Binding<SearchService>)linker.requestBinding("com.zenrivik.client.net.SearchService", StatusTagAutoCompleteAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(searchServiceBinding);
  }

  @Override
  public void injectMembers(StatusTagAutoCompleteAdapter object) {
    object.mSearchService = searchServiceBinding.get();
  }

}
