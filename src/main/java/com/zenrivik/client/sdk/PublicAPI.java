/*
 * Fetches public lookup lists (departments, provinces, cities and schools) from the injected
 * PublicInterface. Every request is authenticated with the basicAuth string rather than a user
 * token. Each method checks that the string has been injected, then forwards one id or none plus
 * the caller's BaseCallback.
 */
package com.zenrivik.client.sdk;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.zenrivik.client.model.user.City;
import com.zenrivik.client.model.user.Department;
import com.zenrivik.client.model.user.Province;
import com.zenrivik.client.model.user.School;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.sdk.net.PublicInterface;

import javax.inject.Inject;
import javax.inject.Named;

public class PublicAPI extends BaseAPI {

    @Inject
    PublicInterface mPublicInterface;
    @Inject
    @Named("basicAuth")
    String mBasicAuth;

    /**
     * Passes a null token to BaseAPI; these requests use only mBasicAuth.
     */
    public PublicAPI(Context context) {
        super(context, null);
    }


    /**
     * parentId is forwarded without any range check.
     */
    public void listDepartments(int parentId, BaseCallback<ValidableArrayList<Department>> cb) {
        checkBasicAuth();
        mPublicInterface.getDepartmentList(mBasicAuth, parentId, cb);
    }

    public void listProvinces(BaseCallback<ValidableArrayList<Province>> cb) {
        checkBasicAuth();
        mPublicInterface.getProvinceList(mBasicAuth, cb);
    }

    public void listCities(int prorinceId, BaseCallback<ValidableArrayList<City>> cb) {
        checkBasicAuth();
        mPublicInterface.getCityList(mBasicAuth, prorinceId, cb);
    }

    public void listSchools(int departmentId, BaseCallback<ValidableArrayList<School>> cb) {
        checkBasicAuth();
        mPublicInterface.getSchoolList(mBasicAuth, departmentId, cb);
    }

    /**
     * Throws NullPointerException when members injection has not yet set mBasicAuth.
     */
    private void checkBasicAuth() {
        Preconditions.checkNotNull(mBasicAuth);
    }
}
