package com.zenrivik.client;

import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.timeline.FeedDao;
import com.zenrivik.client.net.event.message.UnReadEvent;
import com.zenrivik.client.sdk.BaseAPI;
import com.zenrivik.client.utils.PrefUtils;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.keyboardsurfer.android.widget.crouton.Crouton;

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
        letEarlierRequestsFinish();
        clear(PrefUtils.class, "preferences");
        clear(FeedDao.class, "singleton");
        clear(UnReadEvent.class, "mLastRefreshTime");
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

    /**
     * A request the previous test's app still had in flight would otherwise answer into this
     * test's app (the app's code finds its app through ZenriVikApp.getInstance()). Wait for the
     * network threads to go idle, then deliver what they posted while the old app is still current.
     */
    private static void letEarlierRequestsFinish() {
        long deadline = System.currentTimeMillis() + 5_000;
        while (networkBusy() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (Looper.getMainLooper() != null) {
            shadowOf(Looper.getMainLooper()).idle();
            // Crouton shows one at a time from a static queue; one left mid-show (its looper
            // messages went with the old test) would hold back every later crouton.
            Crouton.cancelAllCroutons();
        }
    }

    private static boolean networkBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if ((name.startsWith("Retrofit-") || name.startsWith("RxCachedThreadScheduler"))
                    && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** Resets a static field to 0 or null (a test also lets the unread counters' five-minute wait pass so). */
    public static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            if (f.getType() == long.class) {
                f.setLong(null, 0L);
            } else {
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
