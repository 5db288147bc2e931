// Backend stand-in: part of the local replacement for the Zenrivik REST API (test-only code).
package com.zenrivik.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * The handlers for statuses, comments, reposts, favors, timelines, uploads, topics and banners,
 * status search. Paths and parameters follow sdk/net StatusInterface, TimeLineInterface,
 * MultiMediaInterface, SuggestionInterface (hot statuses), TopicInterface, SearchInterface (status)
 * and UserInterface.report. Statuses render as model.timeline.Feed reads them (Views.status plus
 * root, has_favored and the location).
 */
final class FeedEndpoints {

    // The app's error_<code> strings for statuses (2011x) and users.
    static final int STATUS_NOT_FOUND = 20101;
    static final int NOT_YOUR_STATUS = 20102;
    static final int REPOST_OWN = 20103;
    static final int COMMENT_NOT_FOUND = 20110;
    static final int ALREADY_FAVORED = 20112;
    static final int NOT_FAVORED = 20113;
    static final int ALREADY_REPORTED = 20115;
    static final int CONTENT_TOO_LONG = 20119;
    static final int USER_NOT_EXIST = 20401;

    /**
     * Text limits in characters: WriteWeiboActivity allows 140 display units (two ASCII characters
     * make one), CommentWeiboActivity 400 and RepostWeiboActivity 2000, counted the same way.
     */
    static final int MAX_CONTENT = 280, MAX_COMMENT = 800, MAX_REPOST = 4000;

    static final String FEED_SEED = "/com/zenrivik/server/feed-seed.json";

    static final class Topic {
        long id;
        long creator_uid;
        String name;
        String desc;
        int type;
        String banner_img_url;
        String feature_img_url;
        String created_at;
    }

    static final class Banner {
        long id;
        String name;
        int type;
        String target;
        String img_url;
        int active;
        String create_at;
    }

    static final class FeedSeed {
        List<Topic> topics = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
    }

    private static final Comparator<Store.StatusRec> NEWEST_FIRST = (a, b) -> Store.compareNewer(b, a);

    private final Store store;
    private final Endpoints auth;
    private final FeedSeed seed;

    FeedEndpoints(Store store, Endpoints auth) {
        this.store = store;
        this.auth = auth;
        seed = new Gson().fromJson(store.seedText(FEED_SEED), FeedSeed.class);
    }

    void register(Router r) {
        // uploads
        r.post("/multimedia/img", this::uploadImage);
        r.getRaw("/files/", this::serveFile);
        for (String size : new String[] {"/large/", "/medium/", "/small/"}) r.getRaw(size, this::serveFile);   // the app's picUrl* sizes
        // timelines
        r.get("/statuses/home_timeline", this::homeTimeline);
        r.get("/statuses/user_timeline", this::userTimeline);
        // posting
        r.post("/statuses/update", this::post);
        r.post("/statuses/update_tag", this::post);
        r.post("/statuses/upload", this::post);
        r.post("/statuses/upload_tag", this::post);
        r.post("/statuses/upload_url_text", this::post);
        r.post("/statuses/upload_url_text_tag", this::post);
        // one status and what hangs on it
        r.get("/statuses/list", this::list);
        r.get("/statuses/counts", this::list);
        r.get("/statuses/comments", this::comments);
        r.get("/statuses/reposts", this::reposts);
        r.get("/statuses/favors", this::favors);
        r.post("/statuses/favor", this::favor);
        r.post("/statuses/unfavor", this::unfavor);
        r.post("/statuses/del", this::delete);
        r.post("/statuses/comment", this::comment);
        r.post("/statuses/reply", this::reply);
        r.post("/statuses/repost", this::repost);
        r.post("/statuses/report", this::reportStatus);
        r.post("/users/report", this::reportUser);
        // hot feeds, topics, banners, search
        r.get("/suggestions/hot_statuses", this::hotStatuses);
        r.get("/topics/official", this::officialTopics);
        r.get("/topics/show", this::topic);
        r.get("/topics/timeline", this::topicTimeline);
        r.get("/topics/newest_timeline", this::topicNewestTimeline);
        r.get("/topics/following_timeline", this::topicFollowingTimeline);
        r.get("/topics/banners", this::banners);
        r.get("/search/status", this::searchStatus);
    }

    // ---- rendering ----

