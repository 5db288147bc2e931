/*
 * Request naming the school id whose departments are to be loaded.
 */
package com.zenrivik.client.net.event.register;

public class GetMajorsEvent {
    private int mSchoolId;
    public GetMajorsEvent(int schoolId){
        mSchoolId = schoolId;
    }

    public int getShcoolId() {
        return mSchoolId;
    }
}
