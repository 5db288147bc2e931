/*
 * Dagger members-injection binding that fills GifTouchImageViewLoader's mDownloader field with an
 * OkHttpDownloader. attach asks the Linker for the downloader binding, getDependencies reports it
 * so the graph can link it, and injectMembers copies the resolved instance into the field, so
 * attach must run before injectMembers or downloaderBinding is still null.
 */
package com.zenrivik.client.utils.imageutility;

import com.squareup.picasso.OkHttpDownloader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GifTouchImageViewLoader$$InjectAdapter extends Binding<GifTouchImageViewLoader>
    implements MembersInjector<GifTouchImageViewLoader> {
  private Binding<OkHttpDownloader> downloaderBinding;

  public GifTouchImageViewLoader$$InjectAdapter() {
    super(null, "members/com.zenrivik.client.utils.imageutility.GifTouchImageViewLoader", false, GifTouchImageViewLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    downloaderBinding = (Binding<OkHttpDownloader>) linker.requestBinding("com.squareup.picasso.OkHttpDownloader", GifTouchImageViewLoader.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(downloaderBinding);
  }

  @Override
  public void injectMembers(GifTouchImageViewLoader object) {
    object.mDownloader = downloaderBinding.get();
  }

}
