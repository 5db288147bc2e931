/*
 * Declares a Retrofit GET to /geocoder/v2/ with ak, location, output and pois query parameters. It
 * has a blocking form returning Pois and a Callback form.
 */
package com.zenrivik.client.sdk.net;

import com.zenrivik.client.model.bdlocation.Pois;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface BDLocationInterface {
    @GET("/geocoder/v2/")
    Pois getAdressFromLocation(@Query("ak") String ak, @Query("location") String location, @Query("output") String output, @Query("pois") int pois);

    @GET("/geocoder/v2/")
    void getAdressFromLocation(@Query("ak") String ak, @Query("location") String location, @Query("output") String output, @Query("pois") int pois, Callback<Pois> cb);
}
