/*
 * Wraps a reverse-geocoding call: reverseGeocode checks the coordinates and the injected key, then
 * hands them to the injected interface with the given callback.
 */
package com.zenrivik.client.sdk;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.bdlocation.Location;
import com.zenrivik.client.model.bdlocation.Pois;
import com.zenrivik.client.sdk.net.BDLocationInterface;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.Callback;

public class BDLocationAPI extends BaseAPI {

    @Inject BDLocationInterface mBDLocationInterface;

    @Inject
    @Named("baidu-geo-key") String mBaiduGeoKey;

    public BDLocationAPI(Context context, Token token) {
        super(context, token);
    }

    /**
     * Reverse geo-translate for given latitude and longitude
     */
    public void reverseGeocode(Location location, Callback<Pois> callback) {
        Preconditions.checkNotNull(location.getLat());
        Preconditions.checkNotNull(location.getLng());
        Preconditions.checkNotNull(mBaiduGeoKey);

        // The location goes in its toString form, alongside the fixed values json and 1; the
        // result is delivered to the callback as Pois.
        mBDLocationInterface.getAdressFromLocation(mBaiduGeoKey, location.toString(), "json", 1, callback);
    }
}
