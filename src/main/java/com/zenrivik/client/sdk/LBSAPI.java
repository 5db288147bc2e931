/*
 * Wraps the location service calls. Each method checks the current token, then forwards to the
 * injected LBSInterface with the access token first and the caller's Retrofit callback last.
 * mLBSInterface is filled by the members injector after construction, so no method works before
 * injection. getAroundUsers picks one of four endpoints from the gender and follow filters.
 */
package com.zenrivik.client.sdk;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.lbs.AroundFeedWrapper;
import com.zenrivik.client.model.lbs.AroundUserWrapper;
import com.zenrivik.client.model.lbs.UpdatePos;
import com.zenrivik.client.sdk.net.LBSInterface;

import javax.inject.Inject;

import junit.framework.Assert;

import retrofit.Callback;

/**
 * 位置信息API
 */
public class LBSAPI extends BaseAPI {


    @Inject
    LBSInterface mLBSInterface;

    public LBSAPI(Context context, Token token) {
        super(context, token);
    }


    /**
     * 更新位置接口
     * @param longitude
     * @param latitude
     */
    public void updatePos(String longitude, String latitude, Callback<UpdatePos> cb) {
        checkAccess();
        mLBSInterface.updatePos(currentToken.accessToken, longitude, latitude, cb);
    }

    /**
     * delete location info.
     */
    public void delPos(Callback<BooleanResult> cb) {
        checkAccess();
        mLBSInterface.delPos(currentToken.accessToken, cb);
    }


    /**
     * 获取附近的动态
     * @param longitude
     * @param latitude
     * @param distance
     * @param count
     * @param page
     * @param sinceId
     * @param cb
     */
    public void aroundTimeline(Double longitude, Double latitude, Integer distance, Integer count,
                               Integer page, Long sinceId, Integer sortType, Callback<AroundFeedWrapper> cb) {
        checkAccess();
        // Distance, count and page must each be positive. A null Integer throws
        // NullPointerException on unboxing before the assertion, and zero fails it with
        // AssertionFailedError.
        Assert.assertTrue(distance > 0);
        Assert.assertTrue(count > 0);
        Assert.assertTrue(page > 0);
        // Coordinates go out as Double.toString text, so 116.4 becomes "116.4". Here latitude is
        // passed before longitude, in the interface's argument order.
        mLBSInterface.aroundTimeline(currentToken.accessToken, latitude.toString(), longitude.toString(),
                distance, count, page, sinceId, sortType,cb);
    }



    /**
     * 根据性别获取附近的用户
     */
    public void getAroundUsers(Double longitude, Double latitude, Integer distance, Integer gender,
                               Integer count, Integer page, Long sinceId, Integer orderType, Integer followFlag,  Callback<AroundUserWrapper> cb) {
        checkAccess();
        Assert.assertTrue(distance>0);
        Assert.assertTrue(count>0);
        Assert.assertTrue(page>0);
        // Gender 1 or 2 turns on the gender filter, and followFlag 0 or 1 turns on the follow
        // filter; any other value drops that filter. For example, gender 0 with followFlag 1 goes
        // to aroundUserByFollow, and gender 2 with followFlag 5 goes to aroundUserByGender. A null
        // gender or followFlag throws NullPointerException on unboxing.
        if(gender == 1 || gender == 2)  {
            if(followFlag == 0 || followFlag == 1) {
                mLBSInterface.aroundUserFullFilter(currentToken.accessToken, longitude.toString(), latitude.toString(), distance,
                        gender, count, page, sinceId, orderType, followFlag, cb);
            } else {
                mLBSInterface.aroundUserByGender(currentToken.accessToken, longitude.toString(), latitude.toString(), distance,
                        gender, count, page, sinceId, orderType, cb);
            }
        } else {
            if(followFlag == 0 || followFlag == 1) {
                mLBSInterface.aroundUserByFollow(currentToken.accessToken, longitude.toString(), latitude.toString(), distance,
                        count, page, sinceId, orderType, followFlag, cb);
            } else {
                mLBSInterface.aroundUser(currentToken.accessToken, longitude.toString(), latitude.toString(), distance,
                        count, page, sinceId, orderType, cb);
            }
        }
    }


    /**
     * Throws NullPointerException when no token or no access token is held, so every call here
     * fails before reaching the network.
     */
    private void checkAccess() {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
    }
}
