package com.zenrivik.client;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.activity.login.LoginActivity;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.User;
import com.zenrivik.server.Backend;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test support: the backend stand-in for the app, and waiting for the app's network round trips. */
public final class Backends {

    private static Backend current;

    private Backends() {
    }

    /** Starts a backend on a free loopback port and points the app (graphs built from now on) at it. */
    public static Backend start() {
        Backend backend = Backend.start(0);
        current = backend;
        System.setProperty("zenrivik.api.endpoint", backend.endpoint());
        return backend;
    }

    /**
     * Runs the main looper's due tasks (Retrofit and Rx deliver there) until the condition holds;
     * the looper's clock does not move, so no delayed fallback fires while waiting.
     */
    public static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for the app; the backend's last requests: " + lastRequests());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static String lastRequests() {
        java.util.List<String> log = current.requestLog();
        return log.subList(Math.max(0, log.size() - 15), log.size()).toString();
    }

    /** Moves the main looper's clock forward, running what falls due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Stores a logged-in account for the phone's user, as the log-in screen does after its token. */
    public static void logIn(Backend backend, String phone, long uid, String name, int approved) {
        ZenriVikApp app = ZenriVikApp.getInstance();
        String access = backend.issueAccessToken(phone);
        Token token = new Token(access, 7L * 24 * 3600, backend.refreshTokenOf(access), "bearer");
        token.setupExpireTime();
        User user = new User();
        user.setUid(uid);
        user.setUsername(phone);
        user.setName(name);
        user.setApproved(approved);
        LoginActivity.storeAccount(app.mDaoSession, app.mBus, token, user);
    }
}
