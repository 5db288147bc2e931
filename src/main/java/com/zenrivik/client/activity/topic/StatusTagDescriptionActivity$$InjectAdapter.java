/*
 * Dagger adapter that builds and fills StatusTagDescriptionActivity. attach resolves a Gson
 * binding and the BaseActivity members binding. get builds a new instance, and injectMembers sets
 * mGson before the superclass adapter fills BaseActivity's fields. attach must run before either,
 * since both bindings start null.
 */
package com.zenrivik.client.activity.topic;

import com.google.gson.Gson;
import com.zenrivik.client.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class StatusTagDescriptionActivity$$InjectAdapter extends Binding<StatusTagDescriptionActivity> implements Provider<StatusTagDescriptionActivity>, MembersInjector<StatusTagDescriptionActivity> {
  private Binding<Gson> gson;
  private Binding<BaseActivity> supertype;

  public StatusTagDescriptionActivity$$InjectAdapter() {
    super("com.zenrivik.client.activity.topic.StatusTagDescriptionActivity", "members/com.zenrivik.client.activity.topic.StatusTagDescriptionActivity", false, StatusTagDescriptionActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", StatusTagDescriptionActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.zenrivik.client.base.BaseActivity", StatusTagDescriptionActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are listed only as members dependencies, because get builds the activity with
    // its no-argument constructor and supplies everything through field injection.
    injectMembersBindings.add(gson);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StatusTagDescriptionActivity get() {
    StatusTagDescriptionActivity result = new StatusTagDescriptionActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StatusTagDescriptionActivity object) {
    object.mGson = gson.get();
    supertype.injectMembers(object);
  }

}
