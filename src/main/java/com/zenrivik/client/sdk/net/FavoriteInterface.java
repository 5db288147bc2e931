/*
 * Declares Retrofit endpoints for favorites: listing them, adding and deleting favorite feeds, and
 * adding and deleting favorite tags. Each operation has two forms. One is a void method whose
 * result arrives through a Callback. The other is an overload without the Callback that returns
 * the parsed body on the calling thread. The access token always goes in the query string, and the
 * ids of the POST calls are form fields, which is why those methods carry @FormUrlEncoded.
 * getTagList uses the same /fav/list path, parameters and result type as getFavList, so the two
 * send identical requests.
 */
package com.zenrivik.client.sdk.net;

import com.zenrivik.client.model.favorites.AddDelTagResult;
import com.zenrivik.client.model.favorites.AddFavResult;
import com.zenrivik.client.model.favorites.DelFavResult;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Retrofit tells the overloads apart by the trailing Callback parameter: with it the call runs
 * asynchronously and returns void, and without it the call blocks and returns the body. The list
 * calls page by pageflag, pagetime and lastid, all strings sent as given, while reqnum sets how
 * many entries one request asks for.
 */
public interface FavoriteInterface {

	/**
	 * 获取收藏列表
	 * 
	 * @param access_token 用户Token
	 * @param pageflag 分页标志
	 * @param pagetime 用于分页
	 * @param reqnum 每次请求条目数
	 * @param lastid 翻页的锚点
	 */
	@GET("/fav/list")
	public void getFavList(@Query("access_token") String access_token, @Query("pageflag") String pageflag, @Query("pagetime") String pagetime, @Query("reqnum") Integer reqnum, @Query("lastid") String lastid, Callback<AddDelTagResult> cb);
	
	/**同步方法
	 */
	@GET("/fav/list")
	public AddDelTagResult getFavList(@Query("access_token") String access_token, @Query("pageflag") String pageflag, @Query("pagetime") String pagetime, @Query("reqnum") Integer reqnum, @Query("lastid") String lastid);

	/**
	 * 添加收藏
	 * 
	 * @param access_token 用户Token
	 * @param feed_id 要收藏的ID
	 */
	@FormUrlEncoded
	@POST("/fav/add")
	public void addFav(@Query("access_token") String access_token, @Field("feed_id") String feed_id, Callback<AddFavResult> cb);
	
	/**同步方法
	 */
	@FormUrlEncoded
	@POST("/fav/add")
	public AddFavResult addFav(@Query("access_token") String access_token, @Field("feed_id") String feed_id);
	
	/**
	 * 删除收藏
	 * 
	 * @param access_token 用户Token
	 * @param feed_id 要删除的ID
	 */
	@FormUrlEncoded
	@POST("/fav/del")
	public void delFav(@Query("access_token") String access_token, @Field("feed_id") String feed_id, Callback<DelFavResult> cb);
	
	
	/**同步方法
	 */
	@FormUrlEncoded
	@POST("/fav/del")
	public DelFavResult delFav(@Query("access_token") String access_token, @Field("feed_id") String feed_id);

	/**
	 * 收藏标签
	 * 
	 * @param access_token 用户Token
	 * @param tag_id 收藏标签ID
	 */
	@FormUrlEncoded
	@POST("/fav/add_tag")
	public void addTag(@Query("access_token") String access_token, @Field("tag_id") String tag_id, Callback<AddDelTagResult> cb);

	/**同步方法
	 */
	@FormUrlEncoded
	@POST("/fav/add_tag")
	public AddDelTagResult addTag(@Query("access_token") String access_token, @Field("tag_id") String tag_id);
	
	/**
	 * 删除标签
	 * 
	 * @param access_token 用户Token
	 * @param tag_id 删除标签ID
	 */
	@FormUrlEncoded
	@POST("/fav/del_tag")
	public void delTag(@Query("access_token") String access_token, @Field("tag_id") String tag_id, Callback<AddDelTagResult> cb);
	
	/**同步方法
	 */
	@FormUrlEncoded
	@POST("/fav/del_tag")
	public AddDelTagResult delTag(@Query("access_token") String access_token, @Field("tag_id") String tag_id);
	
	/**
	 * 获取标签列表
	 * @param access_token
	 * @param reqnum 每次请求条目数
	 */
	@GET("/fav/list")
	public void getTagList(@Query("access_token") String access_token, @Query("pageflag") String pageflag, @Query("pagetime") String pagetime, @Query("reqnum") Integer reqnum, @Query("lastid") String lastid, Callback<AddDelTagResult> cb);

	/**同步方法
	 */
	@GET("/fav/list")
	public AddDelTagResult getTagList(@Query("access_token") String access_token, @Query("pageflag") String pageflag, @Query("pagetime") String pagetime, @Query("reqnum") Integer reqnum, @Query("lastid") String lastid);
}
