/*
 * Result of a location request. The error constructor leaves the BDLocation null. The BDLocation
 * constructor marks the event successful with a null error, and getBDLocation returns whatever was
 * passed in.
 */
package com.zenrivik.client.net.event;

import com.baidu.location.BDLocation;
import com.zenrivik.client.model.NetError;

public class GetLocationDoneEvent extends BaseDoneEvent {

    private BDLocation mBDLocation;

    public GetLocationDoneEvent(final boolean isSuccess, NetError netError) {
        super(isSuccess, netError);
    }

    public GetLocationDoneEvent(final boolean isSuccess, BDLocation bdLocation) {
        super(true, null);
        this.mBDLocation = bdLocation;
    }

    public BDLocation getBDLocation() {
        return mBDLocation;
    }
}
