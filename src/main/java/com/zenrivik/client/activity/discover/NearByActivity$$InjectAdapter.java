/*
 * Creates and fills NearByActivity instances for the Dagger object graph. In attach, the linker
 * resolves the bindings this class needs. getDependencies then reports them so the graph can
 * prepare them. get and injectMembers read those bindings afterwards, so attach must have run
 * before either is called.
 */
package com.zenrivik.client.activity.discover;

import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NearByActivity$$InjectAdapter extends Binding<NearByActivity> implements MembersInjector<NearByActivity>, Provider<NearByActivity> {
  private Binding<DaoSession> daoSessionBinding;
  private Binding<DaoSession> testDaoSessionBinding;
  private Binding<BaseActivity> baseActivityBinding;

  public NearByActivity$$InjectAdapter() {
    super("com.zenrivik.client.activity.discover.NearByActivity", "members/com.zenrivik.client.activity.discover.NearByActivity", false, NearByActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    daoSessionBinding = (Binding<DaoSession>) linker.requestBinding("com.zenrivik.client.model.DaoSession", NearByActivity.class, getClass().getClassLoader());
    // Requests the same DaoSession key a second time, so both injected fields are filled from one
    // binding key.
    testDaoSessionBinding = (Binding<DaoSession>) linker.requestBinding("com.zenrivik.client.model.DaoSession", NearByActivity.class, getClass().getClassLoader());
    // The members prefix asks for the injector of BaseActivity's own fields, not for a new
    // instance.
    baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.zenrivik.client.base.BaseActivity", NearByActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoSessionBinding);
    injectMembersBindings.add(testDaoSessionBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

  @Override public NearByActivity get() {
    NearByActivity result = new NearByActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(NearByActivity object) {
    // This class's own fields are set first, then the BaseActivity members binding fills the
    // inherited fields on the same object.
    object.mDaoSession = daoSessionBinding.get();
    object.mTestDaoSession = testDaoSessionBinding.get();
    baseActivityBinding.injectMembers(object);
  }

}
