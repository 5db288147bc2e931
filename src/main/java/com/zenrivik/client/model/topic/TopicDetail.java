/*
 * Holds one topic: id, creator uid, name, description, type code, banner and feature image URLs,
 * and creation time. Gson maps it using the field names as the JSON keys. Objects can also be
 * built by hand through the full constructor or the setters. isValid asks only for a name, and
 * toString prints every field.
 */
package com.zenrivik.client.model.topic;

import com.google.common.base.Strings;
import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;

import java.util.Date;

public class TopicDetail implements ValidInterface {
    @Expose
    private long id;

    @Expose
    private long creator_uid;

    @Expose
    private String name;

    @Expose
    private String desc;

    @Expose
    private int type;

    @Expose
    private String banner_img_url;

    @Expose
    private String feature_img_url;

    @Expose
    private Date created_at;


    /**
     * Leaves the numbers at 0 and the references null, so the object fails isValid until a
     * non-empty name is set.
     */
    public TopicDetail(){

    }

    public TopicDetail(long id, long creator_uid, String name, String desc, int type, String banner_img_url, String feature_img_url, Date created_at) {
        this.id = id;
        this.creator_uid = creator_uid;
        this.name = name;
        this.desc = desc;
        this.type = type;
        this.banner_img_url = banner_img_url;
        this.feature_img_url = feature_img_url;
        this.created_at = created_at;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCreator_uid(long creator_uid) {
        this.creator_uid = creator_uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBanner_img_url() {
        return banner_img_url;
    }

    public void setBanner_img_url(String banner_img_url) {
        this.banner_img_url = banner_img_url;
    }

    public String getFeature_img_url() {
        return feature_img_url;
    }

    public void setFeature_img_url(String feature_img_url) {
        this.feature_img_url = feature_img_url;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public long getId() {
        return id;
    }

    public long getCreator_uid() {
        return creator_uid;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    public Date getCreated_at() {
        return created_at;
    }

    @Override
    public boolean isValid() {
        // Only the name counts: id 0, a null desc or null image URLs still pass, while an empty
        // name fails just as a null one does.
        return !Strings.isNullOrEmpty(name);
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and null ones print as the word null, e.g.
        // name='a' or name='null'.
        return "TopicDetail{" +
                "id=" + id +
                ", creator_uid=" + creator_uid +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", type=" + type +
                ", banner_img_url='" + banner_img_url + '\'' +
                ", feature_img_url='" + feature_img_url + '\'' +
                ", created_at=" + created_at +
                '}';
    }
}
