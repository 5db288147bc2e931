// Backend stand-in: part of the local replacement for the Zenrivik REST API (test-only code).
package com.zenrivik.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The handlers for the start / log-in / log-out / reset-password jobs. Paths, methods and
 * parameter names follow sdk/net/OAuthInterface and sdk/net/UserInterface.
 */
final class Endpoints {

    private static final int MIN_PASSWORD_LENGTH = 6;

    private final Store store;

    Endpoints(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.post("/oauth2/authorize", this::authorize);
        r.get("/oauth2/info_access_token", this::tokenInfo);
        r.post("/oauth2/revoke", this::revoke);
        r.get("/users/current", this::currentUser);
        r.post("/users/register_code", req -> sendPhoneCode(req, "register", false));
        r.post("/users/test_register_code", req -> sendPhoneCode(req, "register", true));
        r.post("/users/reset_pwd_code", req -> sendPhoneCode(req, "reset_pwd", false));
        r.post("/users/test_reset_pwd_code", req -> sendPhoneCode(req, "reset_pwd", true));
        r.post("/users/reset_pwd", this::resetPassword);
        r.post("/users/update_pwd", this::updatePassword);
    }

    // ---- authentication helpers ----

    /** Checks the HTTP Basic client credential; returns the client id. */
    String requireClient(Request req) throws ApiError {
        String[] cred = req.basicCredentials();
        if (cred == null) {
            throw new ApiError(ApiError.CLIENT_AUTH_FAILED, "client authentication required (HTTP Basic)");
        }
        Store.Client c = store.clients.get(cred[0]);
        if (c == null || !c.secret.equals(cred[1])) {
            throw new ApiError(ApiError.CLIENT_AUTH_FAILED, "invalid client credentials");
        }
        return c.id;
    }

    /** Resolves the access_token parameter to a live token, or throws 10015 / 20414 / 20415 / 20416. */
    Store.TokenRec requireToken(Request req) throws ApiError {
        String access = req.param("access_token");
        if (access == null || access.isEmpty()) {
            throw new ApiError(ApiError.TOKEN_MISSING, "access_token is required");
        }
        Store.TokenRec t = store.byAccess.get(access);
        if (t == null) {
            throw new ApiError(ApiError.TOKEN_INVALID, "invalid access_token");
        }
        if (t.revoked) {
            throw new ApiError(ApiError.TOKEN_REVOKED, "access_token revoked");
        }
        if (store.isExpired(t)) {
            throw new ApiError(ApiError.TOKEN_EXPIRED, "access_token expired");
        }
        if (!store.users.containsKey(t.uid)) {
            throw new ApiError(ApiError.TOKEN_INVALID, "access_token owner no longer exists");
        }
        return t;
    }

    // ---- /oauth2 ----

    /** grant_type=password (username = phone, password) or grant_type=refresh_token (refresh_token). */
    JsonElement authorize(Request req) throws ApiError {
        String clientId = requireClient(req);
        String grant = req.required("grant_type");
        if ("password".equals(grant)) {
            String username = req.required("username");
            String password = req.required("password");
            Store.UserRec u = store.userByPhone(username);
            if (u == null) {
                throw new ApiError(ApiError.USER_NOT_FOUND, "user does not exist");
            }
            if (!u.password.equals(password)) {
                throw new ApiError(ApiError.WRONG_PASSWORD, "wrong password");
            }
            return Views.issuedToken(store, store.issueToken(clientId, u.uid));
        } else if ("refresh_token".equals(grant)) {
            String refresh = req.required("refresh_token");
            Store.TokenRec old = store.byRefresh.get(refresh);
            if (old == null || !old.clientId.equals(clientId)) {
                throw new ApiError(ApiError.TOKEN_INVALID, "invalid refresh_token");
            }
            if (old.revoked) {
                throw new ApiError(ApiError.TOKEN_REVOKED, "refresh_token revoked");
            }
            if (!store.users.containsKey(old.uid)) {
                throw new ApiError(ApiError.TOKEN_INVALID, "refresh_token owner no longer exists");
            }
            // Rotation: the old pair stops working, a fresh pair is issued.
            old.revoked = true;
            return Views.issuedToken(store, store.issueToken(clientId, old.uid));
        }
        throw new ApiError(ApiError.INVALID_PARAM, "unsupported grant_type: " + grant);
    }

    JsonElement tokenInfo(Request req) throws ApiError {
        return Views.tokenInfo(store, requireToken(req));
    }

