package com.zenrivik.client.activity.search;

import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that injects the fields of SearchActivity and provides complete instances of it.
 */
public final class SearchActivity$$InjectAdapter extends Binding<SearchActivity> implements MembersInjector<SearchActivity>, Provider<SearchActivity> {
    private Binding<DaoSession> daoSessionBinding;
    private Binding<BaseActivity> baseActivityBinding;

    public SearchActivity$$InjectAdapter() {
        // The first key is for provision, the "members/" key is for field injection, and false
        // means not a singleton.
        super("com.zenrivik.client.activity.search.SearchActivity", "members/com.zenrivik.client.activity.search.SearchActivity", false, SearchActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        daoSessionBinding = (Binding<DaoSession>) linker.requestBinding("com.zenrivik.client.model.DaoSession", SearchActivity.class, getClass().getClassLoader());
        // Requests member injection for BaseActivity so the superclass fields get filled as well.
        baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.zenrivik.client.base.BaseActivity", SearchActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(daoSessionBinding);
        injectMembersBindings.add(baseActivityBinding);
    }

    @Override
    public SearchActivity get() {
        SearchActivity result = new SearchActivity();
        // get() builds the activity and then fills every injected field, so callers never see a
        // half-injected instance.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SearchActivity object) {
        // Sets this class's own field first, then lets the BaseActivity binding fill the inherited
        // fields.
        object.mDaoSession = daoSessionBinding.get();
        baseActivityBinding.injectMembers(object);
    }

}
