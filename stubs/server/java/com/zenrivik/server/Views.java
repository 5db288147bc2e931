// Backend stand-in: part of the local replacement for the Zenrivik REST API (test-only code).
package com.zenrivik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Renders store records with the JSON keys the app's models read (model.User, model.Token,
 * model.timeline.Feed/BaseFeed, model.statustag.StatusTag, model.user.UserTagRelations).
 * Dates are "yyyy-MM-dd HH:mm:ss" text (GMT8DateAdapter). User.province/city/school/department/
 * latest_status go out as JSON objects and feature_imgs/tags/user_tag_relations as arrays; the
 * app's UserTypeAdapterFactory turns them into strings on read.
 */
final class Views {

    private Views() {
    }

    /** Token as issued by /oauth2/authorize. */
    static JsonObject issuedToken(Store store, Store.TokenRec t) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", t.accessToken);
        o.addProperty("expires_in", store.remainingSeconds(t));
        o.addProperty("refresh_token", t.refreshToken);
        o.addProperty("token_type", "bearer");
        o.addProperty("uid", t.uid);
        return o;
    }

    /** Token as described by /oauth2/info_access_token (no refresh token). */
    static JsonObject tokenInfo(Store store, Store.TokenRec t) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", t.accessToken);
        o.addProperty("expires_in", store.remainingSeconds(t));
        o.addProperty("token_type", "bearer");
        o.addProperty("uid", t.uid);
        o.addProperty("client_id", t.clientId);
        o.addProperty("created_at", t.issuedAt / 1000L);
        return o;
    }

    static JsonObject result(boolean value) {
        JsonObject o = new JsonObject();
        o.addProperty("result", value);
        return o;
    }

    /**
     * A user. viewerUid is the caller (relationship flags are computed relative to it; pass the
     * user's own uid for /users/current, where the flags are left out).
     */
    static JsonObject user(Store store, Store.UserRec u, long viewerUid, boolean withLatestStatus) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("id", u.uid);
        o.addProperty("name", u.name);
        o.addProperty("username", u.phone);
        o.addProperty("avatar_url", u.avatar_url);
        o.addProperty("gender", u.gender);
        o.addProperty("birthday", u.birthday);
        o.addProperty("description", u.description);
        o.addProperty("approved", u.approved);
        o.addProperty("authenticate_image", u.authenticate_image);
        putPlace(o, "province", u.province);
        putPlace(o, "city", u.city);
        putPlace(o, "school", u.school);
        putPlace(o, "department", u.department);
        o.addProperty("school_year", u.school_year);
        o.addProperty("degree", u.degree);
        if (viewerUid != u.uid) {
            o.addProperty("following", store.isFollowing(viewerUid, u.uid));
            o.addProperty("follow_me", store.isFollowing(u.uid, viewerUid));
            o.addProperty("blocking", false);
            o.addProperty("block_me", false);
        }
        o.addProperty("followers_count", store.followersCount(u.uid));
        o.addProperty("friends_count", store.followingCount(u.uid));
        o.addProperty("statuses_count", store.statusesOf(u.uid).size());
        JsonArray imgs = new JsonArray();
        for (String s : u.feature_imgs) imgs.add(new JsonPrimitive(s));
        o.add("feature_imgs", imgs);
        JsonArray tags = new JsonArray();
        for (JsonObject t : u.tags) tags.add(t);
        o.add("tags", tags);
        JsonArray rels = new JsonArray();
        for (Store.Subscription s : store.subscriptionsOf(u.uid)) rels.add(tagRelation(store, s));
        o.add("user_tag_relations", rels);
        if (withLatestStatus) {
            Store.StatusRec latest = store.latestStatusOf(u.uid);
            if (latest != null) o.add("latest_status", status(store, latest, viewerUid));
        }
        return o;
    }

    /** Copies a {"id":..,"name":..} place and sets the matching <key>_id field. */
    private static void putPlace(JsonObject o, String key, JsonObject place) {
        if (place == null) return;
        o.add(key, place);
        if (place.has("id")) o.add(key + "_id", place.get("id"));
    }

    /** A user for nesting inside statuses and tags: no latest_status, no tag relations. */
    static JsonObject userBrief(Store store, Store.UserRec u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("id", u.uid);
        o.addProperty("name", u.name);
        o.addProperty("username", u.phone);
        o.addProperty("avatar_url", u.avatar_url);
        o.addProperty("gender", u.gender);
        o.addProperty("approved", u.approved);
        return o;
    }

    static JsonObject statusTag(Store store, Store.StatusTagRec t, Long viewerUid) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("content", t.content);
        o.addProperty("type", t.type);
        o.addProperty("desc", t.desc);
        o.addProperty("user_id", t.user_id);
        o.addProperty("created_at", t.created_at);
        int statusCount = 0;
        for (Store.StatusRec s : store.statuses.values()) if (s.tag_ids.contains(t.id)) statusCount++;
        int userCount = 0;
        boolean subscribed = false;
        for (Store.Subscription s : store.subscriptions) {
            if (s.tag_id == t.id) {
                userCount++;
                if (viewerUid != null && s.uid == viewerUid) subscribed = true;
            }
        }
        o.addProperty("total_count", statusCount);
        o.addProperty("user_count", userCount);
        if (viewerUid != null) o.addProperty("subscribed", subscribed);
        Store.UserRec creator = store.users.get(t.user_id);
        if (creator != null) o.add("user", userBrief(store, creator));
        return o;
    }

    /** A status as model.timeline.Feed reads it. */
    static JsonObject status(Store store, Store.StatusRec s, Long viewerUid) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("user_id", s.user_id);
        o.addProperty("content", s.content);
        o.addProperty("type", s.type);
        JsonArray img = new JsonArray();
        for (String i : s.image) img.add(new JsonPrimitive(i));
        o.add("image", img);
        o.add("video", new JsonArray());
        o.add("music", new JsonArray());
        JsonArray tags = new JsonArray();
        for (Long id : s.tag_ids) {
            Store.StatusTagRec t = store.statusTags.get(id);
            if (t != null) tags.add(statusTag(store, t, viewerUid));
        }
        o.add("tags", tags);
        o.addProperty("comment_count", s.comment_count);
        o.addProperty("commented_count", s.comment_count);
        o.addProperty("repost_count", s.repost_count);
        o.addProperty("reposted_count", s.repost_count);
        o.addProperty("favor_count", s.favor_count);
        o.addProperty("created_at", s.created_at);
        o.addProperty("has_favored", false);
        Store.UserRec author = store.users.get(s.user_id);
        if (author != null) o.add("user", userBrief(store, author));
        return o;
    }

    /** A model.user.UserTagRelations entry: the subscription plus its tag and unread count. */
    static JsonObject tagRelation(Store store, Store.Subscription sub) {
        JsonObject o = new JsonObject();
        o.addProperty("id", sub.uid * 100000L + sub.tag_id);
        o.addProperty("user_id", sub.uid);
        o.addProperty("tag_id", sub.tag_id);
        o.addProperty("created_at", sub.created_at);
        Store.StatusTagRec t = store.statusTags.get(sub.tag_id);
        if (t != null) {
            o.add("tag", statusTag(store, t, sub.uid));
            o.addProperty("by_who", t.user_id);
        }
        int unread = 0;
        Store.StatusRec newest = null;
        for (Store.StatusRec s : store.statuses.values()) {
            if (!s.tag_ids.contains(sub.tag_id)) continue;
            if (sub.latest_read_status_id == null || s.id > sub.latest_read_status_id) unread++;
            if (newest == null || Store.compareNewer(s, newest) > 0) newest = s;
        }
        o.addProperty("unread", unread);
        o.addProperty("latest_read_status_id", sub.latest_read_status_id);
        if (newest != null) o.add("latest_status", status(store, newest, sub.uid));
        return o;
    }
}
