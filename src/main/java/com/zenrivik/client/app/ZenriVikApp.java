/*
 * Acts as the Android Application that holds the app-wide session: it builds the Dagger object
 * graph, injects its own service fields, and keeps the current account, token and user. onCreate
 * registers on the event bus and posts LoadTokenEvent. The LoadTokenDoneEvent reply sets the
 * account, user and token and hands the token to eleven services, and LogoutEvent clears those
 * service tokens. The current user and uid fall back to preferences when memory is empty. Approval
 * status is read from the user, then the account table, with a cached APPROVED flag.
 */
package com.zenrivik.client.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.common.base.Strings;
import com.google.common.collect.Sets;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.base.GraphRetriever;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.AccountDao;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.UserDao;
import com.zenrivik.client.model.timeline.Feed;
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
import com.zenrivik.client.net.event.authorize.LoadTokenDoneEvent;
import com.zenrivik.client.net.event.authorize.LoadTokenEvent;
import com.zenrivik.client.net.event.user.LogoutEvent;
import com.zenrivik.client.sdk.BaseAPI;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.TimeUtils;

import dagger.ObjectGraph;

import de.greenrobot.event.EventBus;

import hugo.weaving.DebugLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.inject.Inject;

import timber.log.Timber;

public class ZenriVikApp extends Application implements GraphRetriever.GraphApplication {

	/**
	 * Values for startFrom; that field defaults to 0, which is FROM_DEFAULT.
	 */
	public interface START_FROM {
		public int FROM_DEFAULT = 0;
		public int FROM_NOTIFICATION = 1;
		public int FROM_OTHER = 2;
	}

	/**
	 * Set at the start of onCreate and null before that, which is why CrashReportingTree checks it
	 * before reporting.
	 */
	private static ZenriVikApp instance = null;

	public static final AtomicBoolean tokenLoadInFlight = new AtomicBoolean(false);

	public static final AtomicBoolean logoutInFlight = new AtomicBoolean(false);

	/**
	 * These sets are backed by ConcurrentHashMap, so several threads may add and remove at once,
	 * and like the map they reject null elements. Duplicates among Feed entries are judged by
	 * Feed's equals and hashCode.
	 */
	public static final Set<Feed> feedsInFlight = Sets.newSetFromMap(new ConcurrentHashMap<Feed, Boolean>());

	public static final Set<Feed> feedsCache = Sets.newSetFromMap(new ConcurrentHashMap<Feed, Boolean>());

