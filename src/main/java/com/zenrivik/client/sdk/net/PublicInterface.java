/*
 * Fetches reference lists for profile forms: provinces, the cities of a province, the schools of a
 * province and the departments of a school. These calls carry no access token; each sends an
 * Authorization header instead. Province, city and department lists have both a blocking overload
 * and a Callback overload, while the school list has only the Callback form.
 */
package com.zenrivik.client.sdk.net;

import com.zenrivik.client.model.user.City;
import com.zenrivik.client.model.user.Department;
import com.zenrivik.client.model.user.Province;
import com.zenrivik.client.model.user.School;
import com.zenrivik.client.net.utils.ValidableArrayList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

public interface PublicInterface {

    @GET("/common/get_province_list")
    public ValidableArrayList<Province> getProvinceList(
            @Header("Authorization") String basicAuth);

    @GET("/common/get_province_list")
    public void getProvinceList(
            @Header("Authorization") String basicAuth,
            Callback<ValidableArrayList<Province>> provinceValidableArrayListCallback);


    /**
     * province_id goes into the query, so province 3 requests /common/get_city_list?province_id=3.
     */
    @GET("/common/get_city_list")
    public ValidableArrayList<City> getCityList(
            @Header("Authorization") String basicAuth,
            @Query("province_id") int province_id);

    @GET("/common/get_city_list")
    public void getCityList(
            @Header("Authorization") String basicAuth,
            @Query("province_id") int province_id,
            Callback<ValidableArrayList<City>> cityValidableArrayListCallback);

    /**
     * Schools are keyed by province_id, not by city.
     */
    @GET("/common/get_school_list")
    public void getSchoolList(
            @Header("Authorization") String basicAuth,
            @Query("province_id") int province_id,
            Callback<ValidableArrayList<School>> schoolValidableArrayListCallback);


    @GET("/common/get_department_list")
    public void getDepartmentList(
            @Header("Authorization") String basicAuth,
            @Query("school_id") int school_id,
            Callback<ValidableArrayList<Department>> departmentValidableArrayListCallback);


    /**
     * Blocking counterpart of getDepartmentList under a different method name; it sends the same
     * header and school_id query.
     */
    @GET("/common/get_department_list")
    public ValidableArrayList<Department> mAuthStrgetDepartmentList(
            @Header("Authorization") String basicAuth,
            @Query("school_id") int school_id);





}
