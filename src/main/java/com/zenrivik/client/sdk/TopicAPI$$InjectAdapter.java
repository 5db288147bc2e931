/*
 * Fills the injectable fields of a TopicAPI that already exists, under Dagger 1. The Linker calls
 * attach to resolve three bindings by key, getDependencies reports them for graph validation, and
 * injectMembers copies the resolved values into the object. attach has to run before
 * injectMembers, because the binding fields stay null until then.
 */
package com.zenrivik.client.sdk;

import com.zenrivik.client.sdk.net.TopicInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Members-only binding. TopicAPI is built elsewhere with its public constructor.
 */
public final class TopicAPI$$InjectAdapter extends Binding<TopicAPI> implements MembersInjector<TopicAPI> {
  private Binding<TopicInterface> mTopicInterfaceBinding;
  private Binding<String> mBasicAuthStrBinding;
  private Binding<BaseAPI> baseApiBinding;

  public TopicAPI$$InjectAdapter() {
    // A null provide key and a "members/" key make this a binding that can only inject into an
    // existing object and never create one; false marks it as not a singleton.
    super(null, "members/com.zenrivik.client.sdk.TopicAPI", false, TopicAPI.class);
  }

  @Override
  public void attach(Linker linker) {
    mTopicInterfaceBinding = (Binding<TopicInterface>)linker.requestBinding("com.zenrivik.client.sdk.net.TopicInterface", TopicAPI.class, getClass().getClassLoader());
    // The key carries the @Named qualifier, so only a String bound under "basicAuth" matches it.
    mBasicAuthStrBinding = (Binding<String>)linker.requestBinding("@javax.inject.Named(value=basicAuth)/java.lang.String", TopicAPI.class, getClass().getClassLoader());
    // Requests the BaseAPI members binding so that the fields TopicAPI inherits get injected as
    // well.
    baseApiBinding = (Binding<BaseAPI>)linker.requestBinding("members/com.zenrivik.client.sdk.BaseAPI", TopicAPI.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mTopicInterfaceBinding);
    injectMembersBindings.add(mBasicAuthStrBinding);
    injectMembersBindings.add(baseApiBinding);
  }

  @Override
  public void injectMembers(TopicAPI object) {
    object.mTopicInterface = mTopicInterfaceBinding.get();
    object.mBasicAuthStr = mBasicAuthStrBinding.get();
    // TopicAPI's own two fields are set first, and then the superclass members are filled through
    // the BaseAPI binding.
    baseApiBinding.injectMembers(object);
  }

}
