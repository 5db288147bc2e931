// Backend stand-in: part of the local replacement for the Zenrivik REST API (test-only code).
package com.zenrivik.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The handlers for young tags (status tags: browse, subscribe, create, detail, subscribers), user and
 * tag search, a user's home, profile tags, friendships and invitations. Paths and parameter names
 * follow sdk/net/UserInterface, StatusInterface, SuggestionInterface, SearchInterface, TagsInterface,
 * FriendshipInterface, InviteInterface and UnreadInterface. Lists page from 1; "next" is 0 on the
 * last page. State this area adds to Store (blocks, follow times, pins, invitations) lives here,
 * seeded from young.json next to seed.json.
 */
final class YoungEndpoints {

    static final String SEED_RESOURCE = "/com/zenrivik/server/young.json";

    // Error codes the app has strings for (res/values/strings.xml error_<code>).
    static final int PERMISSION_DENIED = 10005;
    static final int NO_SUCH_STATUS = 20101;
    static final int CONTENT_TOO_LONG = 20119;
    static final int NO_SUCH_USER = 20401;
    static final int INVALID_INVITATION = 20407;
    static final int INVITATION_USED = 20408;
    static final int NOT_APPROVED = 20413;
    static final int YOU_BLOCKED = 20421;
    static final int BLOCKED_YOU = 20422;
    static final int FOLLOW_SELF = 20423;
    static final int BLOCK_SELF = 20424;
    static final int ALREADY_FOLLOWING = 20601;
    static final int NOT_FOLLOWING = 20602;
    static final int NO_INVITATIONS_LEFT = 21101;
    static final int YOUNG_EXISTS = 21202;
    static final int TAG_TOO_LONG = 21203;
    static final int TOO_MANY_TAGS = 21205;
    static final int TAG_ADDED = 21206;
    static final int TAG_NOT_ADDED = 21207;
    static final int NO_SUCH_YOUNG = 21901;
    static final int NO_YOUNG_YET = 21902;
    static final int BAD_YOUNG_NAME = 21903;
    static final int ONE_YOUNG_A_DAY = 21904;

    static final int MAX_PROFILE_TAGS = 10;
    static final int MAX_PROFILE_TAG_LENGTH = 10;
    static final int MAX_YOUNG_LENGTH = 20;
    static final int MAX_INVITATIONS = 10;
    static final String SEED_TIME = "2015-01-01 00:00:00";

    static final class Block {
        long from;
        long to;
    }

    static final class Invitation {
        int id;
        long user_id;
        String invited_user_name;
        String code;
        int status;                 // 0 available, 1 used, 2 expired (model.Invite.Invitation)
        String created_at;
        int invited_user_school_id;
        long invited_user_uid;
    }

    /** Shape of young.json. */
    static final class Seed {
        List<Block> blocks = new ArrayList<>();
        List<Invitation> invitations = new ArrayList<>();
    }

    private final Store store;
    private final Endpoints auth;

    final List<Block> blocks = new ArrayList<>();
    final List<Invitation> invitations = new ArrayList<>();
    /** "from:to" -> follow time, "bfrom:to" -> block time (seed ones read SEED_TIME). */
    final Map<String, String> followTimes = new HashMap<>();
    /** "uid:tagId" -> pin order; a later pin sorts first. */
    final Map<String, Long> pins = new HashMap<>();
    private long pinSeq = 1;

    YoungEndpoints(Store store, Endpoints auth) {
        this.store = store;
        this.auth = auth;
        Seed seed = readSeed();
        blocks.addAll(seed.blocks);
        invitations.addAll(seed.invitations);
        for (Store.Subscription s : store.subscriptions) {
            if (s.stuck) pins.put(s.uid + ":" + s.tag_id, 0L);
        }
    }

