package com.zenrivik.client.model;

import com.google.gson.annotations.Expose;

/**
 * Notification settings of a user, as returned by the settings endpoints and stored in table
 * "SETTINGS" (key: uid). at_remind and comment_remind: 0 remind for everyone, 1 only for people
 * followed, 2 never. god_remind is the master switch: 1 on, 0 off.
 * <p>
 * A new Settings starts with every reminder on, so a screen shown before the first sync has
 * values to read.
 */
public class Settings implements ValidInterface {

    @Expose
    private Long uid;
    @Expose
    private Integer at_remind = 0;
    @Expose
    private Integer comment_remind = 0;
    @Expose
    private Integer god_remind = 1;

    public Settings() {
    }

    /**
     * Copy constructor: the copy can be edited without touching the original.
     */
    public Settings(Settings other) {
        copySetting(other);
    }

    public Settings(Long uid, Integer at_remind, Integer comment_remind, Integer god_remind) {
        this.uid = uid;
        this.at_remind = at_remind;
        this.comment_remind = comment_remind;
        this.god_remind = god_remind;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getAt_remind() {
        return at_remind;
    }

    public void setAt_remind(Integer at_remind) {
        this.at_remind = at_remind;
    }

    public Integer getComment_remind() {
        return comment_remind;
    }

    public void setComment_remind(Integer comment_remind) {
        this.comment_remind = comment_remind;
    }

    public Integer getGod_remind() {
        return god_remind;
    }

    public void setGod_remind(Integer god_remind) {
        this.god_remind = god_remind;
    }

    /**
     * Copies every value, uid included, from other; a null other changes nothing.
     */
    public void copySetting(Settings other) {
        if (other == null) {
            return;
        }
        this.uid = other.uid;
        this.at_remind = other.at_remind;
        this.comment_remind = other.comment_remind;
        this.god_remind = other.god_remind;
    }

    /**
     * The master switch; a missing value counts as on.
     */
    public boolean isGodRemind() {
        return god_remind == null || god_remind != 0;
    }

    public void toggleGodRemind() {
        god_remind = isGodRemind() ? 0 : 1;
    }

    /**
     * The server sends the settings of the current user, so only the reminder values are checked.
     */
    @Override
    public boolean isValid() {
        return at_remind != null && comment_remind != null;
    }

    @Override
    public String toString() {
        return "Settings{uid=" + uid + ", at_remind=" + at_remind + ", comment_remind=" + comment_remind
                + ", god_remind=" + god_remind + "}";
    }
}
