/*
 * Dagger members-injection binding that sets TagHelper.mBus from the EventBus binding. attach must
 * run before injectFields, since it fills mBusBinding; getDependencies reports that binding as an
 * injection dependency, and injectMembers delegates to injectFields.
 */
package com.zenrivik.client.activity.userhome;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * TagHelper的Adapter
 * 提供成员变量的依赖绑定
 */
public final class TagHelper$$InjectAdapter extends Binding<TagHelper> implements MembersInjector<TagHelper> {
  private Binding<EventBus> mBusBinding;

  @Override public void injectMembers(TagHelper object) {
    injectFields(object);
  }

  public TagHelper$$InjectAdapter() {
    // A null provide key and a false singleton flag: this binding fills the fields of an existing
    // TagHelper and does not construct one.
    super(null, "members/com.zenrivik.client.activity.userhome.TagHelper", false, TagHelper.class);
  }

  @SuppressWarnings("unchecked") @Override public void attach(Linker linker) {
    mBusBinding = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", TagHelper.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set getBindings, Set injectBindings) {
    injectBindings.add(mBusBinding);
  }

  public void injectFields(TagHelper object) {
    object.mBus = mBusBinding.get();
  }

}
