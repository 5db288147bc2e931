/*
 * Request for schools, naming the province either by numeric id or by name.
 */
package com.zenrivik.client.net.event.register;

public class GetSchoolsEvent {
    private int mProvinceId;

    public GetSchoolsEvent(int provinceId) {
        mProvinceId = provinceId;
    }

    public int getprovinceId() {
        return mProvinceId;
    }

    private String province;

    /**
     * Sets only the name, leaving the id 0, while the id constructor leaves the name null.
     */
    public GetSchoolsEvent(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }


}
