/*
 * Lets a search page ask its host to leave search mode.
 */
package com.zenrivik.client.activity.search;

public interface SearchFragmentController {

    /**
     * 退出搜索模式
     */
    public void exitSearch();
}
