/*
 * Wraps the UserInterface network calls for registration, user info and counts, @-mention prompts,
 * phone codes, passwords, reporting and tag subscriptions. Each method checks its inputs with
 * Guava Preconditions and then forwards to mUserInterface with one of two credentials. Calls made
 * as a signed-in user send the inherited currentToken's access token. Calls usable before sign-in,
 * such as register, phone codes, password reset and the initial tags, send the injected basic-auth
 * string. Both injected fields are set by members injection rather than the constructor, so
 * injection must happen before any call. Results come through a Retrofit Callback, as an RxJava
 * Observable, or directly from a blocking call.
 */
package com.zenrivik.client.sdk;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.PhoneCode;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.UserCount;
import com.zenrivik.client.model.search.SubscribedStatusTags;
import com.zenrivik.client.model.user.UserPromptListWrapper;
import com.zenrivik.client.model.user.UserTagRelations;
import com.zenrivik.client.net.event.GetPhoneCodeEvent;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.sdk.net.UserInterface;
import com.zenrivik.client.utils.StringUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.Callback;

import rx.Observable;

/**
 * 用户相关操作Api
 */
public class UserAPI extends BaseAPI {

    /**
     * Null until members injection runs; methods that check it first fail at the check, and the
     * others fail when they call it.
     */
    @Inject
    UserInterface mUserInterface;

    /**
     * Basic-auth value sent in place of a user token by the calls that work without a signed-in
     * user.
     */
    @Inject
    @Named("basicAuth")
    String mBasicAuthStr;

    public UserAPI(Context context, Token currentToken){
        super(context, currentToken);
    }

    /**
     * Only username, password and phoneNumber are checked, so password_c, nickname and gender are
     * passed on as given, null included. No user token exists yet, so basic auth is sent and the
     * new Token arrives through the callback.
     */
    public void register(String username, String password, String phoneNumber, String password_c, String nickname, Integer gender,
                         BaseCallback<Token> callback){
        Preconditions.checkNotNull(username);
        Preconditions.checkNotNull(password);
        Preconditions.checkNotNull(phoneNumber);
        mUserInterface.registerUser(mBasicAuthStr, username, password, phoneNumber, password_c, nickname, gender, callback);
    }


    /**
     * The whole User is serialized to one JSON string with the inherited gson and sent with the
     * access token, so every field the object holds goes to the server.
     */
    public void updateUserInfo(User user, Callback<User> callback) {
        Preconditions.checkNotNull(mUserInterface);
        Preconditions.checkNotNull(user);
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        String json = gson.toJson(user);
        mUserInterface.updateUserInfo(currentToken.accessToken, json, callback);
    }

    /**
     * 获取当前用户的信息
     */
    public void getCurrentUser(int uid, Callback<User> callback) {
        Preconditions.checkNotNull(mUserInterface);
        Preconditions.checkNotNull(callback);
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        mUserInterface.getCurrentUserInfo(currentToken.accessToken, uid, callback);
    }

    /**
     * 获取当前用户的信息,rx
     */
    public Observable<User> getCurrentUserRx(int uid) {
        // Same request as getCurrentUser, but the Observable from UserInterface is returned as is,
        // so subscribing, and with it the choice of thread, is left to the caller.
        Preconditions.checkNotNull(mUserInterface);
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        return mUserInterface.getCurrentUserInfoRx(currentToken.accessToken, uid);
    }

    /**
     * 批量获取用户信息
     */
    public void getUserInfo(String uid, BaseCallback<ValidableArrayList<User>> callback) {
        // The uid string is sent unchanged, so any joining of several ids for a batch request must
        // already be done by the caller.
        Preconditions.checkNotNull(mUserInterface);
        Preconditions.checkNotNull(uid);
        Preconditions.checkNotNull(callback);
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        mUserInterface.getUserInfo(currentToken.accessToken, uid, callback);
    }

    /**
     * 获取用户信息,rx
     */
    public Observable<ValidableArrayList<User>> getUserInfoRx(String uid) {
        Preconditions.checkNotNull(mUserInterface);
        Preconditions.checkNotNull(uid);
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        return mUserInterface.getUserInfoRx(currentToken.accessToken, uid);
    }

