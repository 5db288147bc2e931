package com.zenrivik.client.activity.chat;

import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Supplies dependencies for {@link ChattingActivity}
 * and injects members into an instance of it.
 */
public final class ChattingActivity$$InjectAdapter extends Binding<ChattingActivity> implements MembersInjector<ChattingActivity>, Provider<ChattingActivity> {
  /**
   * Set in attach; get and injectMembers rely on attach having run first.
   */
  private Binding<DaoSession> daoSessionBinding;
  private Binding<BaseActivity> baseActivityBinding;

  public ChattingActivity$$InjectAdapter() {
    super("com.zenrivik.client.activity.chat.ChattingActivity", "members/com.zenrivik.client.activity.chat.ChattingActivity", false, com.zenrivik.client.activity.chat.ChattingActivity.class);
  }

  /**
   * Resolves the bindings of the types injected via
   * {@link javax.inject.Inject @Inject}.
   */
  @Override 
  public void attach(Linker linker) {
    // DaoSession is resolved by its type key. BaseActivity is resolved by its members key, so the
    // fields declared in BaseActivity are filled too.
    daoSessionBinding = (Binding<DaoSession>) linker.requestBinding("com.zenrivik.client.model.DaoSession", ChattingActivity.class, getClass().getClassLoader());
    baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.zenrivik.client.base.BaseActivity", ChattingActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings needed to inject members.
   */
  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoSessionBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

  /**
   * Creates a new {@code ChattingActivity} with its members injected.
   */
  @Override 
  public com.zenrivik.client.activity.chat.ChattingActivity get() {
    ChattingActivity result = new ChattingActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects members on instances of
   * {@code ChattingActivity}.
   */
  @Override
  public void injectMembers(com.zenrivik.client.activity.chat.ChattingActivity object) {
    // Fills the field declared in ChattingActivity, then hands the BaseActivity fields to the
    // supertype binding.
    object.mDaoSession = daoSessionBinding.get();
    baseActivityBinding.injectMembers(object);
  }
}
