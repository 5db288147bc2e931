package com.zenrivik.client.model.lbs;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.ValidInterface;

/**
 * A nearby user with their distance from the requester.
 */
public class AroundUser implements ValidInterface {
    @Expose
    private User user;
    @Expose
    private Float distance;

    public User getUser() {
        return user;
    }

    public Float getDistance() {
        return distance;
    }

    /**
     * Valid when the user is present and valid. The distance is not checked.
     */
    @Override
    public boolean isValid() {
        return user != null && user.isValid();
    }

    @Override
    public String toString() {
        return "AroundUser{user=" + user + ", distance=" + distance + "}";
    }
}
