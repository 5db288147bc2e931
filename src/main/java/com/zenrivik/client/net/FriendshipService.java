/*
 * Turns friendship requests posted on the EventBus into FriendshipAPI calls and posts a matching
 * done event once the server answers. Follow and unfollow also update the uid collections held
 * statically on ZenriVikApp. Block and unblock touch no local state. The three list loaders drop
 * null or invalid entries, cache each kept user in the local user table and pass the server's
 * paging figures through unchanged. Each mutating handler checks its input with Guava
 * Preconditions before any network call.
 */
package com.zenrivik.client.net;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.friendship.Friend;
import com.zenrivik.client.model.friendship.Friends;
import com.zenrivik.client.net.event.friend.BlockDoneEvent;
import com.zenrivik.client.net.event.friend.BlockEvent;
import com.zenrivik.client.net.event.friend.FollowDoneEvent;
import com.zenrivik.client.net.event.friend.FollowEvent;
import com.zenrivik.client.net.event.friend.GetBlackListDoneEvent;
import com.zenrivik.client.net.event.friend.GetBlackListEvent;
import com.zenrivik.client.net.event.friend.GetFollowListDoneEvent;
import com.zenrivik.client.net.event.friend.GetFollowerListDoneEvent;
import com.zenrivik.client.net.event.friend.GetFollowerListEvent;
import com.zenrivik.client.net.event.friend.GetFollowingListEvent;
import com.zenrivik.client.net.event.friend.UnblockDoneEvent;
import com.zenrivik.client.net.event.friend.UnblockEvent;
import com.zenrivik.client.net.event.friend.UnfollowDoneEvent;
import com.zenrivik.client.net.event.friend.UnfollowEvent;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.sdk.FriendshipAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FriendshipService extends BaseService {
    /**
     * Created once in the constructor and shared by every handler. It is also the place setToken
     * puts the token.
     */
    FriendshipAPI friendshipApi;

    public FriendshipService(Context context, Gson gson, EventBus eventBus,
                             DaoSession daoSession) {
        super(context, gson, eventBus, daoSession);
        friendshipApi = new FriendshipAPI(context, null);
    }

    @Override
    public void setToken(Token token) {
        friendshipApi.setToken(token);
        Timber.d("onTokenLoaded");
    }

    /**
     * Follows every uid in the list with one request. The list the server returns, not the
     * requested one, drives the local updates and the done event.
     */
    public void onEvent(FollowEvent event) {
        final List<Long> mUidList = event.mUidList;
        // A null list throws NullPointerException and an empty one IllegalArgumentException, both
        // before any flag changes or any request is sent.
        Preconditions.checkNotNull(mUidList);
        Preconditions.checkArgument(mUidList.size() > 0);
        ZenriVikApp.approvalChecked.set(true);
        friendshipApi.followUsers(mUidList, new BaseCallback<ValidableArrayList<Long>>(
                FollowDoneEvent.class) {
            @Override
            public void handleValidData(ValidableArrayList<Long> data) {
                // The contains checks keep each returned uid in accountUids at most once, so
                // repeating a follow for the same uid leaves both collections as they were.
                for (Long aLong : data) {
                    if (!ZenriVikApp.accountUids.contains(aLong)) {
                        ZenriVikApp.accountUids.add(aLong);
                    }
                    if (ZenriVikApp.followingUids.contains(aLong)) {
                        ZenriVikApp.followingUids.remove(aLong);
                    }
                }
                ZenriVikApp.logoutInFlight.set(true);
                // The origin from the incoming event is passed through, so the done event can be
                // matched to where the request came from.
                eventBus.post(new FollowDoneEvent(data, event.getFrom()));
            }

        });

    }

    /**
     * Unfollows a single uid. On success the uid goes into followingUids if absent and out of
     * accountUids, then UnfollowDoneEvent carries the uid, the server result and the request
     * origin.
     */
    public void onEvent(UnfollowEvent event) {
        final Long uid = event.getUid();
        // A null uid, or one of zero or less, throws before the request. For example, uid 0 fails
        // checkArgument.
        Preconditions.checkNotNull(uid);
        Preconditions.checkArgument(uid.longValue() > 0);
        friendshipApi.unfollowUser(uid,
                new BaseCallback<BooleanResult>(UnfollowDoneEvent.class) {
                    @Override
                    public void handleValidData(BooleanResult data) {
                        if (!ZenriVikApp.followingUids.contains(uid)) {
                            ZenriVikApp.followingUids.add(uid);
                        }
                        if (ZenriVikApp.accountUids.contains(uid)) {
                            ZenriVikApp.accountUids.remove(uid);
                        }
                        ZenriVikApp.logoutInFlight.set(true);
                        eventBus.post(new UnfollowDoneEvent(uid, data, event.getFrom()));
                    }

                });
    }

    /**
     * The checks run in order: the event, then mUid, then a positive value. A null event therefore
     * fails before its field is read.
     */
    public void onEvent(BlockEvent event) {
        Preconditions.checkNotNull(event);
        Preconditions.checkNotNull(event.mUid);
        Preconditions.checkArgument(event.mUid.longValue() > 0);
        friendshipApi.blockUser(event.mUid,
                new BaseCallback<BooleanResult>(BlockDoneEvent.class) {
                    @Override
                    public void handleValidData(BooleanResult data) {
                        // Only the done event is posted, with the server result and the uid taken
                        // from the original event.
                        eventBus.post(new BlockDoneEvent(true, data, event.mUid));
                    }
                });
    }

    public void onEvent(UnblockEvent event) {
        Preconditions.checkNotNull(event);
        Preconditions.checkNotNull(event.mUid);
        Preconditions.checkArgument(event.mUid.longValue() > 0);
        friendshipApi.unblockUser(event.mUid,
                new BaseCallback<BooleanResult>(UnblockDoneEvent.class) {
                    @Override
                    public void handleValidData(BooleanResult data) {
                        eventBus.post(new UnblockDoneEvent(true, data, event.mUid));
                    }
                });
    }

    /**
     * The three list handlers pass uid, count and page to the loaders without any checks here.
     */
    public void onEvent(GetFollowerListEvent event) {
        loadFollowerList(event.getUid(), event.count, event.page);
    }

    public void onEvent(GetFollowingListEvent event) {
        loadFollowingList(event.getUid(), event.count, event.page);
    }

    public void onEvent(GetBlackListEvent event) {
        loadBlackList(event.getUid(), event.count, event.page);
    }

    /**
     * Loads one page of followed users. It skips null entries and users that are null or fail
     * isValid, and caches each kept user. It appends the kept user's uid and Friend to two
     * parallel lists, so index i in both refers to the same friend.
     */
    private void loadFollowingList(Long uid, int count, int page) {
        friendshipApi.fetchFollowings(uid, count, page,
                new BaseCallback<Friends>(GetFollowListDoneEvent.class) {
                    @Override
                    public void handleValidData(Friends data) {
                        ArrayList<Long> mFollowingList = new ArrayList<Long>();
                        ArrayList<Friend> mFriendsList = new ArrayList<Friend>();
                        for (Friend friend : data.getUsers()) {
                            if (friend != null) {
                                if (friend.getUser() != null && friend.getUser().isValid()) {

                                    Timber.i("friend.getUser().getUid() " + friend.getUser().getUid());
                                    Timber.i("mFollowingList " + mFollowingList);
                                    mFollowingList.add(friend.getUser().getUid());
                                    mFriendsList.add(friend);
                                    // insertOrReplace overwrites any stored row with the same key,
                                    // so the local table holds the latest copy the server sent.
                                    daoSession.getUserDao().insertOrReplace(
                                            friend.getUser());
                                }
                            }
                        }
                        // The paging figures come from the server untouched, so they can disagree
                        // with the filtered lists. With total_number 3 and one null and one
                        // invalid entry, both lists hold one item while the total still reads 3.
                        eventBus.post(new GetFollowListDoneEvent(data.getTotal_number(),
                                data.getBefore(), data.getCurrent(), data.getNext(),
                                mFollowingList, mFriendsList));

                    }
                });
    }

    /**
     * Same filtering and caching as the following loader, but it posts GetFollowerListDoneEvent.
     */
    private void loadFollowerList(Long uid, int count, final int page) {
        friendshipApi.fetchFollowers(uid, count, page,
                new BaseCallback<Friends>(GetFollowerListDoneEvent.class) {
                    @Override
                    public void handleValidData(Friends data) {
                        ArrayList<Long> mFollowerList = new ArrayList<Long>();
                        ArrayList<Friend> mFriendsList = new ArrayList<Friend>();
                        for (Friend friend : data.getUsers()) {
                            if (friend != null) {
                                if (friend.getUser() != null && friend.getUser().isValid()) {

                                    mFollowerList.add(friend.getUser().getUid());
                                    mFriendsList.add(friend);
                                    daoSession.getUserDao().insertOrReplace(
                                            friend.getUser());
                                }
                            }
                        }
                        eventBus.post(new GetFollowerListDoneEvent(data.getTotal_number(),
                                data.getBefore(), data.getCurrent(), data.getNext(),
                                mFollowerList, mFriendsList));

                    }
                });
    }

    /**
     * Same flow again, so users on the black list are also written to the local user table.
     */
    private void loadBlackList(Long uid, int count, final int page) {
        friendshipApi.fetchBlackList(uid, count, page,
                new BaseCallback<Friends>(GetBlackListDoneEvent.class) {
                    @Override
                    public void handleValidData(Friends data) {


                        ArrayList<Long> mBlackList = new ArrayList<>();
                        ArrayList<Friend> mFriendsList = new ArrayList<Friend>();
                        for (Friend friend : data.getUsers()) {
                            if (friend != null) {
                                if (friend.getUser() != null && friend.getUser().isValid()) {

                                    Timber.i("friend.getUser().getUid() " + friend.getUser().getUid());
                                    Timber.i("mBlackList " + mBlackList);

                                    mBlackList.add(friend.getUser().getUid());
                                    mFriendsList.add(friend);
                                    daoSession.getUserDao().insertOrReplace(
                                            friend.getUser());


                                }
                            }
                        }
                        eventBus.post(new GetBlackListDoneEvent(data.getTotal_number(),
                                data.getBefore(), data.getCurrent(), data.getNext(),
                                mBlackList, mFriendsList));


                    }
                });
    }
}
