/*
 * Holds one favor record from JSON: its id and type, the favored object id, the user_id and by_who
 * ids, the creation time, and the embedded status and user. setStatus is the only setter, so the
 * rest comes from deserialization.
 */
package com.zenrivik.client.model.timeline.FavorMe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.ValidInterface;

import java.util.Date;

public class FavorMe implements ValidInterface {
    @Expose
    private Long id;
    @Expose
    private Integer type;
    @Expose
    @SerializedName(value = "object_id")
    private Long objectId;
    @Expose
    @SerializedName(value = "user_id")
    private Long userId;
    @Expose
    @SerializedName(value = "by_who")
    private Long byWho;
    @Expose
    @SerializedName(value = "created_at")
    private Date createdAt;
    @Expose
    private StatusWithRoot status;
    @Expose
    private User user;

    public void setStatus(StatusWithRoot status) {
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public Long getObjectId() {
        return objectId;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getByWho() {
        return byWho;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public StatusWithRoot getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }

    @Override
    public boolean isValid() {
        // Only presence is tested, so an id of 0 passes; userId, byWho, type and createdAt may all
        // be null in a valid record.
        return user != null && id != null && status != null && objectId != null;
    }

}
