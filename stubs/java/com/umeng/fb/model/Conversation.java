// Stand-in for the Umeng feedback SDK's conversation: keeps the user's own replies locally and
// never receives a developer reply.
package com.umeng.fb.model;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    public interface SyncListener {

        void onSendUserReply(List<Reply> replyList);

        void onReceiveDevReply(List<DevReply> replyList);
    }

    private final List<Reply> replies = new ArrayList<Reply>();
    /** Number of replies, from the start of the list, already handed out as sent. */
    private int sentCount;

    public Conversation() {
    }

    public void addUserReply(String content) {
        replies.add(new Reply(content));
    }

    public List<Reply> getReplyList() {
        return replies;
    }

    /** Reports the replies not sent yet as sent, and an empty list of developer replies. */
    public void sync(SyncListener listener) {
        List<Reply> unsent = new ArrayList<Reply>(replies.subList(sentCount, replies.size()));
        sentCount = replies.size();
        if (listener != null) {
            listener.onSendUserReply(unsent);
            listener.onReceiveDevReply(new ArrayList<DevReply>());
        }
    }
}
