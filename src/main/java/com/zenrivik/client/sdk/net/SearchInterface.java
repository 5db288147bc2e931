package com.zenrivik.client.sdk.net;

import com.zenrivik.client.model.search.SearchStatusTags;
import com.zenrivik.client.model.search.SearchStatuses;
import com.zenrivik.client.model.search.SearchUsers;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * 第一个参数是通过oauth2得到的access token
 */
public interface SearchInterface {

    /**
     * 搜索状态
     *  @param keyword
     * @param count
     * @param page
     * @param userType
     *
     * */
    @GET("/search/status")
    void searchStatus(@Query("access_token")String token,
                       @Query("q")String keyword,
                       @Query("count")int count,
                       @Query("page")int page,
                       @Query("user_type") int userType,
                       Callback<SearchStatuses> restauransCallback);

    /**
     * 搜索状态
     *  @param keyword
     * @param count
     * @param page
     *
     * */
    @GET("/search/status")
    SearchStatuses searchStatus(@Query("access_token")String token,
                      @Query("q")String keyword,
                      @Query("count")int count,
                      @Query("page")int page);

    /**
     * 搜索用户
     * *@param keyword
     * @param count
     * @param page
     * @param userType
     *
     * */
    @GET("/search/user")
    void searchUsers(@Query("access_token") String token ,
              @Query("q") String keyword,
                @Query("count") int count,
                @Query("page") int page,
                @Query("user_type") int userType,
                Callback<SearchUsers> conversationItems);

    /**
     * 同步搜索用户
     * *@param keyword
     * @param count
     * @param page
     *
     * */
    @GET("/search/user")
    SearchUsers searchUsers(@Query("access_token") String token ,
                                         @Query("q") String keyword,
                                         @Query("count") int count,
                                         @Query("page") int page,
                                         @Query("user_type") int userType);


    /**
     * 搜索消息tag
     *@param keyword
     * @param count
     * @param page
     *  @param conversationItems
     * */
    @GET("/search/status_tag")
    void searchStatusTag(@Query("access_token") String token,
                     @Query("q") String keyword,
                     @Query("count") int count,
                     @Query("page") int page,
                     Callback<SearchStatusTags> conversationItems);

    /**
     * 同步搜索消息tag
     *
     * *@param keyword
     * @param count
     * @param page
     * */
    @GET("/search/status_tag")
    SearchStatusTags searchStatusTag(@Query("access_token") String token,
                         @Query("q") String keyword,
                         @Query("count") int count,
                         @Query("page") int page);

}
