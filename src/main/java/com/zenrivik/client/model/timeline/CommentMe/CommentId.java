/*
 * Holds the four user and status ids and the creation time of a comment link. Gson maps it using
 * the field names as the JSON keys, since no @SerializedName is given. Every field is boxed and
 * has a setter, so an object can be built by hand as well as parsed.
 */
package com.zenrivik.client.model.timeline.CommentMe;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;

import java.util.Date;

public class CommentId implements ValidInterface {

    @Expose
    private Long reference_user_id;
    @Expose
    private Long reference_status_id;
    @Expose
    private Long referenced_user_id;
    @Expose
    private Long referenced_status_id;
    @Expose
    private Date created_at;

    public Long getReference_user_id() {
        return reference_user_id;
    }

    public void setReference_user_id(Long reference_user_id) {
        this.reference_user_id = reference_user_id;
    }

    public Long getReference_status_id() {
        return reference_status_id;
    }

    public void setReference_status_id(Long reference_status_id) {
        this.reference_status_id = reference_status_id;
    }

    public Long getReferenced_user_id() {
        return referenced_user_id;
    }

    public void setReferenced_user_id(Long referenced_user_id) {
        this.referenced_user_id = referenced_user_id;
    }

    public Long getReferenced_status_id() {
        return referenced_status_id;
    }

    public void setReferenced_status_id(Long referenced_status_id) {
        this.referenced_status_id = referenced_status_id;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    @Override
    public boolean isValid() {
        // Each boxed id is unboxed for the comparison, so a null one throws NullPointerException
        // instead of returning false; created_at is not checked.
        return reference_status_id > 0 && referenced_status_id > 0 && reference_user_id > 0 && referenced_user_id > 0;
    }
}
