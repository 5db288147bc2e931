package com.zenrivik.client.model;

import android.content.Context;

import com.google.gson.Gson;
import com.zenrivik.client.base.GraphRetriever;

import dagger.ObjectGraph;

/**
 * Base of the helper DAOs (e.g. timeline.FeedDao): takes the app's DaoSession and Gson from the
 * object graph of the application, as the services get them. The Gson is the injected one, with
 * the adapters that keep nested JSON as strings.
 */
public class BaseDao {

    protected final DaoSession mDaoSession;
    protected final Gson mGson;

    public BaseDao(Context context) {
        ObjectGraph graph = GraphRetriever.getGraph(context);
        mDaoSession = graph.get(DaoSession.class);
        mGson = graph.get(Gson.class);
    }
}
