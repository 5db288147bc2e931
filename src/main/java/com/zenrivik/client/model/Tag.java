package com.zenrivik.client.model;

import android.content.Context;
import android.view.View;

import com.google.common.base.Strings;
import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.tag.TagInterface;

import java.io.Serializable;

/**
 * Tag a user put on their own profile, e.g. {"id": 12, "content": "music"}. Serializable because
 * it travels inside User.
 */
public class Tag implements ValidInterface, TagInterface, Serializable {
    @Expose
    private Long id;
    @Expose
    private String content;

    /**
     * A tag known by its text only, such as a hot tag; its id stays null.
     */
    public Tag(String content) {
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    @Override
    public String getContent() {
        return content;
    }

    /**
     * User tags are only shown; a tap does nothing.
     */
    @Override
    public void onClick(Context context, View view) {
    }

    @Override
    public boolean isValid() {
        return !Strings.isNullOrEmpty(content);
    }

    @Override
    public String toString() {
        return "Tag{id=" + id + ", content=" + content + "}";
    }
}
