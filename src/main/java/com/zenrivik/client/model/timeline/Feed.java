/*
 * Holds one timeline post as Gson reads it from the server, plus client-side state for posts still
 * being sent, for nearby results and for topic rows. The long constructor rebuilds a feed from
 * flat values: image, video, music and tags arrive as JSON strings and are parsed into lists. The
 * get...Str methods turn those lists, the root and the following lists back into JSON strings.
 * Identity uses both a server id and a local id: isValid, isLocalFeed and equals each check one or
 * both, and equals lets a sending copy and a failed copy of the same post match. Topic rows reuse
 * the ordinary fields under topic getter names.
 */
package com.zenrivik.client.model.timeline;

import android.net.Uri;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.status.Favor;
import com.zenrivik.client.model.statustag.StatusTag;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * 动态bean
 */

public class Feed extends BaseFeed {

    /**
     * Nested reply feeds shown under this post; getFollowingComments returns an empty list in
     * place of null.
     */
    @Expose
    @SerializedName("following_comments")
    private List<Feed> followingComments;
    @Expose
    @SerializedName("following_favors")
    private List<Favor> followingFavors;
    /**
     * Another whole feed nested inside this one, which getRootStr serializes with the app Gson.
     */
    @Expose
    private Feed root;
    @Expose
    private Boolean has_favored = false; //是否有收藏此动态
    /**
     * Set only by setDistance or by deserialization, because the constructor leaves it null;
     * isNearbyFeed needs it to be above zero.
     */
    @Expose
    private Float distance;  //距离
    @Expose
    private Float score;
    @Expose
    private Float latitude;
    @Expose
    private Float longitude;
    //java bean内部同步本地数据项
    private Boolean is_home_time_line = false; //home显示项
    /**
     * isNearbyFeed unboxes this directly, so after setIs_nearby_feed(null) that call throws
     * NullPointerException.
     */
    private Boolean is_nearby_feed = false;
    private List<Uri> mLocalImgList = new ArrayList<>();
    /**
     * Negative for posts created on this device (see isLocalFeed); isValid also accepts zero.
     */
    private Long mLocalId;
    /**
     * These ids default to 0 and change only through their setters.
     */
    private long topicItemId = 0;
    private long statusTagItemId = 0;
    private long topicId = 0;

    /**
     * Rebuilds a feed from flat values: image, video and music must be JSON arrays of strings,
     * tags goes through getTagList, and the remaining values are stored as given. A null media
     * string leaves that list null, because Gson returns null for null input.
     */
    public Feed(Long id, String content, String image, String video, String music, String tags, Integer type, Integer typeReserved, Integer comment_count, Integer countReserved, Integer repost_count, Integer favor_count, Float latitude, Float longitude, Date created_at, User user, Feed root, Float score, List<Feed> followingComments, List<Favor> followingFavors, String poi, Boolean has_favored, Boolean is_home_time_line, List<Uri> imgList, Long localId) {
        this.id = id;
        this.content = content;

        // One token serves all three media strings, each parsed as ArrayList<String>; malformed
        // JSON here throws JsonSyntaxException out of the constructor, whereas bad tags are
        // absorbed.
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();

        this.image = ZenriVikApp.getInstance().getGson().fromJson(image, listType);
        this.video = ZenriVikApp.getInstance().getGson().fromJson(video, listType);
        this.music = ZenriVikApp.getInstance().getGson().fromJson(music, listType);
        this.tags = getTagList(tags);
        this.type = type;
        this.commentCount = comment_count;
        this.repostCount = repost_count;
        this.favorCount = favor_count;
        this.latitude = latitude;
        this.longitude = longitude;
        this.createdAt = created_at;
        this.user = user;
        this.root = root;
        this.score = score;
        this.followingFavors = followingFavors;
        this.followingComments = followingComments;
        this.poi = poi;
        this.has_favored = has_favored;
        this.is_home_time_line = is_home_time_line;
        this.mLocalImgList = imgList;
        this.mLocalId = localId;
    }

    public Feed() {

    }

