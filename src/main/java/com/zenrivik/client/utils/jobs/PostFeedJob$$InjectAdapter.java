package com.zenrivik.client.utils.jobs;

import com.path.android.jobqueue.Job;
import com.zenrivik.client.net.MultiMediaService;
import com.zenrivik.client.net.StatusService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

public final class PostFeedJob$$InjectAdapter extends Binding<PostFeedJob> implements MembersInjector<PostFeedJob> {
    private Binding<EventBus> busBinding;
    private Binding<StatusService> statusServiceBinding;
    private Binding<MultiMediaService> multiMediaServiceBinding;
    private Binding<Job> jobBinding;

    public PostFeedJob$$InjectAdapter() {
        // There is no provide key, so this adapter only fills the fields of an existing job and
        // never constructs one.
        super(null, "members/com.zenrivik.client.utils.jobs.PostFeedJob", false, PostFeedJob.class);
    }

    /**
     * Used internally to link bindings together at run time.
     */
    @Override
    public void attach(Linker linker) {
        busBinding = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", PostFeedJob.class, getClass().getClassLoader());
        statusServiceBinding = (Binding<StatusService>) linker.requestBinding("com.zenrivik.client.net.StatusService", PostFeedJob.class, getClass().getClassLoader());
        multiMediaServiceBinding = (Binding<MultiMediaService>) linker.requestBinding("com.zenrivik.client.net.MultiMediaService", PostFeedJob.class, getClass().getClassLoader());
        // This binding covers members declared on the Job superclass.
        jobBinding = (Binding<Job>) linker.requestBinding("members/com.path.android.jobqueue.Job", PostFeedJob.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to retrieve bindings that should be injected into this
     * binding's object.
     *
     * @param getBindings  the currently linked bindings
     * @param injectMembersBindings  the set of bindings that will have their members injected
     */
    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        // All four bindings are member injections, so none of them is needed to build the object.
        injectMembersBindings.add(busBinding);
        injectMembersBindings.add(statusServiceBinding);
        injectMembersBindings.add(multiMediaServiceBinding);
        injectMembersBindings.add(jobBinding);
    }

    /**
     * Injects any member fields on the given object that are direct dependencies of the current
     * binding.
     */
    @Override
    public void injectMembers(PostFeedJob object) {
        // These are the transient fields, filled here after each creation or reload. The
        // superclass members are injected last.
        object.mBus = busBinding.get();
        object.mStatusService = statusServiceBinding.get();
        object.mMultiMediaService = multiMediaServiceBinding.get();
        jobBinding.injectMembers(object);
    }

}
