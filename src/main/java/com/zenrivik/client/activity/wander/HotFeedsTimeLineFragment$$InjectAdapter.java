package com.zenrivik.client.activity.wander;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that fills the SuggestionService and DaoSession fields, then the fields
 * BaseFragment declares for injection.
 */
public final class HotFeedsTimeLineFragment$$InjectAdapter extends Binding<HotFeedsTimeLineFragment> implements MembersInjector<HotFeedsTimeLineFragment>, Provider<HotFeedsTimeLineFragment> {
  private Binding<com.zenrivik.client.net.SuggestionService> suggestionServiceBinding;
  private Binding<com.zenrivik.client.model.DaoSession> daoSessionBinding;
  private Binding<com.zenrivik.client.base.BaseFragment> baseFragmentBinding;

  public HotFeedsTimeLineFragment$$InjectAdapter() {
    // The type name is the provide key and the "members/" name is the field-injection key. false
    // marks the binding as not a singleton.
    super("com.zenrivik.client.activity.wander.HotFeedsTimeLineFragment", "members/com.zenrivik.client.activity.wander.HotFeedsTimeLineFragment", false, com.zenrivik.client.activity.wander.HotFeedsTimeLineFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    suggestionServiceBinding = (Binding<com.zenrivik.client.net.SuggestionService>) linker.requestBinding("com.zenrivik.client.net.SuggestionService", com.zenrivik.client.activity.wander.HotFeedsTimeLineFragment.class, getClass().getClassLoader());
    daoSessionBinding = (Binding<com.zenrivik.client.model.DaoSession>) linker.requestBinding("com.zenrivik.client.model.DaoSession", com.zenrivik.client.activity.wander.HotFeedsTimeLineFragment.class, getClass().getClassLoader());
    // Requested under the "members/" key so that BaseFragment's own injected fields are filled on
    // the same object.
    baseFragmentBinding = (Binding<com.zenrivik.client.base.BaseFragment>) linker.requestBinding("members/com.zenrivik.client.base.BaseFragment", com.zenrivik.client.activity.wander.HotFeedsTimeLineFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather the entire dependency graph of requested
   * bindings/providers.
   *
   * @param getBindings a collection to populate with nullary bindings
   * @param injectMembersBindings a collection to populate with injections
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(suggestionServiceBinding);
    injectMembersBindings.add(daoSessionBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  /**
   * Returns a fully injected instance of this {@code @Inject}-annotated class.
   */
  @Override
  public HotFeedsTimeLineFragment get() {
    // The fragment is built through its no-argument constructor and then field-injected. There is
    // no constructor injection.
    HotFeedsTimeLineFragment result = new HotFeedsTimeLineFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields and methods of {@code instance}.
   */
  @Override
  public void injectMembers(HotFeedsTimeLineFragment object) {
    object.mSuggestionService = suggestionServiceBinding.get();
    object.mDaoSession = daoSessionBinding.get();
    // Superclass fields are injected after this class's two fields.
    baseFragmentBinding.injectMembers(object);
  }
}
