// Backend stand-in: part of the local replacement for the Zenrivik REST API (test-only code).
package com.zenrivik.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The in-memory data, seeded from seed.json. Not thread-safe by itself: the router runs every
 * handler while holding this object's monitor, and the Backend test hooks do the same.
 */
final class Store {

    /** Account.UNKONWN/CHECKING/APPROVED/DENIED in the app. */
    static final int CHECKING = 0, APPROVED = 1, DENIED = 2;

    static final String SEED_RESOURCE = "/com/zenrivik/server/seed.json";

    // ---- records (field names double as seed.json keys) ----

    static final class Client {
        String id;
        String secret;
    }

    static final class UserRec {
        long uid;
        String phone;          // doubles as the login user name ("username" in the app)
        String password;
        String name;
        Integer gender;        // 0 female, 1 male (as the app's isMale reads it)
        String birthday;       // "yyyy-MM-dd HH:mm:ss"
        String description;
        String avatar_url;
        int approved;
        String authenticate_image;
        JsonObject province;   // {"id":..,"name":..}
        JsonObject city;
        JsonObject school;     // {"id":..,"name":..,"province_id":..}
        JsonObject department;
        Integer school_year;
        Integer degree;
        List<JsonObject> tags = new ArrayList<>();          // profile tags {"id":..,"content":..}
        List<String> feature_imgs = new ArrayList<>();
    }

    static final class StatusTagRec {
        long id;
        String content;
        Integer type;
        String desc;
        long user_id;          // creator
        String created_at;
    }

    static final class StatusRec {
        long id;
        long user_id;
        String content;
        Integer type = 0;
        List<Long> tag_ids = new ArrayList<>();
        List<String> image = new ArrayList<>();
        String created_at;
        int comment_count;
        int repost_count;
        int favor_count;
        Long root_id;          // the reposted status, for reposts
        Float latitude;
        Float longitude;
        String poi;
    }

    /** A comment on a status; reply_to is the comment it answers (replies are comments too). */
    static final class CommentRec {
        long id;               // same id space as statuses
        long status_id;
        long user_id;
        String content;
        Long reply_to;
        String created_at;
    }

    static final class FavorRec {
        long id;
        long status_id;
        long uid;
        String created_at;
    }

    /** A report of a status (kind "status") or of a user (kind "user"). */
    static final class ReportRec {
        String kind;
        long target;
        long uid;              // reporter
        String reason;
    }

    static final class Subscription {
        long uid;
        long tag_id;
        String created_at;
        boolean stuck;
        Long latest_read_status_id;
    }

    static final class Follow {
        long from;
        long to;
        /** Set once "to" has read their follower list after this follow (the unread follower count). */
        boolean seen;
    }

    static final class TokenRec {
        String accessToken;
        String refreshToken;
        String clientId;
        long uid;
        long issuedAt;         // store clock, ms
        long lifetimeSeconds;
        boolean revoked;
    }

    /** An uploaded file, served back at /files/<name>. */
    static final class FileRec {
        String name;
        String contentType;
        byte[] bytes;
        long uid;              // uploader
    }

    static final class PhoneCode {
        String code;
        String purpose;        // "register" or "reset_pwd"
        long issuedAt;
    }

    /** Shape of seed.json. */
    static final class Seed {
        Long token_lifetime_seconds;
        List<Client> clients = new ArrayList<>();
        List<UserRec> users = new ArrayList<>();
        List<StatusTagRec> status_tags = new ArrayList<>();
        List<StatusRec> statuses = new ArrayList<>();
        List<Subscription> subscriptions = new ArrayList<>();
        List<Follow> follows = new ArrayList<>();
        List<CommentRec> comments = new ArrayList<>();
        List<FavorRec> favors = new ArrayList<>();
    }

    // ---- state ----

    final Map<String, Client> clients = new LinkedHashMap<>();
    final Map<Long, UserRec> users = new LinkedHashMap<>();
    final Map<Long, StatusTagRec> statusTags = new LinkedHashMap<>();
    final Map<Long, StatusRec> statuses = new LinkedHashMap<>();
    final List<Subscription> subscriptions = new ArrayList<>();
    final List<Follow> follows = new ArrayList<>();
    final Map<Long, CommentRec> comments = new LinkedHashMap<>();
    final List<FavorRec> favors = new ArrayList<>();
    final List<ReportRec> reports = new ArrayList<>();
    final Map<String, TokenRec> byAccess = new HashMap<>();
    final Map<String, TokenRec> byRefresh = new HashMap<>();
    final Map<String, PhoneCode> phoneCodes = new HashMap<>();
    final Map<String, FileRec> files = new LinkedHashMap<>();

    long tokenLifetimeSeconds = 7L * 24 * 3600;
    long phoneCodeLifetimeSeconds = 10L * 60;
    long clockOffsetMillis;
    String endpoint;

    private final SecureRandom random = new SecureRandom();

    /** The seed, its pictures under endpoint (the server's "http://127.0.0.1:<port>"). */
    static Store fromSeedResource(String endpoint) {
        Store s = new Store();
        s.endpoint = endpoint;
        try {
            return fromSeed(s, new Gson().fromJson(s.seedText(SEED_RESOURCE), Seed.class));
        } catch (JsonParseException e) {
            throw new IllegalStateException("cannot read " + SEED_RESOURCE, e);
        }
    }

