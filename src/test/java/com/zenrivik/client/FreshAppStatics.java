package com.zenrivik.client;

import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.timeline.FeedDao;
import com.zenrivik.client.sdk.BaseAPI;
import com.zenrivik.client.utils.PrefUtils;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * Robolectric makes a new ZenriVikApp for every test but keeps the app's classes, so process-wide
 * statics (cached preferences, the FeedDao singleton, the shared token, the feed sets) would carry
 * one test's state into the next. This clears them before each test's app is created.
 */
public final class FreshAppStatics implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        clear(PrefUtils.class, "preferences");
        clear(FeedDao.class, "singleton");
        BaseAPI.clearToken();
        ZenriVikApp.feedsInFlight.clear();
        ZenriVikApp.feedsCache.clear();
        ZenriVikApp.feedsSeen.clear();
        ZenriVikApp.accountUids.clear();
        ZenriVikApp.followingUids.clear();
        ZenriVikApp.tokenLoadInFlight.set(false);
        ZenriVikApp.logoutInFlight.set(false);
        ZenriVikApp.approvalChecked.set(false);
        Timber.uprootAll();
    }

    private static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
