/*
 * Fills the Gson field of ChattingAdapter through Dagger. attach resolves the Gson binding through
 * the linker. getDependencies reports that binding to the object graph, and injectMembers copies a
 * Gson instance into the adapter's mGson. attach has to run before the other two methods, because
 * gsonBinding stays null until it does.
 */
package com.zenrivik.client.activity.chat.adapter;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ChattingAdapter$$InjectAdapter extends Binding<ChattingAdapter> implements MembersInjector<ChattingAdapter> {
  private Binding<Gson> gsonBinding;

  public ChattingAdapter$$InjectAdapter() {
    // The null provide key means this binding only injects members into an existing adapter and
    // never creates one, under the "members/" key.
    super(null, "members/com.zenrivik.client.activity.chat.adapter.ChattingAdapter", false, com.zenrivik.client.activity.chat.adapter.ChattingAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ChattingAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> dependencyBindings) {
    dependencyBindings.add(gsonBinding);
  }

  @Override
  public void injectMembers(ChattingAdapter interest) {
    interest.mGson = gsonBinding.get();
  }
}
