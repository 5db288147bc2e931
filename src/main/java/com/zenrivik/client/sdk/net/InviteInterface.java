package com.zenrivik.client.sdk.net;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.Invite.Invitation;
import com.zenrivik.client.model.Invite.InvitationList;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * generate and list authenticate with the access token. getStatus and use take an Authorization
 * header value instead, so they can run before login. generate is a POST with every value in the
 * query and no body. list sends page_size under the name count.
 */
public interface InviteInterface {

	/**
	 * 生成邀请码
	 * 
	 * @param access_token 登陆Token
	 * @param invited_user_name 邀请的用户名称
	 */
	@POST("/invitations/generate")
	public void generate(@Query("access_token") String access_token, @Query("school_id") int school_id, @Query("invited_user_name") String invited_user_name, Callback<Invitation> cb);

	/**
	 * 生成邀请码
	 * 
	 * @param access_token 登陆Token
	 * @param invited_user_name 邀请的用户名称
	 */
	@POST("/invitations/generate")
	public Invitation generate(@Query("access_token") String access_token, @Query("school_id") int school_id, @Query("invited_user_name") String invited_user_name);
	
	/**
     * 获取邀请码状态
     * 
     * @param authorization BasicAuth
     * @param code 邀请码
     */
    @GET("/invitations/get_status")
    public void getStatus(@Header("Authorization") String authorization, @Query("code") String code, Callback<Invitation> cb);

    /**
     * 获取邀请码状态
     * 
     * @param authorization BasicAuth
     * @param code 邀请码
     */
    @GET("/invitations/get_status")
    public Invitation getStatus(@Header("Authorization") String authorization, @Query("code") String code);

	/**
	 * 邀请历史记录
	 * 
	 * @param access_token 登陆Token
	 */
	@GET("/invitations/list")
	public void list(@Query("access_token") String access_token, @Query("page") int page, @Query("count") int page_size, Callback<InvitationList> cb);

	/**
	 * 邀请历史记录
	 * 
	 * @param access_token 登陆Token
	 */
	@GET("/invitations/list")
	public InvitationList list(@Query("access_token") String access_token, @Query("page") int page, @Query("count") int page_size);

	/**
	 * 使用邀请码
	 * 
	 * @param authorization BasicAuth
	 * @param invite_code 邀请码
	 */
	@FormUrlEncoded
	@POST("/invitations/use")
	public void use(@Header("Authorization") String authorization, @Field("code") String invite_code, Callback<BooleanResult> cb);

	/**
	 * 使用邀请码
	 * 
	 * @param authorization BasicAuth
	 * @param invite_code 邀请码
	 */
	@FormUrlEncoded
	@POST("/invitations/use")
	public BooleanResult use(@Header("Authorization") String authorization, @Field("code") String invite_code);

}
