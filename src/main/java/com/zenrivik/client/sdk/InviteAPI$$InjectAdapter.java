/*
 * Dagger members injector for InviteAPI: attach resolves the invite interface, the basicAuth
 * string and the BaseAPI members; injectMembers sets mInviteInterface and mBasicAuth and then
 * passes the object on to the BaseAPI injector.
 */
package com.zenrivik.client.sdk;

import com.zenrivik.client.sdk.net.InviteInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the members of {@link InviteAPI} and then those of its parent {@link BaseAPI}.
 */
public final class InviteAPI$$InjectAdapter extends Binding<InviteAPI>
        implements MembersInjector<InviteAPI> {
    private Binding<InviteInterface> inviteInterfaceBinding;
    private Binding<String> basicAuthBinding;
    private Binding<BaseAPI> baseApiBinding;

    public InviteAPI$$InjectAdapter() {
        // No provide key is given, so this binding only injects members and never creates an
        // InviteAPI.
        super(null, "members/com.zenrivik.client.sdk.InviteAPI", NOT_SINGLETON, InviteAPI.class);
    }

    @Override
    public void attach(Linker linker) {
        inviteInterfaceBinding = (Binding<InviteInterface>) linker.requestBinding(
                "com.zenrivik.client.sdk.net.InviteInterface", InviteAPI.class,
                getClass().getClassLoader());
        basicAuthBinding = (Binding<String>) linker.requestBinding(
                "@javax.inject.Named(value=basicAuth)/java.lang.String", InviteAPI.class,
                getClass().getClassLoader());
        // Looked up with mustHaveInjections false and library true, unlike the two requests above.
        baseApiBinding = (Binding<BaseAPI>) linker.requestBinding(
                "members/com.zenrivik.client.sdk.BaseAPI", InviteAPI.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void injectMembers(InviteAPI object) {
        object.mInviteInterface = inviteInterfaceBinding.get();
        object.mBasicAuth = basicAuthBinding.get();
        // Called after the subclass fields are set, so gson and IpAddr are set last.
        baseApiBinding.injectMembers(object);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go into the members set and none into getBindings.
        injectMembersBindings.add(inviteInterfaceBinding);
        injectMembersBindings.add(basicAuthBinding);
        injectMembersBindings.add(baseApiBinding);
    }
}
