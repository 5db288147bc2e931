/*
 * Turns search request events from the EventBus into SearchAPI calls and posts a matching done
 * event with each result. Each onEvent handler passes its event's key, count and page to the API.
 * It also passes a BaseCallback built with the done-event class, overriding only handleValidData,
 * which posts the result. setToken hands the token to the API, which was created in the
 * constructor with the context and null. searchStatusTags skips the bus and returns the tag result
 * to its caller.
 */
package com.zenrivik.client.net;

import android.content.Context;

import com.google.gson.Gson;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.search.SearchStatusTags;
import com.zenrivik.client.model.search.SearchStatuses;
import com.zenrivik.client.model.search.SearchUsers;
import com.zenrivik.client.net.event.search.SearchStatusDoneEvent;
import com.zenrivik.client.net.event.search.SearchStatusEvent;
import com.zenrivik.client.net.event.search.SearchStatusTagDoneEvent;
import com.zenrivik.client.net.event.search.SearchStatusTagEvent;
import com.zenrivik.client.net.event.search.SearchUserDoneEvent;
import com.zenrivik.client.net.event.search.SearchUserEvent;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.sdk.SearchAPI;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

public class SearchService extends BaseService {

    /**
     * Request client built in the constructor; the three handlers, setToken and searchStatusTags
     * all go through this one instance.
     */
    SearchAPI api;

    public SearchService(Context context, Gson gson, EventBus eventBus, DaoSession daoSession) {
        super(context, gson, eventBus, daoSession);
        api = new SearchAPI(context, null);
    }

    @Override
    public void setToken(Token token) {
        api.setToken(token);
        Timber.d("onTokenLoaded token : %s", token.accessToken);
    }

    /**
     * 搜索用户
     */
    public void onEvent(SearchUserEvent event) {
        // The done-event class goes to the BaseCallback constructor next to the override, which
        // posts a SearchUserDoneEvent only from handleValidData.
        api.searchUsers(event.getKey(), event.getCount(), event.getPage(), new BaseCallback<SearchUsers>(SearchUserDoneEvent.class) {

            @Override
            public void handleValidData(SearchUsers result) {
                eventBus.post(new SearchUserDoneEvent(result));
            }
        });
    }

    /**
     * 搜索微博
     */
    public void onEvent(SearchStatusEvent event) {
        // Same shape as the user search: the key, count and page from the event, with the status
        // result posted as SearchStatusDoneEvent.
        api.searchStatuses(event.getKey(), event.getCount(), event.getPage(), new BaseCallback<SearchStatuses>(SearchStatusDoneEvent.class) {

            @Override
            public void handleValidData(SearchStatuses result) {
                eventBus.post(new SearchStatusDoneEvent(result));
            }
        });
    }

    /**
     * 查询话题
     */
    public void onEvent(SearchStatusTagEvent event) {
        api.searchStatusTags(event.getKey(), event.getCount(), event.getPage(), new BaseCallback<SearchStatusTags>(SearchStatusTagDoneEvent.class) {

            @Override
            public void handleValidData(SearchStatusTags result) {
                eventBus.post(new SearchStatusTagDoneEvent(result));
            }
        });
    }

    /**
     * Unlike the SearchStatusTagEvent handler, this returns the API result straight to the caller
     * and posts nothing. Note that page and count are forwarded in page, count order.
     */
    public SearchStatusTags searchStatusTags(String key, int page, int count) {
        return api.searchStatusTagsBlocking(key, page, count);
    }

}