	public static final Set<Long> accountUids = Sets.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());

	public static final Set<Long> followingUids = Sets.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());

	public static final Set<Feed> feedsSeen = Sets.newSetFromMap(new ConcurrentHashMap<Feed, Boolean>());

	public static final AtomicBoolean approvalChecked = new AtomicBoolean(false);

	Token token;

	Account account;

	User currentUser;

	@Inject public EventBus mBus;

	private Activity currentActivity = null;

	private Activity previousActivity = null;

	private Handler handler = new Handler();

	private ObjectGraph objectGraph = null;

	/**
	 * Becomes true once getApprovalStatus sees APPROVED, and stays true until clearSession resets
	 * it.
	 */
	Boolean approvedCached = false;

	@Inject
	public DaoSession mDaoSession;

	@Inject
	protected Gson mGson;

	@Inject
	Picasso mPicasso;

	public Picasso getPicasso() {
		return mPicasso;
	}

	@Inject
	LoadTokenService mLoadTokenService;

	@Inject
	StatusService mStatusService;

	@Inject
	MultiMediaService mMultiMediaService;

	@Inject
	TimelineService mTimelineService;

	@Inject
	UserService mUserService;

	@Inject
	SearchService mSearchService;

	@Inject
	SuggestionService mSuggestionService;

	@Inject
	MessageService mMessageService;

	@Inject
	FriendshipService mFriendshipService;

	@Inject
	LbsService mLbsService;

	@Inject
	MeetService mMeetService;

	@Inject
	TopicService mTopicService;

	@Inject
	BDLocationService mBDLocationService;

	@Inject
	OAuthService mOAuthService;
	
	@Inject
	PublicService mPublicService;

	/**
	 * JSON of the user set in the LoadTokenDoneEvent handler. It is null until then and again
	 * after clearSession.
	 */
	private String userJson = null;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		PrefUtils.setAppContext(this);
		TimeUtils.init(this);

		// The graph must exist before anything is injected.
		objectGraph = ObjectGraph.create(createModules().toArray());
		Timber.plant(new CrashReportingTree());

		Timber.i("objectGraph: " + objectGraph);

		// Fills this instance's @Inject fields through the generated adapter; mBus, mDaoSession
		// and every service are null until this line.
		inject(this);
		objectGraph.injectStatics();
		objectGraph.injectStatics();

		// Registration comes before the post below so that the LoadTokenDoneEvent reply reaches
		// onEvent here.
		mBus.register(this);

		// Ask for the stored token; the answer arrives as LoadTokenDoneEvent.
		mBus.post(new LoadTokenEvent(null, null));
	}

	public String getUserJson() {
		return userJson;
	}

	/**
	 * Error calls with a non-empty message go to the Crashlytics log and to Umeng, but only once
	 * getInstance is set. Only the message text is sent. Levels not overridden fall to HollowTree,
	 * which does nothing with them.
	 */
	private static class CrashReportingTree extends Timber.HollowTree {
		@Override public void i(String message, Object... args) {
			// Info messages are not reported.
		}

		@Override public void i(Throwable t, String message, Object... args) {
			// Info messages are not reported.
		}

		@Override public void e(String message, Object... args) {
			if (!Strings.isNullOrEmpty(message) && ZenriVikApp.getInstance() != null) {
				Crashlytics.log(message);
				MobclickAgent.reportError(ZenriVikApp.getInstance(), message);
			}
		}

		@Override public void e(Throwable t, String message, Object... args) {
			if (!Strings.isNullOrEmpty(message) && ZenriVikApp.getInstance() != null) {
				Crashlytics.log(message);
				MobclickAgent.reportError(ZenriVikApp.getInstance(), message);
			}
		}
	}

	public static ZenriVikApp getInstance() {
		return instance;
	}

	/**
	 * Runs when the bus delivers LoadTokenDoneEvent. On success with a uid, the account is stored
	 * and the user row with that uid is looked up; only a valid user becomes current and sets
	 * userJson. On failure nothing changes, so any earlier token stays in place.
	 */
	public void onEvent(LoadTokenDoneEvent event) {
		if (event.isSuccess) {
			if (event.mAccount != null && event.mAccount.getUid() != null) {
				account = event.mAccount;
				User user = mDaoSession.getUserDao().queryBuilder().where(UserDao.Properties.Uid.eq(account.getUid())).unique();
				if (user != null && user.isValid()) {
					userJson = mGson.toJson(user, User.class);
					setCurrentUser(user);
				}
			}

			// The token is built whenever the account exists, even one without a uid. It goes to
			// eleven services; LoadTokenService, BDLocationService, OAuthService and PublicService
			// do not receive it.
			if (event.mAccount != null) {
				token = new Token(event.mAccount.getAccess_token(), event.mAccount.getExpires_in(), event.mAccount.getRefresh_token(), event.mAccount.getToken_type());
				mStatusService.setToken(token);
				mMultiMediaService.setToken(token);
				mTimelineService.setToken(token);
				mUserService.setToken(token);
				mSearchService.setToken(token);
				mSuggestionService.setToken(token);
				mMessageService.setToken(token);
				mFriendshipService.setToken(token);
				mLbsService.setToken(token);
				mMeetService.setToken(token);
				mTopicService.setToken(token);
				Timber.d("Token loaded!");
			}
		} else {
			Timber.d("Load token failed!");
		}
	}

	/**
	 * Clears the token from the same eleven services that received it, plus the static one in
	 * BaseAPI. The account, token and currentUser fields here are reset only by clearSession.
	 */
	public void onEvent(LogoutEvent event) {
		mStatusService.clearToken();
		mMultiMediaService.clearToken();
		mTimelineService.clearToken();
		mUserService.clearToken();
		mSearchService.clearToken();
		mSuggestionService.clearToken();
		mMessageService.clearToken();
		mFriendshipService.clearToken();
		mLbsService.clearToken();
		mMeetService.clearToken();
		mTopicService.clearToken();

		BaseAPI.clearToken();

	}

	/**
	 * Returns the in-memory user when it is valid. Otherwise it parses the JSON saved under
	 * current_user_info and caches that user without checking isValid, and it returns null when
	 * neither exists.
	 */
	@DebugLog
	public User getCurrentUser() {
		User user = null;

		if (currentUser != null && currentUser.isValid()) {
			user = currentUser;
		} else {
			String userInfo = PrefUtils.getString2("current_user_info", null);
			if (!Strings.isNullOrEmpty(userInfo)) {
				currentUser = mGson.fromJson(userInfo, User.class);
				user = currentUser;
			}

		}

		return user;
	}

	@DebugLog
	public void setCurrentUser(User user) {
		// A null user is ignored. Saving the user as JSON lets getCurrentUser restore it after a
		// restart.
		if (user != null) {
			currentUser = user;
			PrefUtils.putString("current_user_info", mGson.toJson(user, User.class));
			mDaoSession.clear();
		}
	}

	/**
	 * Builds the modules for the object graph, here a single DaggerModule built with this app. A
	 * subclass may override this to supply other modules.
	 */
	protected ArrayList<Object> createModules() {
		ArrayList<Object> modules = new ArrayList<Object>(1);
		modules.add(new DaggerModule(this));
		return modules;
	}

	/**
	 * Prefers the loaded account's uid when it is positive, and otherwise uses the CurrentAccount
	 * preference, where 0 means none. Example: with no account and 42 stored, the result is 42;
	 * with nothing stored, it is null.
	 */
	public Long getCurrentUid() {
		Long uid;
		if (account != null && account.getUid() > 0) {
			uid = account.getUid();
		} else {
			long accountId = PrefUtils.getLong2("CurrentAccount", 0L);
			uid = (accountId == 0L ? null : accountId);
		}
		return uid;
	}

	/**
	 * True only for a positive uid. A negative stored value is still returned by getCurrentUid but
	 * counts as logged out here.
	 */
	public boolean isLoggedIn() {
		return getCurrentUid() != null && getCurrentUid() > 0;
	}

	public boolean isApproved() {
		return Account.APPROVED.equals(getApprovalStatus());
	}

	/**
	 * Resets in-memory session state only; preferences, database rows and service tokens are left
	 * unchanged.
	 */
	public void clearSession() {
		account = null;
		approvedCached = false;
		token = null;
		currentUser = null;
		userJson = null;
	}

	/**
	 * Usable only after onCreate has built objectGraph; before that the field is null.
	 */
	public <T> T inject(T object) {
		return objectGraph.inject(object);
	}

	@Override public ObjectGraph getObjectGraph() {
		return objectGraph;
	}

	/**
	 * Checks only that an access token is present; expiry is not considered.
	 */
	public boolean isTokenValid() {
		return token != null && !Strings.isNullOrEmpty(token.accessToken);
	}

	public Gson getGson() {
		return mGson;
	}

	public EventBus getEventBus() {
		return mBus;
	}

	public Handler getHandler() {
		return handler;
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(Activity currentActivity) {
		this.currentActivity = currentActivity;
	}

	public Activity getPreviousActivity() {
		return previousActivity;
	}

	public void setPreviousActivity(Activity previousActivity) {
		this.previousActivity = previousActivity;
	}

	/**
	 * The lookup order is the approvedCached shortcut, then the current user's approved value,
	 * then the account row for the current uid (0 when there is none), and finally UNKONWN. Seeing
	 * APPROVED in either source sets approvedCached, so later calls skip both lookups.
	 */
	public Integer getApprovalStatus() {
		Integer status;
		if (approvedCached) {
			return Account.APPROVED;
		} else {
			if (getCurrentUser() != null && getCurrentUser().getApproved() != null) {
				if (Account.APPROVED.equals(getCurrentUser().getApproved())) {
					approvedCached = true;
				}
				status = getCurrentUser().getApproved();
			} else {
				Account account = mDaoSession.getAccountDao().queryBuilder().where(AccountDao.Properties.Uid.eq(getCurrentUid() == null ? 0L : getCurrentUid())).unique();
				if (account != null && account.getApproved() != null) {
					if (Account.APPROVED.equals(account.getApproved())) {
						approvedCached = true;
					}
					status = account.getApproved();
				} else {
					status = Account.UNKONWN;
				}
			}
			return status;
		}
	}

	/**
	 * Writes the status to the account row for the current uid if that row exists, and to the
	 * current user, whose JSON is saved again through setCurrentUser. approvedCached is left as it
	 * is, so once it is true getApprovalStatus keeps returning APPROVED.
	 */
	@DebugLog
	public void setApprovalStatus(Integer mApprovalStatus) {
		Account account = mDaoSession.getAccountDao().queryBuilder().where(AccountDao.Properties.Uid.eq(getCurrentUid() == null ? 0L : getCurrentUid())).unique();

		if (account != null) {
			account.setApproved(mApprovalStatus);
			mDaoSession.getAccountDao().insertOrReplace(account);
		}

		User usr = getCurrentUser();
		if (usr != null) {
			usr.setApproved(mApprovalStatus);
			setCurrentUser(usr);
		}

	}

	/**
	 * Reads the channel from the "assets/Y-channel..." entry of the installed APK:
	 * everything after the first '_' of the entry name. The result is cached in the preferences.
	 */
	public String loadChannel() {
		// A non-empty cached value is returned at once; a missing or empty one leads to a scan of
		// the APK.
		String channelInPrefUtils = PrefUtils.getString2("ChannelInPrefUtils", "");
		if (!Strings.isNullOrEmpty(channelInPrefUtils)) {
			Log.d("getChannel", channelInPrefUtils);
			return channelInPrefUtils;
		}
		String channel = "";
		ZipFile zipfile = null;
		try {
			// Entries are read in zip order, and the first name with the prefix wins.
			String source = ZenriVikApp.getInstance().getApplicationInfo().sourceDir;
			zipfile = new ZipFile(source);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				if (entryName.startsWith("assets/Y-channel")) {
					channel = entryName;
					break;
				}
			}
		} catch (IOException e) {
			// An I/O failure leaves channel empty, which the split below turns into an empty
			// result.
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Only the first part's length is used, so later underscores stay in the result:
		// assets/Y-channel_ab_cd gives ab_cd. With no matching entry, the empty name splits into
		// one part, nothing is cached, and the next call scans again.
		String split[] = channel.split("_");
		if (split != null && split.length >= 2) {
			PrefUtils.putString("ChannelInPrefUtils", channel.substring(split[0].length() + 1));
			Log.d("getChannel", channel.substring(split[0].length() + 1));
			return channel.substring(split[0].length() + 1);
		} else {
			Log.d("getChannel", "empty channel");
		}
		return "";
	}

	public Token getToken() {
		return token;
	}

	public void setToken(Token token) {
		this.token = token;
	}

	private int startFrom = 0;

	public int getStartFrom() {
		return startFrom;
	}

	public void setStartFrom(int startFrom) {
		this.startFrom = startFrom;
	}

	/**
	 * MultiDex.install runs here, before onCreate, so that classes in secondary dex files can be
	 * loaded during the rest of start-up.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}
}
