package com.zenrivik.client.activity.main;

/**
 * Lets the pages of a tabbed host (MainActivity) mark its tabs: badge counts, dots and the
 * timeline's unread count. Tab indices are MainActivity.TAB_*. Hosts without tabs
 * (UserTimeLineActivity, NearByActivityNew) implement it with empty methods, so pages can be
 * reused there.
 */
public interface MainActivityListener {

	void setChatBadgeCount(int n);

	void setChatDotVisible(boolean visible);

	void setDiscoverBadgeCount(int n);

	/**
	 * Unread count of the feeds shown on the chat tab; 0 clears it.
	 */
	void setUnreadCount(int n);

	void setMineDotVisible(boolean visible);

	void setTabDotVisible(int tab, boolean visible);

	int getTabBadgeCount(int index);
}
