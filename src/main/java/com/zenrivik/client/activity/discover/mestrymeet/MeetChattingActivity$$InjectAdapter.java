/*
 * Dagger 1 binding that builds and injects MeetChattingActivity. attach looks up the DaoSession
 * binding and the BaseActivity members binding through the Linker. Later, get or injectMembers
 * fill in mDaoSession and then run BaseActivity's own member injection. attach must run before any
 * injection, because both binding fields stay null until then.
 */
package com.zenrivik.client.activity.discover.mestrymeet;

import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that injects the members of MeetChattingActivity.
 *
 */
public final class MeetChattingActivity$$InjectAdapter extends Binding<MeetChattingActivity>
        implements MembersInjector<MeetChattingActivity>, Provider<MeetChattingActivity> {
    private Binding<DaoSession> daoSessionBinding;
    private Binding<BaseActivity> baseActivityBinding;

    @Override
    public MeetChattingActivity get() {
        return newInstance();
    }

    @Override
    public void injectMembers(MeetChattingActivity target) {
        injectFields(target);
    }

    public MeetChattingActivity$$InjectAdapter() {
        // The provide key is the class name and the members key is the same name with the members/
        // prefix; false marks the binding as not a singleton, so each get call builds a new
        // activity.
        super("com.zenrivik.client.activity.discover.mestrymeet.MeetChattingActivity", "members/com.zenrivik.client.activity.discover.mestrymeet.MeetChattingActivity", false,
                com.zenrivik.client.activity.discover.mestrymeet.MeetChattingActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        daoSessionBinding = (Binding<DaoSession>) linker.requestBinding("com.zenrivik.client.model.DaoSession", MeetChattingActivity.class, getClass().getClassLoader());
        baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.zenrivik.client.base.BaseActivity", MeetChattingActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> injectable, Set<Binding<?>> dependencies) {
        // Both bindings go only into the dependencies set, so the linker links them before this
        // binding is used.
        dependencies.add(daoSessionBinding);
        dependencies.add(baseActivityBinding);
    }

    public MeetChattingActivity newInstance() {
        MeetChattingActivity result = new MeetChattingActivity();
        injectFields(result);
        return result;
    }

    public void injectFields(MeetChattingActivity target) {
        // The subclass field is set first, and then the superclass members binding injects
        // BaseActivity's fields on the same target.
        target.mDaoSession = daoSessionBinding.get();
        baseActivityBinding.injectMembers(target);
    }
}
