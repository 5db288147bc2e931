// Backend stand-in: part of the local replacement for the Zenrivik REST API (test-only code).
package com.zenrivik.server;

/**
 * An API error as the app reads it: a JSON body {"error_code": N, "error": "..."}.
 * <p>
 * The app only looks for a NetError inside 2xx bodies (YoungGsonConverter runs on 2xx only; with
 * Retrofit 1.9 a non-2xx reply becomes a RetrofitError without a NetError cause, which
 * BaseCallback.failure drops silently). So business errors go out with HTTP 200 by default;
 * router-level problems (unknown path, wrong method, multipart) carry a real HTTP status.
 */
public final class ApiError extends Exception {

    private static final long serialVersionUID = 1L;

    // --- general (10xxx) ---
    public static final int SYSTEM_ERROR = 10001;
    public static final int PARAM_ERROR = 10008;          // unparsable request body / form
    public static final int CLIENT_AUTH_FAILED = 10014;   // Basic client credential missing or wrong
    public static final int TOKEN_MISSING = 10015;        // no access_token (app goes to login)
    public static final int MISSING_PARAM = 10016;
    public static final int INVALID_PARAM = 10017;
    public static final int API_NOT_FOUND = 10020;
    public static final int METHOD_NOT_SUPPORTED = 10021;
    // --- users (204xx, as the app's error_<code> strings read them) ---
    public static final int USER_NOT_FOUND = 20401;
    public static final int WRONG_PASSWORD = 20402;       // "wrong account or password"
    public static final int PHONE_REGISTERED = 20403;
    public static final int PHONE_NOT_REGISTERED = 20404;
    public static final int WRONG_VCODE = 20405;
    public static final int VCODE_EXPIRED = 20406;
    public static final int WRONG_OLD_PASSWORD = 20411;
    public static final int INVALID_PASSWORD = 20412;
    // --- tokens (2041x; StartActivity sends 20414-20416 to the login screen) ---
    public static final int TOKEN_INVALID = 20414;        // unknown access or refresh token
    public static final int TOKEN_EXPIRED = 20415;
    public static final int TOKEN_REVOKED = 20416;

    private final int code;
    private final int httpStatus;

    public ApiError(int code, String message) {
        this(code, message, 200);
    }

    public ApiError(int code, String message, int httpStatus) {
        super(message);
        this.code = code;
        this.httpStatus = httpStatus;
    }

    public int code() {
        return code;
    }

    public int httpStatus() {
        return httpStatus;
    }
}
