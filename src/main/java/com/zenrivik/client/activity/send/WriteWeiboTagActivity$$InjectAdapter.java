/*
 * Lets Dagger build and fill a WriteWeiboTagActivity. attach asks the linker for a Gson binding
 * and for the members binding of BaseActivity, and getDependencies reports both as
 * members-injection dependencies. injectMembers sets mGson and then hands the same object to the
 * BaseActivity binding so that inherited fields are filled too. attach must run before get or
 * injectMembers, because both binding fields start out null.
 */
package com.zenrivik.client.activity.send;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class used by Dagger to inject the fields into WriteWeiboTagActivity
 */
public final class WriteWeiboTagActivity$$InjectAdapter extends Binding<WriteWeiboTagActivity> implements Provider<WriteWeiboTagActivity>, MembersInjector<WriteWeiboTagActivity> {
  private Binding<com.google.gson.Gson> gsonBinding;
  private Binding<com.zenrivik.client.base.BaseActivity> baseActivityBinding;

  public WriteWeiboTagActivity$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so each get call builds a new
    // activity.
    super("com.zenrivik.client.activity.send.WriteWeiboTagActivity", "members/com.zenrivik.client.activity.send.WriteWeiboTagActivity", false, WriteWeiboTagActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    gsonBinding = (Binding<com.google.gson.Gson>) linker.requestBinding("com.google.gson.Gson", WriteWeiboTagActivity.class, getClass().getClassLoader());
    baseActivityBinding = (Binding<com.zenrivik.client.base.BaseActivity>) linker.requestBinding("members/com.zenrivik.client.base.BaseActivity", WriteWeiboTagActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(gsonBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

  @Override
  public WriteWeiboTagActivity get() {
    WriteWeiboTagActivity result = new WriteWeiboTagActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WriteWeiboTagActivity object) {
    object.mGson = gsonBinding.get();
    // Runs after mGson is set and fills the fields declared in BaseActivity.
    baseActivityBinding.injectMembers(object);
  }

}
