/*
 * Fetches the Dagger object graph from the application context, which must implement
 * GraphApplication or the cast throws ClassCastException.
 */
package com.zenrivik.client.base;

import android.content.Context;

import dagger.ObjectGraph;

public class GraphRetriever {
    public interface GraphApplication {
        ObjectGraph getObjectGraph();
    }

    public static ObjectGraph getGraph(Context context) {
        return ((GraphApplication) context.getApplicationContext()).getObjectGraph();
    }
}
