/*
 * Result of removing a favorite, holding the feed id and an is_lost value kept as a string. Only
 * feed_id decides validity; is_lost may be null or empty.
 */
package com.zenrivik.client.model.favorites;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;

public class DelFavResult implements ValidInterface {

    @Expose
    private String feed_id;
    @Expose
    private String is_lost;

    public String getIs_lost() {
        return is_lost;
    }

    public void setIs_lost(String is_lost) {
        this.is_lost = is_lost;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty rejects both null and an empty string, so a response without a feed id
        // is invalid.
        return !TextUtils.isEmpty(feed_id);
    }
}
