/*
 * Result of an address lookup. The error constructor leaves mPois null, so getPois returns null.
 * The Pois constructor marks the event successful with a null error.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.bdlocation.Pois;

public class GetAddressByLocationDoneEvent extends BaseDoneEvent {
    private Pois mPois;

    public GetAddressByLocationDoneEvent(final boolean isSuccess, NetError netError) {
        super(isSuccess, netError);
    }

    public GetAddressByLocationDoneEvent(final boolean isSuccess, Pois pois) {
        super(true, null);
        this.mPois = pois;
    }

    public Pois getPois() {
        return mPois;
    }


}
