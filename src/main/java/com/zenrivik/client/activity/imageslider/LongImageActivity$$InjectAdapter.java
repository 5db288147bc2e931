/*
 * Dagger binding for LongImageActivity that supplies its OkHttpDownloader field and then runs
 * BaseActivity's own member injection. attach looks up both bindings from the linker and
 * getDependencies reports them as member-injection dependencies. get and injectMembers use those
 * bindings, so attach must have run before either is called.
 */
package com.zenrivik.client.activity.imageslider;

import com.squareup.picasso.OkHttpDownloader;
import com.zenrivik.client.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LongImageActivity$$InjectAdapter extends Binding<LongImageActivity> implements MembersInjector<LongImageActivity>, Provider<LongImageActivity> {
  private Binding<OkHttpDownloader> downloaderBinding;
  private Binding<BaseActivity> activityBinding;

  public LongImageActivity$$InjectAdapter() {
    // Registers the provide key and the members key for the class, with false for singleton, so
    // each get() builds a new instance.
    super("com.zenrivik.client.activity.imageslider.LongImageActivity", "members/com.zenrivik.client.activity.imageslider.LongImageActivity", false, LongImageActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    downloaderBinding = (Binding<OkHttpDownloader>) linker.requestBinding("com.squareup.picasso.OkHttpDownloader", LongImageActivity.class, getClass().getClassLoader());
    // The members/ key asks only for injecting BaseActivity's fields into this object, not for a
    // way to construct a BaseActivity.
    activityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.zenrivik.client.base.BaseActivity", LongImageActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(downloaderBinding);
    injectMembersBindings.add(activityBinding);
  }

  @Override
  public LongImageActivity get() {
    LongImageActivity result = new LongImageActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LongImageActivity object) {
    // The subclass field is set before the superclass bindings are injected into the same object.
    object.mDownloader = downloaderBinding.get();
    activityBinding.injectMembers(object);
  }
}
