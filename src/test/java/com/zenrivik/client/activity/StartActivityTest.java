/*
 * Drives the launch screen under Robolectric against one backend, which is started once for the
 * class and stopped after it. It checks where the screen routes in three cases: no stored account,
 * a stored account whose access token the backend accepts, and a stored account whose token was
 * expired on the backend first. Each test goes through routeFromStart, which builds and resumes
 * the activity, moves the clock past the routing delay and reads the class name of the next
 * started intent.
 */
package com.zenrivik.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.login.LoginActivity;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.model.Account;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: start the app and restore the session (StartActivity routes by the stored account). */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Returns the fully qualified class name, so the tests compare it with getName() of the
     * expected activity.
     */
    private static String routeFromStart() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Routing runs 200 ms after resume; the token check then waits on the backend.
        Backends.advance(250);
        Intent next = Backends.nextStarted(start);
        return next.getComponent().getClassName();
    }

    @Test
    public void freshInstallGoesStraightToTheMainScreen() {
        assertEquals(MainActivity.class.getName(), routeFromStart());
    }

    @Test
    public void storedAccountWhoseTokenTheBackendAcceptsGoesToTheMainScreen() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice", Account.APPROVED);
        assertEquals(MainActivity.class.getName(), routeFromStart());
        // The request log shows that the stored token was actually checked against the backend,
        // not just that an account was stored.
        assertTrue(backend.requestLog().contains("GET /oauth2/info_access_token"));
    }

    @Test
    public void storedAccountWhoseTokenTheBackendRefusesGoesToLogIn() {
        Backends.logIn(backend, "13800000002", 1002L, "Bob", Account.APPROVED);
        String access = com.zenrivik.client.app.ZenriVikApp.getInstance().getToken().accessToken;
        // Expiring the token the app holds makes the backend refuse it during the check, so
        // routing must fall back to the login screen.
        backend.expireAccessToken(access);
        assertEquals(LoginActivity.class.getName(), routeFromStart());
    }
}
