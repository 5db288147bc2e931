package com.zenrivik.client.activity.guide;

import android.os.Bundle;

/**
 * Creates YouNeedLoginFragment instances with the tip stored under "tip"; restoreArguments reads
 * it back into the field.
 */
public final class YouNeedLoginFragmentBuilder {

    private final Bundle mArguments;

    public YouNeedLoginFragmentBuilder(String tip) {
        mArguments = new Bundle();
        // This key must match the one checked and read in restoreArguments.
        mArguments.putString("tip", tip);
    }

    /**
     * Create a new instance of {@link YouNeedLoginFragment} with filled arguments
     *
     * @return The new created {@link YouNeedLoginFragment} instance.
     */
    public static YouNeedLoginFragment newInstance(String tip) {
        return new YouNeedLoginFragmentBuilder(tip).build();
    }

    /**
     * Restore arguments for the field <code>String tip</code> of fragment
     * {@link YouNeedLoginFragment}
     *
     * @param fragment The fragment from which the arguments should be restored. Must not be null.
     */
    public static final void restoreArguments(YouNeedLoginFragment fragment) {

        Bundle args = fragment.getArguments();

        // Thrown when the fragment was not created through build or attachArguments.
        if (args == null) {
            throw new IllegalStateException(
                    "No arguments set");
        }

        // Only the key's presence is checked, so a null tip passes.
        if (!args.containsKey("tip")) {
            throw new IllegalStateException("required argument tip is not set");
        }

        fragment.tip = args.getString("tip");

    }

    /**
     * Creates a new instance of the fragment {@link YouNeedLoginFragment} with filled arguments
     *
     * @return The new created instance of {@link YouNeedLoginFragment}
     */
    public YouNeedLoginFragment build() {

        YouNeedLoginFragment fragment = new YouNeedLoginFragment();
        // Every fragment built by this builder gets the same Bundle instance as its arguments.
        fragment.setArguments(mArguments);

        return fragment;
    }

    /**
     * Adds the fragment arguments to the given {@link YouNeedLoginFragment}.
     *
     * @return the fragment with arguments
     */
    public <F extends YouNeedLoginFragment> F  attachArguments(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }

}
