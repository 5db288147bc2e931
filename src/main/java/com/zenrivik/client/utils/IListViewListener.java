package com.zenrivik.client.utils;

/**
 * Callback of the load-more lists, called when the user asks for the next page (pulled up at the
 * end, or tapped the footer). Implementers override one of the two: the lists call
 * showWhatsCode, which by default forwards to onLoadMore.
 */
public interface IListViewListener {

    default void showWhatsCode() {
        onLoadMore();
    }

    default void onLoadMore() {
    }
}
