package com.zenrivik.client.model;

import android.net.Uri;

import com.google.gson.annotations.Expose;

import java.util.Date;

/**
 * Chat message, as returned by the message and meet endpoints and stored in table "MESSAGE"
 * (key: id).
 */
public class Message implements ValidInterface {

    private static final int TYPE_TEXT = 1;
    private static final int TYPE_PIC = 2;
    /** Real type of a picture message whose URL is a gif; never sent by the server. */
    private static final int TYPE_GIF = 3;

    /** Server id; the primary key. */
    @Expose
    private Long id;
    @Expose
    private Long sender_id;
    /** A negative receiver id flags the last message shown with the one-minute tip (MeetChattingAdapter). */
    @Expose
    private Long receiver_id;
    @Expose
    private Date created_at;
    @Expose
    private String text;
    /** 1 text, 2 picture. */
    @Expose
    private Integer type;
    @Expose
    private String pic_url;

    /**
     * Client-only: the local picture a sent picture message came from. Not stored or serialized.
     */
    private transient Uri picUri;

    public Message() {
    }

    public Message(Long id, Long sender_id, Long receiver_id, Date created_at, String text, Integer type, String pic_url) {
        this.id = id;
        this.sender_id = sender_id;
        this.receiver_id = receiver_id;
        this.created_at = created_at;
        this.text = text;
        this.type = type;
        this.pic_url = pic_url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSender_id() {
        return sender_id;
    }

    public void setSender_id(Long sender_id) {
        this.sender_id = sender_id;
    }

    public Long getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(Long receiver_id) {
        this.receiver_id = receiver_id;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public Uri getPicUri() {
        return picUri;
    }

    public void setPicUri(Uri picUri) {
        this.picUri = picUri;
    }

    /**
     * The type to display: 1 text, 2 picture, 3 gif. A picture message whose URL ends in ".gif"
     * (case ignored) is a gif; a missing type reads as text.
     */
    public int getRealType() {
        if (type == null) {
            return TYPE_TEXT;
        }
        if (type == TYPE_PIC && pic_url != null && pic_url.toLowerCase().endsWith(".gif")) {
            return TYPE_GIF;
        }
        return type;
    }

    /**
     * Needs a positive id.
     */
    @Override
    public boolean isValid() {
        return id != null && id > 0;
    }

    /**
     * Messages are equal when their ids are equal, so the chat adapters drop a message already
     * listed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Message other = (Message) o;
        return id != null && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "Message{id=" + id + ", sender_id=" + sender_id + ", receiver_id=" + receiver_id + ", created_at="
                + created_at + ", type=" + type + ", text=" + text + ", pic_url=" + pic_url + "}";
    }
}
