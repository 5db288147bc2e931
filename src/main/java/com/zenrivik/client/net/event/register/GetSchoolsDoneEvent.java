/*
 * Completion event for loading schools. It carries the school list on success, or the failure flag
 * and error, after which getSchoolList returns null.
 */
package com.zenrivik.client.net.event.register;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.user.School;
import com.zenrivik.client.net.event.BaseDoneEvent;

import java.util.List;

public class GetSchoolsDoneEvent extends BaseDoneEvent {
    private List<School> mSchoolList;
    public GetSchoolsDoneEvent(List<School> schoolList) {
        super(true, null);
        mSchoolList = schoolList;
    }

    public GetSchoolsDoneEvent(boolean success, NetError netError) {
        super(success, netError);
    }

    public List<School> getSchoolList() {
        return mSchoolList;
    }
}