    /**
     * A seed resource's text with "{server}" replaced by the endpoint. Each picture it names at
     * {server}/files/&lt;name&gt; becomes a file served there, as uploaded ones are: a plain
     * placeholder whose colour comes from its name.
     */
    String seedText(String resource) {
        String text;
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("seed resource not on the class path: " + resource);
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{server}", endpoint);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
        Matcher m = Pattern.compile(Pattern.quote(endpoint + "/files/") + "([^\"]+)").matcher(text);
        while (m.find()) {
            FileRec f = new FileRec();
            f.name = m.group(1);
            f.contentType = "image/png";
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor(Math.floorMod(f.name.hashCode() * 0x9E3779B1, 360) / 360f, 0.6f, 0.8f));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            f.bytes = png.toByteArray();
            files.put(f.name, f);
        }
        return text;
    }

    static Store fromSeed(Store s, Seed seed) {
        if (seed.token_lifetime_seconds != null) s.tokenLifetimeSeconds = seed.token_lifetime_seconds;
        for (Client c : seed.clients) s.clients.put(c.id, c);
        for (UserRec u : seed.users) {
            if (u.tags == null) u.tags = new ArrayList<>();
            if (u.feature_imgs == null) u.feature_imgs = new ArrayList<>();
            s.users.put(u.uid, u);
        }
        for (StatusTagRec t : seed.status_tags) s.statusTags.put(t.id, t);
        for (StatusRec st : seed.statuses) {
            if (st.tag_ids == null) st.tag_ids = new ArrayList<>();
            if (st.image == null) st.image = new ArrayList<>();
            s.statuses.put(st.id, st);
        }
        s.subscriptions.addAll(seed.subscriptions);
        s.follows.addAll(seed.follows);
        if (seed.comments != null) for (CommentRec c : seed.comments) s.comments.put(c.id, c);
        if (seed.favors != null) s.favors.addAll(seed.favors);
        return s;
    }

    // ---- clock, ids, dates ----

    long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    String nowText() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now()));
    }

    String randomToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /**
     * Keeps an uploaded picture in the files (served at /files/<name>, named uid + infix + number);
     * returns its URL on the request's host.
     */
    String storeFile(Request req, long uid, String infix, Request.FilePart pic) {
        String ext = pic.filename != null && pic.filename.lastIndexOf('.') > 0
                ? pic.filename.substring(pic.filename.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg";
        FileRec f = new FileRec();
        f.name = uid + infix + (files.size() + 1) + "-" + randomDigits(6) + ext;
        f.contentType = pic.contentType != null ? pic.contentType : "image/jpeg";
        f.bytes = pic.bytes;
        f.uid = uid;
        files.put(f.name, f);
        String host = req.header("Host");
        return "http://" + (host != null ? host : "127.0.0.1") + "/files/" + f.name;
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /** A fresh id for a status or comment (they share one id space). */
    long newStatusId() {
        long max = 0;
        for (long id : statuses.keySet()) max = Math.max(max, id);
        for (long id : comments.keySet()) max = Math.max(max, id);
        return max + 1;
    }

    FavorRec favorOf(long uid, long statusId) {
        for (FavorRec f : favors) if (f.uid == uid && f.status_id == statusId) return f;
        return null;
    }

    // ---- users ----

    UserRec userByPhone(String phone) {
        for (UserRec u : users.values()) {
            if (u.phone != null && u.phone.equals(phone)) return u;
        }
        return null;
    }

    boolean isFollowing(long from, long to) {
        for (Follow f : follows) if (f.from == from && f.to == to) return true;
        return false;
    }

    int followersCount(long uid) {
        int n = 0;
        for (Follow f : follows) if (f.to == uid) n++;
        return n;
    }

    int followingCount(long uid) {
        int n = 0;
        for (Follow f : follows) if (f.from == uid) n++;
        return n;
    }

    List<StatusRec> statusesOf(long uid) {
        List<StatusRec> out = new ArrayList<>();
        for (StatusRec s : statuses.values()) if (s.user_id == uid) out.add(s);
        return out;
    }

    /** The user's newest status (by created_at text, then id), or null. */
    StatusRec latestStatusOf(long uid) {
        StatusRec best = null;
        for (StatusRec s : statusesOf(uid)) {
            if (best == null || compareNewer(s, best) > 0) best = s;
        }
        return best;
    }

    static int compareNewer(StatusRec a, StatusRec b) {
        int c = String.valueOf(a.created_at).compareTo(String.valueOf(b.created_at));
        return c != 0 ? c : Long.compare(a.id, b.id);
    }

    List<Subscription> subscriptionsOf(long uid) {
        List<Subscription> out = new ArrayList<>();
        for (Subscription s : subscriptions) if (s.uid == uid) out.add(s);
        return out;
    }

    // ---- tokens ----

    TokenRec issueToken(String clientId, long uid) {
        TokenRec t = new TokenRec();
        t.accessToken = randomToken();
        t.refreshToken = randomToken();
        t.clientId = clientId;
        t.uid = uid;
        t.issuedAt = now();
        t.lifetimeSeconds = tokenLifetimeSeconds;
        byAccess.put(t.accessToken, t);
        byRefresh.put(t.refreshToken, t);
        return t;
    }

    boolean isExpired(TokenRec t) {
        return now() >= t.issuedAt + t.lifetimeSeconds * 1000L;
    }

    long remainingSeconds(TokenRec t) {
        return Math.max(0L, (t.issuedAt + t.lifetimeSeconds * 1000L - now()) / 1000L);
    }

    void revokeAllTokensOf(long uid) {
        for (TokenRec t : byAccess.values()) if (t.uid == uid) t.revoked = true;
    }
}
