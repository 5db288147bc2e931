/*
 * Base for result events: isSuccess records whether the request worked, and mNetError holds the
 * error; the subclasses' payload constructors pass null for it.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.NetError;

public abstract class BaseDoneEvent {

    public boolean isSuccess = false;
    public NetError mNetError;


    public BaseDoneEvent(final boolean isSuccess, NetError netError) {
        this.isSuccess = isSuccess;
        this.mNetError = netError;
    }

}
