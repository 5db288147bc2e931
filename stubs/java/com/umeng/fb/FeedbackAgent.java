// Stand-in for the Umeng feedback SDK's agent: keeps one default conversation and the user info
// in memory, per application, and sends nothing.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import java.util.Map;
import java.util.WeakHashMap;

public class FeedbackAgent {

    /** What the agents of one application share. */
    private static final class Store {
        final Conversation defaultConversation = new Conversation();
        UserInfo userInfo;
        long userInfoLastUpdateAt;
    }

    private static final Map<Context, Store> STORES = new WeakHashMap<Context, Store>();

    private final Store store;

    public FeedbackAgent(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        synchronized (STORES) {
            Store found = STORES.get(app);
            if (found == null) {
                found = new Store();
                STORES.put(app, found);
            }
            store = found;
        }
    }

    public Conversation getDefaultConversation() {
        return store.defaultConversation;
    }

    public UserInfo getUserInfo() {
        synchronized (store) {
            return store.userInfo;
        }
    }

    public void setUserInfo(UserInfo info) {
        synchronized (store) {
            store.userInfo = info;
            store.userInfoLastUpdateAt = System.currentTimeMillis();
        }
    }

    /** Time of the last setUserInfo in milliseconds, 0 if the user info was never set. */
    public long getUserInfoLastUpdateAt() {
        synchronized (store) {
            return store.userInfoLastUpdateAt;
        }
    }
}
