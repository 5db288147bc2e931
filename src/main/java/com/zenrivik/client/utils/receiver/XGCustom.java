/*
 * Holds the custom JSON payload of a push message, filled in by Gson, whose field names match the
 * JSON keys except unread. The type string says what kind of push this is. Each is* predicate
 * compares it with one constant, and XGRemoteReceiver tests them in a fixed order to pick a local
 * broadcast. The class is Serializable so an instance can travel inside an Intent.
 */
package com.zenrivik.client.utils.receiver;

import com.google.gson.annotations.SerializedName;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.UnRead;

import java.io.Serializable;

public class XGCustom implements Serializable {
    /**
     * Type values the predicates below compare with the type field; a type matching none of them
     * makes every predicate false.
     */
    private static final String TYPE_MESSAGE = "message";
    private static final String TYPE_COMMENT = "comment";
    private static final String TYPE_AT = "at";
    private static final String TYPE_FAVOR = "favor";
    private static final String TYPE_INVITATION_USED = "invitation_used";
    private static final String TYPE_NEW_FOLLOW = "new_follow";
    private static final String TYPE_MEET_MESSAGE = "meet_message";
    private static final String TYPE_MEET_MATCH_RESULT = "meet_match_result";
    private static final String TYPE_MEET_GIVEUP = "meet_give_up";
    private static final String TYPE_ACCOUNT_CHECK_RESULT = "check_result";
    private long id;
    private String type;
    private int err_code;
    private String err_msg;
    /**
     * The JSON key is unread while the field name differs, so this annotation is what lets Gson
     * fill it.
     */
    @SerializedName(value = "unread")
    private UnRead mUnRead;


    /**
     * Read from the JSON like the other fields and stays 0 when the key is absent;
     * XGRemoteReceiver forwards it for the account check result.
     */
    private int approved;

    public int getErr_code() {
        return err_code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public boolean isComment() {
        return type != null && TYPE_COMMENT.equals(type);
    }

    public boolean isAt() {
        return type != null && TYPE_AT.equals(type);
    }

    public boolean isFavor() {
        return type != null && TYPE_FAVOR.equals(type);
    }

    /**
     * Groups comment, at and favor, so XGRemoteReceiver sends all three types as one feed-message
     * broadcast.
     */
    public boolean isFeedMessage() {
        return isComment() || isAt() || isFavor();
    }

    public boolean isMessage() {
        return type != null && TYPE_MESSAGE.equals(type);
    }

    /**
     * 处理新的邂逅消息
     */
    public boolean isMeetMessage() {
        return type != null && TYPE_MEET_MESSAGE.equals(type);
    }

    /**
     * 处理匹配结果消息
     */
    public boolean isMeetMatchResult() {
        return type != null && TYPE_MEET_MATCH_RESULT.equals(type);
    }

    public boolean isMeetGiveUp() {
        return type != null && TYPE_MEET_GIVEUP.equals(type);
    }

    public boolean isInvitationUsed() {
        return type != null && TYPE_INVITATION_USED.equals(type);
    }

    public boolean isNewFollow() {
        return type != null && TYPE_NEW_FOLLOW.equals(type);
    }

    public UnRead getUnRead() {
        return mUnRead;
    }

    /**
     * 审核
     */
    public boolean isAccountCheckResult() {
        return type != null && TYPE_ACCOUNT_CHECK_RESULT.endsWith(type);
    }

    public int getApproved() {
        return approved;
    }

    public void setApproved(int approved) {
        this.approved = approved;
    }

    /**
     * Interface fields are implicitly static and final, so these are fixed Integer names for the
     * approval values taken from Account.
     */
    public interface ACCOUNT_CHECK_RESULT {
        public static Integer APPROVED = Account.APPROVED;
        public static Integer DENIED = Account.DENIED;

    }
}
