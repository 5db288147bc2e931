// Backend stand-in: part of the local replacement for the Zenrivik REST API (test-only code).
package com.zenrivik.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.ToLongFunction;

/**
 * The handlers for messages, unread counters and the message centre, mystery meet, nearby
 * (location) and the shake / hot-tag suggestions. Paths and parameters follow
 * sdk/net/MessageInterface, UnreadInterface, TimeLineInterface (mentions, comments_to_me,
 * favors_to_me), MeetInterface, LBSInterface and SuggestionInterface. The state of this area
 * (messages, meets, positions, read marks) lives here, seeded from chat_seed.json.
 * <p>
 * Paging (pageflag): 0 the newest page, 1 the page older than lastid, 2 what is newer than
 * lastid. Lists of messages go out oldest first, the other lists newest first.
 */
final class ChatEndpoints {

    static final String SEED_RESOURCE = "/com/zenrivik/server/chat_seed.json";

    // error codes of this area (the app shows error_<code> and reacts to the meet ones)
    static final int MEET_TAG_REQUIRED = 20906;   // no profile tags: MysteryMeetActivity opens the profile editor
    static final int MEET_NOT_RUNNING = 21802;    // no meet running for the user
    static final int MEET_ALREADY_QUEUED = 21803; // asked again while waiting or meeting

    static final long MEET_SECONDS = 15 * 60;
    static final int TYPE_TEXT = 1, TYPE_PIC = 2, TYPE_URL = 3;

    static final class MessageRec {
        long id;
        long sender_id;
        long receiver_id;
        Integer type;
        String text;
        String pic_url;
        String created_at;
        boolean read;                       // seen by the receiver
        transient Set<Long> hiddenFor = new HashSet<>();
    }

    static final class Position {
        long uid;
        double latitude;
        double longitude;
    }

    static final class Seed {
        List<MessageRec> messages = new ArrayList<>();
        List<Position> positions = new ArrayList<>();
        List<Store.StatusRec> statuses = new ArrayList<>();
    }

    static final class Meet {
        long a, b;
        long startedAt;                     // store clock, ms
        boolean likeA, likeB;
        boolean givenUp;
        final List<MessageRec> messages = new ArrayList<>();

        long other(long uid) {
            return uid == a ? b : a;
        }
    }

    private final Store store;
    private final Endpoints auth;
    private final Random random = new Random();

    final Map<Long, MessageRec> messages = new LinkedHashMap<>();
    /** uid -> (partner uid -> newest message id taken off the conversation list). */
    final Map<Long, Map<Long, Long>> removedFromHome = new HashMap<>();
    final Map<Long, Position> positions = new LinkedHashMap<>();
    /** uid -> kind ("at", "comment", "favor") -> newest id read. */
    final Map<Long, Map<String, Long>> readMarks = new HashMap<>();
    final List<Long> meetQueue = new ArrayList<>();
    final List<Meet> meets = new ArrayList<>();
    /** uid -> the user /suggestions/shake_shake gave them last. */
    final Map<Long, Long> lastShaken = new HashMap<>();
    long nextMessageId = 1;

