/*
 * Requests statuses by id; the array is kept as passed, so later changes by the caller show
 * through.
 */
package com.zenrivik.client.net.event;

public class GetStatusListEvent {

    public long[] ids;

    public GetStatusListEvent(){

    }

    public GetStatusListEvent(long[] ids){
        this.ids = ids;
    }
}
