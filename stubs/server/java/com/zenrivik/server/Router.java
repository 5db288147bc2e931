// Backend stand-in: part of the local replacement for the Zenrivik REST API (test-only code).
package com.zenrivik.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Method + exact path -> handler. Every reply is JSON; handlers run one at a time under the store lock. */
final class Router implements HttpHandler {

    interface Handler {
        JsonElement handle(Request request) throws ApiError;
    }

    /** A non-JSON reply (served files): content type and bytes. */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    interface RawHandler {
        Raw handle(Request request) throws ApiError;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int LOG_LIMIT = 1000;

    private final Map<String, Map<String, Handler>> routes = new HashMap<>();
    private final Map<String, RawHandler> rawGets = new HashMap<>();   // path prefix -> handler
    private final Object lock;
    private final List<String> log = new ArrayList<>();

    Router(Object lock) {
        this.lock = lock;
    }

    Router get(String path, Handler h) {
        return add("GET", path, h);
    }

    Router post(String path, Handler h) {
        return add("POST", path, h);
    }

    /** GET of any path under prefix (e.g. "/files/"), answered with raw bytes. */
    Router getRaw(String prefix, RawHandler h) {
        rawGets.put(prefix, h);
        return this;
    }

    private Router add(String method, String path, Handler h) {
        routes.computeIfAbsent(path, p -> new HashMap<>()).put(method, h);
        return this;
    }

    /** "METHOD /path" of every request received so far (oldest first, capped). */
    List<String> requestLog() {
        synchronized (log) {
            return Collections.unmodifiableList(new ArrayList<>(log));
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int status;
        JsonElement body;
        String method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getPath();
        synchronized (log) {
            if (log.size() >= LOG_LIMIT) log.remove(0);
            log.add(method + " " + path);
        }
        try {
            Map<String, Handler> byMethod = routes.get(path);
            if (byMethod == null && "GET".equals(method)) {
                for (Map.Entry<String, RawHandler> e : rawGets.entrySet()) {
                    if (!path.startsWith(e.getKey())) continue;
                    Request req = Request.read(ex);
                    Raw raw;
                    synchronized (lock) {
                        raw = e.getValue().handle(req);
                    }
                    ex.getResponseHeaders().set("Content-Type", raw.contentType);
                    ex.sendResponseHeaders(200, raw.bytes.length == 0 ? -1 : raw.bytes.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(raw.bytes);
                    }
                    return;
                }
            }
            if (byMethod == null) {
                throw new ApiError(ApiError.API_NOT_FOUND, "no such API: " + path, 404);
            }
            Handler h = byMethod.get(method);
            if (h == null) {
                throw new ApiError(ApiError.METHOD_NOT_SUPPORTED, "HTTP method not supported: " + method, 405);
            }
            Request req = Request.read(ex);
            synchronized (lock) {
                body = h.handle(req);
            }
            status = 200;
        } catch (ApiError e) {
            status = e.httpStatus();
            body = error(e.code(), e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = error(ApiError.SYSTEM_ERROR, "internal error: " + e);
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error", message);
        return o;
    }
}
