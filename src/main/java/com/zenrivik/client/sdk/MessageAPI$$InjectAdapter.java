/*
 * Completes a MessageAPI created with its own constructor. attach obtains the MessageInterface
 * binding and BaseAPI's members binding from the linker, and getDependencies records them for
 * members injection. injectMembers writes mMessageInterface, then lets the BaseAPI binding inject
 * the inherited fields. The bindings stay null until attach has run.
 */
package com.zenrivik.client.sdk;

import com.zenrivik.client.sdk.net.MessageInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MessageAPI$$InjectAdapter extends Binding<MessageAPI> implements MembersInjector<MessageAPI> {
  private Binding<MessageInterface> messageInterfaceBinding;
  private Binding<BaseAPI> baseApiBinding;

  public MessageAPI$$InjectAdapter() {
    super(null, "members/com.zenrivik.client.sdk.MessageAPI", false, MessageAPI.class);
  }

  @Override
  public void attach(Linker linker) {
    // The interface key has no members prefix, so its binding provides an instance through get.
    messageInterfaceBinding = (Binding<MessageInterface>)linker.requestBinding("com.zenrivik.client.sdk.net.MessageInterface", MessageAPI.class, getClass().getClassLoader());
    baseApiBinding = (Binding<BaseAPI>)linker.requestBinding("members/com.zenrivik.client.sdk.BaseAPI", MessageAPI.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(messageInterfaceBinding);
    injectMembersBindings.add(baseApiBinding);
  }

  @Override
  public void injectMembers(MessageAPI object) {
    object.mMessageInterface = messageInterfaceBinding.get();
    baseApiBinding.injectMembers(object);
  }

}
