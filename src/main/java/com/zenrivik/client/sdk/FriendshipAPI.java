/*
 * Sends friendship requests for one user or a list of users: each method checks its arguments and
 * the shared token with Preconditions, then forwards them with the access token from BaseAPI to
 * the injected interface and the caller's callback. Failed checks throw before any request is
 * sent, and results reach the caller only through the callback.
 */
package com.zenrivik.client.sdk;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.friendship.Friends;
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.sdk.net.FriendshipInterface;
import com.zenrivik.client.utils.StringUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.Callback;

/**
 * 相好账号APIs
 */
public class FriendshipAPI extends BaseAPI {

	/**
	 * Set by FriendshipAPI$$InjectAdapter, which also fills the BaseAPI fields.
	 */
	@Inject
	FriendshipInterface mFriendshipInterface;
	
	//Basic Auth string
	@Inject
    @Named("basicAuth")
	String mBasicAuthStr;
	
	public FriendshipAPI(Context context, Token token) {
		super(context, token);
	}
	
	/**
	 * 关注指定的一个或多个用户
	 * @param userIds       要关注的用户ID列表
	 */
	public void followUsers(List<Long> userIds, Callback<ValidableArrayList<Long>> callback) {
		Preconditions.checkNotNull(userIds);
		// An empty list throws IllegalArgumentException, so at least one ID is always sent.
		Preconditions.checkArgument(userIds.size() > 0);
		// currentToken must already be set, since its accessToken is read here.
		Preconditions.checkNotNull(currentToken.accessToken);
		
        // The IDs go to the server as one string built by StringUtils.joinLongIds.
        String userIdsStr = StringUtils.joinLongIds(userIds);
		
		// Long items do not implement ValidInterface, so the list type's isValid check accepts any
		// contents.
		mFriendshipInterface.follow(currentToken.accessToken, userIdsStr, callback);
	}
	
	/**
	 * 取消关注的指定用户
	 * @param userId           要取消关注的用户ID
	 */
	public void unfollowUser(Long userId, Callback<BooleanResult> callback) {
		Preconditions.checkNotNull(userId);
		// Zero and negative IDs throw IllegalArgumentException; the Long is unboxed for the
		// comparison.
		Preconditions.checkArgument(userId > 0);
		Preconditions.checkNotNull(currentToken.accessToken);
		
		mFriendshipInterface.unfollow(currentToken.accessToken, userId, callback);
	}
	
	/**
	 * 屏蔽指定用户
	 * @param userId           要屏蔽的用户ID
	 */
	public void blockUser(Long userId, Callback<BooleanResult> callback) {
		Preconditions.checkNotNull(userId);
		Preconditions.checkArgument(userId > 0);
		Preconditions.checkNotNull(currentToken.accessToken);
		
		mFriendshipInterface.block(currentToken.accessToken, userId, callback);
	}
	
	/**
	 * 从屏蔽列表中去除指定用户的ID
	 * 于是,该用户对当前用户可见
	 * @param userId         要从屏蔽列表中去除的用户ID
	 */
	public void unblockUser(Long userId, Callback<BooleanResult> callback) {
		Preconditions.checkNotNull(userId);
		Preconditions.checkArgument(userId > 0);
		Preconditions.checkNotNull(currentToken.accessToken);
		
		mFriendshipInterface.unblock(currentToken.accessToken, userId, callback);
	}
	

	/**
	 * 获取用户关注列表
	 * @param userId           要获取关注列表的用户ID
	 * @param offset          The cursor which indicates the starting position
	 * @param count          关注列表数量
	 */
	public void fetchFollowings(Long userId, int offset, int count, Callback<Friends> callback) {
		Preconditions.checkNotNull(userId);
		Preconditions.checkArgument(userId > 0);
		// offset and count are passed unchecked; the trailing 2 is a fixed argument of the
		// interface call.
		Preconditions.checkNotNull(currentToken.accessToken);
		
		mFriendshipInterface.getFollowings(currentToken.accessToken, userId, offset, count, 2, callback);
	}
	
	/**
	 * 获取用户的粉丝关系列表
	 * @param userId       要获取粉丝列表的用户ID
	 * @param offset      The cursor which indicates the starting position
	 * @param count      粉丝列表数量
	 */
	public void fetchFollowers(Long userId, int offset, int count, Callback<Friends> callback) {
		Preconditions.checkNotNull(userId);
		Preconditions.checkArgument(userId > 0);
		Preconditions.checkNotNull(currentToken.accessToken);
		
		mFriendshipInterface.getFollowers(currentToken.accessToken, userId, offset, count, 2, callback);
	}
	
	/**
	 * 获取单用户的屏蔽列表
	 * @param userId           要获取屏蔽列表的用户ID
	 * @param offset          The cursor which indicates the starting position
	 * @param count          屏蔽列表数量
	 */
	public void fetchBlackList(Long userId, int offset, int count, Callback<Friends> callback) {
		Preconditions.checkNotNull(userId);
		Preconditions.checkArgument(userId > 0);
		Preconditions.checkNotNull(currentToken.accessToken);
		
		// Same checks as the other list calls, but passes 1 rather than 2 as the last fixed
		// argument.
		mFriendshipInterface.getBlackList(currentToken.accessToken, userId, offset, count, 1, callback);
	}
	
}
