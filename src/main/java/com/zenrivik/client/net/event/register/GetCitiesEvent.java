/*
 * Request for cities, naming the province either by numeric id or by name.
 */
package com.zenrivik.client.net.event.register;

public class GetCitiesEvent {
    private int mProvinceId;
    public GetCitiesEvent(int provinceId){
        mProvinceId = provinceId;
    }
    public int getprovinceId(){
        return mProvinceId;
    }

    private String province;
    /**
     * Sets only the name, so getprovinceId returns 0 for requests built this way, and getProvince
     * returns null for id-based ones.
     */
    public GetCitiesEvent(String province){
        this.province=province;
    }
    public String getProvince() {
        return province;
    }

}
