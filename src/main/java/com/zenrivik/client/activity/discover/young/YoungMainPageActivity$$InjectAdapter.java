/*
 * Supplies YoungMainPageActivity instances to the dependency graph and fills their injected
 * members. attach looks up two bindings by key, and getDependencies reports them. get builds an
 * activity with the no-argument constructor and then runs injectMembers on it. injectMembers sets
 * the service field and hands the inherited fields to the BaseActivity members binding. attach
 * must run before get or injectMembers, since both read the bindings it stores.
 */
package com.zenrivik.client.activity.discover.young;

import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.net.SuggestionService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides and injects {@link YoungMainPageActivity} instances.
 */
public final class YoungMainPageActivity$$InjectAdapter extends Binding<YoungMainPageActivity> implements MembersInjector<YoungMainPageActivity>, Provider<YoungMainPageActivity> {
    private Binding<SuggestionService> suggestionServiceBinding;
    private Binding<BaseActivity> baseActivityBinding;

    /** Creates a binding for {@link YoungMainPageActivity} instances. */
    public YoungMainPageActivity$$InjectAdapter() {
        // The first key serves whole instances and the "members/" key serves field injection only.
        // false marks the binding as not a singleton, so each get() makes a new activity.
        super("com.zenrivik.client.activity.discover.young.YoungMainPageActivity", "members/com.zenrivik.client.activity.discover.young.YoungMainPageActivity", false, YoungMainPageActivity.class);
    }

    /** Used internally to link bindings/providers together at run time according to their dependency graph. */
    @Override
    public void attach(Linker linker) {
        suggestionServiceBinding = (Binding<SuggestionService>) linker.requestBinding("com.zenrivik.client.net.SuggestionService", YoungMainPageActivity.class, getClass().getClassLoader());
        // The "members/" key asks for BaseActivity's members injector rather than a provider, so
        // superclass fields are injected without constructing a BaseActivity.
        baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.zenrivik.client.base.BaseActivity", YoungMainPageActivity.class, getClass().getClassLoader(), false, true);
    }

    /** Reports the bindings this binding depends on. */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go in the members set, not getBindings, because only injectMembers uses
        // them; the no-argument constructor needs nothing.
        injectMembersBindings.add(suggestionServiceBinding);
        injectMembersBindings.add(baseActivityBinding);
    }

    @Override
    public YoungMainPageActivity get() {
        YoungMainPageActivity result = new YoungMainPageActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(YoungMainPageActivity object) {
        object.mSuggestionService = suggestionServiceBinding.get();
        baseActivityBinding.injectMembers(object);
    }

}
