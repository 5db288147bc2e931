// Stand-in for ActionBar-PullToRefresh uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener
// (library not served by any registry).
package uk.co.senab.actionbarpulltorefresh.library.listeners;

import android.view.View;

public interface OnRefreshListener {
    /** Called when the user pulled the given view far enough to start a refresh. */
    void onRefreshStarted(View view);
}
