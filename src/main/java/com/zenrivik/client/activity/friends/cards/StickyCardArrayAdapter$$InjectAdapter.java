/*
 * Dagger members injector for StickyCardArrayAdapter: attach resolves two bindings through the
 * linker, getDependencies reports both as injection-time dependencies, and injectMembers fills the
 * adapter's UserService field and then runs the CardArrayAdapter members binding on the same
 * object. attach has to run before the other two methods, since both read the binding fields it
 * sets.
 */
package com.zenrivik.client.activity.friends.cards;

import com.zenrivik.client.net.UserService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import it.gmariotti.cardslib.library.internal.CardArrayAdapter;

import java.util.Set;

/**
 * {@link Binding} for injecting the members of {@link com.zenrivik.client.activity.friends.cards.StickyCardArrayAdapter StickyCardArrayAdapter}.
 */
public final class StickyCardArrayAdapter$$InjectAdapter extends Binding<StickyCardArrayAdapter>
        implements MembersInjector<StickyCardArrayAdapter> {
    private Binding<UserService> userServiceBinding;
    private Binding<CardArrayAdapter> cardArrayAdapterBinding;

    public StickyCardArrayAdapter$$InjectAdapter() {
        // Registered only under the members key with no provide key and as non-singleton, so this
        // binding injects fields into an adapter that already exists rather than creating one.
        super(null, "members/com.zenrivik.client.activity.friends.cards.StickyCardArrayAdapter", false, StickyCardArrayAdapter.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        userServiceBinding = (Binding<UserService>)linker.requestBinding("com.zenrivik.client.net.UserService", StickyCardArrayAdapter.class, getClass().getClassLoader());
        cardArrayAdapterBinding = (Binding<CardArrayAdapter>)linker.requestBinding("members/it.gmariotti.cardslib.library.internal.CardArrayAdapter", StickyCardArrayAdapter.class, getClass().getClassLoader(), false, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
        injectBindings.add(userServiceBinding);
        injectBindings.add(cardArrayAdapterBinding);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void injectMembers(StickyCardArrayAdapter object) {
        object.mUserService = userServiceBinding.get();
        // The superclass fields are injected after this class's own field, by handing the same
        // object to the CardArrayAdapter members binding.
        cardArrayAdapterBinding.injectMembers(object);
    }
}
