/*
 * Address lookup request holding a Location; the no-argument constructor leaves it null, and
 * getBdLocation then returns null.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.bdlocation.Location;

public class GetAddressByLocationEvent {

    Location mBdLocation;

    public GetAddressByLocationEvent(){

    }

    public GetAddressByLocationEvent(Location location){
        this.mBdLocation = location;
    }

    public Location getBdLocation(){
        return mBdLocation;
    }




}
