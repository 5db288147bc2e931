/*
 * Callbacks a host gives EditYoungDescFragment for closing and for updated text.
 */
package com.zenrivik.client.activity.topic;

public interface EditYoungDescListener {
    void onTagRequired();

    void onDescriptionUpdated(final String description) ;
}
