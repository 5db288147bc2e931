/*
 * Dagger member-injection binding for ShareSettingsAdapter. attach asks the linker for the
 * UMSocialService binding, and getDependencies reports that binding as a member dependency.
 * injectMembers then sets the adapter's mUMSocialService field from it. attach must run before
 * injectMembers, because socialServiceBinding stays null until then.
 */
package com.zenrivik.client.activity.setting.sharesetting;

import com.umeng.socialize.controller.UMSocialService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ShareSettingsAdapter$$InjectAdapter extends Binding<ShareSettingsAdapter> implements MembersInjector<ShareSettingsAdapter> {
  private Binding<UMSocialService> socialServiceBinding;

  public ShareSettingsAdapter$$InjectAdapter() {
    super(null, "members/com.zenrivik.client.activity.setting.sharesetting.ShareSettingsAdapter", false, ShareSettingsAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    socialServiceBinding = (Binding<UMSocialService>) linker.requestBinding("com.umeng.socialize.controller.UMSocialService", ShareSettingsAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(socialServiceBinding);
  }

  @Override
  public void injectMembers(ShareSettingsAdapter object) {
    object.mUMSocialService = socialServiceBinding.get();
  }
}
