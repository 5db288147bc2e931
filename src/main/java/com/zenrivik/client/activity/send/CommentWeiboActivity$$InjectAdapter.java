/*
 * Dagger binding that builds a CommentWeiboActivity and fills its injected members. attach looks
 * up the Gson binding and the BaseActivity members binding through the linker, getDependencies
 * reports both, and get or injectMembers then uses them. attach has to run before get or
 * injectMembers, because both binding fields stay null until then.
 */
package com.zenrivik.client.activity.send;

import com.google.gson.Gson;
import com.zenrivik.client.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CommentWeiboActivity$$InjectAdapter extends Binding<CommentWeiboActivity>
        implements Provider<CommentWeiboActivity>, MembersInjector<CommentWeiboActivity> {
    private Binding<BaseActivity> supertype;
    private Binding<Gson> gsonBinding;

    public CommentWeiboActivity$$InjectAdapter() {
        super("com.zenrivik.client.activity.send.CommentWeiboActivity", "members/com.zenrivik.client.activity.send.CommentWeiboActivity", false, CommentWeiboActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", CommentWeiboActivity.class, getClass().getClassLoader());
        supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.zenrivik.client.base.BaseActivity", CommentWeiboActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(gsonBinding);
        injectMembersBindings.add(supertype);
    }

    @Override
    public CommentWeiboActivity get() {
        CommentWeiboActivity result = new CommentWeiboActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(CommentWeiboActivity object) {
        // The Gson field is set first, and the BaseActivity members are then filled by the
        // supertype binding, so one call covers the whole class chain.
        object.mGson = gsonBinding.get();
        supertype.injectMembers(object);
    }
}
