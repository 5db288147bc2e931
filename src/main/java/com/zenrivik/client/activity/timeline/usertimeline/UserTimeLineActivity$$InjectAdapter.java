/*
 * Dagger adapter that builds and fills UserTimeLineActivity. attach resolves a DaoSession binding
 * and the BaseShareActivity members binding, and get and injectMembers then use them. attach must
 * run first, because both fields stay null until it does.
 */
package com.zenrivik.client.activity.timeline.usertimeline;

import com.zenrivik.client.base.BaseShareActivity;
import com.zenrivik.client.model.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UserTimeLineActivity$$InjectAdapter extends Binding<UserTimeLineActivity> implements Provider<UserTimeLineActivity>, MembersInjector<UserTimeLineActivity> {
  private Binding<DaoSession> daoSession;
  private Binding<BaseShareActivity> supertype;

  /**
   * The binding is not a singleton, so each get call builds a new activity. The members key lets
   * the same adapter serve field injection for an existing instance.
   */
  public UserTimeLineActivity$$InjectAdapter() {
    super("com.zenrivik.client.activity.timeline.usertimeline.UserTimeLineActivity", "members/com.zenrivik.client.activity.timeline.usertimeline.UserTimeLineActivity", false, UserTimeLineActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    daoSession = (Binding<DaoSession>) linker.requestBinding("com.zenrivik.client.model.DaoSession", UserTimeLineActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseShareActivity>) linker.requestBinding("members/com.zenrivik.client.base.BaseShareActivity", UserTimeLineActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoSession);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UserTimeLineActivity get() {
    UserTimeLineActivity result = new UserTimeLineActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UserTimeLineActivity object) {
    // Fills this class's field first, then passes the same object to the superclass adapter for
    // the fields BaseShareActivity declares.
    object.mDaoSession = daoSession.get();
    supertype.injectMembers(object);
  }

}
