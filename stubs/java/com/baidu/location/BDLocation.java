// Stand-in for the Baidu location SDK's location fix: a plain holder.
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final double altitude;
    private final String addrStr;

    /**
     * Values are fixed at construction here; the SDK's BDLocation is built with a no-argument
     * constructor and setters such as setLatitude.
     */
    public BDLocation(double latitude, double longitude, double altitude, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public boolean hasAddr() {
        return addrStr != null && addrStr.length() > 0;
    }

    @Override
    public String toString() {
        return "BDLocation{" + latitude + "," + longitude + ", alt=" + altitude + ", addr=" + addrStr + "}";
    }
}