    private static Seed readSeed() {
        InputStream in = YoungEndpoints.class.getResourceAsStream(SEED_RESOURCE);
        if (in == null) return new Seed();
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Seed s = new Gson().fromJson(r, Seed.class);
            return s == null ? new Seed() : s;
        } catch (IOException | JsonParseException e) {
            throw new IllegalStateException("cannot read " + SEED_RESOURCE, e);
        }
    }

    void register(Router r) {
        // young tags: the user's own lists, pin, subscribe
        r.get("/status_tags/subscribed", req -> relations(req, auth.requireToken(req).uid, false));
        r.get("/status_tags/created", req -> relations(req, auth.requireToken(req).uid, true));
        r.get("/status_tags/user_subscribed", req -> relations(req, userParam(req), false));
        r.get("/status_tags/user_created", req -> relations(req, userParam(req), true));
        r.get("/status_tags/init", this::initTags);
        r.get("/status_tags/has_subscribed", this::hasSubscribed);
        r.post("/status_tags/stick", this::stick);
        r.post("/status_tags/subscribe", this::subscribe);
        r.post("/status_tags/unsubscribe", this::unsubscribe);
        r.get("/remind/status_tag_unread", this::unreadCount);
        // browse, create, detail
        r.get("/status_tags/hot", req -> tagPage(req, hotOrder()));
        r.get("/status_tags/latest", req -> tagPage(req, latestOrder()));
        r.post("/status_tags", this::createTag);
        r.get("/status_tags/show", this::showTag);
        r.post("/status_tags/edit_desc", this::editDesc);
        r.post("/status_tags/delete_status", this::deleteStatusFromTag);
        r.get("/status_tags/subscribers", this::subscribers);
        r.get("/statuses/tag_newest_timeline", this::tagNewest);
        r.get("/statuses/tag_hottest_timeline", this::tagHottest);
        // search
        r.get("/search/user", this::searchUsers);
        r.get("/search/status_tag", this::searchTags);
        // users, profile tags, friendships
        r.get("/users/show", this::showUsers);
        r.get("/users/at_prompt", this::atPrompt);
        r.post("/tags/add", this::addProfileTag);
        r.post("/tags/del", this::delProfileTag);
        r.post("/friendship/follow", this::follow);
        r.post("/friendship/unfollow", this::unfollow);
        r.post("/friendship/block", this::block);
        r.post("/friendship/unblock", this::unblock);
        r.get("/friendship/followings", req -> friends(req, "followings"));
        r.get("/friendship/followers", req -> friends(req, "followers"));
        r.get("/friendship/blacklist", req -> friends(req, "blacklist"));
        // invitations
        r.post("/invitations/generate", this::generateInvitation);
        r.get("/invitations/list", this::listInvitations);
        r.get("/invitations/get_status", this::invitationStatus);
        r.post("/invitations/use", this::useInvitation);
    }

    // ---- helpers ----

    /** The caller's uid from access_token, or null for a Basic-auth (logged-out) call. */
    private Long viewer(Request req) throws ApiError {
        String access = req.param("access_token");
        if (access != null && !access.isEmpty()) return auth.requireToken(req).uid;
        auth.requireClient(req);
        return null;
    }

    private long userParam(Request req) throws ApiError {
        auth.requireToken(req);
        long uid = req.longParam("uid");
        if (!store.users.containsKey(uid)) throw new ApiError(NO_SUCH_USER, "user does not exist");
        return uid;
    }

    private Store.StatusTagRec tagByName(String content) {
        for (Store.StatusTagRec t : store.statusTags.values()) {
            if (t.content != null && t.content.equalsIgnoreCase(content.trim())) return t;
        }
        return null;
    }

    private Store.StatusTagRec requireTag(Request req) throws ApiError {
        Store.StatusTagRec t = tagByName(req.required("tag"));
        if (t == null) throw new ApiError(NO_SUCH_YOUNG, "young does not exist");
        return t;
    }

    private Store.Subscription subscription(long uid, long tagId) {
        for (Store.Subscription s : store.subscriptions) if (s.uid == uid && s.tag_id == tagId) return s;
        return null;
    }

    boolean isBlocking(long from, long to) {
        for (Block b : blocks) if (b.from == from && b.to == to) return true;
        return false;
    }

    /** Either of the two blocks the other. */
    private boolean blockedBetween(Long viewer, long other) {
        return viewer != null && (isBlocking(viewer, other) || isBlocking(other, viewer));
    }

    /** Views.user plus the block flags relative to the viewer. */
    JsonObject user(Store.UserRec u, long viewerUid) {
        JsonObject o = Views.user(store, u, viewerUid, true);
        if (viewerUid != u.uid) {
            o.addProperty("blocking", isBlocking(viewerUid, u.uid));
            o.addProperty("block_me", isBlocking(u.uid, viewerUid));
        }
        return o;
    }

    /** Sets total_number/before/current/next for page (from 1) of total items. */
    private static void paging(JsonObject o, int total, int page, int count) {
        o.addProperty("total_number", total);
        o.addProperty("before", page - 1);
        o.addProperty("current", page);
        o.addProperty("next", (long) page * count < total ? page + 1 : 0);
    }

    private static <T> List<T> slice(List<T> all, int page, int count) {
        int from = (int) Math.min((long) (page - 1) * count, all.size());
        int to = (int) Math.min((long) from + count, all.size());
        return all.subList(from, to);
    }

    private static int[] pageAndCount(Request req) throws ApiError {
        int page = req.intParam("page", 1);
        int count = req.intParam("count", 20);
        if (page < 1 || count < 1) throw new ApiError(ApiError.INVALID_PARAM, "page and count must be positive");
        return new int[]{page, count};
    }

    private static boolean tagHasStatus(Store.StatusTagRec t, Store.StatusRec s) {
        return s.tag_ids.contains(t.id);
    }

    // ---- young tags: own lists ----

    /** Relations of uid: created (tags uid made) or subscribed (subscriptions to others' tags), pinned first, then newest. */
    JsonElement relations(Request req, long uid, boolean created) throws ApiError {
        int[] pc = pageAndCount(req);
        List<Store.Subscription> list = new ArrayList<>();
        if (created) {
            for (Store.StatusTagRec t : store.statusTags.values()) {
                if (t.user_id != uid) continue;
                Store.Subscription s = subscription(uid, t.id);
                if (s == null) {
                    s = new Store.Subscription();
                    s.uid = uid;
                    s.tag_id = t.id;
                    s.created_at = t.created_at;
                }
                list.add(s);
            }
        } else {
            for (Store.Subscription s : store.subscriptionsOf(uid)) {
                Store.StatusTagRec t = store.statusTags.get(s.tag_id);
                if (t != null && t.user_id != uid) list.add(s);
            }
        }
        list.sort(Comparator.<Store.Subscription>comparingLong(s -> pins.getOrDefault(s.uid + ":" + s.tag_id, -1L))
                .thenComparing(s -> String.valueOf(s.created_at)).reversed());
        JsonArray rels = new JsonArray();
        for (Store.Subscription s : slice(list, pc[0], pc[1])) rels.add(Views.tagRelation(store, s));
        JsonObject o = new JsonObject();
        o.add("user_tag_relations", rels);
        paging(o, list.size(), pc[0], pc[1]);
        return o;
    }

    /** Tags offered before log-in (Basic auth): the hottest ones, as relations of nobody. */
    JsonElement initTags(Request req) throws ApiError {
        auth.requireClient(req);
        JsonArray out = new JsonArray();
        List<Store.StatusTagRec> tags = new ArrayList<>(store.statusTags.values());
        tags.sort(hotOrder());
        for (Store.StatusTagRec t : slice(tags, 1, 10)) {
            Store.Subscription s = new Store.Subscription();
            s.tag_id = t.id;
            s.created_at = t.created_at;
            JsonObject rel = Views.tagRelation(store, s);
            rel.remove("user_id");
            out.add(rel);
        }
        return out;
    }

    JsonElement hasSubscribed(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        return Views.result(subscription(uid, requireTag(req).id) != null);
    }

    /** Pins one of the user's subscribed tags to the top of its list. */
    JsonElement stick(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        Store.StatusTagRec t = requireTag(req);
        Store.Subscription s = subscription(uid, t.id);
        if (s == null) throw new ApiError(ApiError.INVALID_PARAM, "not subscribed to this young");
        s.stuck = true;
        pins.put(uid + ":" + t.id, pinSeq++);
        return Views.result(true);
    }

    /** tags = comma-separated names; returns the names now subscribed. */
    JsonElement subscribe(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        List<Store.StatusTagRec> tags = new ArrayList<>();
        for (String name : req.required("tags").split(",")) {
            if (name.trim().isEmpty()) continue;
            Store.StatusTagRec t = tagByName(name);
            if (t == null) throw new ApiError(NO_SUCH_YOUNG, "young does not exist: " + name);
            tags.add(t);
        }
        if (tags.isEmpty()) throw new ApiError(ApiError.MISSING_PARAM, "missing required parameter: tags");
        JsonArray out = new JsonArray();
        for (Store.StatusTagRec t : tags) {
            if (subscription(uid, t.id) == null) {
                Store.Subscription s = new Store.Subscription();
                s.uid = uid;
                s.tag_id = t.id;
                s.created_at = store.nowText();
                s.latest_read_status_id = newestStatusId(t);
                store.subscriptions.add(s);
            }
            out.add(new JsonPrimitive(t.content));
        }
        return out;
    }

    private Long newestStatusId(Store.StatusTagRec t) {
        Long newest = null;
        for (Store.StatusRec s : store.statuses.values()) {
            if (tagHasStatus(t, s) && (newest == null || s.id > newest)) newest = s.id;
        }
        return newest;
    }

    /** {"result":false} when the user was not subscribed. */
    JsonElement unsubscribe(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        Store.StatusTagRec t = requireTag(req);
        Store.Subscription s = subscription(uid, t.id);
        if (s == null) return Views.result(false);
        store.subscriptions.remove(s);
        pins.remove(uid + ":" + t.id);
        return Views.result(true);
    }

    /** New statuses in all the user's subscribed tags since each was last read. */
    JsonElement unreadCount(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        int unread = 0;
        for (Store.Subscription sub : store.subscriptionsOf(uid)) {
            unread += Views.tagRelation(store, sub).get("unread").getAsInt();
        }
        JsonObject o = new JsonObject();
        o.addProperty("unread", unread);
        return o;
    }

    // ---- browse, create, detail ----

    private int subscriberCount(Store.StatusTagRec t) {
        int n = 0;
        for (Store.Subscription s : store.subscriptions) if (s.tag_id == t.id) n++;
        return n;
    }

    private int statusCount(Store.StatusTagRec t) {
        int n = 0;
        for (Store.StatusRec s : store.statuses.values()) if (tagHasStatus(t, s)) n++;
        return n;
    }

    /** Most subscribers first, then most statuses, then newest. */
    private Comparator<Store.StatusTagRec> hotOrder() {
        return Comparator.<Store.StatusTagRec>comparingInt(this::subscriberCount)
                .thenComparingInt(this::statusCount)
                .thenComparing(t -> String.valueOf(t.created_at)).reversed();
    }

    private Comparator<Store.StatusTagRec> latestOrder() {
        return Comparator.<Store.StatusTagRec, String>comparing(t -> String.valueOf(t.created_at))
                .thenComparingLong(t -> t.id).reversed();
    }

    /** {"status_tags":[...]} paged; random (hot) is accepted and the order stays the same. */
    JsonElement tagPage(Request req, Comparator<Store.StatusTagRec> order) throws ApiError {
        Long viewer = viewer(req);
        int[] pc = pageAndCount(req);
        List<Store.StatusTagRec> tags = new ArrayList<>(store.statusTags.values());
        tags.sort(order);
        JsonArray out = new JsonArray();
        for (Store.StatusTagRec t : slice(tags, pc[0], pc[1])) out.add(Views.statusTag(store, t, viewer));
        JsonObject o = new JsonObject();
        o.add("status_tags", out);
        paging(o, tags.size(), pc[0], pc[1]);
        return o;
    }

    /** tag (name) + desc. The creator is subscribed to it. One new young per user a day. */
    JsonElement createTag(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        String name = req.required("tag").trim();
        String desc = req.param("desc");
        checkYoungName(name);
        if (tagByName(name) != null) throw new ApiError(YOUNG_EXISTS, "young already exists");
        String today = store.nowText().substring(0, 10);
        for (Store.StatusTagRec t : store.statusTags.values()) {
            if (t.user_id == uid && t.created_at != null && t.created_at.startsWith(today)) {
                throw new ApiError(ONE_YOUNG_A_DAY, "only one young a day");
            }
        }
        Store.StatusTagRec t = new Store.StatusTagRec();
        long id = 500;
        for (long k : store.statusTags.keySet()) id = Math.max(id, k);
        t.id = id + 1;
        t.content = name;
        t.type = 0;
        t.desc = desc == null ? "" : desc.trim();
        t.user_id = uid;
        t.created_at = store.nowText();
        store.statusTags.put(t.id, t);
        Store.Subscription s = new Store.Subscription();
        s.uid = uid;
        s.tag_id = t.id;
        s.created_at = t.created_at;
        store.subscriptions.add(s);
        return Views.statusTag(store, t, uid);
    }

    /**
     * By tag (name) or tag_id. A name that could not be a young answers 20119 (too long) or 21903
     * (characters not allowed); a free name answers 21902, which the create page takes as "free".
     */
    JsonElement showTag(Request req) throws ApiError {
        Long viewer = viewer(req);
        Store.StatusTagRec t;
        if (req.param("tag_id") != null) {
            t = store.statusTags.get(req.longParam("tag_id"));
        } else {
            String name = req.required("tag").trim();
            checkYoungName(name);
            t = tagByName(name);
        }
        if (t == null) throw new ApiError(NO_YOUNG_YET, "young does not exist yet");
        return Views.statusTag(store, t, viewer);
    }

    private static void checkYoungName(String name) throws ApiError {
        if (name.isEmpty()) throw new ApiError(ApiError.MISSING_PARAM, "missing required parameter: tag");
        if (name.length() > MAX_YOUNG_LENGTH) throw new ApiError(CONTENT_TOO_LONG, "young name too long");
        if (name.matches(".*[#@,].*")) throw new ApiError(BAD_YOUNG_NAME, "young name has characters not allowed");
    }

    /** Only the creator edits the description. */
    JsonElement editDesc(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        Store.StatusTagRec t = requireTag(req);
        String desc = req.param("desc");
        if (t.user_id != uid) throw new ApiError(PERMISSION_DENIED, "only the creator edits the description");
        t.desc = desc == null ? "" : desc.trim();
        return Views.statusTag(store, t, uid);
    }

    /** The young's creator takes a status out of it (the status itself stays). */
    JsonElement deleteStatusFromTag(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        Store.StatusTagRec t = requireTag(req);
        Store.StatusRec s = store.statuses.get(req.longParam("status_id"));
        if (s == null || !tagHasStatus(t, s)) throw new ApiError(NO_SUCH_STATUS, "status not in this young");
        if (t.user_id != uid) throw new ApiError(PERMISSION_DENIED, "only the creator removes statuses");
        s.tag_ids.remove(Long.valueOf(t.id));
        return Views.result(true);
    }

    /** {"users":[...]} of the young's subscribers, newest first; users blocked either way are left out. */
    JsonElement subscribers(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        Store.StatusTagRec t = requireTag(req);
        int[] pc = pageAndCount(req);
        List<Store.Subscription> subs = new ArrayList<>();
        for (Store.Subscription s : store.subscriptions) {
            if (s.tag_id == t.id && store.users.containsKey(s.uid) && !blockedBetween(uid, s.uid)) subs.add(s);
        }
        subs.sort(Comparator.<Store.Subscription, String>comparing(s -> String.valueOf(s.created_at)).reversed());
        JsonArray users = new JsonArray();
        for (Store.Subscription s : slice(subs, pc[0], pc[1])) users.add(user(store.users.get(s.uid), uid));
        JsonObject o = new JsonObject();
        o.add("users", users);
        paging(o, subs.size(), pc[0], pc[1]);
        return o;
    }

    private JsonObject tagItem(Store.StatusTagRec t, Store.StatusRec s, Long viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("user_id", s.user_id);
        o.addProperty("status_id", s.id);
        o.addProperty("tag_id", t.id);
        o.addProperty("status_score", score(s));
        o.addProperty("created_at", s.created_at);
        o.add("status", Views.status(store, s, viewer));
        return o;
    }

    private static int score(Store.StatusRec s) {
        return s.comment_count + s.repost_count + s.favor_count;
    }

    private List<Store.StatusRec> statusesIn(Store.StatusTagRec t, Long viewer) {
        List<Store.StatusRec> out = new ArrayList<>();
        for (Store.StatusRec s : store.statuses.values()) {
            if (tagHasStatus(t, s) && !blockedBetween(viewer, s.user_id)) out.add(s);
        }
        return out;
    }

    /**
     * Newest first, by item id (= status id). pageflag 0: the first page; 1: newer than lastid;
     * 2: older than lastid. Reading the first page marks the young read for a subscriber.
     */
    JsonElement tagNewest(Request req) throws ApiError {
        Long viewer = viewer(req);
        Store.StatusTagRec t = requireTag(req);
        int flag = req.intParam("pageflag", 0);
        long lastId = req.param("lastid") == null ? 0 : req.longParam("lastid");
        int count = req.intParam("count", 20);
        if (count < 1) throw new ApiError(ApiError.INVALID_PARAM, "count must be positive");
        List<Store.StatusRec> all = statusesIn(t, viewer);
        all.sort(Comparator.<Store.StatusRec>comparingLong(s -> s.id).reversed());
        JsonArray out = new JsonArray();
        for (Store.StatusRec s : all) {
            if (flag == 1 && s.id <= lastId) continue;
            if (flag == 2 && s.id >= lastId) continue;
            if (out.size() >= count) break;
            out.add(tagItem(t, s, viewer));
        }
        if (viewer != null && flag == 0 && !all.isEmpty()) {
            Store.Subscription sub = subscription(viewer, t.id);
            if (sub != null) sub.latest_read_status_id = all.get(0).id;
        }
        return out;
    }

    /** Highest score (comments + reposts + favors) first, paged by page. */
    JsonElement tagHottest(Request req) throws ApiError {
        Long viewer = viewer(req);
        Store.StatusTagRec t = requireTag(req);
        int[] pc = pageAndCount(req);
        List<Store.StatusRec> all = statusesIn(t, viewer);
        all.sort(Comparator.comparingInt(YoungEndpoints::score).thenComparingLong(s -> s.id).reversed());
        JsonArray items = new JsonArray();
        for (Store.StatusRec s : slice(all, pc[0], pc[1])) items.add(tagItem(t, s, viewer));
        JsonObject o = new JsonObject();
        o.add("status_tag_items", items);
        paging(o, all.size(), pc[0], pc[1]);
        return o;
    }

    // ---- search ----

    private static boolean matches(String text, String q) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT));
    }

    /** Users whose name contains q (or whose phone is q), except the caller and users blocked either way. */
    JsonElement searchUsers(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        String q = req.required("q").trim();
        int[] pc = pageAndCount(req);
        List<Store.UserRec> found = new ArrayList<>();
        for (Store.UserRec u : store.users.values()) {
            if (u.uid == uid || blockedBetween(uid, u.uid)) continue;
            if (matches(u.name, q) || q.equals(u.phone)) found.add(u);
        }
        JsonArray users = new JsonArray();
        for (Store.UserRec u : slice(found, pc[0], pc[1])) users.add(user(u, uid));
        JsonObject o = new JsonObject();
        o.add("users", users);
        paging(o, found.size(), pc[0], pc[1]);
        return o;
    }

    /** Youngs whose name contains q, hottest first. */
    JsonElement searchTags(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        String q = req.required("q").trim();
        int[] pc = pageAndCount(req);
        List<Store.StatusTagRec> found = new ArrayList<>();
        for (Store.StatusTagRec t : store.statusTags.values()) if (matches(t.content, q)) found.add(t);
        found.sort(hotOrder());
        JsonArray tags = new JsonArray();
        for (Store.StatusTagRec t : slice(found, pc[0], pc[1])) tags.add(Views.statusTag(store, t, uid));
        JsonObject o = new JsonObject();
        o.add("tags", tags);
        paging(o, found.size(), pc[0], pc[1]);
        return o;
    }

    // ---- users ----

    /**
     * uids = comma-separated ids; unknown ids are skipped; the reply is a JSON array of users, with
     * blocking/block_me set.
     */
    JsonElement showUsers(Request req) throws ApiError {
        long viewer = auth.requireToken(req).uid;
        JsonArray out = new JsonArray();
        for (String part : req.required("uids").split(",")) {
            String s = part.trim();
            if (s.isEmpty()) continue;
            long uid;
            try {
                uid = Long.parseLong(s);
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.INVALID_PARAM, "uids must be comma-separated numbers");
            }
            Store.UserRec u = store.users.get(uid);
            if (u != null) out.add(user(u, viewer));
        }
        return out;
    }

    /** @-picker: the caller's followings whose name contains q (all of them for an empty q). */
    JsonElement atPrompt(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        String q = req.param("q") == null ? "" : req.param("q").trim();
        int[] pc = pageAndCount(req);
        List<Store.UserRec> found = new ArrayList<>();
        for (Store.Follow f : store.follows) {
            Store.UserRec u = store.users.get(f.to);
            if (f.from == uid && u != null && (q.isEmpty() || matches(u.name, q))) found.add(u);
        }
        JsonArray users = new JsonArray();
        for (Store.UserRec u : slice(found, pc[0], pc[1])) users.add(user(u, uid));
        JsonObject o = new JsonObject();
        o.add("users", users);
        o.addProperty("next", (long) pc[0] * pc[1] < found.size() ? pc[0] + 1 : 0);
        return o;
    }

    // ---- profile tags ----

    /** uid must be the caller; content 1..10 characters, not one the user has; at most 10 tags. */
    JsonElement addProfileTag(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        if (req.longParam("uid") != uid) throw new ApiError(PERMISSION_DENIED, "tags of another user");
        String content = req.required("content").trim();
        if (content.isEmpty()) throw new ApiError(ApiError.MISSING_PARAM, "missing required parameter: content");
        if (content.length() > MAX_PROFILE_TAG_LENGTH) throw new ApiError(TAG_TOO_LONG, "tag too long");
        Store.UserRec u = store.users.get(uid);
        for (JsonObject t : u.tags) {
            if (content.equalsIgnoreCase(t.get("content").getAsString())) throw new ApiError(TAG_ADDED, "tag already added");
        }
        if (u.tags.size() >= MAX_PROFILE_TAGS) throw new ApiError(TOO_MANY_TAGS, "too many tags");
        long id = 0;
        for (Store.UserRec o : store.users.values()) {
            for (JsonObject t : o.tags) id = Math.max(id, t.get("id").getAsLong());
        }
        JsonObject tag = new JsonObject();
        tag.addProperty("id", id + 1);
        tag.addProperty("content", content);
        u.tags.add(tag);
        return tag;
    }

    JsonElement delProfileTag(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        long id = req.longParam("id");
        Store.UserRec u = store.users.get(uid);
        for (JsonObject t : u.tags) {
            if (t.get("id").getAsLong() == id) {
                u.tags.remove(t);
                return Views.result(true);
            }
        }
        throw new ApiError(TAG_NOT_ADDED, "tag not added");
    }

    // ---- friendships ----

    private Store.UserRec otherUser(long id) throws ApiError {
        Store.UserRec u = store.users.get(id);
        if (u == null) throw new ApiError(NO_SUCH_USER, "user does not exist");
        return u;
    }

    /** uids = comma-separated; returns the ids followed. */
    JsonElement follow(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        List<Long> ids = new ArrayList<>();
        for (String part : req.required("uids").split(",")) {
            if (part.trim().isEmpty()) continue;
            try {
                ids.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.INVALID_PARAM, "uids must be comma-separated numbers");
            }
        }
        for (long to : ids) {
            otherUser(to);
            if (to == uid) throw new ApiError(FOLLOW_SELF, "cannot follow yourself");
            if (isBlocking(uid, to)) throw new ApiError(YOU_BLOCKED, "you blocked this user");
            if (isBlocking(to, uid)) throw new ApiError(BLOCKED_YOU, "this user blocked you");
            if (ids.size() == 1 && store.isFollowing(uid, to)) throw new ApiError(ALREADY_FOLLOWING, "already following");
        }
        JsonArray out = new JsonArray();
        for (long to : ids) {
            if (!store.isFollowing(uid, to)) {
                Store.Follow f = new Store.Follow();
                f.from = uid;
                f.to = to;
                store.follows.add(f);
                followTimes.put(uid + ":" + to, store.nowText());
            }
            out.add(new JsonPrimitive(to));
        }
        return out;
    }

    private boolean removeFollow(long from, long to) {
        return store.follows.removeIf(f -> f.from == from && f.to == to);
    }

    JsonElement unfollow(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        long to = req.longParam("uid");
        otherUser(to);
        if (!removeFollow(uid, to)) throw new ApiError(NOT_FOLLOWING, "not following");
        return Views.result(true);
    }

    /** Blocking also ends the follows both ways. */
    JsonElement block(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        long to = req.longParam("uid");
        otherUser(to);
        if (to == uid) throw new ApiError(BLOCK_SELF, "cannot block yourself");
        if (!isBlocking(uid, to)) {
            Block b = new Block();
            b.from = uid;
            b.to = to;
            blocks.add(b);
            followTimes.put("b" + uid + ":" + to, store.nowText());
        }
        removeFollow(uid, to);
        removeFollow(to, uid);
        return Views.result(true);
    }

    /** {"result":false} if the user was not blocked. */
    JsonElement unblock(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        long to = req.longParam("uid");
        otherUser(to);
        return Views.result(blocks.removeIf(b -> b.from == uid && b.to == to));
    }

    /**
     * Friends {users:[{id,user_id,created_at,user}],...}, newest first; the blacklist is the caller's own only.
     * The first page of the caller's own followers marks them seen.
     */
    JsonElement friends(Request req, String which) throws ApiError {
        long viewer = auth.requireToken(req).uid;
        long uid = req.param("uid") == null ? viewer : req.longParam("uid");
        otherUser(uid);
        int[] pc = pageAndCount(req);
        List<long[]> pairs = new ArrayList<>();
        List<String> times = new ArrayList<>();
        if ("blacklist".equals(which)) {
            if (uid != viewer) throw new ApiError(PERMISSION_DENIED, "another user's blacklist");
            for (Block b : blocks) {
                if (b.from == uid) {
                    pairs.add(new long[]{b.from, b.to});
                    times.add(followTimes.getOrDefault("b" + b.from + ":" + b.to, SEED_TIME));
                }
            }
        } else {
            boolean followings = "followings".equals(which);
            for (Store.Follow f : store.follows) {
                if (followings ? f.from == uid : f.to == uid) {
                    pairs.add(new long[]{f.from, f.to});
                    times.add(followTimes.getOrDefault(f.from + ":" + f.to, SEED_TIME));
                }
            }
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < pairs.size(); i++) order.add(i);
        order.sort(Comparator.<Integer, String>comparing(times::get).thenComparing(i -> i).reversed());
        boolean followersList = "followers".equals(which);
        if (followersList && uid == viewer && pc[0] == 1) {
            for (Store.Follow f : store.follows) if (f.to == uid) f.seen = true;
        }
        JsonArray users = new JsonArray();
        for (int i : slice(order, pc[0], pc[1])) {
            long[] p = pairs.get(i);
            Store.UserRec u = store.users.get(followersList ? p[0] : p[1]);
            if (u == null) continue;
            JsonObject f = new JsonObject();
            f.addProperty("id", p[0] * 100000L + p[1]);
            f.addProperty("user_id", uid);
            f.addProperty("created_at", times.get(i));
            f.add("user", user(u, viewer));
            users.add(f);
        }
        JsonObject o = new JsonObject();
        o.add("users", users);
        paging(o, pairs.size(), pc[0], pc[1]);
        return o;
    }

    // ---- invitations ----

    private JsonObject invitation(Invitation inv, long viewer) {
        if (inv.status == 1 && inv.invited_user_uid == 0) {
            // The invitee registered after using the code: found by the name the inviter gave.
            for (Store.UserRec u : store.users.values()) {
                if (u.uid != inv.user_id && u.name != null && u.name.equals(inv.invited_user_name)) {
                    inv.invited_user_uid = u.uid;
                    break;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", inv.id);
        o.addProperty("user_id", inv.user_id);
        o.addProperty("invited_user_name", inv.invited_user_name);
        o.addProperty("code", inv.code);
        o.addProperty("status", inv.status);
        o.addProperty("created_at", inv.created_at);
        Store.UserRec inviter = store.users.get(inv.user_id);
        if (inviter != null && inviter.school != null) o.add("school", inviter.school);
        o.addProperty("invited_user_school_id", inv.invited_user_school_id);
        o.addProperty("invited_user_uid", inv.invited_user_uid);
        if (inv.invited_user_uid > 0) {
            o.addProperty("following", store.isFollowing(viewer, inv.invited_user_uid));
            o.addProperty("follow_me", store.isFollowing(inv.invited_user_uid, viewer));
        }
        if (inviter != null) o.add("user", Views.userBrief(store, inviter));
        return o;
    }

    private Invitation invitationByCode(String code) {
        for (Invitation i : invitations) if (i.code.equalsIgnoreCase(code.trim())) return i;
        return null;
    }

    /** Query school_id + invited_user_name. Approved users only, MAX_INVITATIONS codes each. */
    JsonElement generateInvitation(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        String name = req.required("invited_user_name").trim();
        if (name.isEmpty()) throw new ApiError(ApiError.MISSING_PARAM, "missing required parameter: invited_user_name");
        if (store.users.get(uid).approved != Store.APPROVED) throw new ApiError(NOT_APPROVED, "account not approved");
        int mine = 0;
        int maxId = 0;
        for (Invitation i : invitations) {
            if (i.user_id == uid) mine++;
            maxId = Math.max(maxId, i.id);
        }
        if (mine >= MAX_INVITATIONS) throw new ApiError(NO_INVITATIONS_LEFT, "no invitation codes left");
        Invitation inv = new Invitation();
        inv.id = maxId + 1;
        inv.user_id = uid;
        inv.invited_user_name = name;
        inv.invited_user_school_id = req.intParam("school_id", 0);
        String code;
        do {
            code = store.randomToken().substring(0, 8).toUpperCase(Locale.ROOT);
        } while (invitationByCode(code) != null);
        inv.code = code;
        inv.status = 0;
        inv.created_at = store.nowText();
        invitations.add(inv);
        return invitation(inv, uid);
    }

    /** The caller's codes, newest first. */
    JsonElement listInvitations(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        int[] pc = pageAndCount(req);
        List<Invitation> mine = new ArrayList<>();
        for (Invitation i : invitations) if (i.user_id == uid) mine.add(i);
        mine.sort(Comparator.<Invitation, String>comparing(i -> String.valueOf(i.created_at)).thenComparingInt(i -> i.id).reversed());
        JsonArray out = new JsonArray();
        for (Invitation i : slice(mine, pc[0], pc[1])) out.add(invitation(i, uid));
        JsonObject o = new JsonObject();
        o.add("invitations", out);
        paging(o, mine.size(), pc[0], pc[1]);
        return o;
    }

    /** Basic auth; the invitation with its status, or 20407 for an unknown code. */
    JsonElement invitationStatus(Request req) throws ApiError {
        auth.requireClient(req);
        Invitation inv = invitationByCode(req.required("code"));
        if (inv == null) throw new ApiError(INVALID_INVITATION, "invalid invitation code");
        return invitation(inv, 0);
    }

    /** Basic auth; marks an available code used (20407 unknown or expired, 20408 used). */
    JsonElement useInvitation(Request req) throws ApiError {
        auth.requireClient(req);
        available(req.required("code")).status = 1;
        return Views.result(true);
    }

    /** The invitation with this code if it can still be used (20407 unknown or expired, 20408 used). */
    Invitation available(String code) throws ApiError {
        Invitation inv = invitationByCode(code);
        if (inv == null || inv.status == 2) throw new ApiError(INVALID_INVITATION, "invalid invitation code");
        if (inv.status == 1) throw new ApiError(INVITATION_USED, "invitation code already used");
        return inv;
    }
}
