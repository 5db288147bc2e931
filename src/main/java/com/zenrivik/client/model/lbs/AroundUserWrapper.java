package com.zenrivik.client.model.lbs;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;

import java.util.List;

/**
 * One page of nearby users. current is the page number of this response.
 */
public class AroundUserWrapper implements ValidInterface {
    @Expose
    private List<AroundUser> users;
    @Expose
    private int current;

    public List<AroundUser> getUsers() {
        return users;
    }

    public int getCurrent() {
        return current;
    }

    /**
     * Valid when the user list exists, even if empty. Each user is checked by the callers.
     */
    @Override
    public boolean isValid() {
        return users != null;
    }
}
