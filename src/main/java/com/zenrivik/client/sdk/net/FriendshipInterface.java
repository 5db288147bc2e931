/*
 * Declares Retrofit endpoints under /friendship. Three are paged lists: blacklisted users,
 * followers and followings. Four change a relation: follow, unfollow, block and unblock. Each
 * operation has a Callback form that returns at once and a form without a Callback that blocks and
 * returns the parsed body. follow takes a single uids string and answers with a list of longs.
 * unfollow, block and unblock each take one uid and answer with a BooleanResult.
 */
package com.zenrivik.client.sdk.net;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.friendship.Friends;
import com.zenrivik.client.net.utils.ValidableArrayList;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface FriendshipInterface {
	
	@GET("/friendship/blacklist")
	public void getBlackList(@Query("access_token") String access_token, @Query("uid") Long uid, @Query("count") int pageSize, @Query("page") int page, @Query("user_type") int type, Callback<Friends> cb);
	
	/**
	 * The parameters come in a different order than in the Callback form above, with user_type
	 * before page, so positional arguments must follow this signature. Each value is still sent
	 * under its own query name.
	 */
	@GET("/friendship/blacklist")
	public Friends getBlackList(@Query("access_token") String access_token, @Query("uid") Long uid, @Query("count") int pageSize, @Query("user_type") int type, @Query("page") int page);
	
	@GET("/friendship/followers")
	public void getFollowers(@Query("access_token") String access_token, @Query("uid") Long uid, @Query("count") int pageSize, @Query("page") int page, @Query("user_type") int type, Callback<Friends> cb);
	
	/**
	 * Unlike the Callback form, this overload has no user_type parameter, so the request goes out
	 * without it.
	 */
	@GET("/friendship/followers")
	public Friends getFollowers(@Query("access_token") String access_token, @Query("uid") Long uid, @Query("count") int pageSize, @Query("page") int page);
	
	@GET("/friendship/followings")
	public void getFollowings(@Query("access_token") String access_token, @Query("uid") Long uid, @Query("count") int pageSize, @Query("page") int page, @Query("user_type") int type, Callback<Friends> cb);
	
	/**
	 * As with getFollowers, the blocking form sends no user_type.
	 */
	@GET("/friendship/followings")
	public Friends getFollowings(@Query("access_token") String access_token, @Query("uid") Long uid, @Query("count") int pageSize, @Query("page") int page);
	
	@FormUrlEncoded
	@POST("/friendship/follow")
	public void follow(@Query("access_token") String access_token, @Field("uids") String uids, Callback<ValidableArrayList<Long>> cb);
	
	/**
	 * uids is one string sent as a form field, so several ids must be joined by the caller before
	 * the call.
	 */
	@FormUrlEncoded
	@POST("/friendship/follow")
	public ValidableArrayList<Long> follow(@Query("access_token") String access_token, @Field("uids") String uids);
	
	@FormUrlEncoded
	@POST("/friendship/unfollow")
	public void unfollow(@Query("access_token") String access_token, @Field("uid") Long uid,  Callback<BooleanResult> cb);
	
	@FormUrlEncoded
	@POST("/friendship/unfollow")
	public BooleanResult unfollow(@Query("access_token") String access_token, @Field("uid") Long uid);
	
	@FormUrlEncoded
	@POST("/friendship/block")
	public void block(@Query("access_token") String access_token, @Field("uid") Long uid,  Callback<BooleanResult> cb);
	
	@FormUrlEncoded
	@POST("/friendship/block")
	public BooleanResult block(@Query("access_token") String access_token, @Field("uid") Long uid);
	
	@FormUrlEncoded
	@POST("/friendship/unblock")
	public void unblock(@Query("access_token") String access_token, @Field("uid") Long uid,  Callback<BooleanResult> cb);
	
	@FormUrlEncoded
	@POST("/friendship/unblock")
	public BooleanResult unblock(@Query("access_token") String access_token, @Field("uid") Long uid);
}
