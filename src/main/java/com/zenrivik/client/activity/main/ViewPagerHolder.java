package com.zenrivik.client.activity.main;

/**
 * A host whose pages sit in a ViewPager; pages ask it which one is showing.
 */
public interface ViewPagerHolder {

	/**
	 * Index of the page showing now, or -1 before the pager exists.
	 */
	int getCurrentTab();
}
