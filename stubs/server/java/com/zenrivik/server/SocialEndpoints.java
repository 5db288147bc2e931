// Backend stand-in: part of the local replacement for the Zenrivik REST API (test-only code).
package com.zenrivik.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The handlers for sign-up (register, the province/city/school/department lists, profile update
 * with the avatar and student photo urls), account approval and the notification settings.
 * Paths and parameter names follow sdk/net/UserInterface, PublicInterface and SettingsInterface.
 * The lists and the settings this area keeps live here, seeded from social.json.
 */
final class SocialEndpoints {

    static final String SEED_RESOURCE = "/com/zenrivik/server/social.json";

    /** A province, city, school or department; the parent id is province_id or school_id. */
    static final class Place {
        int id;
        String name;
        Integer province_id;
        Integer school_id;
    }

    /** model.Settings: at_remind / comment_remind 0 everyone, 1 followed, 2 never; god_remind 1 on, 0 off. */
    static final class SettingsRec {
        long uid;
        int at_remind = 0;
        int comment_remind = 0;
        int god_remind = 1;
    }

    /** Shape of social.json. */
    static final class Seed {
        List<Place> provinces = new ArrayList<>();
        List<Place> cities = new ArrayList<>();
        List<Place> schools = new ArrayList<>();
        List<Place> departments = new ArrayList<>();
        List<SettingsRec> settings = new ArrayList<>();
    }

    private final Store store;
    private final Endpoints auth;
    private final YoungEndpoints invitations;
    private final Seed lists;
    final Map<Long, SettingsRec> settings = new HashMap<>();

    SocialEndpoints(Store store, Endpoints auth, YoungEndpoints invitations) {
        this.store = store;
        this.auth = auth;
        this.invitations = invitations;
        this.lists = readSeed();
        for (SettingsRec s : lists.settings) settings.put(s.uid, s);
    }

