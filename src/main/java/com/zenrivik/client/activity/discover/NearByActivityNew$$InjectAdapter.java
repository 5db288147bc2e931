/*
 * Creates and fills NearByActivityNew instances for the Dagger graph. attach resolves the
 * DaoSession binding and the members injector of BaseShareActivity, and getDependencies reports
 * both. injectMembers sets mDaoSession and then lets the superclass binding fill the inherited
 * fields. get builds the activity with its no-argument constructor and injects it, so attach must
 * have run first.
 */
package com.zenrivik.client.activity.discover;

import com.zenrivik.client.base.BaseShareActivity;
import com.zenrivik.client.model.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NearByActivityNew$$InjectAdapter extends Binding<NearByActivityNew> implements MembersInjector<NearByActivityNew>, Provider<NearByActivityNew> {
  private Binding<DaoSession> daoSessionBinding;
  private Binding<BaseShareActivity> baseShareActivityBinding;

  public NearByActivityNew$$InjectAdapter() {
    super("com.zenrivik.client.activity.discover.NearByActivityNew", "members/com.zenrivik.client.activity.discover.NearByActivityNew", false, NearByActivityNew.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    daoSessionBinding = (Binding<DaoSession>) linker.requestBinding("com.zenrivik.client.model.DaoSession", NearByActivityNew.class, getClass().getClassLoader());
    baseShareActivityBinding = (Binding<BaseShareActivity>) linker.requestBinding("members/com.zenrivik.client.base.BaseShareActivity", NearByActivityNew.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Only members bindings are reported; nothing is constructor-injected, so getBindings is left
   * untouched.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoSessionBinding);
    injectMembersBindings.add(baseShareActivityBinding);
  }

  @Override public NearByActivityNew get() {
    NearByActivityNew result = new NearByActivityNew();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(NearByActivityNew object) {
    object.mDaoSession = daoSessionBinding.get();
    // Superclass injection runs after this class's own field, in the same order used for
    // NearByActivity.
    baseShareActivityBinding.injectMembers(object);
  }

}
