/*
 * One message in a session with sender, receiver, type, text or picture URL, an unread count and
 * an attached User. Only the User has a setter; the other fields are read-only and carry no
 * @Expose marks.
 */
package com.zenrivik.client.model.message;

import com.zenrivik.client.model.User;

import java.util.Date;

public class SessionMessage {
    private Long id;  //message id
    private Long sender_id; //发送者id
    private Long receiver_id;
    private Integer type;
    private Date created_at;
    private String text;
    private String pic_url;
    /**
     * A primitive int, so it reads 0 when absent, while the boxed fields stay null.
     */
    private int unread;

    private User user;

    public Long getId() {
        return id;
    }

    public Long getSender_id() {
        return sender_id;
    }

    public Long getReceiver_id() {
        return receiver_id;
    }

    public Integer getType() {
        return type;
    }

    public Date getCreated_at() {

        return created_at;
    }

    public String getText() {
        return text;
    }

    public String getPic_url() {
        return pic_url;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user){
        this.user=user;
    }

    public int getUnread() {
        return unread;
    }
}
