package com.zenrivik.client.activity.userhome.cards;

/**
 * Type codes that each card returns from getType(). The values run from 0 to 5.
 */
public interface CardTypeInterface {
    int TYPE_HEADER_INFO = 0;
    int TYPE_EMPTY = 1;
    int TYPE_MORE = 2;
    int TYPE_LOADING = 2;
    int TYPE_COMMON_FAVOR = 3;
    int TYPE_LAST_FEED = 4;
    int TYPE_FOOTER = 5;
}
