package com.zenrivik.client.activity.friends;

import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<FriendListFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Linked to dependencies
 * <li>Constructed on request
 * <li>Injecting directly into fields
 * <li>Injecting into the supermethod
 * </ul>
 */
public final class FriendListFragment$$InjectAdapter extends Binding<FriendListFragment>
    implements Provider<FriendListFragment>, MembersInjector<FriendListFragment> {
  /**
   * Holds the bindings for this class's injected field and for the BaseFragment members.
   */
  private Binding<DaoSession> daoSessionBinding;
  private Binding<BaseFragment> baseFragmentBinding;

  public FriendListFragment$$InjectAdapter() {
    // The binding keys are the class name and the members key. False marks the binding as not a
    // singleton.
    super("com.zenrivik.client.activity.friends.FriendListFragment", "members/com.zenrivik.client.activity.friends.FriendListFragment", false, FriendListFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    daoSessionBinding = (Binding<DaoSession>) linker.requestBinding("com.zenrivik.client.model.DaoSession", FriendListFragment.class, getClass().getClassLoader());
    // Only the supertype's members are requested here, so BaseFragment fields are filled by their
    // own binding.
    baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.zenrivik.client.base.BaseFragment", FriendListFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoSessionBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  /**
   * New instances use the no-argument constructor and are injected before being returned.
   */
  @Override
  public FriendListFragment get() {
    FriendListFragment result = new FriendListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FriendListFragment object) {
    // This class's field is set first, then the BaseFragment members are injected.
    object.mDaoSession = daoSessionBinding.get();
    baseFragmentBinding.injectMembers(object);
  }

}
