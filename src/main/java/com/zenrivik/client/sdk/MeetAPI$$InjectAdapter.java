/*
 * Lets Dagger fill a MeetAPI created through its own constructor. attach resolves MeetInterface
 * and the BaseAPI members binding, and getDependencies adds both to the members-injection set.
 * injectMembers sets mMeetInterface, then hands the object to the BaseAPI binding. Calling
 * injectMembers before attach would dereference null bindings.
 */
package com.zenrivik.client.sdk;

import com.zenrivik.client.sdk.net.MeetInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MeetAPI$$InjectAdapter extends Binding<MeetAPI> implements MembersInjector<MeetAPI> {
  private Binding<MeetInterface> meetInterfaceBinding;
  private Binding<BaseAPI> baseApiBinding;

  public MeetAPI$$InjectAdapter() {
    super(null, "members/com.zenrivik.client.sdk.MeetAPI", false, MeetAPI.class);
  }

  @Override
  public void attach(Linker linker) {
    meetInterfaceBinding = (Binding<MeetInterface>)linker.requestBinding("com.zenrivik.client.sdk.net.MeetInterface", MeetAPI.class, getClass().getClassLoader());
    baseApiBinding = (Binding<BaseAPI>)linker.requestBinding("members/com.zenrivik.client.sdk.BaseAPI", MeetAPI.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(meetInterfaceBinding);
    injectMembersBindings.add(baseApiBinding);
  }

  @Override
  public void injectMembers(MeetAPI object) {
    // The subclass field is set first, then the superclass fields are filled through the BaseAPI
    // binding.
    object.mMeetInterface = meetInterfaceBinding.get();
    baseApiBinding.injectMembers(object);
  }

}
