/*
 * Single callback passing a filter choice as two int values.
 */
package com.zenrivik.client.activity.discover;

public interface NearByUserFilterChooseListener {
    void onFilterChosen(int chosen, int unchecked);
}