    /**
     * Only the access token is sent, with no user id, unlike getUserCount below, which takes a uid
     * string.
     */
    public void getCurrentUserCount(Callback<UserCount> callback) {
        Preconditions.checkNotNull(callback);
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        mUserInterface.getCurrentUserCount(currentToken.accessToken, callback);
    }

    /**
     * 批量获取用户统计数
     */
    public void getUserCount(String uid, Callback<ValidableArrayList<UserCount>> callback) {
        Preconditions.checkNotNull(callback);
        Preconditions.checkNotNull(uid);
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        mUserInterface.getUserCount(currentToken.accessToken, uid, callback);
    }

    /**
     * 获取@提醒列表
     *
     * @param count   每页的条数
     * @param page    分页
     */
    public void getUserAtPrompt(String keyword, int count, int page, Callback<UserPromptListWrapper> callback) {
        // The 1 after page is a fixed argument passed on every call, while count and page come
        // from the caller unchecked.
        Preconditions.checkNotNull(keyword);
        Preconditions.checkNotNull(callback);
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        mUserInterface.getUserAtPrompt(currentToken.accessToken, keyword, count, page, 1, callback);
    }

    /**
     * 获取当前登录用户的@推荐列表
     */
    public ValidableArrayList<User> getPromptUsers(String keyword) {
        // Blocks the calling thread until the response arrives. It asks for page 1 with a count of
        // 50 and does no further paging. The users are copied into a fresh ValidableArrayList, and
        // addAll throws NullPointerException if the response holds no user list.
        Preconditions.checkNotNull(keyword);
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        ValidableArrayList<User> users = new ValidableArrayList<>();
        users.addAll(mUserInterface.getUserAtPrompt(currentToken.accessToken, keyword, 50, 1, 1).getUsers());
        return users;
    }

    /**
     * 获取验证码
     *
     * @param phone    电话号码
     * @param type 用于区分是注册还是找回密码
     */
    public void getPhoneCode(String phone, int type, BaseCallback<BooleanResult> callback) {
        // A type that is neither REGISTER nor FINDPWD sends nothing, and the callback is then
        // never called.
        Preconditions.checkNotNull(phone);
        if (type == GetPhoneCodeEvent.REGISTER) {
            mUserInterface.getRegisterPhoneCode(mBasicAuthStr, phone, callback);
        } else if (type == GetPhoneCodeEvent.FINDPWD) {
            mUserInterface.getRstPwdPhoneCode(mBasicAuthStr, phone, callback);
        }
    }

    /**
     * 获取测试手机验证码
     *
     * @param phone    电话号码
     * @param type 用于区分是注册还是找回密码
     */
    public void getTestPhoneCode(String phone, int type, BaseCallback<PhoneCode> callback) {
        // Same dispatch as getPhoneCode, but against the test endpoints, whose callback receives a
        // PhoneCode rather than a BooleanResult; an unmatched type again sends nothing.
        Preconditions.checkNotNull(phone);
        if (type == GetPhoneCodeEvent.REGISTER) {
            mUserInterface.getTestRegisterPhoneCode(mBasicAuthStr, phone, callback);
        } else if (type == GetPhoneCodeEvent.FINDPWD) {
            mUserInterface.getTestRstPwdPhoneCode(mBasicAuthStr, phone, callback);
        }
    }

    /**修改密码
     */
    public void updatePassword(String oldPwd, String newPwd, Callback<BooleanResult> callback) {
        // Needs the signed-in token plus the old password, while resetPassword below needs only
        // basic auth and the verification code.
        Preconditions.checkNotNull(oldPwd);
        Preconditions.checkNotNull(newPwd);
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        mUserInterface.updatePwd(currentToken.accessToken, oldPwd, newPwd, callback);
    }

    /**重置密码
     */
    public void resetPassword(String phoneNumber, String vcode, String newPwd, Callback<BooleanResult> callback) {
        Preconditions.checkNotNull(phoneNumber);
        Preconditions.checkNotNull(vcode);
        Preconditions.checkNotNull(newPwd);
        mUserInterface.resetPwd(mBasicAuthStr, phoneNumber, vcode, newPwd, callback);
    }


    /**
     * 举报指定用户
     */
    public void reportUser(Long uid, String reasonDesc, Callback<BooleanResult> callback) {
        // uid is null-checked before uid > 0 unboxes it. An id of 0 or below throws
        // IllegalArgumentException, for example 0L fails while 1L passes.
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(uid);
        Preconditions.checkNotNull(reasonDesc);
        Preconditions.checkArgument(uid > 0);
        mUserInterface.report(currentToken.accessToken, uid, reasonDesc, callback);
    }

