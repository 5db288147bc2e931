/*
 * Holds one recently posted item as Gson data, with @SerializedName mapping snake_case keys such
 * as comment_count onto the camelCase fields. The constructor seeds the four list fields with
 * empty lists, so a key missing from the JSON still leaves an iterable list. isValid lets callers
 * reject a record that lacks its id, owner or creation time.
 */
package com.zenrivik.client.model.user;

import com.google.common.base.Strings;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.model.statustag.StatusTag;

import java.util.ArrayList;
import java.util.List;

/**
 * ***************************************************************** 最近发布的微博和心情
 */
public class LastFeed implements ValidInterface {

    @Expose
    private Integer id;

    @Expose
    @SerializedName(value = "user_id")
    private Long userId;

    @Expose
    private String content;

    @Expose
    private List<String> image;

    @Expose
    private List<String> video;

    @Expose
    private List<String> music;

    @Expose
    private Integer type;

    @Expose
    @SerializedName(value = "comment_count")
    private Integer commentCount;

    @Expose
    @SerializedName(value = "repost_count")
    private Integer repostCount;

    @Expose
    @SerializedName(value = "favor_count")
    private Integer favorCount;

    @Expose
    @SerializedName(value = "created_at")
    private String createdAt;

    @Expose
    private String poi;

    /**
     * Latitude and longitude are boxed Floats, so a post without a position keeps them null rather
     * than 0.
     */
    @Expose
    private Float latitude;

    @Expose
    private Float longitude;

    @Expose
    private List<StatusTag> tags;

    public Integer getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImage() {
        return image;
    }

    public List<String> getVideo() {
        return video;
    }

    public List<String> getMusic() {
        return music;
    }

    public Integer getType() {
        return type;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public Integer getRepostCount() {
        return repostCount;
    }

    public Integer getFavorCount() {
        return favorCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getPoi() {
        return poi;
    }

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public List<StatusTag> getTags() {
        return tags;
    }

    /**
     * Gson uses this no-argument constructor before filling fields. Only lists the JSON actually
     * contains replace these empty defaults, and the default for tags is an empty list of
     * StatusTag.
     */
    public LastFeed() {
        image = new ArrayList<>();
        video = new ArrayList<>();
        music = new ArrayList<>();
        tags = new ArrayList<>();
    }

    @Override
    public boolean isValid() {
        // All three tests must pass. For example, id 5 and userId 9 with createdAt null fails on
        // the last test, while id 0 fails at once.
        return id > 0 && userId > 0
                && !Strings.isNullOrEmpty(createdAt);
    }
}