    /** Revokes access_token (and its refresh token). {"result":false} if the token was unknown. */
    JsonElement revoke(Request req) throws ApiError {
        requireClient(req);
        String access = req.required("access_token");
        Store.TokenRec t = store.byAccess.get(access);
        if (t == null) {
            return Views.result(false);
        }
        t.revoked = true;
        return Views.result(true);
    }

    // ---- /users ----

    /** user_type is 0..2 (0 = the app's own profile load); all return the full user. */
    JsonElement currentUser(Request req) throws ApiError {
        Store.TokenRec t = requireToken(req);
        int userType = req.intParam("user_type", 0);
        if (userType < 0 || userType > 2) {
            throw new ApiError(ApiError.INVALID_PARAM, "user_type must be 0, 1 or 2");
        }
        return Views.user(store, store.users.get(t.uid), t.uid, true);
    }

    /**
     * "Sends" a 6-digit SMS code: it is kept per phone (Backend.lastPhoneCode). The test variants
     * return it in the body as {"phone":..,"vcode":..}; the normal ones return {"result":true}.
     */
    JsonElement sendPhoneCode(Request req, String purpose, boolean echo) throws ApiError {
        requireClient(req);
        String phone = req.required("phone");
        if (!phone.matches("\\+?[0-9]{5,20}")) {
            throw new ApiError(ApiError.INVALID_PARAM, "invalid phone number");
        }
        boolean exists = store.userByPhone(phone) != null;
        if ("register".equals(purpose) && exists) {
            throw new ApiError(ApiError.PHONE_REGISTERED, "phone number already registered");
        }
        if ("reset_pwd".equals(purpose) && !exists) {
            throw new ApiError(ApiError.PHONE_NOT_REGISTERED, "phone number not registered");
        }
        Store.PhoneCode code = new Store.PhoneCode();
        code.code = store.randomDigits(6);
        code.purpose = purpose;
        code.issuedAt = store.now();
        store.phoneCodes.put(phone, code);
        if (echo) {
            JsonObject o = new JsonObject();
            o.addProperty("phone", phone);
            o.addProperty("vcode", code.code);
            return o;
        }
        return Views.result(true);
    }

    /** phone + vcode (from reset_pwd_code) + new_password. Consumes the code and revokes the user's tokens. */
    JsonElement resetPassword(Request req) throws ApiError {
        requireClient(req);
        String phone = req.required("phone");
        String vcode = req.required("vcode");
        String newPwd = req.required("new_password");
        Store.UserRec u = store.userByPhone(phone);
        if (u == null) {
            throw new ApiError(ApiError.PHONE_NOT_REGISTERED, "phone number not registered");
        }
        checkPhoneCode(phone, "reset_pwd", vcode);
        checkPassword(newPwd);
        store.phoneCodes.remove(phone);
        u.password = newPwd;
        store.revokeAllTokensOf(u.uid);
        return Views.result(true);
    }

    /** old_password + new_password for the token's user. Other tokens stay valid. */
    JsonElement updatePassword(Request req) throws ApiError {
        Store.TokenRec t = requireToken(req);
        String oldPwd = req.required("old_password");
        String newPwd = req.required("new_password");
        Store.UserRec u = store.users.get(t.uid);
        if (!u.password.equals(oldPwd)) {
            throw new ApiError(ApiError.WRONG_OLD_PASSWORD, "wrong old password");
        }
        checkPassword(newPwd);
        u.password = newPwd;
        return Views.result(true);
    }

    /** The code last sent to phone for purpose (20405 wrong or none, 20406 expired). */
    void checkPhoneCode(String phone, String purpose, String vcode) throws ApiError {
        Store.PhoneCode code = store.phoneCodes.get(phone);
        if (code == null || !purpose.equals(code.purpose) || !code.code.equals(vcode.trim())) {
            throw new ApiError(ApiError.WRONG_VCODE, "wrong verification code");
        }
        if (store.now() > code.issuedAt + store.phoneCodeLifetimeSeconds * 1000L) {
            throw new ApiError(ApiError.VCODE_EXPIRED, "verification code expired");
        }
    }

    static void checkPassword(String pwd) throws ApiError {
        if (pwd.length() < MIN_PASSWORD_LENGTH) {
            throw new ApiError(ApiError.INVALID_PASSWORD, "password must have at least " + MIN_PASSWORD_LENGTH + " characters");
        }
    }
}
