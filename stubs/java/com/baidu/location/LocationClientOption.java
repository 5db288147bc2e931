// Stand-in for the Baidu location SDK's request options: accepted and ignored (the stand-in
// client always reports the configured location, with its address).
package com.baidu.location;

public class LocationClientOption {

    public LocationClientOption() {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setAddrType(String addrType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setScanSpan(int scanSpan) {
    }
}
