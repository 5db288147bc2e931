package com.zenrivik.client.model.user;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.ValidInterface;

import java.util.List;

/**
 * One page of users suggested while typing a name. A next page of 1 or less means there is none.
 */
public class UserPromptListWrapper implements ValidInterface {
    @Expose
    private List<User> users;
    @Expose
    private int next;

    public List<User> getUsers() {
        return users;
    }

    public int getNext() {
        return next;
    }

    /**
     * Valid when the user list exists, even if empty.
     */
    @Override
    public boolean isValid() {
        return users != null;
    }
}
