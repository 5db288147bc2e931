/*
 * Shared base for services driven by an EventBus. The public constructor null-checks its four
 * collaborators with Guava, stores them for subclasses and registers the instance on the bus, so
 * its onEvent methods start receiving posted events.
 */
package com.zenrivik.client.net;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.Token;

import de.greenrobot.event.EventBus;

public abstract class BaseService {
    Gson gson;
    protected EventBus eventBus;
    protected Context context;
    DaoSession daoSession;

    /**
     * Leaves every field null and registers nothing on the bus.
     */
    protected BaseService() {

    }

    public BaseService(Context context, Gson gson, EventBus eventBus,
                       DaoSession daoSession) {
        super();
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(gson);
        Preconditions.checkNotNull(eventBus);
        Preconditions.checkNotNull(daoSession);
        this.eventBus = eventBus;
        this.gson = gson;
        this.daoSession = daoSession;
        this.context = context;
        this.eventBus.register(this);
    }

    protected Token token;

    public void setToken(Token token) {
        this.token = token;
    }

    /**
     * Sets the stored token back to null.
     */
    public void clearToken() {
        this.token = null;
    }

}
