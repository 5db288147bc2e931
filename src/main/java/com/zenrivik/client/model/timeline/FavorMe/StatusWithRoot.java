/*
 * Extends BaseFeed with an optional root that is itself a StatusWithRoot, so roots can nest into a
 * chain; the four-argument constructor passes its values straight to BaseFeed.
 */
package com.zenrivik.client.model.timeline.FavorMe;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.timeline.BaseFeed;

public class StatusWithRoot extends BaseFeed {
    @Expose
    private StatusWithRoot root;

    public StatusWithRoot(Long id, Long sourceId, String text, User user) {
        super(id, sourceId, text, user);
    }

    public StatusWithRoot() {
    }

    public StatusWithRoot getRoot() {
        return root;
    }

    public void setRoot(StatusWithRoot root) {
        this.root = root;
    }
}
