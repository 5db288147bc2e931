// Backend stand-in: part of the local replacement for the Zenrivik REST API (test-only code).
package com.zenrivik.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** One parsed HTTP request: method, path, query parameters, form fields and headers. */
final class Request {

    final String method;
    final String path;
    final Map<String, String> query;
    final Map<String, String> form;
    private final HttpExchange exchange;

    private Request(HttpExchange exchange, Map<String, String> query, Map<String, String> form) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = exchange.getRequestURI().getPath();
        this.query = query;
        this.form = form;
    }

    /** Reads the whole request. Multipart bodies are refused (HTTP 400) until uploads are served. */
    static Request read(HttpExchange exchange) throws IOException, ApiError {
        Map<String, String> query = parseUrlEncoded(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase();
        Map<String, String> form = Collections.emptyMap();
        if (lower.startsWith("multipart/")) {
            throw new ApiError(ApiError.PARAM_ERROR, "multipart bodies are not supported by this server yet", 400);
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            form = parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return new Request(exchange, query, form);
    }

    static Map<String, String> parseUrlEncoded(String raw) throws ApiError {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        try {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException e) {
            throw new ApiError(ApiError.PARAM_ERROR, "malformed url-encoded data");
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A form field, else a query parameter, else null. */
    String param(String name) {
        String v = form.get(name);
        return v != null ? v : query.get(name);
    }

    /** A non-empty parameter, or error 10016. */
    String required(String name) throws ApiError {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            throw new ApiError(ApiError.MISSING_PARAM, "missing required parameter: " + name);
        }
        return v;
    }

    int intParam(String name, int fallback) throws ApiError {
        String v = param(name);
        if (v == null || v.isEmpty()) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.INVALID_PARAM, "parameter " + name + " must be an integer");
        }
    }

    /** The client id from a valid "Basic base64(id:secret)" header, or null if absent or malformed. */
    String[] basicCredentials() {
        String h = header("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        try {
            String decoded = new String(Base64.getDecoder().decode(h.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = decoded.indexOf(':');
            if (colon < 0) return null;
            return new String[]{decoded.substring(0, colon), decoded.substring(colon + 1)};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