    /**
     * 修改用户订阅的tag
     */
    public void subscribeTags(List<String> tagIds, Callback<ValidableArrayList<String>> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(tagIds);
        // The tag ids are joined into one string by StringUtils.joinStrings before sending. An
        // empty list is not rejected here.
        mUserInterface.subTags(currentToken.accessToken, StringUtils.joinStrings(tagIds), callback);
    }

    /**
     * 取消订阅单个tag
     */
    public void unsubscribeTag(String tagId, Callback<BooleanResult> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        // isNullOrEmpty rejects both null and an empty tag id with IllegalArgumentException, not
        // NullPointerException.
        Preconditions.checkArgument(!Strings.isNullOrEmpty(tagId));
        mUserInterface.unSubTag(currentToken.accessToken, tagId, callback);
    }

    /**
     * 获取用户订阅的tag列表
     */
    public void getSubscribedTags(int page, int count, Callback<SubscribedStatusTags> callback) {
        // page and count are passed on unchecked here, unlike getUsersSubTags further down.
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        mUserInterface.getUserSubTags(currentToken.accessToken, page, count, callback);
    }

    /**
     * 获取初始订阅Tag
     */
    public Observable<ValidableArrayList<UserTagRelations>> getInitStatusTags() {
        // Only the basic-auth string is checked, since this call uses no user token and so can be
        // made before sign-in.
        Preconditions.checkNotNull(mBasicAuthStr);
        return mUserInterface.getInitStatusTags(mBasicAuthStr);
    }

    /**
     * 获取用户订阅的tag列表 同步
     */
    public SubscribedStatusTags getSubscribedTagsNow(int page, int count) {
        // Same request as getSubscribedTags, but the calling thread waits and receives the
        // SubscribedStatusTags directly.
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        return mUserInterface.getUserSubTags(currentToken.accessToken, page, count);
    }

    /**
     * 获取用户创建的tag列表
     */
    public void getSubCreateTags(int page, int count, Callback<SubscribedStatusTags> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        mUserInterface.getUserSubCreateTags(currentToken.accessToken, page, count, callback);
    }

    /**
     * 获取用户创建的tag列表 同步
     */
    public SubscribedStatusTags getSubCreateTagsNow(int page, int count) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        return mUserInterface.getUserSubCreateTags(currentToken.accessToken, page, count);
    }

    /**
     *  判断当前用户是否订阅某个标签
     */
    public void hasSubTag(String tagName, Callback<BooleanResult> callback) {
        // currentToken is dereferenced without a Preconditions check here, so a null token throws
        // NullPointerException when accessToken is read.
        Preconditions.checkNotNull(tagName);
        mUserInterface.getHasSubTag(currentToken.accessToken, tagName, callback);
    }

    /**
     *  置顶指定标签
     */
    public void stickTag(String tagName, Callback<BooleanResult> callback) {
        // Same token handling as hasSubTag: only tagName is checked first.
        Preconditions.checkNotNull(tagName);
        mUserInterface.stickTag(currentToken.accessToken, tagName, callback);
    }

    /**
     * 获取任意用户订阅的tag列表
     */
    public Observable<SubscribedStatusTags> getUsersSubTags(long uid, int count, int page) {
        // count must be at least 1 and page at least 0. For example, count 20 with page 0 passes,
        // while count 0 throws IllegalArgumentException. The arguments come as uid, count, page,
        // not page before count as in getSubscribedTags.
        Preconditions.checkArgument(uid > 0);
        Preconditions.checkArgument(count > 0);
        Preconditions.checkArgument(page >= 0);
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        return mUserInterface.getUsersSubTags(currentToken.accessToken, uid, count, page);
    }

    /**
     * 获取任意用户创建的tag列表
     */
    public Observable<SubscribedStatusTags> getUsersSubCreateTags(long uid, int count, int page) {
        // Same checks and argument order as getUsersSubTags, applied to the tags the user created.
        Preconditions.checkArgument(uid > 0);
        Preconditions.checkArgument(count > 0);
        Preconditions.checkArgument(page >= 0);
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        return mUserInterface.getUsersSubCreateTags(currentToken.accessToken, uid, count, page);
    }
}
