/*
 * Builds Register3Fragment instances for the Dagger object graph and fills their injected fields.
 * In attach the linker resolves three bindings: the PublicInterface service, the String qualified
 * as basicAuth, and the members-injection binding of BaseFragment. getDependencies then reports
 * all three as members-injection dependencies. get creates a fragment through the no-argument
 * constructor and passes it to injectMembers, which sets the two fields of Register3Fragment and
 * then lets the BaseFragment binding fill the inherited ones. attach must run before get or
 * injectMembers, because the binding fields stay null until then.
 */
package com.zenrivik.client.activity.register;

import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.sdk.net.PublicInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link Register3Fragment} and injects its fields.
 */
public final class Register3Fragment$$InjectAdapter extends Binding<Register3Fragment> implements MembersInjector<Register3Fragment>, Provider<Register3Fragment> {
  /**
   * These three bindings are set only by attach and are read by injectMembers.
   */
  private Binding<PublicInterface> publicInterfaceBinding;
  private Binding<String> authStrBinding;
  private Binding<BaseFragment> baseFragmentBinding;

  /**
   * Registers under both the provides key and the members key of Register3Fragment, with false
   * meaning it is not a singleton.
   */
  public Register3Fragment$$InjectAdapter() {
    super("com.zenrivik.client.activity.register.Register3Fragment", "members/com.zenrivik.client.activity.register.Register3Fragment", false, Register3Fragment.class);
  }

  @Override
  public void attach(Linker linker) {
    publicInterfaceBinding = (Binding<PublicInterface>) linker.requestBinding("com.zenrivik.client.sdk.net.PublicInterface", Register3Fragment.class, getClass().getClassLoader());
    authStrBinding = (Binding<String>) linker.requestBinding("@javax.inject.Named(value=basicAuth)/java.lang.String", Register3Fragment.class, getClass().getClassLoader());
    // Requests only the members-injection binding of the superclass, so inherited fields are
    // filled without constructing a separate BaseFragment.
    baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.zenrivik.client.base.BaseFragment", Register3Fragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(publicInterfaceBinding);
    injectMembersBindings.add(authStrBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  @Override
  public Register3Fragment get() {
    Register3Fragment result = new Register3Fragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(Register3Fragment object) {
    object.mPublicInterface = publicInterfaceBinding.get();
    object.mAuthStr = authStrBinding.get();
    // Superclass injection runs after the subclass's own fields, on the same object.
    baseFragmentBinding.injectMembers(object);
  }
}
