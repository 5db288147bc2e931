/*
 * Declares every Retrofit call for accounts, profiles and status-tag subscriptions. Retrofit
 * builds the implementation from the annotations. The return type selects how a call runs: void
 * with a trailing Callback is asynchronous, an Observable return is reactive, and a plain return
 * type makes the call block the calling thread and throw on failure. Several paths are therefore
 * declared more than once, in different forms.
 */
package com.zenrivik.client.sdk.net;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.PhoneCode;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.UserCount;
import com.zenrivik.client.model.search.SubscribedStatusTags;
import com.zenrivik.client.model.user.UserPromptListWrapper;
import com.zenrivik.client.model.user.UserTagRelations;
import com.zenrivik.client.net.utils.ValidableArrayList;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

/**
 * Retrofit 1 declarations for user accounts, profiles and the user's status-tag subscriptions.
 * Calls that can run before login (register, phone codes, password reset, initial tags) send the
 * Basic Authorization header instead of the access_token query parameter.
 */
public interface UserInterface {

    /**
     * UserService passes phone, password, SMS code, invitation code, name and school id, in that
     * order (UserAPI names them username, password, phoneNumber, password_c, nickname, gender).
     * Boxed or String parameters left null are dropped from the form.
     */
    @FormUrlEncoded
    @POST("/users/register")
    void registerUser(@Header("Authorization") String authorization,
                      @Field("username") String username,
                      @Field("password") String password,
                      @Field("vcode") String vcode,
                      @Field("invitation_code") String invitationCode,
                      @Field("name") String name,
                      @Field("school_id") Integer schoolId,
                      Callback<Token> callback);

    /**
     * user is the whole User serialized to JSON by UserAPI.
     */
    @FormUrlEncoded
    @POST("/users/update")
    void updateUserInfo(@Query("access_token") String token,
                        @Field("user") String userJson,
                        Callback<User> callback);

    /**
     * The int UserAPI calls uid is the user_type read from CurrentUserInfoEvent (0 to 2).
     */
    @GET("/users/current")
    void getCurrentUserInfo(@Query("access_token") String token,
                            @Query("user_type") int userType,
                            Callback<User> callback);

    /**
     * The same request as getCurrentUserInfo, returned as an Observable instead of through a
     * Callback.
     */
    @GET("/users/current")
    Observable<User> getCurrentUserInfoRx(@Query("access_token") String token,
                                          @Query("user_type") int userType);

    /**
     * uids is one query value, joined by the caller.
     */
    @GET("/users/show")
    void getUserInfo(@Query("access_token") String token,
                     @Query("uids") String uids,
                     Callback<ValidableArrayList<User>> callback);

    /**
     * The same as getUserInfo, with the joined uids string sent as one query value.
     */
    @GET("/users/show")
    Observable<ValidableArrayList<User>> getUserInfoRx(@Query("access_token") String token,
                                                       @Query("uids") String uids);

    /**
     * The counts of the user the access token belongs to. There is no uid parameter.
     */
    @GET("/users/current_count")
    void getCurrentUserCount(@Query("access_token") String token,
                             Callback<UserCount> callback);

    /**
     * The counts of other users. uids is a single joined value, as in getUserInfo, and one
     * UserCount comes back per entry.
     */
    @GET("/users/counts")
    void getUserCount(@Query("access_token") String token,
                      @Query("uids") String uids,
                      Callback<ValidableArrayList<UserCount>> callback);

    /**
     * Both forms parse the same reply, a wrapper around the user list.
     */
    @GET("/users/at_prompt")
    void getUserAtPrompt(@Query("access_token") String token,
                         @Query("q") String keyword,
                         @Query("count") int count,
                         @Query("page") int page,
                         @Query("user_type") int userType,
                         Callback<UserPromptListWrapper> callback);

    /**
     * The blocking form of the call above. It returns the wrapper directly and must not run where
     * blocking is not allowed.
     */
    @GET("/users/at_prompt")
    UserPromptListWrapper getUserAtPrompt(@Query("access_token") String token,
                                             @Query("q") String keyword,
                                             @Query("count") int count,
                                             @Query("page") int page,
                                             @Query("user_type") int userType);

    /**
     * Sent before login, so it authenticates with the Basic header. The reply only says whether
     * the SMS code was sent.
     */
    @FormUrlEncoded
    @POST("/users/register_code")
    void getRegisterPhoneCode(@Header("Authorization") String authorization,
                              @Field("phone") String phone,
                              Callback<BooleanResult> callback);

    /**
     * The password-reset counterpart of getRegisterPhoneCode. It also runs without login.
     */
    @FormUrlEncoded
    @POST("/users/reset_pwd_code")
    void getRstPwdPhoneCode(@Header("Authorization") String authorization,
                            @Field("phone") String phone,
                            Callback<BooleanResult> callback);

