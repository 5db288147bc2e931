package com.zenrivik.client.activity.main;

import com.zenrivik.client.base.BaseShareActivity;
import com.zenrivik.client.model.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for MainActivity. It fills mDaoSession, then runs BaseShareActivity's member
 * injection.
 */
public final class MainActivity$$InjectAdapter extends Binding<MainActivity> implements MembersInjector<MainActivity>, Provider<MainActivity> {
  private Binding<DaoSession> daoSessionBinding;
  private Binding<BaseShareActivity> baseActivityBinding;

  public MainActivity$$InjectAdapter() {
    super("com.zenrivik.client.activity.main.MainActivity", "members/com.zenrivik.client.activity.main.MainActivity", false, MainActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // The DaoSession key is the plain type name. The "members/" key requests field injection for
    // BaseShareActivity, not construction.
    daoSessionBinding = (Binding<DaoSession>) linker.requestBinding("com.zenrivik.client.model.DaoSession", MainActivity.class, getClass().getClassLoader());
    baseActivityBinding = (Binding<BaseShareActivity>) linker.requestBinding("members/com.zenrivik.client.base.BaseShareActivity", MainActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally get dependencies and including those of super types.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoSessionBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<MainActivity>}.
   */
  @Override public MainActivity get() {
    MainActivity result = new MainActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<MainActivity>}.
   */
  @Override public void injectMembers(MainActivity object) {
    object.mDaoSession = daoSessionBinding.get();
    // MainActivity's own field is set first, then the superclass members.
    baseActivityBinding.injectMembers(object);
  }
}
