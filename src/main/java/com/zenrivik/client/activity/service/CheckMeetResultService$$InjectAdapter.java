/*
 * Dagger 1 runtime binding that supplies the two injected fields of CheckMeetResultService. attach
 * looks up both bindings by key from the linker, and getDependencies reports them to the graph.
 * injectMembers and get then pull instances from them. attach must run before injectMembers or
 * get, because both binding fields are null until then.
 */
package com.zenrivik.client.activity.service;

import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.sdk.net.MeetInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding adapter for field injection.
 */
@SuppressWarnings("unchecked")
public final class CheckMeetResultService$$InjectAdapter extends Binding<CheckMeetResultService> implements MembersInjector<CheckMeetResultService>, Provider<CheckMeetResultService> {
  private Binding<MeetInterface> meetInterfaceBinding;
  private Binding<DaoSession> daoSessionBinding;

  @Override public void attach(Linker linker) {
    meetInterfaceBinding = (Binding<MeetInterface>) linker.requestBinding("com.zenrivik.client.sdk.net.MeetInterface", CheckMeetResultService.class, getClass().getClassLoader());
    daoSessionBinding = (Binding<DaoSession>) linker.requestBinding("com.zenrivik.client.model.DaoSession", CheckMeetResultService.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> knownInjects, Set<Binding<?>> unInjects) {
    // Only the second set is filled, since the constructor takes no injected arguments and both
    // dependencies are fields.
    unInjects.add(meetInterfaceBinding);
    unInjects.add(daoSessionBinding);
  }

  @Override public void injectMembers(CheckMeetResultService object) {
    object.mMeetInterface = meetInterfaceBinding.get();
    object.mDaoSession = daoSessionBinding.get();
  }

  @Override public CheckMeetResultService get() {
    // The constructor already injects through ZenriVikApp, so these fields are assigned a second time
    // here.
    CheckMeetResultService result = new CheckMeetResultService();
    injectMembers(result);
    return result;
  }

  public CheckMeetResultService$$InjectAdapter() {
    // The arguments are the provider key, the members-injection key, false for not a singleton,
    // and the class that requires the binding.
    super("com.zenrivik.client.activity.service.CheckMeetResultService", "members/com.zenrivik.client.activity.service.CheckMeetResultService", false, CheckMeetResultService.class);
  }
}