    ChatEndpoints(Store store, Endpoints auth) {
        this.store = store;
        this.auth = auth;
        InputStream in = ChatEndpoints.class.getResourceAsStream(SEED_RESOURCE);
        if (in == null) throw new IllegalStateException("seed resource not on the class path: " + SEED_RESOURCE);
        Seed seed;
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(r, Seed.class);
        } catch (IOException | JsonParseException e) {
            throw new IllegalStateException("cannot read " + SEED_RESOURCE, e);
        }
        for (MessageRec m : seed.messages) {
            m.hiddenFor = new HashSet<>();
            messages.put(m.id, m);
            nextMessageId = Math.max(nextMessageId, m.id + 1);
        }
        for (Position p : seed.positions) positions.put(p.uid, p);
        for (Store.StatusRec s : seed.statuses) {
            if (s.tag_ids == null) s.tag_ids = new ArrayList<>();
            if (s.image == null) s.image = new ArrayList<>();
            store.statuses.put(s.id, s);
        }
    }

    void register(Router r) {
        r.get("/messages/home_timeline", req -> homeTimeline(req, false));
        r.get("/messages/stranger_home_timeline", req -> homeTimeline(req, true));
        r.get("/messages/user_timeline", this::userTimeline);
        r.get("/messages/get", this::getMessages);
        r.post("/messages/send", this::send);
        r.post("/messages/send_url_text", this::send);
        r.post("/messages/del", this::deleteMessage);
        r.post("/messages/truncate_with_user", this::truncateWithUser);
        r.post("/messages/del_user_from_home", this::delUserFromHome);

        r.get("/remind/unread_count", this::unreadCount);
        r.get("/statuses/mentions", this::mentions);
        r.get("/statuses/comments_to_me", this::commentsToMe);
        r.get("/statuses/favors_to_me", this::favorsToMe);

        r.post("/meet", this::meet);
        r.get("/meet/status", this::meetStatus);
        r.get("/meet/time_left", this::meetTimeLeft);
        r.get("/meet/the_other_info", this::meetOtherInfo);
        r.get("/meet/user_timeline", this::meetTimeline);
        r.get("/meet/get_messages", this::meetGetMessages);
        r.post("/meet/send_message", this::meetSend);
        r.post("/meet/send_url_text_message", this::meetSend);
        r.post("/meet/like", req -> meetLike(req, true));
        r.post("/meet/unlike", req -> meetLike(req, false));
        r.get("/meet/has_liked_each_other", this::hasLikedEachOther);
        r.post("/meet/give_up", this::giveUp);

        r.get("/location/around_user", this::aroundUser);
        r.get("/location/around_timeline", this::aroundTimeline);
        r.post("/location/update_pos", this::updatePos);
        r.post("/location/del_pos", this::delPos);

        r.get("/suggestions/shake_shake", this::shake);
        r.get("/suggestions/hot_tags", this::hotTags);
    }

    // ---- messages ----

    JsonObject messageView(MessageRec m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("sender_id", m.sender_id);
        o.addProperty("receiver_id", m.receiver_id);
        o.addProperty("type", m.type);
        o.addProperty("text", m.text);
        o.addProperty("pic_url", m.pic_url);
        o.addProperty("created_at", m.created_at);
        return o;
    }

    private static boolean between(MessageRec m, long uid, long other) {
        return m.sender_id == uid && m.receiver_id == other || m.sender_id == other && m.receiver_id == uid;
    }

    /** A stranger to uid: someone uid does not follow and has never written to. */
    boolean isStranger(long uid, long other) {
        if (store.isFollowing(uid, other)) return false;
        for (MessageRec m : messages.values()) {
            if (m.sender_id == uid && m.receiver_id == other && !m.hiddenFor.contains(uid)) return false;
        }
        return true;
    }

    /**
     * One row per partner (newest message, unread count, user), newest first. The normal list
     * holds the non-strangers plus one row without user for the newest stranger message (unread =
     * all the strangers' unread); the stranger list holds the strangers.
     */
    JsonElement homeTimeline(Request req, boolean strangers) throws ApiError {
        long uid = auth.requireToken(req).uid;
        int pageflag = req.intParam("pageflag", 0);
        int count = positive(req.intParam("user_count", 20));
        long lastid = req.longParam("lastid", 0);
        Map<Long, MessageRec> newest = new LinkedHashMap<>();
        Map<Long, Integer> unread = new HashMap<>();
        Map<Long, Long> removed = removedFromHome.getOrDefault(uid, new HashMap<>());
        for (MessageRec m : messages.values()) {
            if (m.hiddenFor.contains(uid) || m.sender_id != uid && m.receiver_id != uid) continue;
            long other = m.sender_id == uid ? m.receiver_id : m.sender_id;
            if (m.id <= removed.getOrDefault(other, 0L)) continue;
            if (!newest.containsKey(other) || newest.get(other).id < m.id) newest.put(other, m);
            if (m.receiver_id == uid && !m.read) unread.merge(other, 1, Integer::sum);
        }
        List<JsonObject> rows = new ArrayList<>();
        MessageRec strangerNewest = null;
        int strangerUnread = 0;
        for (Map.Entry<Long, MessageRec> e : newest.entrySet()) {
            long other = e.getKey();
            Store.UserRec u = store.users.get(other);
            if (u == null) continue;
            boolean stranger = isStranger(uid, other);
            if (stranger && !strangers) {
                strangerUnread += unread.getOrDefault(other, 0);
                if (strangerNewest == null || strangerNewest.id < e.getValue().id) strangerNewest = e.getValue();
                continue;
            }
            if (stranger != strangers) continue;
            JsonObject row = messageView(e.getValue());
            row.addProperty("unread", unread.getOrDefault(other, 0));
            row.add("user", Views.user(store, u, uid, false));
            rows.add(row);
        }
        if (strangerNewest != null) {
            JsonObject row = messageView(strangerNewest);
            row.addProperty("unread", strangerUnread);
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("id").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            if (pageflag == 1 && row.get("id").getAsLong() >= lastid) continue;
            if (pageflag == 2 && row.get("id").getAsLong() <= lastid) continue;
            if (out.size() < count) out.add(row);
        }
        return out;
    }

    /** The messages between the caller and id (a user); those received are marked read. */
    JsonElement userTimeline(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        long other = req.longParam("id");
        if (!store.users.containsKey(other)) throw new ApiError(ApiError.USER_NOT_FOUND, "user does not exist");
        List<MessageRec> list = new ArrayList<>();
        for (MessageRec m : messages.values()) {
            if (between(m, uid, other) && !m.hiddenFor.contains(uid)) list.add(m);
        }
        return page(req, list, uid);
    }

    /** pageflag/lastid/count over a list in id order, oldest first; marks the received ones read. */
    private JsonArray page(Request req, List<MessageRec> list, long uid) throws ApiError {
        int pageflag = req.intParam("pageflag", 0);
        int count = positive(req.intParam("count", 20));
        long lastid = req.longParam("lastid", 0);
        List<MessageRec> picked = new ArrayList<>();
        if (pageflag == 2) {
            for (MessageRec m : list) if (m.id > lastid && picked.size() < count) picked.add(m);
        } else {
            for (int i = list.size() - 1; i >= 0 && picked.size() < count; i--) {
                MessageRec m = list.get(i);
                if (pageflag == 1 && m.id >= lastid) continue;
                picked.add(0, m);
            }
        }
        JsonArray out = new JsonArray();
        for (MessageRec m : picked) {
            if (m.receiver_id == uid) m.read = true;
            out.add(messageView(m));
        }
        return out;
    }

    /** ids = comma-separated ids of the caller's messages; others are skipped. */
    JsonElement getMessages(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        String ids = req.required("ids");
        JsonArray out = new JsonArray();
        for (long id : parseIds(ids)) {
            MessageRec m = messages.get(id);
            if (m == null || m.hiddenFor.contains(uid) || m.sender_id != uid && m.receiver_id != uid) continue;
            if (m.receiver_id == uid) m.read = true;
            out.add(messageView(m));
        }
        return out;
    }

    /**
     * receiver_id with type 1 and text, type 2 and a "pic" file part, or (send_url_text) pic_url
     * and an optional text. The message goes into both users' conversations.
     */
    JsonElement send(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        long to = req.longParam("receiver_id");
        if (to == uid) throw new ApiError(ApiError.INVALID_PARAM, "cannot send a message to yourself");
        if (!store.users.containsKey(to)) throw new ApiError(ApiError.USER_NOT_FOUND, "user does not exist");
        MessageRec m = newMessage(req, uid);
        m.receiver_id = to;
        messages.put(m.id, m);
        return messageView(m);
    }

    private MessageRec newMessage(Request req, long uid) throws ApiError {
        MessageRec m = new MessageRec();
        String text = req.param("text");
        if (req.path.contains("url_text")) {
            String picUrl = req.param("pic_url");
            if (picUrl == null || picUrl.isEmpty()) throw new ApiError(ApiError.MISSING_PARAM, "missing required parameter: pic_url");
            m.type = TYPE_URL;
            m.pic_url = picUrl;
            m.text = text;
        } else {
            int type = req.intParam("type", TYPE_TEXT);
            if (type == TYPE_PIC) {
                Request.FilePart pic = req.file("pic");
                if (pic == null || pic.bytes.length == 0) throw new ApiError(ApiError.MISSING_PARAM, "missing picture part: pic");
                m.pic_url = store.storeFile(req, uid, "-msg-", pic);
            } else if (type == TYPE_TEXT) {
                if (text == null || text.trim().isEmpty()) throw new ApiError(ApiError.MISSING_PARAM, "missing required parameter: text");
                m.text = text;
            } else {
                throw new ApiError(ApiError.INVALID_PARAM, "type must be 1 (text) or 2 (picture)");
            }
            m.type = type;
        }
        m.id = nextMessageId++;
        m.sender_id = uid;
        m.created_at = store.nowText();
        return m;
    }

    /** Removes one of the caller's messages from the caller's view; answers the message. */
    JsonElement deleteMessage(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        MessageRec m = messages.get(req.longParam("id"));
        if (m == null || m.hiddenFor.contains(uid) || m.sender_id != uid && m.receiver_id != uid) {
            throw new ApiError(ApiError.INVALID_PARAM, "no such message");
        }
        m.hiddenFor.add(uid);
        return messageView(m);
    }

    /** Clears the caller's side of the conversation with with_uid. */
    JsonElement truncateWithUser(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        long other = req.longParam("with_uid");
        for (MessageRec m : messages.values()) if (between(m, uid, other)) m.hiddenFor.add(uid);
        return Views.result(true);
    }

    /**
     * Takes the conversation with with_uid (0: the strangers' row) off the caller's list until its
     * next message.
     */
    JsonElement delUserFromHome(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        long other = req.longParam("with_uid");
        Map<Long, Long> removed = removedFromHome.computeIfAbsent(uid, k -> new HashMap<>());
        for (MessageRec m : messages.values()) {
            if (m.sender_id != uid && m.receiver_id != uid) continue;
            long partner = m.sender_id == uid ? m.receiver_id : m.sender_id;
            if (other == 0 ? isStranger(uid, partner) : partner == other) {
                removed.merge(partner, m.id, Math::max);
            }
        }
        return Views.result(true);
    }

    // ---- unread counters and the message centre ----

    private List<Store.StatusRec> mentionsOf(Store.UserRec me) {
        List<Store.StatusRec> out = new ArrayList<>();
        for (Store.StatusRec s : store.statuses.values()) {
            if (s.user_id != me.uid && s.content != null && me.name != null && s.content.contains("@" + me.name)) {
                out.add(s);
            }
        }
        out.sort(Comparator.comparingLong(s -> s.id));
        return out;
    }

    /** Comments by others on the caller's statuses, and replies to the caller's comments. */
    private List<Store.CommentRec> commentsTo(long uid) {
        List<Store.CommentRec> out = new ArrayList<>();
        for (Store.CommentRec c : store.comments.values()) {
            if (c.user_id == uid) continue;
            Store.StatusRec s = store.statuses.get(c.status_id);
            Store.CommentRec replied = c.reply_to == null ? null : store.comments.get(c.reply_to);
            if (replied != null ? replied.user_id == uid : s != null && s.user_id == uid) out.add(c);
        }
        out.sort(Comparator.comparingLong(c -> c.id));
        return out;
    }

    private List<Store.FavorRec> favorsTo(long uid) {
        List<Store.FavorRec> out = new ArrayList<>();
        for (Store.FavorRec f : store.favors) {
            Store.StatusRec s = store.statuses.get(f.status_id);
            if (f.uid != uid && s != null && s.user_id == uid) out.add(f);
        }
        out.sort(Comparator.comparingLong(f -> f.id));
        return out;
    }

    private long readMark(long uid, String kind) {
        return readMarks.getOrDefault(uid, new HashMap<>()).getOrDefault(kind, 0L);
    }

    /** {"at","comment","favor"}: what arrived after the caller last opened each timeline; "follower": follows not yet seen. */
    JsonElement unreadCount(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        int at = 0, comment = 0, favor = 0;
        for (Store.StatusRec s : mentionsOf(store.users.get(uid))) if (s.id > readMark(uid, "at")) at++;
        for (Store.CommentRec c : commentsTo(uid)) if (c.id > readMark(uid, "comment")) comment++;
        for (Store.FavorRec f : favorsTo(uid)) if (f.id > readMark(uid, "favor")) favor++;
        int follower = 0;
        for (Store.Follow f : store.follows) if (f.to == uid && !f.seen) follower++;
        JsonObject o = new JsonObject();
        o.addProperty("at", at);
        o.addProperty("comment", comment);
        o.addProperty("favor", favor);
        o.addProperty("follower", follower);
        return o;
    }

    /** Newest first; pageflag 1 = older than lastid. The first page clears that counter. */
    private <T> List<T> centrePage(Request req, List<T> ascending, ToLongFunction<T> id, long uid, String kind)
            throws ApiError {
        int pageflag = req.intParam("pageflag", 0);
        int count = positive(req.intParam("count", 20));
        long lastid = req.longParam("lastid", 0);
        List<T> out = new ArrayList<>();
        for (int i = ascending.size() - 1; i >= 0 && out.size() < count; i--) {
            T item = ascending.get(i);
            if (pageflag == 1 && id.applyAsLong(item) >= lastid) continue;
            if (pageflag == 2 && id.applyAsLong(item) <= lastid) continue;
            out.add(item);
        }
        if (pageflag == 0 && !ascending.isEmpty()) {
            long newest = id.applyAsLong(ascending.get(ascending.size() - 1));
            readMarks.computeIfAbsent(uid, k -> new HashMap<>()).merge(kind, newest, Math::max);
        }
        return out;
    }

    private JsonObject statusWithRoot(Store.StatusRec s, long viewer) {
        JsonObject o = Views.status(store, s, viewer);
        Store.StatusRec root = s.root_id == null ? null : store.statuses.get(s.root_id);
        if (root != null) o.add("root", Views.status(store, root, viewer));
        return o;
    }

    JsonElement mentions(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        JsonArray out = new JsonArray();
        for (Store.StatusRec s : centrePage(req, mentionsOf(store.users.get(uid)), s -> s.id, uid, "at")) {
            out.add(statusWithRoot(s, uid));
        }
        return out;
    }

    /** model.timeline.CommentMe.Comment: reference = the comment, referenced = what it answers. */
    JsonElement commentsToMe(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        JsonArray out = new JsonArray();
        for (Store.CommentRec c : centrePage(req, commentsTo(uid), c -> c.id, uid, "comment")) {
            Store.StatusRec root = store.statuses.get(c.status_id);
            Store.UserRec author = store.users.get(c.user_id);
            if (root == null || author == null) continue;
            Store.CommentRec replied = c.reply_to == null ? null : store.comments.get(c.reply_to);
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("type", replied != null ? 1 : 0);
            o.addProperty("reference_user_id", c.user_id);
            o.addProperty("reference_status_id", c.id);
            o.addProperty("referenced_user_id", replied != null ? replied.user_id : root.user_id);
            o.addProperty("referenced_status_id", replied != null ? replied.id : root.id);
            o.addProperty("root_user_id", root.user_id);
            o.addProperty("root_status_id", root.id);
            o.addProperty("created_at", c.created_at);
            o.add("reference_status", commentAsStatus(c, root, uid));
            o.add("referenced_status", replied != null ? commentAsStatus(replied, root, uid) : Views.status(store, root, uid));
            o.add("root_status", Views.status(store, root, uid));
            o.add("reference_user", Views.userBrief(store, author));
            out.add(o);
        }
        return out;
    }

    private JsonObject commentAsStatus(Store.CommentRec c, Store.StatusRec root, long viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("user_id", c.user_id);
        o.addProperty("content", c.content);
        o.addProperty("created_at", c.created_at);
        Store.UserRec u = store.users.get(c.user_id);
        if (u != null) o.add("user", Views.userBrief(store, u));
        o.add("root", Views.status(store, root, viewer));
        return o;
    }

    JsonElement favorsToMe(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        JsonArray out = new JsonArray();
        for (Store.FavorRec f : centrePage(req, favorsTo(uid), f -> f.id, uid, "favor")) {
            Store.StatusRec s = store.statuses.get(f.status_id);
            Store.UserRec by = store.users.get(f.uid);
            if (s == null || by == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", f.id);
            o.addProperty("type", 0);
            o.addProperty("object_id", s.id);
            o.addProperty("user_id", uid);
            o.addProperty("by_who", f.uid);
            o.addProperty("created_at", f.created_at);
            o.add("status", statusWithRoot(s, uid));
            o.add("user", Views.userBrief(store, by));
            out.add(o);
        }
        return out;
    }

    // ---- mystery meet ----

    private long secondsLeft(Meet m) {
        if (m.givenUp) return 0;
        return Math.max(0, MEET_SECONDS - (store.now() - m.startedAt) / 1000);
    }

    /** The caller's newest meet, or null. */
    private Meet latestMeet(long uid) {
        for (int i = meets.size() - 1; i >= 0; i--) {
            Meet m = meets.get(i);
            if (m.a == uid || m.b == uid) return m;
        }
        return null;
    }

    private Meet runningMeet(long uid) {
        Meet m = latestMeet(uid);
        return m != null && secondsLeft(m) > 0 ? m : null;
    }

    private Meet requireRunningMeet(long uid) throws ApiError {
        Meet m = runningMeet(uid);
        if (m == null) throw new ApiError(MEET_NOT_RUNNING, "no meet is running");
        return m;
    }

    /** Queues the caller; the second one queued is matched with the first. {"matching": true}. */
    JsonElement meet(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        if (store.users.get(uid).tags.isEmpty()) throw new ApiError(MEET_TAG_REQUIRED, "add tags to your profile first");
        if (meetQueue.contains(uid) || runningMeet(uid) != null) {
            throw new ApiError(MEET_ALREADY_QUEUED, "already waiting for or in a meet");
        }
        if (meetQueue.isEmpty()) {
            meetQueue.add(uid);
        } else {
            Meet m = new Meet();
            m.a = meetQueue.remove(0);
            m.b = uid;
            m.startedAt = store.now();
            meets.add(m);
        }
        JsonObject o = new JsonObject();
        o.addProperty("matching", true);
        return o;
    }

    JsonElement meetStatus(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        Meet m = runningMeet(uid);
        JsonObject o = new JsonObject();
        o.addProperty("meeting", m != null);
        o.addProperty("seconds", m == null ? 0 : secondsLeft(m));
        o.addProperty("like", m != null && (m.a == uid ? m.likeA : m.likeB));
        return o;
    }

    JsonElement meetTimeLeft(Request req) throws ApiError {
        Meet m = requireRunningMeet(auth.requireToken(req).uid);
        JsonObject o = new JsonObject();
        o.addProperty("seconds", secondsLeft(m));
        return o;
    }

    JsonElement meetOtherInfo(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        Meet m = requireRunningMeet(uid);
        JsonObject o = new JsonObject();
        o.addProperty("gender", store.users.get(m.other(uid)).gender);
        return o;
    }

    JsonElement meetTimeline(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        Meet m = latestMeet(uid);
        JsonArray out = page(req, m == null ? new ArrayList<>() : m.messages, uid);
        for (JsonElement e : out) asSeenBy(e, uid);
        return out;
    }

    /** A meet message as uid gets it: the partner stays anonymous, uid 0 in its place. */
    private static JsonElement asSeenBy(JsonElement view, long uid) {
        for (String field : new String[]{"sender_id", "receiver_id"}) {
            if (view.getAsJsonObject().get(field).getAsLong() != uid) view.getAsJsonObject().addProperty(field, 0L);
        }
        return view;
    }

    JsonElement meetGetMessages(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        Set<Long> ids = new HashSet<>(parseIds(req.required("ids")));
        JsonArray out = new JsonArray();
        for (Meet m : meets) {
            if (m.a != uid && m.b != uid) continue;
            for (MessageRec msg : m.messages) if (ids.contains(msg.id)) out.add(asSeenBy(messageView(msg), uid));
        }
        return out;
    }

    /** Relays to the partner of the running meet: type 1 text, type 2 a "pic" file, or pic_url. */
    JsonElement meetSend(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        Meet m = requireRunningMeet(uid);
        MessageRec msg = newMessage(req, uid);
        msg.receiver_id = m.other(uid);
        m.messages.add(msg);
        return asSeenBy(messageView(msg), uid);
    }

    JsonElement meetLike(Request req, boolean like) throws ApiError {
        long uid = auth.requireToken(req).uid;
        Meet m = requireRunningMeet(uid);
        if (m.a == uid) m.likeA = like;
        else m.likeB = like;
        return Views.result(true);
    }

    /** {"uid": the partner} when both liked each other in the newest meet, else {"uid": 0}. */
    JsonElement hasLikedEachOther(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        Meet m = latestMeet(uid);
        if (m == null) throw new ApiError(MEET_NOT_RUNNING, "no meet");
        JsonObject o = new JsonObject();
        o.addProperty("uid", m.likeA && m.likeB && !m.givenUp ? m.other(uid) : 0L);
        return o;
    }

    /** Leaves the queue, or ends the running meet for both. */
    JsonElement giveUp(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        if (meetQueue.remove(Long.valueOf(uid))) return Views.result(true);
        requireRunningMeet(uid).givenUp = true;
        return Views.result(true);
    }

    // ---- nearby ----

    /** Great-circle distance in metres. */
    static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static double[] requestPoint(Request req) throws ApiError {
        try {
            double lat = Double.parseDouble(req.required("latitude"));
            double lon = Double.parseDouble(req.required("longitude"));
            if (Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new NumberFormatException();
            return new double[]{lat, lon};
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.INVALID_PARAM, "latitude/longitude must be degrees");
        }
    }

    private void keepPosition(long uid, double[] p) {
        Position pos = new Position();
        pos.uid = uid;
        pos.latitude = p[0];
        pos.longitude = p[1];
        positions.put(uid, pos);
    }

    /**
     * Users whose last position is within max_distance km of (latitude, longitude), nearest first:
     * {"users":[{"user":..,"distance":metres}],"current":page}. gender 1 male / 2 female;
     * has_follow 0 only users the caller follows, 1 only the others. The caller's own position is
     * kept from the query (the app sends no update_pos).
     */
    JsonElement aroundUser(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        double[] here = requestPoint(req);
        int maxKm = positive(req.intParam("max_distance", 20));
        int page = positive(req.intParam("page", 1));
        int count = positive(req.intParam("count", 20));
        String gender = req.param("gender");
        String hasFollow = req.param("has_follow");
        keepPosition(uid, here);
        List<Object[]> found = new ArrayList<>();
        for (Position p : positions.values()) {
            Store.UserRec u = store.users.get(p.uid);
            if (u == null || u.uid == uid) continue;
            double d = distanceMeters(here[0], here[1], p.latitude, p.longitude);
            if (d > maxKm * 1000.0) continue;
            if ("1".equals(gender) && !Integer.valueOf(1).equals(u.gender)) continue;
            if ("2".equals(gender) && !Integer.valueOf(0).equals(u.gender)) continue;
            if ("0".equals(hasFollow) && !store.isFollowing(uid, u.uid)) continue;
            if ("1".equals(hasFollow) && store.isFollowing(uid, u.uid)) continue;
            found.add(new Object[]{u, d});
        }
        found.sort(Comparator.comparingDouble(o -> (Double) o[1]));
        JsonArray users = new JsonArray();
        for (int i = (page - 1) * count; i < found.size() && i < page * count; i++) {
            JsonObject o = new JsonObject();
            o.add("user", Views.user(store, (Store.UserRec) found.get(i)[0], uid, false));
            o.addProperty("distance", Math.round((Double) found.get(i)[1]));
            users.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("users", users);
        o.addProperty("current", page);
        return o;
    }

    /** Statuses placed (their own spot, else their author's last position) within max_distance km, newest first. */
    JsonElement aroundTimeline(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        double[] here = requestPoint(req);
        int maxKm = positive(req.intParam("max_distance", 20));
        int page = positive(req.intParam("page", 1));
        int count = positive(req.intParam("count", 20));
        keepPosition(uid, here);
        List<Store.StatusRec> found = new ArrayList<>();
        for (Store.StatusRec s : store.statuses.values()) {
            double lat, lon;
            if (s.latitude != null && s.longitude != null) {
                lat = s.latitude;
                lon = s.longitude;
            } else if (positions.containsKey(s.user_id)) {
                lat = positions.get(s.user_id).latitude;
                lon = positions.get(s.user_id).longitude;
            } else {
                continue;
            }
            if (distanceMeters(here[0], here[1], lat, lon) <= maxKm * 1000.0) found.add(s);
        }
        found.sort((a, b) -> Store.compareNewer(b, a));
        JsonArray feeds = new JsonArray();
        for (int i = (page - 1) * count; i < found.size() && i < page * count; i++) {
            feeds.add(Views.status(store, found.get(i), uid));
        }
        JsonObject o = new JsonObject();
        o.add("feeds", feeds);
        return o;
    }

    JsonElement updatePos(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        keepPosition(uid, requestPoint(req));
        return Views.result(true);
    }

    /** Hides the caller from the nearby lists until their next position. */
    JsonElement delPos(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        return Views.result(positions.remove(uid) != null);
    }

    // ---- suggestions ----

    /**
     * A random other approved user, not the one this caller was shown last (when there is a
     * choice). Like /meet, it needs profile tags (20906, the app then asks for them).
     */
    JsonElement shake(Request req) throws ApiError {
        long uid = auth.requireToken(req).uid;
        if (store.users.get(uid).tags.isEmpty()) throw new ApiError(MEET_TAG_REQUIRED, "add tags to your profile first");
        List<Store.UserRec> others = new ArrayList<>();
        for (Store.UserRec u : store.users.values()) {
            if (u.uid != uid && u.approved == Store.APPROVED) others.add(u);
        }
        if (others.isEmpty()) throw new ApiError(ApiError.USER_NOT_FOUND, "nobody to meet");
        if (others.size() > 1) others.remove(store.users.get(lastShaken.get(uid)));
        Store.UserRec met = others.get(random.nextInt(others.size()));
        lastShaken.put(uid, met.uid);
        return Views.user(store, met, uid, true);
    }

    /** Profile tags by how many users carry them: {"tags":[{"content","count"}],"total_number","before","current","next"}. */
    JsonElement hotTags(Request req) throws ApiError {
        auth.requireToken(req);
        int page = positive(req.intParam("page", 1));
        int count = positive(req.intParam("count", 20));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Store.UserRec u : store.users.values()) {
            for (JsonObject t : u.tags) {
                if (t.has("content")) counts.merge(t.get("content").getAsString(), 1, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray tags = new JsonArray();
        for (int i = (page - 1) * count; i < sorted.size() && i < page * count; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("content", sorted.get(i).getKey());
            o.addProperty("count", sorted.get(i).getValue());
            tags.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("tags", tags);
        o.addProperty("total_number", sorted.size());
        o.addProperty("before", page - 1);
        o.addProperty("current", page);
        o.addProperty("next", (long) page * count < sorted.size() ? page + 1 : 0);
        return o;
    }

    // ---- helpers ----

    private static int positive(int v) throws ApiError {
        if (v <= 0) throw new ApiError(ApiError.INVALID_PARAM, "paging values must be positive");
        return v;
    }

    private static List<Long> parseIds(String ids) throws ApiError {
        List<Long> out = new ArrayList<>();
        for (String part : ids.split(",")) {
            if (part.trim().isEmpty()) continue;
            try {
                out.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.INVALID_PARAM, "ids must be comma-separated numbers");
            }
        }
        return out;
    }
}
