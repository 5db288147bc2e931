package com.zenrivik.client.model.bdlocation;

import com.google.gson.annotations.Expose;

/**
 * A coordinate as the Baidu geocoder uses it, e.g. {"lat": 39.9, "lng": 116.4}.
 */
public class Location {
    @Expose
    private Double lat;
    @Expose
    private Double lng;

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    /**
     * "lat,lng", the form the reverse-geocoding "location" parameter takes.
     */
    @Override
    public String toString() {
        return lat + "," + lng;
    }
}
