// Backend stand-in: a local, in-memory replacement for the Zenrivik REST API, for tests only.
// It serves the endpoints the app's Retrofit interfaces (sdk/net/*Interface) call, on 127.0.0.1.
package com.zenrivik.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loopback HTTP server with the data in memory, seeded from
 * {@code /com/zenrivik/server/seed.json} on the class path. Point the app at it with the system
 * property {@code zenrivik.api.endpoint} set to {@link #endpoint()}.
 * <p>
 * Errors are JSON {"error_code": N, "error": "..."}; see {@link ApiError} for the codes and why
 * business errors carry HTTP 200.
 */
public final class Backend {

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Router router;

    private Backend(HttpServer server, ExecutorService executor, Store store, Router router) {
        this.server = server;
        this.executor = executor;
        this.store = store;
        this.router = router;
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with a fresh copy of the seed data. */
    public static Backend start(int port) {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot bind 127.0.0.1:" + port, e);
        }
        Store store = Store.fromSeedResource("http://127.0.0.1:" + server.getAddress().getPort());
        Router router = new Router(store);
        Endpoints auth = new Endpoints(store);
        auth.register(router);
        new FeedEndpoints(store, auth).register(router);
        YoungEndpoints young = new YoungEndpoints(store, auth);
        new SocialEndpoints(store, auth, young).register(router);
        young.register(router);
        new ChatEndpoints(store, auth).register(router);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "zenrivik-backend");
            t.setDaemon(true);
            return t;
        });
        server.createContext("/", router);
        server.setExecutor(executor);
        server.start();
        return new Backend(server, executor, store, router);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;", the Retrofit base URL. */
    public String endpoint() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- hooks for tests (all run under the store lock) ----

    /** The last SMS code "sent" to phone (register or reset), or null. */
    public String lastPhoneCode(String phone) {
        synchronized (store) {
            Store.PhoneCode c = store.phoneCodes.get(phone);
            return c == null ? null : c.code;
        }
    }

    /** Issues a token for the user with this phone as if they had logged in; returns the access token. */
    public String issueAccessToken(String phone) {
        synchronized (store) {
            Store.UserRec u = store.userByPhone(phone);
            if (u == null) throw new IllegalArgumentException("no user with phone " + phone);
            return store.issueToken(store.clients.keySet().iterator().next(), u.uid).accessToken;
        }
    }

    /** The refresh token paired with an access token, or null. */
    public String refreshTokenOf(String accessToken) {
        synchronized (store) {
            Store.TokenRec t = store.byAccess.get(accessToken);
            return t == null ? null : t.refreshToken;
        }
    }

    /** Makes one access token expired now (its refresh token keeps working). */
    public void expireAccessToken(String accessToken) {
        synchronized (store) {
            Store.TokenRec t = store.byAccess.get(accessToken);
            if (t != null) t.lifetimeSeconds = 0;
        }
    }

    /** Lifetime of tokens issued from now on (seed default: token_lifetime_seconds). */
    public void setTokenLifetimeSeconds(long seconds) {
        synchronized (store) {
            store.tokenLifetimeSeconds = seconds;
        }
    }

    /** Moves the server clock forward (token and SMS-code expiry). */
    public void advanceClockSeconds(long seconds) {
        synchronized (store) {
            store.clockOffsetMillis += seconds * 1000L;
        }
    }

    /** Sets a user's approval state (0 CHECKING, 1 APPROVED, 2 DENIED, as model.Account). */
    public void setApproval(String phone, int approved) {
        synchronized (store) {
            Store.UserRec u = store.userByPhone(phone);
            if (u == null) throw new IllegalArgumentException("no user with phone " + phone);
            u.approved = approved;
        }
    }

    public Integer approvalOf(String phone) {
        synchronized (store) {
            Store.UserRec u = store.userByPhone(phone);
            return u == null ? null : u.approved;
        }
    }

    /** The user's current password (to check a reset or change), or null. */
    public String passwordOf(String phone) {
        synchronized (store) {
            Store.UserRec u = store.userByPhone(phone);
            return u == null ? null : u.password;
        }
    }

    /** "METHOD /path" of each request received, oldest first. */
    public List<String> requestLog() {
        return router.requestLog();
    }

    /** Manual run: {@code java ... com.zenrivik.server.Backend [port]} (default 8089, the app's default endpoint). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Backend b = start(port);
        System.out.println("Zenrivik backend stand-in listening on " + b.endpoint());
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        Thread.currentThread().join();
    }
}
