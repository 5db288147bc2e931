package com.zenrivik.client.net;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.GetLocationDoneEvent;
import com.zenrivik.client.net.event.GetLocationEvent;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

/**
 * Wraps Baidu's LocationClient. A GetLocationEvent starts the client and asks for one fix; the
 * result is posted sticky as GetLocationDoneEvent (CommentWeiboActivity reads it back with
 * getStickyEvent), and the client is stopped again.
 */
public class BDLocationService extends BaseService {

    private final LocationClient mLocationClient;

    private final BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            handleLocation(location);
        }
    };

    public BDLocationService(Context context, Gson gson, EventBus eventBus, DaoSession daoSession,
                             LocationClient locationClient) {
        super(context, gson, eventBus, daoSession);
        Preconditions.checkNotNull(locationClient);
        mLocationClient = locationClient;

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Baidu coordinates (bd09ll) with the street address, so callers can show getAddrStr().
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(mListener);
    }

    /**
     * The location carried by the event (if any) is not used; a fresh fix is always requested.
     */
    public void onEvent(GetLocationEvent event) {
        Timber.d("GetLocationEvent");
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        mLocationClient.requestLocation();
    }

    private void handleLocation(BDLocation location) {
        mLocationClient.stop();
        // A null fix counts as a failure.
        if (location != null) {
            Timber.d("location: %f, %f", location.getLatitude(), location.getLongitude());
            eventBus.postSticky(new GetLocationDoneEvent(true, location));
        } else {
            Timber.d("location failed");
            eventBus.postSticky(new GetLocationDoneEvent(false, (NetError) null));
        }
    }
}
