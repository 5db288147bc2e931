/*
 * Dagger members injector for FriendshipAPI. After attach has resolved the bindings for the
 * friendship interface, the basicAuth string and the BaseAPI members, injectMembers sets the two
 * subclass fields and then passes the same object to the BaseAPI injector so gson and IpAddr are
 * filled too.
 */
package com.zenrivik.client.sdk;

import com.zenrivik.client.sdk.net.FriendshipInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the members of {@link FriendshipAPI} and then those of its parent {@link BaseAPI}.
 */
public final class FriendshipAPI$$InjectAdapter extends Binding<FriendshipAPI>
        implements MembersInjector<FriendshipAPI> {
    private Binding<FriendshipInterface> friendshipInterfaceBinding;
    private Binding<String> basicAuthBinding;
    private Binding<BaseAPI> baseApiBinding;

    public FriendshipAPI$$InjectAdapter() {
        // A null provide key: this binding injects an existing FriendshipAPI and never constructs
        // one.
        super(null, "members/com.zenrivik.client.sdk.FriendshipAPI", NOT_SINGLETON,
                FriendshipAPI.class);
    }

    @Override
    public void attach(Linker linker) {
        friendshipInterfaceBinding = (Binding<FriendshipInterface>) linker.requestBinding(
                "com.zenrivik.client.sdk.net.FriendshipInterface", FriendshipAPI.class,
                getClass().getClassLoader());
        basicAuthBinding = (Binding<String>) linker.requestBinding(
                "@javax.inject.Named(value=basicAuth)/java.lang.String",
                FriendshipAPI.class, getClass().getClassLoader());
        // Requested with mustHaveInjections false and library true, unlike the two bindings above.
        baseApiBinding = (Binding<BaseAPI>) linker.requestBinding(
                "members/com.zenrivik.client.sdk.BaseAPI", FriendshipAPI.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void injectMembers(FriendshipAPI object) {
        object.mFriendshipInterface = friendshipInterfaceBinding.get();
        object.mBasicAuthStr = basicAuthBinding.get();
        // Runs last, so the parent's fields are set after the subclass fields.
        baseApiBinding.injectMembers(object);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(friendshipInterfaceBinding);
        injectMembersBindings.add(basicAuthBinding);
        injectMembersBindings.add(baseApiBinding);
    }
}
