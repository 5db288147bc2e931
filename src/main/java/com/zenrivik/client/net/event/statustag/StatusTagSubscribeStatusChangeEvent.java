/*
 * Announces a change in a tag's subscription state, carrying the tag, its creator and a source
 * code.
 */
package com.zenrivik.client.net.event.statustag;

public class StatusTagSubscribeStatusChangeEvent {
    /**
     * This field is package-private while the others are private, so code outside the package
     * reads all three through the getters.
     */
    String tag = null;
    private Long created_by = null;
    private int from = 0;

    /**
     * 构造器
     * @param tag
     */
    public StatusTagSubscribeStatusChangeEvent(String tag, Long created_by, int from) {
        this.tag = tag;
        this.created_by = created_by;
        this.from = from;
    }

    public int getFrom() {
        return from;
    }

    public String getTag() {
        return tag;
    }
    public Long getCreated_by() {
        return created_by;
    }


}
