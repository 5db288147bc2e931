/*
 * Connects ZenriVikApp to the Dagger 1 object graph at runtime. attach asks the Linker for one
 * binding per injected field, keyed by the fully qualified type name. getDependencies then reports
 * those bindings so the graph can link them. injectMembers copies each binding's value into the
 * matching ZenriVikApp field, and get does the same on a newly constructed instance. attach must
 * run before injectMembers or get, because every binding field is null until then. The target
 * fields are non-private members of ZenriVikApp in this package, which lets this class assign them
 * directly.
 */
package com.zenrivik.client.app;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.net.BDLocationService;
import com.zenrivik.client.net.FriendshipService;
import com.zenrivik.client.net.LbsService;
import com.zenrivik.client.net.LoadTokenService;
import com.zenrivik.client.net.MeetService;
import com.zenrivik.client.net.MessageService;
import com.zenrivik.client.net.MultiMediaService;
import com.zenrivik.client.net.OAuthService;
import com.zenrivik.client.net.PublicService;
import com.zenrivik.client.net.SearchService;
import com.zenrivik.client.net.StatusService;
import com.zenrivik.client.net.SuggestionService;
import com.zenrivik.client.net.TimelineService;
import com.zenrivik.client.net.TopicService;
import com.zenrivik.client.net.UserService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection accessor for {@link ZenriVikApp}.
 */
