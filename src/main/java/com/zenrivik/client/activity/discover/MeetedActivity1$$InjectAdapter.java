/*
 * Lets the dependency graph build and inject MeetedActivity1. attach resolves two bindings, one
 * for DaoSession and one for BaseActivity's members, and getDependencies reports both as
 * member-injection dependencies. injectMembers sets mDaoSession and then runs BaseActivity's
 * member injection on the same object. get creates an instance and injects it, so attach must have
 * run first.
 */
package com.zenrivik.client.activity.discover;

import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MeetedActivity1$$InjectAdapter extends Binding<MeetedActivity1>
  implements Provider<MeetedActivity1>, MembersInjector<MeetedActivity1>{

  private Binding<DaoSession> daoSessionBinding;
  private Binding<BaseActivity> baseActivityBinding;

  public MeetedActivity1$$InjectAdapter() {
    // The first key names the provided type and the second its member injection; false marks the
    // binding as not a singleton.
    super("com.zenrivik.client.activity.discover.MeetedActivity1", "members/com.zenrivik.client.activity.discover.MeetedActivity1", false, MeetedActivity1.class);
  }

  @Override public void attach(Linker linker) {
    daoSessionBinding = (Binding<DaoSession>) linker.requestBinding("com.zenrivik.client.model.DaoSession", MeetedActivity1.class, getClass().getClassLoader());
    // The superclass's members are requested under their members/ key, so injectMembers can chain
    // into them.
    baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.zenrivik.client.base.BaseActivity", MeetedActivity1.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoSessionBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

  @Override public MeetedActivity1 get() {
    MeetedActivity1 result = new MeetedActivity1();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(MeetedActivity1 object) {
    // The subclass field is set before the superclass members are injected; both use bindings
    // resolved in attach.
    object.mDaoSession = daoSessionBinding.get();
    baseActivityBinding.injectMembers(object);
  }
}
