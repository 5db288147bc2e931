/*
 * Lets Dagger create and fill in a FeedMsgNotifySettingActivity. attach resolves two bindings, and
 * getDependencies reports both as members-injection dependencies. injectMembers sets mDaoSession
 * and then passes the object to the BaseActivity members binding, so fields injected in the
 * superclass are filled too. get builds a new activity through its no-argument constructor and
 * injects it. attach must run before get or injectMembers, because both bindings are null until
 * then.
 */
package com.zenrivik.client.activity.setting.notifysetting;

import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<FeedMsgNotifySettingActivity>} implementation which satisfies
 * dependencies of instances of FeedMsgNotifySettingActivity.
 * <p/>
 * You probably don't need this class. It is used internally by Dagger.
 */
public final class FeedMsgNotifySettingActivity$$InjectAdapter extends Binding<FeedMsgNotifySettingActivity> implements MembersInjector<FeedMsgNotifySettingActivity>, Provider<FeedMsgNotifySettingActivity> {
  private Binding<DaoSession> daoSessionBinding;
  private Binding<BaseActivity> baseActivityBinding;

  public FeedMsgNotifySettingActivity$$InjectAdapter() {
    // The first key lets the activity be provided by type, and the second lets an existing
    // instance have its members injected; false marks the binding as not a singleton.
    super("com.zenrivik.client.activity.setting.notifysetting.FeedMsgNotifySettingActivity", "members/com.zenrivik.client.activity.setting.notifysetting.FeedMsgNotifySettingActivity", false, FeedMsgNotifySettingActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    daoSessionBinding = (Binding<DaoSession>) linker.requestBinding("com.zenrivik.client.model.DaoSession", FeedMsgNotifySettingActivity.class, getClass().getClassLoader());
    // The two flags ask for the superclass members binding without requiring BaseActivity to have
    // injected fields, so linking does not fail if it has none.
    baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.zenrivik.client.base.BaseActivity", FeedMsgNotifySettingActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoSessionBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

  @Override
  public FeedMsgNotifySettingActivity get() {
    FeedMsgNotifySettingActivity result = new FeedMsgNotifySettingActivity();
    injectMembers(result);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void injectMembers(FeedMsgNotifySettingActivity object) {
    object.mDaoSession = daoSessionBinding.get();
    baseActivityBinding.injectMembers(object);
  }

}