    /**
     * Test variants: the code comes back in the body instead of by SMS.
     */
    @FormUrlEncoded
    @POST("/users/test_register_code")
    void getTestRegisterPhoneCode(@Header("Authorization") String authorization,
                                  @Field("phone") String phone,
                                  Callback<PhoneCode> callback);

    /**
     * The password-reset test variant. The code comes back in the PhoneCode body.
     */
    @FormUrlEncoded
    @POST("/users/test_reset_pwd_code")
    void getTestRstPwdPhoneCode(@Header("Authorization") String authorization,
                                @Field("phone") String phone,
                                Callback<PhoneCode> callback);

    /**
     * Changing a password while signed in needs the old password and the access token. Compare
     * resetPwd, which proves identity with an SMS code instead.
     */
    @FormUrlEncoded
    @POST("/users/update_pwd")
    void updatePwd(@Query("access_token") String token,
                   @Field("old_password") String oldPwd,
                   @Field("new_password") String newPwd,
                   Callback<BooleanResult> callback);

    /**
     * Needs no access token. The phone number and the vcode from getRstPwdPhoneCode replace it.
     */
    @FormUrlEncoded
    @POST("/users/reset_pwd")
    void resetPwd(@Header("Authorization") String authorization,
                  @Field("phone") String phone,
                  @Field("vcode") String vcode,
                  @Field("new_password") String newPwd,
                  Callback<BooleanResult> callback);

    /**
     * uid is a boxed Long, so a null uid is dropped from the form instead of sent.
     */
    @FormUrlEncoded
    @POST("/users/report")
    void report(@Query("access_token") String token,
                @Field("uid") Long uid,
                @Field("reason") String reason,
                Callback<BooleanResult> callback);

    /**
     * tags is one form value, joined by the caller. The subscribed tag names come back.
     */
    @FormUrlEncoded
    @POST("/status_tags/subscribe")
    void subTags(@Query("access_token") String token,
                 @Field("tags") String tags,
                 Callback<ValidableArrayList<String>> callback);

    /**
     * Takes a single tag, unlike subTags, which accepts a joined list.
     */
    @FormUrlEncoded
    @POST("/status_tags/unsubscribe")
    void unSubTag(@Query("access_token") String token,
                  @Field("tag") String tag,
                  Callback<BooleanResult> callback);

    /**
     * Subscriptions of the signed-in user, paged by page number and count.
     */
    @GET("/status_tags/subscribed")
    void getUserSubTags(@Query("access_token") String token,
                        @Query("page") int page,
                        @Query("count") int count,
                        Callback<SubscribedStatusTags> callback);

    /**
     * The blocking form of the call above. It returns the result directly and throws on failure
     * instead of calling back.
     */
    @GET("/status_tags/subscribed")
    SubscribedStatusTags getUserSubTags(@Query("access_token") String token,
                                        @Query("page") int page,
                                        @Query("count") int count);

    /**
     * The tags the signed-in user created. The reply type matches the subscribed list.
     */
    @GET("/status_tags/created")
    void getUserSubCreateTags(@Query("access_token") String token,
                              @Query("page") int page,
                              @Query("count") int count,
                              Callback<SubscribedStatusTags> callback);

    /**
     * The blocking form of getUserSubCreateTags.
     */
    @GET("/status_tags/created")
    SubscribedStatusTags getUserSubCreateTags(@Query("access_token") String token,
                                              @Query("page") int page,
                                              @Query("count") int count);

    /**
     * Initial tag list offered at sign-up; Basic auth only.
     */
    @GET("/status_tags/init")
    Observable<ValidableArrayList<UserTagRelations>> getInitStatusTags(
            @Header("Authorization") String authorization);

    /**
     * The answer comes back as a BooleanResult, not as a bare boolean.
     */
    @GET("/status_tags/has_subscribed")
    void getHasSubTag(@Query("access_token") String token,
                      @Query("tag") String tag,
                      Callback<BooleanResult> callback);

    /**
     * The tag to stick is sent as a form field. The reply only reports success.
     */
    @FormUrlEncoded
    @POST("/status_tags/stick")
    void stickTag(@Query("access_token") String token,
                  @Field("tag") String tag,
                  Callback<BooleanResult> callback);

    /**
     * Any user's subscribed / created tags, by uid.
     */
    @GET("/status_tags/user_subscribed")
    Observable<SubscribedStatusTags> getUsersSubTags(@Query("access_token") String token,
                                                     @Query("uid") long uid,
                                                     @Query("count") int count,
                                                     @Query("page") int page);

    /**
     * Tags created by the user with the given uid. Note that count comes before page in this
     * signature, the reverse of getUserSubCreateTags.
     */
    @GET("/status_tags/user_created")
    Observable<SubscribedStatusTags> getUsersSubCreateTags(@Query("access_token") String token,
                                                           @Query("uid") long uid,
                                                           @Query("count") int count,
                                                           @Query("page") int page);
}
