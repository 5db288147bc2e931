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

/**
 * One parsed HTTP request: method, path, query parameters, form fields, uploaded files and headers.
 * Multipart text parts (no filename) count as form fields; parts with a filename are files.
 */
final class Request {

    /** One uploaded file part of a multipart/form-data body. */
    static final class FilePart {
        final String filename;
        final String contentType;
        final byte[] bytes;

        FilePart(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String method;
    final String path;
    final Map<String, String> query;
    final Map<String, String> form;
    final Map<String, FilePart> files;
    private final HttpExchange exchange;

    private Request(HttpExchange exchange, Map<String, String> query, Map<String, String> form,
                    Map<String, FilePart> files) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = exchange.getRequestURI().getPath();
        this.query = query;
        this.form = form;
        this.files = files;
    }

    /** Reads the whole request: url-encoded or multipart/form-data bodies. */
    static Request read(HttpExchange exchange) throws IOException, ApiError {
        Map<String, String> query = parseUrlEncoded(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase();
        Map<String, String> form = Collections.emptyMap();
        Map<String, FilePart> files = Collections.emptyMap();
        if (lower.startsWith("multipart/form-data")) {
            form = new LinkedHashMap<>();
            files = new LinkedHashMap<>();
            parseMultipart(body, headerParam(type, "boundary"), form, files);
        } else if (lower.startsWith("multipart/")) {
            throw new ApiError(ApiError.PARAM_ERROR, "only multipart/form-data is supported", 400);
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            form = parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return new Request(exchange, query, form, files);
    }

    /** The value of name=... (quoted or not) in a header such as Content-Type or Content-Disposition. */
    static String headerParam(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    /** Splits a multipart/form-data body on its boundary into text fields and file parts. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> form,
                               Map<String, FilePart> files) throws ApiError {
        if (boundary == null || boundary.isEmpty()) {
            throw new ApiError(ApiError.PARAM_ERROR, "multipart body without boundary", 400);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        if (pos < 0) {
            throw new ApiError(ApiError.PARAM_ERROR, "malformed multipart body", 400);
        }
        while (true) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') return; // closing delimiter
            int headersStart = start + 2;                                                      // skip CRLF
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delim, headersStart);
            if (headersEnd < 0 || next < 0 || headersEnd > next) {
                throw new ApiError(ApiError.PARAM_ERROR, "malformed multipart body", 400);
            }
            String name = null, filename = null, contentType = null;
            for (String line : new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (key.equalsIgnoreCase("Content-Disposition")) {
                    name = headerParam(value, "name");
                    filename = headerParam(value, "filename");
                } else if (key.equalsIgnoreCase("Content-Type")) {
                    contentType = value;
                }
            }
            int dataStart = headersEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2);                                       // CRLF before delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
            if (name != null) {
                if (filename != null) {
                    files.put(name, new FilePart(filename, contentType, data));
                } else {
                    form.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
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

    /** An uploaded file part, or null. */
    FilePart file(String name) {
        return files.get(name);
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

    /** A required whole number, or error 10016 when missing and an invalid-parameter error when not a number. */
    long longParam(String name) throws ApiError {
        String v = required(name);
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.INVALID_PARAM, "parameter " + name + " must be a number");
        }
    }

    /** A whole number, or null when the parameter is absent or empty. */
    Long optLong(String name) throws ApiError {
        String v = param(name);
        return v == null || v.isEmpty() ? null : longParam(name);
    }

    long longParam(String name, long fallback) throws ApiError {
        Long v = optLong(name);
        return v == null ? fallback : v;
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
