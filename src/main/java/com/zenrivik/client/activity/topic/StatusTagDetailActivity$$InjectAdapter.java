/*
 * Lets Dagger build StatusTagDetailActivity and fill its injected fields. attach looks up the
 * StatusService, Gson and BaseShareActivity member bindings through the linker, getDependencies
 * reports them, and get or injectMembers then use them. attach has to run first, because the three
 * binding fields stay null until it does.
 */
package com.zenrivik.client.activity.topic;

import com.google.gson.Gson;
import com.zenrivik.client.base.BaseShareActivity;
import com.zenrivik.client.net.StatusService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class StatusTagDetailActivity$$InjectAdapter extends Binding<StatusTagDetailActivity> implements Provider<StatusTagDetailActivity>, MembersInjector<StatusTagDetailActivity> {
  private Binding<StatusService> statusServiceBinding;
  private Binding<Gson> gsonBinding;
  private Binding<BaseShareActivity> baseActivityBinding;

  public StatusTagDetailActivity$$InjectAdapter() {
    super("com.zenrivik.client.activity.topic.StatusTagDetailActivity", "members/com.zenrivik.client.activity.topic.StatusTagDetailActivity", false, StatusTagDetailActivity.class);
  }

  @Override public void attach(Linker linker) {
    statusServiceBinding = (Binding<StatusService>) linker.requestBinding("com.zenrivik.client.net.StatusService", StatusTagDetailActivity.class, getClass().getClassLoader());
    gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", StatusTagDetailActivity.class, getClass().getClassLoader());
    // The "members/" key asks only for BaseShareActivity's field injection, which is applied to
    // this same object and does not build a new instance.
    baseActivityBinding = (Binding<BaseShareActivity>) linker.requestBinding("members/com.zenrivik.client.base.BaseShareActivity", StatusTagDetailActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    injectBindings.add(statusServiceBinding);
    injectBindings.add(gsonBinding);
    injectBindings.add(baseActivityBinding);
  }

  @Override public StatusTagDetailActivity get() {
    StatusTagDetailActivity result = new StatusTagDetailActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(StatusTagDetailActivity object) {
    object.mStatusService = statusServiceBinding.get();
    object.mGson = gsonBinding.get();
    // The superclass fields are filled last, after this class's two own fields.
    baseActivityBinding.injectMembers(object);
  }
}
