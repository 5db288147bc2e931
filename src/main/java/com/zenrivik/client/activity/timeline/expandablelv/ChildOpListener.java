/*
 * Callbacks a Child uses to signal an operation and then its result.
 */
package com.zenrivik.client.activity.timeline.expandablelv;

public interface ChildOpListener {

    public void onChildOp();

    public void onChildOpResult(Child child, String result);
}
