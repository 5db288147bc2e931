/*
 * Completion event for loading a school's departments. It carries the department list on success,
 * or the failure flag and error, after which getDepartments returns null.
 */
package com.zenrivik.client.net.event.register;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.user.Department;
import com.zenrivik.client.net.event.BaseDoneEvent;

import java.util.List;

public class GetMajorsDoneEvent extends BaseDoneEvent {
    private List<Department> mDepartments;

    public GetMajorsDoneEvent(List<Department> departmentList) {
        super(true, null);
        mDepartments = departmentList;
    }

    public GetMajorsDoneEvent(boolean success, NetError netError) {
        super(success, netError);
    }

    public List<Department> getDepartments() {
        return mDepartments;
    }
}
