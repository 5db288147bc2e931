package com.zenrivik.client.model;

import android.content.Context;

import com.google.gson.Gson;
import com.zenrivik.client.base.GraphRetriever;

import javax.inject.Inject;

/**
 * Base of the helper DAOs (e.g. timeline.FeedDao): takes the app's DaoSession and Gson from the
 * object graph of the application, as the services get them. The Gson is the injected one, with
 * the adapters that keep nested JSON as strings.
 */
public class BaseDao {

    @Inject
    protected DaoSession mDaoSession;
    @Inject
    protected Gson mGson;

    public BaseDao(Context context) {
        // FeedDao is one of DaggerModule's injects; the graph only hands out provided types that way.
        GraphRetriever.getGraph(context).inject(this);
    }
}
