/*
 * Dagger binding that creates a CreateYoungActivity and fills its injected fields. The linker must
 * call attach first, because both binding fields stay null until then. get() and injectMembers()
 * then read from those bindings: the activity's own StatusService field is set first, and the
 * BaseActivity members binding fills the superclass fields.
 */
package com.zenrivik.client.activity.discover.young;

import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.net.StatusService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for {@link com.zenrivik.client.activity.discover.young.CreateYoungActivity} that injects
 * its {@code @Inject} fields and those of {@link BaseActivity}.
 */
public final class CreateYoungActivity$$InjectAdapter extends Binding<CreateYoungActivity> implements MembersInjector<CreateYoungActivity>, Provider<CreateYoungActivity>
{

	private Binding<StatusService> mStatusServiceBinding;
	private Binding<BaseActivity> mBaseActivityBinding;

	public CreateYoungActivity$$InjectAdapter()
	{
		// The first key is the provide key and the second, prefixed with "members/", is the
		// members-injection key; false marks the binding as not a singleton.
		super (""+"com.zenrivik.client.activity.discover.young.CreateYoungActivity"+"", "members/"+"com.zenrivik.client.activity.discover.young.CreateYoungActivity"+"", false,
				CreateYoungActivity.class);
	}

	@Override
	public void attach(Linker linker)
	{
		mStatusServiceBinding = (Binding<StatusService>) linker.requestBinding(
				"com.zenrivik.client.net.StatusService", CreateYoungActivity.class,
				this.getClass ().getClassLoader ());
		// The "members/" key asks only for BaseActivity's field injection, not for a way to
		// construct a BaseActivity.
		mBaseActivityBinding = (Binding<BaseActivity>) linker
				.requestBinding("members/"+"com.zenrivik.client.base.BaseActivity", CreateYoungActivity.class,
						getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies (Set getBindings, Set injectMembersBindings)
	{
		// Both bindings go into the members set because they are used only for field injection and
		// never as constructor arguments.
		injectMembersBindings.add( mStatusServiceBinding );
		injectMembersBindings.add( mBaseActivityBinding );
	}

  @Override
	public CreateYoungActivity get()
	{
		CreateYoungActivity result = new CreateYoungActivity();
		injectMembers( result );
		return result;
	}

	@Override
	public void injectMembers (CreateYoungActivity object)
	{
	   	object.mStatusService = mStatusServiceBinding.get ();
		// The superclass fields are filled after this class's own field, using the same activity
		// instance.
		mBaseActivityBinding.injectMembers( object );
	}

}
