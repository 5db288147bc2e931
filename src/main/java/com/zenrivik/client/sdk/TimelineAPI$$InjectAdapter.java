/*
 * Injects TimelineAPI's TimeLineInterface field into an instance that already exists, then hands
 * the same object to BaseAPI's members binding so the inherited injected fields are set as well.
 * attach must have run before injectMembers, since injectMembers reads the bindings attach stores.
 */
package com.zenrivik.client.sdk;

import com.zenrivik.client.sdk.net.TimeLineInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Members-only binding. TimelineAPI is built elsewhere with its public constructor.
 */
public final class TimelineAPI$$InjectAdapter extends Binding<TimelineAPI> implements MembersInjector<TimelineAPI> {
  private Binding<TimeLineInterface> mTimeLineInterfaceBinding;
  private Binding<BaseAPI> baseApiBinding;

  public TimelineAPI$$InjectAdapter() {
    // No provide key: the linker can't use this binding to create a TimelineAPI, only to fill one.
    super(null, "members/com.zenrivik.client.sdk.TimelineAPI", false, TimelineAPI.class);
  }

  @Override
  public void attach(Linker linker) {
    mTimeLineInterfaceBinding = (Binding<TimeLineInterface>)linker.requestBinding("com.zenrivik.client.sdk.net.TimeLineInterface", TimelineAPI.class, getClass().getClassLoader());
    baseApiBinding = (Binding<BaseAPI>)linker.requestBinding("members/com.zenrivik.client.sdk.BaseAPI", TimelineAPI.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mTimeLineInterfaceBinding);
    injectMembersBindings.add(baseApiBinding);
  }

  @Override
  public void injectMembers(TimelineAPI object) {
    object.mTimeLineInterface = mTimeLineInterfaceBinding.get();
    baseApiBinding.injectMembers(object);
  }

}
