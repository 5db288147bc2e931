/*
 * Packs the two filter ints into a Bundle, attaches it to a new or given filter dialog, and reads
 * the values back into a fragment's fields. The constructor and newInstance take followFilterType
 * before genderFilterType, the reverse of the order in which restoreArguments reads them, so
 * callers must keep that order. restoreArguments throws IllegalStateException when the Bundle or
 * either key is missing.
 */
package com.zenrivik.client.activity.discover;

import android.os.Bundle;

public final class NearByUserFilterDialogFragmentBuilder {
    /**
     * Holds both keys; build and applyArguments pass this same instance to setArguments.
     */
    private final Bundle arguments;

    public NearByUserFilterDialogFragmentBuilder(int followFilterType, int genderFilterType) {
        this.arguments = new Bundle();
        this.arguments.putInt("followFilterType", followFilterType);
        this.arguments.putInt("genderFilterType", genderFilterType);
    }

    public NearByUserFilterDialogFragment build() {
        NearByUserFilterDialogFragment fragment = new NearByUserFilterDialogFragment();
        fragment.setArguments(this.arguments);
        return fragment;
    }

    public static final void restoreArguments(NearByUserFilterDialogFragment injectionTarget) {
        Bundle arguments = injectionTarget.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("No arguments set");
        }
        // Gender is checked and read before follow, so a Bundle missing both keys reports the
        // gender key.
        if (!arguments.containsKey("genderFilterType")) {
            throw new IllegalStateException("required argument genderFilterType is not set");
        }
        injectionTarget.genderFilterType = arguments.getInt("genderFilterType");
        if (!arguments.containsKey("followFilterType")) {
            throw new IllegalStateException("required argument followFilterType is not set");
        }
        injectionTarget.followFilterType = arguments.getInt("followFilterType");
    }

    public static NearByUserFilterDialogFragment newInstance(int followFilterType, int genderFilterType) {
        return new NearByUserFilterDialogFragmentBuilder(followFilterType, genderFilterType).build();
    }

    /**
     * Gives a subclass instance the same two arguments, and the generic return type keeps its
     * concrete type for the caller.
     */
    public <F extends NearByUserFilterDialogFragment> F applyArguments(F f) {
        f.setArguments(this.arguments);
        return f;
    }
}
