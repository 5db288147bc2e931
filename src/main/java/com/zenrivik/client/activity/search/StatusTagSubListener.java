/*
 * Callback for a tag tap, reporting either the tag object or its name, plus a position.
 */
package com.zenrivik.client.activity.search;

import com.zenrivik.client.model.statustag.StatusTag;

public interface StatusTagSubListener {

    public void onStatusTagClick(StatusTag tagObj, int position);

    public void onTagNameClick(String tagName, int position);
}
