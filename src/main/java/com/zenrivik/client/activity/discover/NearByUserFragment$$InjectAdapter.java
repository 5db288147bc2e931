/*
 * Dagger binding that both constructs NearByUserFragment and fills in its injected fields. The
 * linker calls attach first to resolve the DaoSession binding and the BaseFragment members
 * binding, and getDependencies then reports both as member-injection dependencies. Only after that
 * can get or injectMembers run, because both binding fields are null until attach sets them.
 */
package com.zenrivik.client.activity.discover;

import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NearByUserFragment$$InjectAdapter extends Binding<NearByUserFragment> implements Provider<NearByUserFragment>, MembersInjector<NearByUserFragment> {
  private Binding<DaoSession> daoSessionBinding;
  private Binding<BaseFragment> baseFragmentBinding;

  public NearByUserFragment$$InjectAdapter() {
    // The provide key is the class name and the members key adds the "members/" prefix; the false
    // flag means no single shared instance is kept.
    super("com.zenrivik.client.activity.discover.NearByUserFragment", "members/com.zenrivik.client.activity.discover.NearByUserFragment", false, NearByUserFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    daoSessionBinding = (Binding<DaoSession>) linker.requestBinding("com.zenrivik.client.model.DaoSession", NearByUserFragment.class, getClass().getClassLoader());
    // Requests the superclass's members binding, so that injectMembers also fills BaseFragment's
    // own injected fields.
    baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.zenrivik.client.base.BaseFragment", NearByUserFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoSessionBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  @Override public NearByUserFragment get() {
    NearByUserFragment result = new NearByUserFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(NearByUserFragment object) {
    object.mDaoSession = daoSessionBinding.get();
    // The fragment's own field is set first, and then the superclass fields are delegated to the
    // BaseFragment binding.
    baseFragmentBinding.injectMembers(object);
  }

}
