/*
 * Dagger binding for YoungMainPageFragment: attach resolves a SuggestionService binding and the
 * members binding of BaseFragment, then get and injectMembers fill the fragment's service field
 * and pass the same object to the BaseFragment binding for its own injected fields. attach must
 * run before get or injectMembers, because both binding fields stay null until it does.
 */
package com.zenrivik.client.activity.discover.young;

import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.net.SuggestionService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class YoungMainPageFragment$$InjectAdapter extends Binding<YoungMainPageFragment>
    implements MembersInjector<YoungMainPageFragment>, Provider<YoungMainPageFragment> {
  private Binding<SuggestionService> suggestionServiceBinding;
  private Binding<BaseFragment> fragmentBinding;

  public YoungMainPageFragment$$InjectAdapter() {
    // The false flag marks this binding as non-singleton, so every get call constructs a new
    // fragment.
    super("com.zenrivik.client.activity.discover.young.YoungMainPageFragment", "members/com.zenrivik.client.activity.discover.young.YoungMainPageFragment", false, YoungMainPageFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    suggestionServiceBinding = (Binding<SuggestionService>) linker.requestBinding("com.zenrivik.client.net.SuggestionService", YoungMainPageFragment.class, getClass().getClassLoader());
    fragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.zenrivik.client.base.BaseFragment", YoungMainPageFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(suggestionServiceBinding);
    injectMembersBindings.add(fragmentBinding);
  }

  @Override
  public YoungMainPageFragment get() {
    YoungMainPageFragment result = new YoungMainPageFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(YoungMainPageFragment object) {
    object.mSuggestionService = suggestionServiceBinding.get();
    // Delegates to the BaseFragment members binding so that fields declared on the superclass are
    // injected into the same instance.
    fragmentBinding.injectMembers(object);
  }

}