    private static Seed readSeed() {
        InputStream in = SocialEndpoints.class.getResourceAsStream(SEED_RESOURCE);
        if (in == null) throw new IllegalStateException("seed resource not on the class path: " + SEED_RESOURCE);
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, Seed.class);
        } catch (IOException | JsonParseException e) {
            throw new IllegalStateException("cannot read " + SEED_RESOURCE, e);
        }
    }

    void register(Router r) {
        r.post("/users/register", this::registerUser);
        r.post("/users/update", this::updateUser);
        r.get("/common/get_province_list", req -> places(req, lists.provinces, null, null));
        r.get("/common/get_city_list", req -> places(req, lists.cities, "province_id", null));
        r.get("/common/get_school_list", req -> places(req, lists.schools, "province_id", null));
        r.get("/common/get_department_list", req -> places(req, lists.departments, null, "school_id"));
        r.get("/settings", this::getSettings);
        r.post("/settings", this::updateSettings);
    }

    // ---- /users ----

    /**
     * Basic auth; username (the phone) + password + vcode (from register_code), optional
     * invitation_code (an available one, marked used by the new user), name and school_id. The new
     * user is CHECKING; the reply is a token as /oauth2/authorize issues it.
     */
    JsonElement registerUser(Request req) throws ApiError {
        String clientId = auth.requireClient(req);
        String phone = req.required("username");
        String password = req.required("password");
        String vcode = req.required("vcode");
        if (store.userByPhone(phone) != null) {
            throw new ApiError(ApiError.PHONE_REGISTERED, "phone number already registered");
        }
        auth.checkPhoneCode(phone, "register", vcode);
        Endpoints.checkPassword(password);
        Place school = null;
        String schoolId = req.param("school_id");
        if (schoolId != null && !schoolId.isEmpty()) {
            school = byId(lists.schools, req.intParam("school_id", -1));
            if (school == null) throw new ApiError(ApiError.INVALID_PARAM, "unknown school_id");
        }
        String code = req.param("invitation_code");
        YoungEndpoints.Invitation invitation = code == null || code.isEmpty() ? null : invitations.available(code);
        store.phoneCodes.remove(phone);
        Store.UserRec u = new Store.UserRec();
        long max = 1000;
        for (long uid : store.users.keySet()) max = Math.max(max, uid);
        u.uid = max + 1;
        u.phone = phone;
        u.password = password;
        String name = req.param("name");
        u.name = name == null || name.trim().isEmpty() ? null : name.trim();
        u.approved = Store.CHECKING;
        if (school != null) u.school = place(school, true);
        store.users.put(u.uid, u);
        if (invitation != null) {
            invitation.status = 1;
            invitation.invited_user_uid = u.uid;
        }
        return Views.issuedToken(store, store.issueToken(clientId, u.uid));
    }

    /**
     * Field "user": the app's whole User as JSON; its non-null profile fields (feature_imgs, the
     * profile photos, as a whole list) are stored. A new
     * student photo puts a DENIED account back to CHECKING. The reply is the updated user.
     */
    JsonElement updateUser(Request req) throws ApiError {
        Store.TokenRec t = auth.requireToken(req);
        JsonObject in = jsonObject(req, "user");
        Store.UserRec u = store.users.get(t.uid);
        String name = text(in, "name");
        if (name != null && name.trim().isEmpty()) throw new ApiError(ApiError.INVALID_PARAM, "name must not be empty");
        Integer gender = number(in, "gender");
        if (gender != null && (gender < 0 || gender > 2)) throw new ApiError(ApiError.INVALID_PARAM, "gender must be 0, 1 or 2");
        Place province = lookup(in, "province_id", lists.provinces);
        Place city = lookup(in, "city_id", lists.cities);
        Place school = lookup(in, "school_id", lists.schools);
        Place department = lookup(in, "department_id", lists.departments);
        if (city != null && province != null && !city.province_id.equals(province.id)) {
            throw new ApiError(ApiError.INVALID_PARAM, "city_id is not in province_id");
        }
        if (department != null && school != null && !department.school_id.equals(school.id)) {
            throw new ApiError(ApiError.INVALID_PARAM, "department_id is not in school_id");
        }
        if (name != null) u.name = name.trim();
        if (gender != null) u.gender = gender;
        if (text(in, "avatar_url") != null) u.avatar_url = text(in, "avatar_url");
        if (text(in, "birthday") != null) u.birthday = text(in, "birthday");
        if (text(in, "description") != null) u.description = text(in, "description");
        if (province != null) u.province = place(province, false);
        if (city != null) u.city = place(city, false);
        if (school != null) u.school = place(school, true);
        if (department != null) u.department = place(department, false);
        if (number(in, "school_year") != null) u.school_year = number(in, "school_year");
        if (number(in, "degree") != null) u.degree = number(in, "degree");
        if (in.get("feature_imgs") instanceof JsonArray) {
            u.feature_imgs = new ArrayList<>();
            for (JsonElement img : in.getAsJsonArray("feature_imgs")) u.feature_imgs.add(img.getAsString());
        }
        String authImage = text(in, "authenticate_image");
        if (authImage != null) {
            u.authenticate_image = authImage;
            if (u.approved == Store.DENIED) u.approved = Store.CHECKING;
        }
        return Views.user(store, u, u.uid, true);
    }

    private static JsonObject jsonObject(Request req, String field) throws ApiError {
        String raw = req.required(field);
        try {
            return new JsonParser().parse(raw).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.INVALID_PARAM, field + " must be a JSON object");
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Integer number(JsonObject o, String key) throws ApiError {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw new ApiError(ApiError.INVALID_PARAM, key + " must be an integer");
        }
    }

    private static Place lookup(JsonObject in, String key, List<Place> list) throws ApiError {
        Integer id = number(in, key);
        if (id == null) return null;
        Place p = byId(list, id);
        if (p == null) throw new ApiError(ApiError.INVALID_PARAM, "unknown " + key + ": " + id);
        return p;
    }

    private static Place byId(List<Place> list, int id) {
        for (Place p : list) if (p.id == id) return p;
        return null;
    }

    /** A place as Store keeps it on a user: {"id","name"}, and province_id for a school. */
    private static JsonObject place(Place p, boolean withProvince) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("name", p.name);
        if (withProvince) o.addProperty("province_id", p.province_id);
        return o;
    }

    // ---- /common ----

    /** Basic auth; the list, filtered by the required province_id or school_id when one is named. */
    JsonElement places(Request req, List<Place> list, String provinceParam, String schoolParam) throws ApiError {
        auth.requireClient(req);
        Integer provinceId = provinceParam == null ? null : requiredInt(req, provinceParam);
        Integer schoolId = schoolParam == null ? null : requiredInt(req, schoolParam);
        JsonArray out = new JsonArray();
        for (Place p : list) {
            if (provinceId != null && !provinceId.equals(p.province_id)) continue;
            if (schoolId != null && !schoolId.equals(p.school_id)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("name", p.name);
            if (p.province_id != null) o.addProperty("province_id", p.province_id);
            if (p.school_id != null) o.addProperty("school_id", p.school_id);
            out.add(o);
        }
        return out;
    }

    private static Integer requiredInt(Request req, String name) throws ApiError {
        req.required(name);
        return req.intParam(name, -1);
    }

    // ---- /settings ----

    private SettingsRec settingsOf(long uid) {
        SettingsRec s = settings.get(uid);
        if (s == null) {
            s = new SettingsRec();
            s.uid = uid;
            settings.put(uid, s);
        }
        return s;
    }

    private static JsonObject view(SettingsRec s) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", s.uid);
        o.addProperty("at_remind", s.at_remind);
        o.addProperty("comment_remind", s.comment_remind);
        o.addProperty("god_remind", s.god_remind);
        return o;
    }

    JsonElement getSettings(Request req) throws ApiError {
        return view(settingsOf(auth.requireToken(req).uid));
    }

    /** Field "settings": model.Settings as JSON; the fields present are checked, then stored. */
    JsonElement updateSettings(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        JsonObject in = jsonObject(req, "settings");
        Integer at = number(in, "at_remind");
        Integer comment = number(in, "comment_remind");
        Integer god = number(in, "god_remind");
        if (at != null && (at < 0 || at > 2)) throw new ApiError(ApiError.INVALID_PARAM, "at_remind must be 0, 1 or 2");
        if (comment != null && (comment < 0 || comment > 2)) throw new ApiError(ApiError.INVALID_PARAM, "comment_remind must be 0, 1 or 2");
        if (god != null && god != 0 && god != 1) throw new ApiError(ApiError.INVALID_PARAM, "god_remind must be 0 or 1");
        SettingsRec s = settingsOf(uid);
        if (at != null) s.at_remind = at;
        if (comment != null) s.comment_remind = comment;
        if (god != null) s.god_remind = god;
        return view(s);
    }
}
