package com.zenrivik.client.activity.discover.mestrymeet;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Members binding that injects MeetChattingAdapter's
 * {@literal @}{@link javax.inject.Inject}-annotated fields.
 */
public final class MeetChattingAdapter$$InjectAdapter extends Binding<MeetChattingAdapter>
    implements MembersInjector<MeetChattingAdapter> {

  private Binding<Gson> gson;

  public MeetChattingAdapter$$InjectAdapter() {
    // Members-only binding with no provide key: it fills the fields of an adapter that already
    // exists and never constructs one.
    super(null, "members/com.zenrivik.client.activity.discover.mestrymeet.MeetChattingAdapter",
        false, MeetChattingAdapter.class);
  }

  /**
   * Resolves the binding for the injected Gson field.
   */
  @Override
  public void attach(Linker linker) {
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", MeetChattingAdapter.class,
        MeetChattingAdapter$$InjectAdapter.class.getClassLoader());
  }

  /**
   * Injects the non-static fields of the given object.
   */
  @Override
  public void injectMembers(MeetChattingAdapter object) {
    // Must run after attach, which sets gson.
    object.mGson = gson.get();
  }

  @Override
  public void getDependencies(
      Set<Binding<?>> getBindings, Set<Binding<?>> oneOffMembersBindings) {
    // Listed as a members dependency so the linker resolves Gson before injection.
    oneOffMembersBindings.add(gson);
  }
}
