/*
 * Holds one page of topics from JSON: the TopicDetail list plus the total_number, before, current
 * and next counters, each with a getter and setter. Validity depends on the list alone; the
 * counters are never checked.
 */
package com.zenrivik.client.model.topic;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.net.utils.ValidableArrayList;

public class TopicDetailListWrapper implements ValidInterface {

    @Expose
    private ValidableArrayList<TopicDetail> topics = new ValidableArrayList<TopicDetail>();

    @Expose
    private int total_number;
    @Expose
    private int before;
    @Expose
    private int current;
    @Expose
    private int next;

    public ValidableArrayList<TopicDetail> getTopics() {
        return topics;
    }

    public void setTopics(ValidableArrayList<TopicDetail> topics) {
        this.topics = topics;
    }

    public int getTotal_number() {
        return total_number;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }

    public int getBefore() {
        return before;
    }

    public void setBefore(int before) {
        this.before = before;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    @Override
    public boolean isValid() {

        // The null check runs first, so a null list gives false rather than an exception; what
        // makes the list valid is left to ValidableArrayList.
        return topics != null && topics.isValid();
    }
}
