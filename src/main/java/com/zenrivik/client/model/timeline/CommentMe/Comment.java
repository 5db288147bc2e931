/*
 * Holds one comment record that Gson maps from the JSON keys named in @SerializedName. It carries
 * the ids of the referencing and referenced users and statuses and of the root, a type code, a
 * creation time, and the embedded statuses and referencing user. setRoot_status is the only
 * setter, so the other fields come from deserialization. isValid checks that the embedded objects
 * are present before callers use them.
 */
package com.zenrivik.client.model.timeline.CommentMe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.model.timeline.FavorMe.StatusWithRoot;

import java.util.Date;

public class Comment implements ValidInterface {

    /**
     * Like the other id fields this is a primitive long, so a key missing from the JSON leaves 0,
     * not null.
     */
    @Expose
    private long id;
    @Expose
    @SerializedName(value = "reference_user_id")
    private long referenceUserId;
    @Expose
    @SerializedName(value = "reference_status_id")
    private long referenceStatusId;
    @Expose
    @SerializedName(value = "referenced_user_id")
    private long referencedUserId;
    @Expose
    @SerializedName(value = "referenced_status_id")
    private long referencedStatusId;
    @Expose
    @SerializedName(value = "root_user_id")
    private long rootUserId;
    @Expose
    @SerializedName(value = "root_status_id")
    private long rootStatusId;
    @Expose
    private Integer type;
    @Expose
    @SerializedName(value = "created_at")
    private Date createdAt;
    @Expose
    @SerializedName(value = "reference_status")
    private StatusWithRoot referenceStatus;
    @Expose
    @SerializedName(value = "referenced_status")
    private StatusWithRoot referencedStatus;
    /**
     * isValid never looks at this field, so a valid comment may still have no root status.
     */
    @Expose
    @SerializedName(value = "root_status")
    private StatusWithRoot root_status;
    @Expose
    @SerializedName(value = "reference_user")
    private User referenceUser;

    public void setRoot_status(StatusWithRoot root_status) {
        this.root_status = root_status;
    }

    public long getId() {
        return id;
    }

    public long getReferenceUserId() {
        return referenceUserId;
    }

    public long getReferenceStatusId() {
        return referenceStatusId;
    }

    public long getReferencedUserId() {
        return referencedUserId;
    }

    public long getReferencedStatusId() {
        return referencedStatusId;
    }

    public long getRootUserId() {
        return rootUserId;
    }

    public long getRootStatusId() {
        return rootStatusId;
    }

    public Integer getType() {
        return type;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public StatusWithRoot getReferenceStatus() {
        return referenceStatus;
    }

    public StatusWithRoot getReferencedStatus() {
        return referencedStatus;
    }

    public StatusWithRoot getRoot_status() {
        return root_status;
    }

    public User getReferenceUser() {
        return referenceUser;
    }

    @Override
    public boolean isValid() {
        // Each embedded object is null-checked before its getter is called, and each boxed id
        // before it is unboxed, so missing data yields false rather than an exception.
        // referencedUserId relies on its 0 default: an absent key makes 0 > 0 false.
        return referencedUserId > 0 && referenceStatus != null && referenceStatus.getId() != null && referenceStatus.getId() > 0
                && referencedStatus != null && referencedStatus.getId() != null && referencedStatus.getId() > 0
                && referenceUser != null && referenceUser.getUid() != null && referenceUser.getUid() > 0;
    }


}
