/*
 * Completion event for loading provinces. It carries the province list on success, or the failure
 * flag and error, after which getProvinceList returns null.
 */
package com.zenrivik.client.net.event.register;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.user.Province;
import com.zenrivik.client.net.event.BaseDoneEvent;

import java.util.List;

public class GetProvincesDoneEvent extends BaseDoneEvent {
    private List<Province> mProvinceList;
    public GetProvincesDoneEvent(List<Province> provinceList) {
        super(true, null);
        mProvinceList = provinceList;
    }

    public GetProvincesDoneEvent(boolean success, NetError netError) {
        super(success, netError);
    }

    public List<Province> getProvinceList() {
        return mProvinceList;
    }
}
