/*
 * Routes a fragment to the static argument method of its generated *FragmentBuilder, so each
 * fragment listed here gets its fields filled from its arguments. inject compares the target's
 * runtime class name against each known fragment class in turn and calls the matching builder.
 * Only an exact class match triggers a call: a subclass, or any fragment not listed, falls through
 * every branch and nothing happens. A null target throws NullPointerException at getClass().
 */
package com.hannesdorfmann.fragmentargs;

import com.zenrivik.client.activity.discover.NearByUserFilterDialogFragment;
import com.zenrivik.client.activity.discover.NearByUserFilterDialogFragmentBuilder;
import com.zenrivik.client.activity.discover.young.YoungMainPageFragment;
import com.zenrivik.client.activity.discover.young.YoungMainPageFragmentBuilder;
import com.zenrivik.client.activity.guide.YouNeedLoginFragment;
import com.zenrivik.client.activity.guide.YouNeedLoginFragmentBuilder;
import com.zenrivik.client.activity.register.Register4Fragment;
import com.zenrivik.client.activity.register.Register4FragmentBuilder;
import com.zenrivik.client.activity.timeline.MyCreateYoungTagFragment;
import com.zenrivik.client.activity.timeline.MyCreateYoungTagFragmentBuilder;
import com.zenrivik.client.activity.topic.EditYoungDescFragment;
import com.zenrivik.client.activity.topic.EditYoungDescFragmentBuilder;
import com.zenrivik.client.activity.topic.YoungSubscribersFragment;
import com.zenrivik.client.activity.topic.YoungSubscribersFragmentBuilder;

/**
 * What the FragmentArgs processor generates next to the *FragmentBuilder classes: FragmentArgs.inject
 * loads this class by name and it hands each fragment with @Arg fields to its builder.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

    @Override
    public void inject(Object target) {
        // getClass() gives the runtime class, so a subclass of a listed fragment has a different
        // name and matches no branch.
        String targetName = target.getClass().getName();
        if (YouNeedLoginFragment.class.getName().equals(targetName)) {
            // These first two branches call restoreArguments; the other five call injectArguments.
            // Keep the builder's method name when adding a branch.
            YouNeedLoginFragmentBuilder.restoreArguments((YouNeedLoginFragment) target);
        } else if (NearByUserFilterDialogFragment.class.getName().equals(targetName)) {
            NearByUserFilterDialogFragmentBuilder.restoreArguments((NearByUserFilterDialogFragment) target);
        } else if (YoungMainPageFragment.class.getName().equals(targetName)) {
            YoungMainPageFragmentBuilder.injectArguments((YoungMainPageFragment) target);
        } else if (Register4Fragment.class.getName().equals(targetName)) {
            Register4FragmentBuilder.injectArguments((Register4Fragment) target);
        } else if (MyCreateYoungTagFragment.class.getName().equals(targetName)) {
            MyCreateYoungTagFragmentBuilder.injectArguments((MyCreateYoungTagFragment) target);
        } else if (EditYoungDescFragment.class.getName().equals(targetName)) {
            EditYoungDescFragmentBuilder.injectArguments((EditYoungDescFragment) target);
        } else if (YoungSubscribersFragment.class.getName().equals(targetName)) {
            YoungSubscribersFragmentBuilder.injectArguments((YoungSubscribersFragment) target);
        }
    }
}
