/*
 * Completion event for loading cities. It carries the city list on success, or the failure flag
 * and error, after which getCityList returns null.
 */
package com.zenrivik.client.net.event.register;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.user.City;
import com.zenrivik.client.net.event.BaseDoneEvent;

import java.util.List;

public class GetCitiesDoneEvent extends BaseDoneEvent {
    private List<City> mCityList;
    public GetCitiesDoneEvent(List<City> cityList) {
        super(true, null);
        mCityList = cityList;
    }

    public GetCitiesDoneEvent(boolean success, NetError netError) {
        super(success, netError);
    }

    public List<City> getCityList() {
        return mCityList;
    }
}
