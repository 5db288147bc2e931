/*
 * Turns location requests posted on the EventBus into LBSAPI calls and posts the matching done
 * event with the server's data. It handles delPos, nearby users and the nearby timeline. Nothing
 * is cached locally, and setToken forwards the token to lbsApi instead of storing it in the
 * inherited field.
 */
package com.zenrivik.client.net;

import android.content.Context;

import com.google.gson.Gson;
import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.lbs.AroundFeedWrapper;
import com.zenrivik.client.model.lbs.AroundUserWrapper;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.net.event.lbs.AroundFeedDoneEvent;
import com.zenrivik.client.net.event.lbs.AroundFeedEvent;
import com.zenrivik.client.net.event.lbs.AroundUserDoneEvent;
import com.zenrivik.client.net.event.lbs.AroundUserEvent;
import com.zenrivik.client.net.event.lbs.DelLocationDoneEvent;
import com.zenrivik.client.net.event.lbs.DelLocationEvent;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.sdk.LBSAPI;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

public class LbsService extends BaseService {

	LBSAPI lbsApi;

	public LbsService(Context context, Gson gson, EventBus eventBus,
			DaoSession daoSession) {
		super(context, gson, eventBus, daoSession);
		lbsApi = new LBSAPI(context, null);
	}

	@Override
	public void setToken(Token token) {
		lbsApi.setToken(token);
		Timber.d("onTokenLoaded");
	}

	/**
	 * The event's content is never read. delPos takes only the callback, and the done event always
	 * carries true along with the server result.
	 */
	public void onEvent(DelLocationEvent event) {
		lbsApi.delPos(new BaseCallback<BooleanResult>(DelLocationDoneEvent.class) {
			@Override
			public void handleValidData(BooleanResult data) {
				eventBus.post(new DelLocationDoneEvent(true, data));
			}
		});
	}

	public void onEvent(AroundUserEvent event) {
		// Event fields are passed by position, with the fixed value 2 sent on every call before
		// has_follow. Swapping two arguments of the same type here would still compile but send
		// the wrong values.
		lbsApi.getAroundUsers(event.latitude, event.longitude,
				event.max_distance, event.gender, event.count, event.page,
				event.from_time, Integer.valueOf(2),
				event.has_follow,
				new BaseCallback<AroundUserWrapper>(AroundUserDoneEvent.class) {
					@Override
					public void handleValidData(AroundUserWrapper data) {
						eventBus.post(new AroundUserDoneEvent(data));
					}
				});
	}

	public void onEvent(AroundFeedEvent event) {
		lbsApi.aroundTimeline(event.latitude, event.longitude,
				event.max_distance, event.count, event.page, event.from_time,
				Integer.valueOf(2),
				new BaseCallback<AroundFeedWrapper>(AroundFeedDoneEvent.class) {
					@Override
					public void handleValidData(AroundFeedWrapper data) {
						// Flags each feed as nearby and not home-timeline on the same objects that
						// are then posted, so listeners receive the wrapper with the flags already
						// set.
						for (Feed feed : data.getFeeds()) {
							feed.setIs_home_time_line(false);
							feed.setIs_nearby_feed(true);
						}
						eventBus.post(new AroundFeedDoneEvent(data));
					}
				});
	}
}
