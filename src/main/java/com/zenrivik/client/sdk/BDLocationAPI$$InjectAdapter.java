/*
 * Dagger members injector for BDLocationAPI. attach must run first: it looks up bindings for the
 * location interface, the named geo key string and the BaseAPI members; injectMembers then sets
 * the two subclass fields and hands the same object to the BaseAPI injector for its own fields.
 */
package com.zenrivik.client.sdk;

import com.zenrivik.client.sdk.net.BDLocationInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the members of {@link BDLocationAPI} and then those of its parent {@link BaseAPI}.
 */
public final class BDLocationAPI$$InjectAdapter extends Binding<BDLocationAPI>
        implements MembersInjector<BDLocationAPI> {
    private Binding<BDLocationInterface> bDLocationInterfaceBinding;
    private Binding<String> baiduGeoKeyBinding;
    private Binding<BaseAPI> baseApiBinding;

    public BDLocationAPI$$InjectAdapter() {
        // A null provide key means this binding only injects members of an existing object and
        // never constructs one.
        super(null, "members/com.zenrivik.client.sdk.BDLocationAPI", NOT_SINGLETON,
                BDLocationAPI.class);
    }

    @Override
    public void attach(Linker linker) {
        bDLocationInterfaceBinding = (Binding<BDLocationInterface>) linker.requestBinding(
                "com.zenrivik.client.sdk.net.BDLocationInterface", BDLocationAPI.class,
                getClass().getClassLoader());
        baiduGeoKeyBinding = (Binding<String>) linker.requestBinding(
                "@javax.inject.Named(value=baidu-geo-key)/java.lang.String",
                BDLocationAPI.class, getClass().getClassLoader());
        // The extra false and true are the mustHaveInjections and library flags of
        // Linker.requestBinding.
        baseApiBinding = (Binding<BaseAPI>) linker.requestBinding(
                "members/com.zenrivik.client.sdk.BaseAPI", BDLocationAPI.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void injectMembers(BDLocationAPI object) {
        object.mBDLocationInterface = bDLocationInterfaceBinding.get();
        object.mBaiduGeoKey = baiduGeoKeyBinding.get();
        baseApiBinding.injectMembers(object);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go into the members-injection set and none into getBindings.
        injectMembersBindings.add(bDLocationInterfaceBinding);
        injectMembersBindings.add(baiduGeoKeyBinding);
        injectMembersBindings.add(baseApiBinding);
    }
}
