package com.zenrivik.client.activity.imagepicker;

/**
 * Action: Pick
 */
public class Action {
    /**
     * Used to pick a single item
     */
    public static final String ACTION_PICK = "luminous.ACTION_PICK";
    /**
     * Used to pick a multiple items
     */
    public static final String ACTION_MULTIPLE_PICK = "luminous.ACTION_MULTIPLE_PICK";

}