    /**
     * Returns a one-tag list for a plain string and otherwise Gson's parse of a StatusTag array;
     * null input reaches Gson and comes back null.
     */
    private ArrayList<StatusTag> getTagList(String content) {
        ArrayList<StatusTag> list;
        // a plain (non-JSON) string is a single tag; otherwise parse as a JSON array
        if (!Strings.isNullOrEmpty(content) && !content.startsWith("[") && !content.endsWith("]")) {
            StatusTag tag = new StatusTag(content);
            list = new ArrayList<>();
            list.add(tag);
        } else {
            Gson gson = ZenriVikApp.getInstance().getGson();
            try {
                list = gson.fromJson(content, new TypeToken<ArrayList<StatusTag>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                // Parse errors are only printed, and the caller gets an empty list instead of an
                // exception.
                e.printStackTrace();
                list = new ArrayList<>();
            }
        }
        return list;
    }

    /**
     * Returns an empty string when there is no root; otherwise the JSON is also written to the
     * log.
     */
    public String getRootStr() {
        String rootStr = "";
        if (root != null) {
            rootStr = ZenriVikApp.getInstance().getGson().toJson(root, Feed.class);
            Timber.i("Feed.getRootStr --- return root " + rootStr);
        }
        return rootStr;
    }

    /**
     * These get...Str methods share one shape: a non-empty list becomes a JSON array string of its
     * element type, and a null or empty list becomes an empty string.
     */
    public String getFollowing_commentsStr() {
        if (followingComments != null && followingComments.size() > 0) {
            Type type = new TypeToken<List<Feed>>() {
            }.getType();
            return ZenriVikApp.getInstance().getGson().toJson(followingComments, type);
        } else {
            return "";
        }
    }

    public String getFollowing_favorsStr() {
        if (followingFavors != null && followingFavors.size() > 0) {
            Type type = new TypeToken<List<Favor>>() {
            }.getType();
            return ZenriVikApp.getInstance().getGson().toJson(followingFavors, type);
        } else {
            return "";
        }
    }

    public String getImageStr() {
        if (image != null && image.size() > 0) {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            return ZenriVikApp.getInstance().getGson().toJson(image, type);
        } else {
            return "";
        }
    }

    public String getVideoStr() {
        if (video != null && video.size() > 0) {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            return ZenriVikApp.getInstance().getGson().toJson(video, type);
        } else {
            return "";
        }
    }

    public String getMusicStr() {
        if (music != null && music.size() > 0) {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            return ZenriVikApp.getInstance().getGson().toJson(music, type);
        } else {
            return "";
        }
    }

    /**
     * Tags serialize as StatusTag objects, so the output is a JSON array that getTagList parses
     * back through its JSON branch.
     */
    public String getTagsStr() {
        if (tags != null && tags.size() > 0) {
            Type type = new TypeToken<ArrayList<StatusTag>>() {
            }.getType();
            return ZenriVikApp.getInstance().getGson().toJson(tags, type);
        } else {
            return "";
        }
    }

    @Override
    public boolean isValid() {
        // && binds tighter than ||, so a feed is valid when its server id is positive or its local
        // id exists and is zero or below. Example: id 0 with local id -4 is valid; id null with
        // local id 7 is not.
        return id != null && id > 0 || mLocalId != null && mLocalId <= 0;
    }

    @Override
    public String toString() {
        return "Feed{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", image='" + image + '\'' +
                ", video='" + video + '\'' +
                ", music='" + music + '\'' +
                ", tags='" + tags + '\'' +
                ", type=" + type +
                ", comment_count=" + commentCount +
                ", repost_count=" + repostCount +
                ", favor_count=" + favorCount +
                ", score=" + score +
                ", created_at=" + createdAt +
                ", poi='" + poi + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", distance=" + distance +
                ", user=" + user +
                ", root='" + root + '\'' +
                ", followingComments=" + followingComments +
                ", followingFavors=" + followingFavors +
                ", root=" + root +
                ", has_favored=" + has_favored +
                ", is_home_time_line=" + is_home_time_line +
                ", is_nearby_feed=" + is_nearby_feed +
                ", topicItemId=" + topicItemId +
                ", topicId=" + topicId +
                '}';
    }

    @Override
    public int hashCode() {
        // equals can match on either the local id or the server id, so no field feeds the hash.
        final int prime = 31;
        int result = 1;
        // With result 1 this always yields 31, so every Feed hashes alike and hashed collections
        // fall back to equals.
        result = prime * result;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Feed other = (Feed) obj;
        // Matching non-null local ids decide equality at once, whatever the server ids or types; a
        // sending copy and a failed copy that both have local id -3 are equal.
        if (mLocalId != null && mLocalId.equals(other.getLocalId())) {
            // same local id: equal
        } else if (this.type != null && other.getType() != null && !this.type.equals(other.getType())) {
            // Differing types are tolerated only for the LOCAL_SENDING and LOCAL_FAIL pair; any
            // other mix, such as TYPE_ORIGIN against TYPE_COMMENT, is unequal even with the same
            // server id.
            if (!(FEED_TYPE.LOCAL_SENDING.equals(this.type) && FEED_TYPE.LOCAL_FAIL.equals(other.getType())) && !(FEED_TYPE.LOCAL_SENDING.equals(other.getType()) && FEED_TYPE.LOCAL_FAIL.equals(this.type))) {
                return false;
            } else if (this.mLocalId == null) {
                if (other.getLocalId() != null)
                    return false;
            } else if (!this.mLocalId.equals(other.getLocalId())) {
                return false;
            }
        } else if (this.id == null) {
            // Local posts (no server id) are equal only by their local id, checked above.
            if (other.getId() != null || mLocalId != null || other.getLocalId() != null)
                return false;
        } else if (!this.id.equals(other.getId())) {
            // Otherwise the server ids decide, so two feeds with id 100 and the same or an unknown
            // type are equal.
            return false;
        }
        return true;
    }

    public void setIs_nearby_feed(Boolean is_nearby_feed) {
        this.is_nearby_feed = is_nearby_feed;
    }

    public List<Uri> getLocalImgList() {
        return mLocalImgList;
    }

    public void setLocalImgList(List<Uri> localImgList) {
        this.mLocalImgList = localImgList;
    }

    public Long getLocalId() {
        return mLocalId;
    }

    public void setLocalId(Long mLocalId) {
        this.mLocalId = mLocalId;
    }

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public Feed getRoot() {
        return root;
    }

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public Boolean isFavored() {
        return has_favored;
    }

    public void setFavored(Boolean has_favored) {
        this.has_favored = has_favored;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public List<Feed> getFollowingComments() {
        // The fallback list is new on each call and is not stored, so adding to it does not change
        // this feed.
        return followingComments != null ? followingComments : new ArrayList<Feed>();
    }

    public void setFollowingComments(List<Feed> followingComments) {
        this.followingComments = followingComments;
    }

    public List<Favor> getFollowingFavors() {
        return followingFavors != null ? followingFavors : new ArrayList<Favor>();
    }

    public void setFollowingFavors(List<Favor> followingFavors) {
        this.followingFavors = followingFavors;
    }

    @Override
    public String getPoi() {
        return poi;
    }

    @Override
    public void setPoi(String poi) {
        this.poi = poi;
    }

    public Boolean getIs_home_time_line() {
        // Null in either flag counts as a home item; otherwise the result is true only for a home
        // item that is not nearby. Example: home true and nearby true give false.
        return is_nearby_feed == null || is_home_time_line == null ? true : !is_nearby_feed && is_home_time_line;
    }

    public void setIs_home_time_line(Boolean is_home_time_line) {
        this.is_home_time_line = is_home_time_line;
    }

    public Long getTopicId() {
        // The long field is boxed on return, so this never returns null.
        return topicId;
    }

    public Long getTopicItemId() {
        return topicItemId;
    }

    public long getStatusTagItemId() {
        return statusTagItemId;
    }

    /**
     * Topic rows reuse ordinary fields: the name is content, the description is poi, and the
     * banner and feature images are the first image and first video entries.
     */
    public String getTopicName() {
        return content;
    }

    public String getTopicDesc() {
        return poi;
    }

    public String getTopicBannerImageUrl() {
        // Returns null for a null or empty list instead of throwing.
        return image != null && image.size() > 0 ? image.get(0) : null;
    }

    public String getTopicFeatureImageUrl() {
        return video != null && video.size() > 0 ? video.get(0) : null;
    }

    public Date getTopicCreateAt() {
        return createdAt;
    }

    public Long getTopicCreateUid() {
        return user == null ? null : user.getUid();
    }

    public void setTopicItemId(long topicItemId) {
        this.topicItemId = topicItemId;
    }

    public void setStatusTagItemId(long statusTagItemId) {
        this.statusTagItemId = statusTagItemId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public boolean isTopic() {
        // Topic rows carry type 10, 11 or 12; calling equals on the constants keeps a null type
        // false.
        return (FEED_TYPE.TYPE_TOPIC_0.equals(type) || FEED_TYPE.TYPE_TOPIC_1.equals(type) || FEED_TYPE.TYPE_TOPIC_2.equals(type));
    }

    public boolean isNearbyFeed() {
        // Needs the nearby flag plus a known distance above zero, so a nearby feed at distance 0
        // is not counted.
        return is_nearby_feed && getDistance() != null && getDistance() > 0.0F;
    }

    public boolean hasLocalImg() {
        return getLocalImgList() != null && getLocalImgList().size() > 0;
    }

    public boolean isLocalFeed() {
        // Only a strictly negative local id marks a local post; zero passes isValid but is not
        // local here.
        return mLocalId != null && mLocalId < 0;
    }

    /**
     * Codes stored in type: 0 to 2 for origin, comment and repost, 10 to 12 for topics, and 21 and
     * 22 for local sending and failed posts.
     */
    public interface FEED_TYPE {
        Integer TYPE_ORIGIN = 0;
        Integer TYPE_COMMENT = 1;
        Integer TYPE_REPOST = 2;
        /**
         * equals lets these two local codes match each other when the local ids allow it.
         */
        Integer LOCAL_SENDING = 21;
        Integer LOCAL_FAIL = 22;
        Integer TYPE_TOPIC_0 = 10;
        Integer TYPE_TOPIC_1 = 11;
        Integer TYPE_TOPIC_2 = 12;
    }

}
