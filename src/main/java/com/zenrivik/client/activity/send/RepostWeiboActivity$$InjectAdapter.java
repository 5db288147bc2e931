/*
 * Dagger binding that creates and field-injects RepostWeiboActivity. attach() must run first,
 * because it looks up the three dependency bindings from the Linker by key. getDependencies()
 * reports those bindings to the graph. get() and injectMembers() then read them: mDaoSession and
 * mGson are set directly, and the BaseActivity members binding fills the inherited fields. Calling
 * get() or injectMembers() before attach() would dereference null binding fields.
 */
package com.zenrivik.client.activity.send;

import com.google.gson.Gson;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RepostWeiboActivity$$InjectAdapter extends Binding<RepostWeiboActivity> implements Provider<RepostWeiboActivity>, MembersInjector<RepostWeiboActivity> {
    private Binding<DaoSession> daoSessionBinding;
    private Binding<Gson> gsonBinding;
    private Binding<BaseActivity> baseActivityBinding;

    public RepostWeiboActivity$$InjectAdapter() {
        // The first key is the provider key and the "members/" key is the field-injection key;
        // false marks the binding as not a singleton, so each get() builds a fresh activity.
        super("com.zenrivik.client.activity.send.RepostWeiboActivity", "members/com.zenrivik.client.activity.send.RepostWeiboActivity", false, RepostWeiboActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        daoSessionBinding = (Binding<DaoSession>) linker.requestBinding("com.zenrivik.client.model.DaoSession", RepostWeiboActivity.class, getClass().getClassLoader());
        gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", RepostWeiboActivity.class, getClass().getClassLoader());
        // The "members/" key asks for BaseActivity's field injector rather than a provider, so the
        // superclass's own @Inject fields are filled through it.
        baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.zenrivik.client.base.BaseActivity", RepostWeiboActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three bindings go only into the members set, and getBindings stays empty, because
        // the activity is built with its no-argument constructor and needs nothing at
        // construction.
        injectMembersBindings.add(daoSessionBinding);
        injectMembersBindings.add(gsonBinding);
        injectMembersBindings.add(baseActivityBinding);
    }

    @Override
    public RepostWeiboActivity get() {
        RepostWeiboActivity result = new RepostWeiboActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RepostWeiboActivity object) {
        object.mDaoSession = daoSessionBinding.get();
        object.mGson = gsonBinding.get();
        // The subclass's two fields are assigned first, then the inherited fields are injected
        // through the BaseActivity binding.
        baseActivityBinding.injectMembers(object);
    }

}
