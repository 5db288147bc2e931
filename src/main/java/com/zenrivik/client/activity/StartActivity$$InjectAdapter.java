/*
 * Creates StartActivity instances and fills their injected fields, using the Dagger 1 linker.
 * attach must run first: it looks up bindings by key for UserService, DaoSession and the members
 * of BaseActivity, and the fields stay null until then. getDependencies reports these three
 * bindings as members-injection dependencies. injectMembers copies the two services into the
 * activity and then hands it to the BaseActivity members binding. get builds a new activity and
 * injects it the same way.
 */
package com.zenrivik.client.activity;

import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.net.UserService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for
 * {@link StartActivity}'s members.
 */
public final class StartActivity$$InjectAdapter extends Binding<StartActivity>
        implements MembersInjector<StartActivity>, Provider<StartActivity> {

    /**
     * Resolved in attach and read in injectMembers; null before attach has run.
     */
    private Binding<UserService> userServiceBinding;
    private Binding<DaoSession> daoSessionBinding;
    private Binding<BaseActivity> baseActivityBinding;

    public StartActivity$$InjectAdapter() {
        // The provide key is the class name and the members key carries the "members/" prefix;
        // false marks the binding as not a singleton, so each get returns a new activity.
        super(
                "com.zenrivik.client.activity.StartActivity",
                "members/com.zenrivik.client.activity.StartActivity",
                false,
                StartActivity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        userServiceBinding = (Binding<UserService>) linker.requestBinding("com.zenrivik.client.net.UserService",
                StartActivity.class, getClass().getClassLoader());
        daoSessionBinding = (Binding<DaoSession>) linker.requestBinding("com.zenrivik.client.model.DaoSession",
                StartActivity.class, getClass().getClassLoader());
        // The "members/" key asks for the binding that injects BaseActivity's own fields, not one
        // that supplies a BaseActivity instance.
        baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding(
                "members/com.zenrivik.client.base.BaseActivity",
                StartActivity.class,
                getClass().getClassLoader(),
                false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        // All three go into the members set because injectMembers uses them; nothing is needed to
        // construct the activity.
        injectMembersBindings.add(userServiceBinding);
        injectMembersBindings.add(daoSessionBinding);
        injectMembersBindings.add(baseActivityBinding);
    }

    @Override
    public StartActivity get() {
        StartActivity result = new StartActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(StartActivity object) {
        object.mUserService = userServiceBinding.get();
        object.mDaoSession = daoSessionBinding.get();
        // The superclass fields are filled after this class's two fields, on the same object.
        baseActivityBinding.injectMembers(object);
    }

}