    /** A status as Feed reads it, for the viewer (has_favored), with its root if it is a repost. */
    JsonObject feed(Store.StatusRec s, long viewer) {
        JsonObject o = Views.status(store, s, viewer);
        o.addProperty("has_favored", store.favorOf(viewer, s.id) != null);
        if (s.poi != null) o.addProperty("poi", s.poi);
        if (s.latitude != null) o.addProperty("latitude", s.latitude);
        if (s.longitude != null) o.addProperty("longitude", s.longitude);
        if (s.root_id != null) {
            Store.StatusRec root = store.statuses.get(s.root_id);
            if (root != null) o.add("root", Views.status(store, root, viewer));
        }
        return o;
    }

    /** A comment as Feed reads it; a reply carries the comment it answers as root. */
    JsonObject comment(Store.CommentRec c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("user_id", c.user_id);
        o.addProperty("content", c.content);
        o.addProperty("type", 0);
        o.addProperty("created_at", c.created_at);
        Store.UserRec u = store.users.get(c.user_id);
        if (u != null) o.add("user", Views.userBrief(store, u));
        Store.CommentRec to = c.reply_to == null ? null : store.comments.get(c.reply_to);
        if (to != null) o.add("root", comment(to));
        return o;
    }

    JsonObject favorJson(Store.FavorRec f) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("type", 0);
        o.addProperty("object_id", f.status_id);
        Store.StatusRec s = store.statuses.get(f.status_id);
        if (s != null) o.addProperty("user_id", s.user_id);   // the status's author
        o.addProperty("by_who", f.uid);                        // who favored
        Store.UserRec u = store.users.get(f.uid);
        if (u != null) o.add("user", Views.userBrief(store, u));
        o.addProperty("created_at", f.created_at);
        return o;
    }

    // ---- helpers ----

    Store.StatusRec requireStatus(Request req, String name) throws ApiError {
        long id = req.longParam(name);
        Store.StatusRec s = store.statuses.get(id);
        if (s == null) throw new ApiError(STATUS_NOT_FOUND, "status does not exist: " + id);
        return s;
    }

    static int count(Request req) throws ApiError {
        int count = req.intParam("count", 20);
        if (count <= 0 || count > 200) throw new ApiError(ApiError.INVALID_PARAM, "count must be 1..200");
        return count;
    }

    /** Statuses matching, newest first. */
    List<Store.StatusRec> select(Predicate<Store.StatusRec> p) {
        List<Store.StatusRec> out = new ArrayList<>();
        for (Store.StatusRec s : store.statuses.values()) if (p.test(s)) out.add(s);
        out.sort(NEWEST_FIRST);
        return out;
    }

    /**
     * Weibo-style paging of a newest-first list: pageflag 0 the first page, 1 newer than lastid,
     * 2 older than lastid (an unknown lastid compares by id).
     */
    static <T> List<T> page(List<T> newestFirst, Request req, java.util.function.ToLongFunction<T> id) throws ApiError {
        int pageflag = req.intParam("pageflag", 0);
        int count = count(req);
        Long lastid = req.optLong("lastid");
        int from = 0, to = newestFirst.size();
        if (pageflag != 0 && lastid != null) {
            int at = -1;
            for (int i = 0; i < newestFirst.size(); i++) if (id.applyAsLong(newestFirst.get(i)) == lastid) at = i;
            if (at < 0) {
                at = 0;
                while (at < newestFirst.size() && id.applyAsLong(newestFirst.get(at)) > lastid) at++;
                if (pageflag == 2) at--;
            }
            if (pageflag == 2) from = at + 1;
            else if (pageflag == 1) to = Math.max(0, at);
        } else if (pageflag < 0 || pageflag > 2) {
            throw new ApiError(ApiError.INVALID_PARAM, "pageflag must be 0, 1 or 2");
        }
        if (pageflag == 1) from = Math.max(0, to - count);
        return new ArrayList<>(newestFirst.subList(Math.max(0, from), Math.max(Math.max(0, from), Math.min(to, from + count))));
    }

    JsonArray feeds(List<Store.StatusRec> list, long viewer) {
        JsonArray out = new JsonArray();
        for (Store.StatusRec s : list) out.add(feed(s, viewer));
        return out;
    }

    /** {"statuses"/key: [...], "total_number", "before", "current", "next"} for 1-based page paging (next 0 = last). */
    static JsonObject pageWrapper(String key, JsonArray all, int page, int count) {
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) items.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add(key, items);
        o.addProperty("total_number", all.size());
        o.addProperty("before", page - 1);
        o.addProperty("current", page);
        o.addProperty("next", page * count < all.size() ? page + 1 : 0);
        return o;
    }

    static int pageParam(Request req) throws ApiError {
        int page = req.intParam("page", 1);
        if (page < 1) throw new ApiError(ApiError.INVALID_PARAM, "page starts at 1");
        return page;
    }

    static int hotness(Store.StatusRec s) {
        return s.comment_count + s.repost_count + s.favor_count;
    }

    // ---- uploads ----

    /** Multipart part "pic" -> {"pic_url": "http://<host>/files/<name>"}. */
    JsonElement uploadImage(Request req) throws ApiError {
        Store.TokenRec t = auth.requireToken(req);
        Request.FilePart pic = req.file("pic");
        if (pic == null || pic.bytes.length == 0) throw new ApiError(ApiError.MISSING_PARAM, "missing picture part: pic");
        JsonObject o = new JsonObject();
        o.addProperty("pic_url", store.storeFile(req, t.uid, "-", pic));
        return o;
    }

    /** An uploaded file by its name; each size the app asks for, and any "@..." processing suffix, is the uploaded bytes. */
    Router.Raw serveFile(Request req) throws ApiError {
        Store.FileRec f = store.files.get(req.path.substring(req.path.indexOf('/', 1) + 1).split("@")[0]);
        if (f == null) throw new ApiError(ApiError.API_NOT_FOUND, "no such file: " + req.path, 404);
        return new Router.Raw(f.contentType, f.bytes);
    }

    // ---- timelines ----

    /** The viewer's statuses and those of the users they follow. */
    JsonElement homeTimeline(Request req) throws ApiError {
        long me = auth.requireToken(req).uid;
        return feeds(page(select(s -> s.user_id == me || store.isFollowing(me, s.user_id)), req, s -> s.id), me);
    }

    JsonElement userTimeline(Request req) throws ApiError {
        long me = auth.requireToken(req).uid;
        long uid = req.longParam("uid");
        if (!store.users.containsKey(uid)) throw new ApiError(USER_NOT_EXIST, "user does not exist: " + uid);
        return feeds(page(select(s -> s.user_id == uid), req, s -> s.id), me);
    }

    // ---- posting ----

    /**
     * All six post paths: content, optional longitude/latitude/poi, tags (comma-joined tag names,
     * created when new), a raw "pic" part (upload*) or comma-joined pic_urls (upload_url_text*).
     */
    JsonElement post(Request req) throws ApiError {
        long me = auth.requireToken(req).uid;
        String content = req.param("content");
        List<String> images = new ArrayList<>();
        Request.FilePart pic = req.file("pic");
        if (req.path.startsWith("/statuses/upload_url_text")) {
            for (String u : req.required("pic_urls").split(",")) if (!u.trim().isEmpty()) images.add(u.trim());
        } else if (req.path.startsWith("/statuses/upload")) {
            if (pic == null || pic.bytes.length == 0) throw new ApiError(ApiError.MISSING_PARAM, "missing picture part: pic");
        }
        if ((content == null || content.trim().isEmpty()) && images.isEmpty() && pic == null) {
            throw new ApiError(ApiError.MISSING_PARAM, "missing required parameter: content");
        }
        if (content != null && content.length() > MAX_CONTENT) throw new ApiError(CONTENT_TOO_LONG, "content too long");
        List<Long> tagIds = new ArrayList<>();
        if (req.path.endsWith("_tag")) {
            for (String name : req.required("tags").split(",")) {
                if (!name.trim().isEmpty()) tagIds.add(tagNamed(name.trim(), me).id);
            }
        }
        Store.StatusRec s = newStatus(me, content == null ? "" : content, req);
        if (pic != null) images.add(store.storeFile(req, me, "-", pic));
        s.image.addAll(images);
        s.tag_ids.addAll(tagIds);
        s.type = images.isEmpty() ? 0 : 1;
        return feed(s, me);
    }

    Store.StatusTagRec tagNamed(String name, long creator) {
        long max = 0;
        for (Store.StatusTagRec t : store.statusTags.values()) {
            if (t.content.equalsIgnoreCase(name)) return t;
            max = Math.max(max, t.id);
        }
        Store.StatusTagRec t = new Store.StatusTagRec();
        t.id = max + 1;
        t.content = name;
        t.type = 0;
        t.user_id = creator;
        t.created_at = store.nowText();
        store.statusTags.put(t.id, t);
        return t;
    }

    Store.StatusRec newStatus(long uid, String content, Request req) throws ApiError {
        Store.StatusRec s = new Store.StatusRec();
        s.id = store.newStatusId();
        s.user_id = uid;
        s.content = content;
        s.created_at = store.nowText();
        s.poi = req.param("poi");
        try {
            if (req.param("latitude") != null) s.latitude = Float.parseFloat(req.param("latitude"));
            if (req.param("longitude") != null) s.longitude = Float.parseFloat(req.param("longitude"));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.INVALID_PARAM, "latitude and longitude must be numbers");
        }
        store.statuses.put(s.id, s);
        return s;
    }

    // ---- one status ----

    /** ids = comma-separated; unknown ids are skipped (a deleted status just drops out). */
    JsonElement list(Request req) throws ApiError {
        long me = auth.requireToken(req).uid;
        JsonArray out = new JsonArray();
        for (String part : req.required("ids").split(",")) {
            if (part.trim().isEmpty()) continue;
            Store.StatusRec s;
            try {
                s = store.statuses.get(Long.parseLong(part.trim()));
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.INVALID_PARAM, "ids must be comma-separated numbers");
            }
            if (s != null) out.add(feed(s, me));
        }
        return out;
    }

    JsonElement comments(Request req) throws ApiError {
        auth.requireToken(req);
        long root = requireStatus(req, "rootid").id;
        List<Store.CommentRec> all = new ArrayList<>();
        for (Store.CommentRec c : store.comments.values()) if (c.status_id == root) all.add(c);
        all.sort((a, b) -> {
            int c = String.valueOf(b.created_at).compareTo(String.valueOf(a.created_at));
            return c != 0 ? c : Long.compare(b.id, a.id);
        });
        JsonArray out = new JsonArray();
        for (Store.CommentRec c : page(all, req, c -> c.id)) out.add(comment(c));
        return out;
    }

    JsonElement reposts(Request req) throws ApiError {
        long me = auth.requireToken(req).uid;
        long root = requireStatus(req, "rootid").id;
        return feeds(page(select(s -> s.root_id != null && s.root_id == root), req, s -> s.id), me);
    }

    JsonElement favors(Request req) throws ApiError {
        auth.requireToken(req);
        long root = requireStatus(req, "rootid").id;
        List<Store.FavorRec> all = new ArrayList<>();
        for (Store.FavorRec f : store.favors) if (f.status_id == root) all.add(0, f);
        JsonArray out = new JsonArray();
        for (Store.FavorRec f : page(all, req, f -> f.id)) out.add(favorJson(f));
        return out;
    }

    JsonElement favor(Request req) throws ApiError {
        long me = auth.requireToken(req).uid;
        Store.StatusRec s = requireStatus(req, "id");
        if (store.favorOf(me, s.id) != null) throw new ApiError(ALREADY_FAVORED, "already favored");
        Store.FavorRec f = new Store.FavorRec();
        for (Store.FavorRec x : store.favors) f.id = Math.max(f.id, x.id);
        f.id++;
        f.status_id = s.id;
        f.uid = me;
        f.created_at = store.nowText();
        store.favors.add(f);
        s.favor_count++;
        return feed(s, me);
    }

    JsonElement unfavor(Request req) throws ApiError {
        long me = auth.requireToken(req).uid;
        Store.StatusRec s = requireStatus(req, "id");
        Store.FavorRec f = store.favorOf(me, s.id);
        if (f == null) throw new ApiError(NOT_FAVORED, "not favored");
        store.favors.remove(f);
        s.favor_count = Math.max(0, s.favor_count - 1);
        return feed(s, me);
    }

    /** Only the author deletes; the status's comments and favors go with it, its root's repost count drops. */
    JsonElement delete(Request req) throws ApiError {
        long me = auth.requireToken(req).uid;
        Store.StatusRec s = requireStatus(req, "id");
        if (s.user_id != me) throw new ApiError(NOT_YOUR_STATUS, "not your status");
        store.statuses.remove(s.id);
        store.comments.values().removeIf(c -> c.status_id == s.id);
        store.favors.removeIf(f -> f.status_id == s.id);
        Store.StatusRec root = s.root_id == null ? null : store.statuses.get(s.root_id);
        if (root != null) root.repost_count = Math.max(0, root.repost_count - 1);
        return Views.result(true);
    }

    Store.CommentRec addComment(long me, Store.StatusRec s, Request req, Long replyTo) throws ApiError {
        String content = req.required("content");
        if (content.trim().isEmpty()) throw new ApiError(ApiError.MISSING_PARAM, "missing required parameter: content");
        if (content.length() > MAX_COMMENT) throw new ApiError(CONTENT_TOO_LONG, "content too long");
        Store.CommentRec c = new Store.CommentRec();
        c.id = store.newStatusId();
        c.status_id = s.id;
        c.user_id = me;
        c.content = content;
        c.reply_to = replyTo;
        c.created_at = store.nowText();
        store.comments.put(c.id, c);
        s.comment_count++;
        return c;
    }

    /** reid = the status commented on. Answers the new comment. */
    JsonElement comment(Request req) throws ApiError {
        long me = auth.requireToken(req).uid;
        return comment(addComment(me, requireStatus(req, "reid"), req, null));
    }

    /** reid = the comment replied to; the reply is a comment on the same status. */
    JsonElement reply(Request req) throws ApiError {
        long me = auth.requireToken(req).uid;
        long reid = req.longParam("reid");
        Store.CommentRec to = store.comments.get(reid);
        if (to == null) throw new ApiError(COMMENT_NOT_FOUND, "comment does not exist: " + reid);
        Store.StatusRec s = store.statuses.get(to.status_id);
        if (s == null) throw new ApiError(STATUS_NOT_FOUND, "status does not exist: " + to.status_id);
        JsonObject o = comment(addComment(me, s, req, to.id));
        // The overloads without coordinates parse a BooleanResult.
        o.addProperty("result", true);
        return o;
    }

    /** reid = the status reposted (a repost of a repost reposts its root); is_comment=1 also comments. */
    JsonElement repost(Request req) throws ApiError {
        long me = auth.requireToken(req).uid;
        Store.StatusRec target = requireStatus(req, "reid");
        Store.StatusRec root = target.root_id != null && store.statuses.containsKey(target.root_id)
                ? store.statuses.get(target.root_id) : target;
        if (root.user_id == me) throw new ApiError(REPOST_OWN, "cannot repost your own status");
        String content = req.param("content");
        if (content != null && content.length() > MAX_REPOST) throw new ApiError(CONTENT_TOO_LONG, "content too long");
        if (req.intParam("is_comment", 0) == 1 && content != null && !content.trim().isEmpty()) {
            addComment(me, target, req, null);
        }
        Store.StatusRec s = newStatus(me, content == null ? "" : content, req);
        s.root_id = root.id;
        root.repost_count++;
        if (target != root) target.repost_count++;
        return feed(s, me);
    }

    JsonElement reportStatus(Request req) throws ApiError {
        long me = auth.requireToken(req).uid;
        return report(me, "status", requireStatus(req, "id").id, req.required("reason"));
    }

    JsonElement reportUser(Request req) throws ApiError {
        long me = auth.requireToken(req).uid;
        long uid = req.longParam("uid");
        if (!store.users.containsKey(uid)) throw new ApiError(USER_NOT_EXIST, "user does not exist: " + uid);
        return report(me, "user", uid, req.required("reason"));
    }

    JsonElement report(long me, String kind, long target, String reason) throws ApiError {
        for (Store.ReportRec r : store.reports) {
            if (r.uid == me && r.kind.equals(kind) && r.target == target) throw new ApiError(ALREADY_REPORTED, "already reported");
        }
        Store.ReportRec r = new Store.ReportRec();
        r.kind = kind;
        r.target = target;
        r.uid = me;
        r.reason = reason;
        store.reports.add(r);
        return Views.result(true);
    }

    // ---- hot feeds ----

    /** Most commented, reposted and favored first; a page is open to clients too (Basic header). */
    JsonElement hotStatuses(Request req) throws ApiError {
        long me = req.param("access_token") != null ? auth.requireToken(req).uid : viewerOfClient(req);
        List<Store.StatusRec> all = select(s -> true);
        all.sort((a, b) -> hotness(b) != hotness(a) ? hotness(b) - hotness(a) : Store.compareNewer(b, a));
        JsonArray out = feeds(all, me);
        // score (Feed.score, the list's sort key): the hotness, ties broken newest first.
        for (int i = 0; i < out.size(); i++) {
            out.get(i).getAsJsonObject().addProperty("score", hotness(all.get(i)) + (all.size() - i) / (all.size() + 1.0));
        }
        return pageWrapper("statuses", out, pageParam(req), count(req));
    }

    long viewerOfClient(Request req) throws ApiError {
        auth.requireClient(req);
        return 0L;
    }

    // ---- topics and banners ----

    Topic requireTopic(Request req) throws ApiError {
        String name = req.required("name");
        for (Topic t : seed.topics) if (t.name.equals(name)) return t;
        throw new ApiError(ApiError.INVALID_PARAM, "no such topic: " + name);
    }

    JsonObject topicJson(Topic t) {
        JsonObject o = new Gson().toJsonTree(t).getAsJsonObject();
        o.addProperty("total_count", topicStatuses(t).size());
        return o;
    }

    List<Store.StatusRec> topicStatuses(Topic t) {
        String mark = "#" + t.name + "#";
        return select(s -> s.content != null && s.content.contains(mark));
    }

    JsonArray topicItems(Topic t, List<Store.StatusRec> list, long me) {
        JsonArray out = new JsonArray();
        for (Store.StatusRec s : list) {
            JsonObject item = new JsonObject();
            item.addProperty("id", s.id);
            item.addProperty("topic_id", t.id);
            item.add("status", feed(s, me));
            out.add(item);
        }
        return out;
    }

    JsonElement officialTopics(Request req) throws ApiError {
        auth.requireToken(req);
        JsonArray all = new JsonArray();
        for (Topic t : seed.topics) all.add(topicJson(t));
        return pageWrapper("topics", all, pageParam(req), count(req));
    }

    JsonElement topic(Request req) throws ApiError {
        auth.requireToken(req);
        return topicJson(requireTopic(req));
    }

    /** The topic's hot timeline, by page. */
    JsonElement topicTimeline(Request req) throws ApiError {
        long me = auth.requireToken(req).uid;
        Topic t = requireTopic(req);
        List<Store.StatusRec> all = topicStatuses(t);
        all.sort((a, b) -> hotness(b) != hotness(a) ? hotness(b) - hotness(a) : Store.compareNewer(b, a));
        return pageWrapper("topic_items", topicItems(t, all, me), pageParam(req), count(req));
    }

    JsonElement topicNewestTimeline(Request req) throws ApiError {
        long me = auth.requireToken(req).uid;
        Topic t = requireTopic(req);
        return topicItems(t, page(topicStatuses(t), req, s -> s.id), me);
    }

    /** Topic statuses by the viewer and the users they follow. */
    JsonElement topicFollowingTimeline(Request req) throws ApiError {
        long me = auth.requireToken(req).uid;
        Topic t = requireTopic(req);
        List<Store.StatusRec> mine = new ArrayList<>();
        for (Store.StatusRec s : topicStatuses(t)) if (s.user_id == me || store.isFollowing(me, s.user_id)) mine.add(s);
        return topicItems(t, page(mine, req, s -> s.id), me);
    }

    /** Active banners, newest first, at most count; with a token or the Basic client header. */
    JsonElement banners(Request req) throws ApiError {
        if (req.param("access_token") != null) auth.requireToken(req);
        else auth.requireClient(req);
        int count = count(req);
        JsonArray out = new JsonArray();
        for (Banner b : seed.banners) {
            if (b.active == 1 && out.size() < count) out.add(new Gson().toJsonTree(b));
        }
        return out;
    }

    // ---- search ----

    /** Statuses whose text holds q (case-insensitive), newest first, by page. */
    JsonElement searchStatus(Request req) throws ApiError {
        long me = auth.requireToken(req).uid;
        String q = req.required("q").trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) throw new ApiError(ApiError.MISSING_PARAM, "missing required parameter: q");
        List<Store.StatusRec> hits = select(s -> s.content != null && s.content.toLowerCase(Locale.ROOT).contains(q));
        return pageWrapper("statuses", feeds(hits, me), pageParam(req), count(req));
    }
}
