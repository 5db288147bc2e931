/*
 * Declares Retrofit endpoints for location features: feeds and users around a point, plus removing
 * and updating the caller's stored position. Every call carries the access token as a query
 * parameter, and coordinates travel as strings. The around queries are paged by count and page and
 * also take from_time, max_distance and user_type. /location/around_user is reached through five
 * methods that differ only in the extra filters they add (has_follow, gender or both) and in being
 * blocking or Callback-based.
 */
package com.zenrivik.client.sdk.net;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.lbs.AroundFeedWrapper;
import com.zenrivik.client.model.lbs.AroundUserWrapper;
import com.zenrivik.client.model.lbs.UpdatePos;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface LBSInterface {
	/**
	 * aroundTimeline takes longitude before latitude, while every aroundUser method takes latitude
	 * first. Each value is sent under its own query name, but callers passing positional arguments
	 * must match each signature.
	 */
	@GET("/location/around_timeline")
	public void aroundTimeline(@Query("access_token") String accessToken, @Query("longitude") String longitude, @Query("latitude") String latitude, @Query("max_distance") Integer maxDistance,
			@Query("count") Integer count, @Query("page") Integer page, @Query("from_time") Long fromTime, @Query("user_type") int ut,Callback<AroundFeedWrapper> callback);

	@GET("/location/around_timeline")
	public AroundFeedWrapper aroundTimeline(@Query("access_token") String accessToken, @Query("longitude") String longitude, @Query("latitude") String latitude, @Query("max_distance") Integer maxDistance,
			@Query("count") Integer count, @Query("page") Integer page, @Query("from_time") Long fromTime, @Query("user_type") int ut);

	@GET("/location/around_user")
	public void aroundUser(@Query("access_token") String accessToken, @Query("latitude") String latitude, @Query("longitude") String longitude, @Query("max_distance") Integer maxDistance,
			@Query("count") Integer count, @Query("page") Integer page, @Query("from_time") Long fromTime, @Query("user_type") int ut,Callback<AroundUserWrapper> callback);

	/**
	 * This is the only blocking form for /location/around_user, and it sends none of the
	 * has_follow or gender filters.
	 */
	@GET("/location/around_user")
	public AroundUserWrapper aroundUser(@Query("access_token") String accessToken, @Query("latitude") String latitude, @Query("longitude") String longitude, @Query("max_distance") Integer maxDistance,
			@Query("count") Integer count, @Query("page") Integer page, @Query("from_time") Long fromTime, @Query("user_type") int ut);

	/**
	 * Adds has_follow as a primitive int, so a value is always given. This method,
	 * aroundUserByGender and aroundUserFullFilter have no blocking counterparts.
	 */
	@GET("/location/around_user")
	public void aroundUserByFollow(@Query("access_token") String accessToken, @Query("latitude") String latitude, @Query("longitude") String longitude, @Query("max_distance") Integer maxDistance,
			@Query("count") Integer count, @Query("page") Integer page, @Query("from_time") Long fromTime, @Query("user_type") int ut,@Query("has_follow") int hf,Callback<AroundUserWrapper> callback);

	@GET("/location/around_user")
	public void aroundUserByGender(@Query("access_token") String accessToken, @Query("latitude") String latitude, @Query("longitude") String longitude, @Query("max_distance") Integer maxDistance,
							  @Query("gender") Integer gender, @Query("count") Integer count, @Query("page") Integer page, @Query("from_time") Long fromTime, @Query("user_type") int ut, Callback<AroundUserWrapper> callback);

	/**
	 * Combines the filters of the two methods above: gender as a boxed Integer, and has_follow as
	 * a primitive int placed after user_type.
	 */
	@GET("/location/around_user")
	public void aroundUserFullFilter(@Query("access_token") String accessToken, @Query("latitude") String latitude, @Query("longitude") String longitude, @Query("max_distance") Integer maxDistance,
									 @Query("gender") Integer gender, @Query("count") Integer count, @Query("page") Integer page, @Query("from_time") Long fromTime, @Query("user_type") int ut, @Query("has_follow") int hf,Callback<AroundUserWrapper> callback);

	@POST("/location/del_pos")
	public void delPos(@Query("access_token") String accessToken, Callback<BooleanResult> callback);

	@POST("/location/del_pos")
	public BooleanResult delPos(@Query("access_token") String accessToken);

	@POST("/location/update_pos")
	@FormUrlEncoded
	public void updatePos(@Query("access_token") String accessToken, @Field("longitude") String longitude, @Field("latitude") String latitude, Callback<UpdatePos> callback);

	/**
	 * The blocking form returns the UpdatePos body on the calling thread, while the Callback form
	 * above delivers the same type asynchronously.
	 */
	@POST("/location/update_pos")
	@FormUrlEncoded
	public UpdatePos updatePos(@Query("access_token") String accessToken, @Field("longitude") String longitude, @Field("latitude") String latitude);

}
