/*
 * Injects dependencies into an existing GifImageSliderView rather than creating one: the
 * constructor passes a null provide key and only a members key, and marks the binding as not a
 * singleton. attach looks up the OkHttpDownloader binding and the BaseSliderView members binding,
 * getDependencies reports both, and injectMembers sets mDownloader before letting the superclass
 * binding inject its own fields.
 */
package com.zenrivik.client.view;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.squareup.picasso.OkHttpDownloader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GifImageSliderView$$InjectAdapter extends Binding<GifImageSliderView>
    implements MembersInjector<GifImageSliderView> {
  private Binding<OkHttpDownloader> mDownloader;
  private Binding<BaseSliderView> supertype;

  public GifImageSliderView$$InjectAdapter() {
    super(null, "members/com.zenrivik.client.view.GifImageSliderView", false, com.zenrivik.client.view.GifImageSliderView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mDownloader = (Binding<OkHttpDownloader>) linker.requestBinding("com.squareup.picasso.OkHttpDownloader", com.zenrivik.client.view.GifImageSliderView.class, getClass().getClassLoader());
    supertype = (Binding<BaseSliderView>) linker.requestBinding("members/com.daimajia.slider.library.SliderTypes.BaseSliderView", com.zenrivik.client.view.GifImageSliderView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mDownloader);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(GifImageSliderView object) {
    // The field must not be private, since it is assigned directly from this class in the same
    // package.
    object.mDownloader = mDownloader.get();
    supertype.injectMembers(object);
  }
}
