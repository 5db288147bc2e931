/*
 * Request carrying the ids of the messages to fetch, kept as the list reference passed in.
 */
package com.zenrivik.client.net.event.message;

import java.util.List;

public class GetMsgsByIdEvent{
    private List<Long> mIds;

    public GetMsgsByIdEvent(List<Long> ids){
        mIds = ids;
    }

    public List<Long> getIds() {
        return mIds;
    }
}
