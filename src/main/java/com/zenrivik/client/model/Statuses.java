package com.zenrivik.client.model;

import android.net.Uri;

import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.zenrivik.client.app.ZenriVikApp;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Status as stored in table "STATUSES" (key: id) and as returned by the status endpoints. Nested
 * objects and arrays are kept as JSON strings; StatusTypeAdapterFactory stringifies them on read
 * and turns them back into JSON on write. FeedDao converts between this row and a Feed. It is
 * Serializable because PostFeedJob, a persistable job, holds one.
 */
public class Statuses implements ValidInterface, Serializable {

    /**
     * How a status is to be sent (StatusService.onEvent(SendStatusEvent)). LOCAL marks a status
     * queued on the device by PostFeedJob.
     */
    public enum Type {
        LOCAL, TEXT, TEXT_WITH_PIC, TEXT_WITH_MULTI_PIC
    }

    /** Server id; the primary key. */
    @Expose
    private Long id;
    /** Negative for a status that exists only on the device (see PostFeedJob). */
    @Expose
    private Long local_id;
    @Expose
    private String content;
    /** JSON array of image URLs; video and music likewise. */
    @Expose
    private String image;
    @Expose
    private String video;
    @Expose
    private String music;
    /** One of Feed.FEED_TYPE. */
    @Expose
    private Integer type;
    @Expose
    private Integer commented_count;
    @Expose
    private Integer comment_count;
    @Expose
    private Integer reposted_count;
    @Expose
    private Integer repost_count;
    @Expose
    private Integer favor_count;
    @Expose
    private Date created_at;
    @Expose
    private Float latitude;
    @Expose
    private Float longitude;
    @Expose
    private Float score;
    @Expose
    private String poi;
    /** JSON object of the author ({@link User}). */
    @Expose
    private String user;
    /** JSON object of the reposted status (a Feed). */
    @Expose
    private String root;
    /** JSON array of comments (Feed). */
    @Expose
    private String following_comments;
    /** JSON array of favors (status.Favor). */
    @Expose
    private String following_favors;
    /** JSON array of StatusTag, or a single plain tag name while sending. */
    @Expose
    private String tags;
    /** JSON array of the local picture URIs still to upload. */
    @Expose
    private String local_img;
    @Expose
    private Boolean has_favored;
    /** True when the row belongs to the home timeline. */
    @Expose
    private Boolean is_home_time_line;

    /**
     * Client-only: how to send this status. Not stored; StatusTypeAdapterFactory drops it from the
     * JSON it writes.
     */
    private Type statusesType;

    /**
     * Client-only: URLs of pictures already uploaded for this status. Not stored.
     */
    private List<String> pendingPhotoSet;

    public Statuses() {
    }

    public Statuses(Type statusesType) {
        this.statusesType = statusesType;
    }

    public Statuses(Long id, Long local_id, String content, String image, String video, String music, Integer type, Integer commented_count, Integer comment_count, Integer reposted_count, Integer repost_count, Integer favor_count, Date created_at, Float latitude, Float longitude, Float score, String poi, String user, String root, String following_comments, String following_favors, String tags, String local_img, Boolean has_favored, Boolean is_home_time_line) {
        this.id = id;
        this.local_id = local_id;
        this.content = content;
        this.image = image;
        this.video = video;
        this.music = music;
        this.type = type;
        this.commented_count = commented_count;
        this.comment_count = comment_count;
        this.reposted_count = reposted_count;
        this.repost_count = repost_count;
        this.favor_count = favor_count;
        this.created_at = created_at;
        this.latitude = latitude;
        this.longitude = longitude;
        this.score = score;
        this.poi = poi;
        this.user = user;
        this.root = root;
        this.following_comments = following_comments;
        this.following_favors = following_favors;
        this.tags = tags;
        this.local_img = local_img;
        this.has_favored = has_favored;
        this.is_home_time_line = is_home_time_line;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getCommented_count() {
        return commented_count;
    }

    public void setCommented_count(Integer commented_count) {
        this.commented_count = commented_count;
    }

    public Integer getComment_count() {
        return comment_count;
    }

    public void setComment_count(Integer comment_count) {
        this.comment_count = comment_count;
    }

    public Integer getReposted_count() {
        return reposted_count;
    }

    public void setReposted_count(Integer reposted_count) {
        this.reposted_count = reposted_count;
    }

    public Integer getRepost_count() {
        return repost_count;
    }

    public void setRepost_count(Integer repost_count) {
        this.repost_count = repost_count;
    }

    public Integer getFavor_count() {
        return favor_count;
    }

    public void setFavor_count(Integer favor_count) {
        this.favor_count = favor_count;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getRoot() {
        return root;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public String getFollowing_comments() {
        return following_comments;
    }

    public void setFollowing_comments(String following_comments) {
        this.following_comments = following_comments;
    }

    public String getFollowing_favors() {
        return following_favors;
    }

    public void setFollowing_favors(String following_favors) {
        this.following_favors = following_favors;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getLocal_img() {
        return local_img;
    }

    public void setLocal_img(String local_img) {
        this.local_img = local_img;
    }

    public Boolean getHas_favored() {
        return has_favored;
    }

    public void setHas_favored(Boolean has_favored) {
        this.has_favored = has_favored;
    }

    public Boolean getIs_home_time_line() {
        return is_home_time_line;
    }

    public void setIs_home_time_line(Boolean is_home_time_line) {
        this.is_home_time_line = is_home_time_line;
    }

    public Type getStatusesType() {
        return statusesType;
    }

    public void setStatusesType(Type statusesType) {
        this.statusesType = statusesType;
    }

    public List<String> getPendingPhotoSet() {
        return pendingPhotoSet;
    }

    public void setPendingPhotoSet(List<String> pendingPhotoSet) {
        this.pendingPhotoSet = pendingPhotoSet;
    }

    /**
     * The local pictures of local_img as URIs; null when there are none or the JSON is malformed.
     */
    public List<Uri> getPhotoQueue() {
        if (local_img == null || local_img.length() == 0) {
            return null;
        }
        try {
            return ZenriVikApp.getInstance().getGson().fromJson(local_img, new TypeToken<List<Uri>>() {
            }.getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True when both coordinates are set.
     */
    public boolean isContainsGeo() {
        return latitude != null && longitude != null;
    }

    /**
     * Same rule as Feed.isValid: a positive server id, or a local id of 0 or less.
     */
    @Override
    public boolean isValid() {
        return id != null && id > 0 || local_id != null && local_id <= 0;
    }

    @Override
    public String toString() {
        return "Statuses{id=" + id + ", local_id=" + local_id + ", type=" + type + ", statusesType=" + statusesType
                + ", content=" + content + ", created_at=" + created_at + ", is_home_time_line=" + is_home_time_line + "}";
    }
}
