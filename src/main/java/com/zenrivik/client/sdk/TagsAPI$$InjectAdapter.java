/*
 * Sets TagsAPI's injected interface field on an existing instance and then runs BaseAPI's member
 * injection on it, so both levels of the hierarchy are filled. attach must run first, since
 * injectMembers reads the bindings it stores.
 */
package com.zenrivik.client.sdk;

import com.zenrivik.client.sdk.net.TagsInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Members-only binding. TagsAPI is built elsewhere with its public constructor.
 */
public final class TagsAPI$$InjectAdapter extends Binding<TagsAPI> implements MembersInjector<TagsAPI> {
  private Binding<TagsInterface> mTagsInterfaceBinding;
  private Binding<BaseAPI> baseApiBinding;

  public TagsAPI$$InjectAdapter() {
    super(null, "members/com.zenrivik.client.sdk.TagsAPI", false, TagsAPI.class);
  }

  @Override
  public void attach(Linker linker) {
    mTagsInterfaceBinding = (Binding<TagsInterface>)linker.requestBinding("com.zenrivik.client.sdk.net.TagsInterface", TagsAPI.class, getClass().getClassLoader());
    // The supertype is looked up by its members key, so only field injection is asked of it, never
    // construction.
    baseApiBinding = (Binding<BaseAPI>)linker.requestBinding("members/com.zenrivik.client.sdk.BaseAPI", TagsAPI.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mTagsInterfaceBinding);
    injectMembersBindings.add(baseApiBinding);
  }

  @Override
  public void injectMembers(TagsAPI object) {
    object.mTagsInterface = mTagsInterfaceBinding.get();
    // Subclass field first, then the inherited ones.
    baseApiBinding.injectMembers(object);
  }

}