public final class ZenriVikApp$$InjectAdapter extends Binding<ZenriVikApp> implements MembersInjector<ZenriVikApp>,
		Provider<ZenriVikApp> {

	private Binding<Picasso> picassoBinding;
	private Binding<BDLocationService> bdLocationServiceBinding;
	private Binding<FriendshipService> friendshipServiceBinding;
	private Binding<LbsService> lbsServiceBinding;
	private Binding<LoadTokenService> loadTokenServiceBinding;
	private Binding<MeetService> meetServiceBinding;
	private Binding<MessageService> messageServiceBinding;
	private Binding<MultiMediaService> multiMediaServiceBinding;
	private Binding<OAuthService> oAuthServiceBinding;
	private Binding<PublicService> publicServiceBinding;
	private Binding<SearchService> searchServiceBinding;
	private Binding<StatusService> statusServiceBinding;
	private Binding<SuggestionService> suggestionServiceBinding;
	private Binding<TimelineService> timelineServiceBinding;
	private Binding<TopicService> topicServiceBinding;
	private Binding<UserService> userServiceBinding;
	private Binding<EventBus> eventBusBinding;
	private Binding<DaoSession> daoSessionBinding;
	private Binding<Gson> gsonBinding;

	public ZenriVikApp$$InjectAdapter() {
		// Keys are fully qualified class names; false marks the binding as not a singleton.
		// Renaming or moving ZenriVikApp requires changing both strings.
		super("com.zenrivik.client.app.ZenriVikApp", "members/com.zenrivik.client.app.ZenriVikApp", false, ZenriVikApp.class);
	}

	/**
	 * Used internally link bindings/providers together at runtime.
	 */
	@Override
	public void attach(Linker linker) {
		// Each request passes the key of the wanted type, ZenriVikApp.class as the class that
		// needs it, and this adapter's class loader. The result is cast unchecked, so the key
		// string must name exactly the field's type.
		picassoBinding = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ZenriVikApp.class, getClass().getClassLoader());
		bdLocationServiceBinding = (Binding<BDLocationService>) linker.requestBinding("com.zenrivik.client.net.BDLocationService", ZenriVikApp.class, getClass()
				.getClassLoader());
		friendshipServiceBinding = (Binding<FriendshipService>) linker.requestBinding("com.zenrivik.client.net.FriendshipService", ZenriVikApp.class, getClass()
				.getClassLoader());
		lbsServiceBinding = (Binding<LbsService>) linker.requestBinding("com.zenrivik.client.net.LbsService", ZenriVikApp.class, getClass().getClassLoader());
		loadTokenServiceBinding = (Binding<LoadTokenService>) linker.requestBinding("com.zenrivik.client.net.LoadTokenService", ZenriVikApp.class, getClass()
				.getClassLoader());
		meetServiceBinding = (Binding<MeetService>) linker.requestBinding("com.zenrivik.client.net.MeetService", ZenriVikApp.class, getClass().getClassLoader());
		messageServiceBinding = (Binding<MessageService>) linker.requestBinding("com.zenrivik.client.net.MessageService", ZenriVikApp.class, getClass()
				.getClassLoader());
		multiMediaServiceBinding = (Binding<MultiMediaService>) linker.requestBinding("com.zenrivik.client.net.MultiMediaService", ZenriVikApp.class, getClass()
				.getClassLoader());
		oAuthServiceBinding = (Binding<OAuthService>) linker.requestBinding("com.zenrivik.client.net.OAuthService", ZenriVikApp.class, getClass().getClassLoader());
		publicServiceBinding = (Binding<PublicService>) linker.requestBinding("com.zenrivik.client.net.PublicService", ZenriVikApp.class, getClass().getClassLoader());
		searchServiceBinding = (Binding<SearchService>) linker.requestBinding("com.zenrivik.client.net.SearchService", ZenriVikApp.class, getClass()
				.getClassLoader());
		statusServiceBinding = (Binding<StatusService>) linker.requestBinding("com.zenrivik.client.net.StatusService", ZenriVikApp.class, getClass()
				.getClassLoader());
		suggestionServiceBinding = (Binding<SuggestionService>) linker.requestBinding("com.zenrivik.client.net.SuggestionService", ZenriVikApp.class, getClass()
				.getClassLoader());
		timelineServiceBinding = (Binding<TimelineService>) linker.requestBinding("com.zenrivik.client.net.TimelineService", ZenriVikApp.class, getClass()
				.getClassLoader());
		topicServiceBinding = (Binding<TopicService>) linker.requestBinding("com.zenrivik.client.net.TopicService", ZenriVikApp.class, getClass().getClassLoader());
		userServiceBinding = (Binding<UserService>) linker.requestBinding("com.zenrivik.client.net.UserService", ZenriVikApp.class, getClass().getClassLoader());
		// ZenriVikApp registers itself on this greenrobot bus in onCreate, right after injection,
		// so this binding has to resolve for start-up to work.
		eventBusBinding = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", ZenriVikApp.class, getClass().getClassLoader());
		daoSessionBinding = (Binding<DaoSession>) linker.requestBinding("com.zenrivik.client.model.DaoSession", ZenriVikApp.class, getClass().getClassLoader());
		gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ZenriVikApp.class, getClass().getClassLoader());
	}

	/**
	 * Used internally to gather class dependencies.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Every binding is listed as a members-injection dependency and none as a get dependency,
		// because ZenriVikApp is built with its no-argument constructor and gets all its inputs
		// through fields.
		injectMembersBindings.add(picassoBinding);
		injectMembersBindings.add(bdLocationServiceBinding);
		injectMembersBindings.add(friendshipServiceBinding);
		injectMembersBindings.add(lbsServiceBinding);
		injectMembersBindings.add(loadTokenServiceBinding);
		injectMembersBindings.add(meetServiceBinding);
		injectMembersBindings.add(messageServiceBinding);
		injectMembersBindings.add(multiMediaServiceBinding);
		injectMembersBindings.add(oAuthServiceBinding);
		injectMembersBindings.add(publicServiceBinding);
		injectMembersBindings.add(searchServiceBinding);
		injectMembersBindings.add(statusServiceBinding);
		injectMembersBindings.add(suggestionServiceBinding);
		injectMembersBindings.add(timelineServiceBinding);
		injectMembersBindings.add(topicServiceBinding);
		injectMembersBindings.add(userServiceBinding);
		injectMembersBindings.add(eventBusBinding);
		injectMembersBindings.add(daoSessionBinding);
		injectMembersBindings.add(gsonBinding);
	}

	@Override
	public ZenriVikApp get() {
		// Builds the instance through the no-argument constructor, then fills its fields exactly
		// as injectMembers does. onCreate does not use this path; it injects the running instance
		// through the object graph.
		ZenriVikApp result = new ZenriVikApp();
		injectMembers(result);
		return result;
	}

	/**
	 * Reached through the object graph's inject, as ZenriVikApp.onCreate does with inject(this).
	 * Fields are assigned in the same order as in attach, and no value is checked for null.
	 */
	@Override
	public void injectMembers(ZenriVikApp object) {
		// Each field gets whatever its binding's get returns at the time of the call; the binding
		// decides whether that is a shared or a new instance.
		object.mPicasso = picassoBinding.get();
		object.mBDLocationService = bdLocationServiceBinding.get();
		object.mFriendshipService = friendshipServiceBinding.get();
		object.mLbsService = lbsServiceBinding.get();
		object.mLoadTokenService = loadTokenServiceBinding.get();
		object.mMeetService = meetServiceBinding.get();
		object.mMessageService = messageServiceBinding.get();
		object.mMultiMediaService = multiMediaServiceBinding.get();
		object.mOAuthService = oAuthServiceBinding.get();
		object.mPublicService = publicServiceBinding.get();
		object.mSearchService = searchServiceBinding.get();
		object.mStatusService = statusServiceBinding.get();
		object.mSuggestionService = suggestionServiceBinding.get();
		object.mTimelineService = timelineServiceBinding.get();
		object.mTopicService = topicServiceBinding.get();
		object.mUserService = userServiceBinding.get();
		// mBus has to be set here, because onCreate calls mBus.register right after injecting.
		object.mBus = eventBusBinding.get();
		object.mDaoSession = daoSessionBinding.get();
		object.mGson = gsonBinding.get();
	}

}
