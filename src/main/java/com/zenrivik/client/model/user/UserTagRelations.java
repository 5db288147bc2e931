package com.zenrivik.client.model.user;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.model.search.AbstractSearchUnit;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.model.timeline.Feed;

import java.util.Date;

/**
 * Links a user to a status tag and carries an unread count, a last read status id and a latest
 * status.
 */
public class UserTagRelations extends AbstractSearchUnit implements
        ValidInterface {
    @Expose
    Long id;
    @Expose
    private Long user_id;
    @Expose
    Long tag_id;
    @Expose
    Date created_at;
    @Expose
    StatusTag tag;
    @Expose
    Integer unread;
    @Expose
    private Long by_who;
    @Expose
    private Long latest_read_status_id;
    @Expose
    private Feed latest_status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Alias of getUser_id. Both getter and setter pairs read and write the same user_id field.
     */
    public Long getUid() {
        return user_id;
    }

    public void setUid(Long user_id) {
        this.user_id = user_id;
    }

    public Long getTag_id() {
        return tag_id;
    }

    public void setTag_id(Long tag_id) {
        this.tag_id = tag_id;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public StatusTag getTag() {
        return tag;
    }

    public void setTag(StatusTag tag) {
        this.tag = tag;
    }

    public Integer getUnread() {
        return unread;
    }

    public void setUnread(Integer unread) {
        this.unread = unread;
    }

    @Override
    public boolean isValid() {
        // A relation is invalid without a tag or with a tag that fails its own check. The other
        // fields are not checked.
        return tag != null && tag.isValid();
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getBy_who() {
        return by_who;
    }

    public void setBy_who(Long by_who) {
        this.by_who = by_who;
    }

    public Long getLatest_read_status_id() {
        return latest_read_status_id;
    }

    public void setLatest_read_status_id(Long latest_read_status_id) {
        this.latest_read_status_id = latest_read_status_id;
    }

    @Override
    public int hashCode() {
        // Hashes only tag_id. A null tag_id gives 31 * 1 + 0 = 31.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((tag_id == null) ? 0 : tag_id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so a subclass instance never equals a UserTagRelations.
        if (getClass() != obj.getClass())
            return false;
        UserTagRelations other = (UserTagRelations) obj;
        // Equality depends only on tag. Two relations match when both tags are null or the tags
        // are equal, whatever their ids or counts.
        if (tag == null) {
            if (other.tag != null)
                return false;
        } else if (other.tag == null || !tag.equals(other.tag))
            return false;
        return true;
    }

    public Feed getLatest_status() {
        return latest_status;
    }

    public void setLatest_status(Feed latest_status) {
        this.latest_status = latest_status;
    }

}
