package com.zenrivik.client.model.status;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.ValidInterface;

import java.util.Date;

/**
 * A favor of a status: by_who favored the status object_id written by user_id. user is the user
 * who favored.
 */
public class Favor implements ValidInterface {
    @Expose
    private Long id;
    @Expose
    private Integer type;
    @Expose
    private Long object_id;
    @Expose
    private Long user_id;
    @Expose
    private Long by_who;
    @Expose
    private User user;
    @Expose
    private Date created_at;

    /**
     * Builds a favor on the client, e.g. to show the user's own favor before the server list
     * arrives.
     */
    public Favor(Long id, Integer type, Long object_id, Long user_id, Long by_who, User user, Date created_at) {
        this.id = id;
        this.type = type;
        this.object_id = object_id;
        this.user_id = user_id;
        this.by_who = by_who;
        this.user = user;
        this.created_at = created_at;
    }

    public Long getId() {
        return id;
    }

    public Long getBy_who() {
        return by_who;
    }

    public User getUser() {
        return user;
    }

    public Date getCreated_at() {
        return created_at;
    }

    /**
     * Needs an id and the favoring user.
     */
    @Override
    public boolean isValid() {
        return id != null && user != null;
    }

    /**
     * Favors are the same favor when their ids match (lists merge pages by equals).
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Favor && id != null && id.equals(((Favor) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "Favor{id=" + id + ", object_id=" + object_id + ", by_who=" + by_who + ", created_at=" + created_at + "}";
    }
}
