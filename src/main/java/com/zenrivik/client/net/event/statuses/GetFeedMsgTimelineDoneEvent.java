/*
 * Holds the result of loading a timeline page, together with its type and the pageflag it was
 * loaded with.
 */
package com.zenrivik.client.net.event.statuses;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取关注/粉丝/留言时间线完成事件
 */
public class GetFeedMsgTimelineDoneEvent extends BaseDoneEvent {

    /**
     * This field starts as an empty list, so the error constructor leaves an empty list rather
     * than null. The success constructor replaces it with the caller's list, which may be null.
     */
    private List<Object> mDataList = new ArrayList<>();// 数据
    private int mType;// 类型，关注页面/粉丝页面/留言页面 (1,2,3)
    private int pageflag;

    public GetFeedMsgTimelineDoneEvent(int type, List<Object> dataList, int pageflag) {
        // The success flag is hard-coded to true with a null error, so only the flag-and-error
        // constructor can report a failure.
        super(true, null);
        this.mDataList = dataList;
        this.mType = type;
        this.pageflag = pageflag;
    }

    public GetFeedMsgTimelineDoneEvent(boolean ok, NetError error) {
        super(ok, error);
    }

    public List<Object> getDataList() {
        return mDataList;
    }

    public int getType() {
        return mType;
    }

    public int getPageflag() {
        return pageflag;
    }
}
