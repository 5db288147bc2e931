// Stand-in for ActionBar-PullToRefresh
// uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout (library not served
// by any registry): the ActionBarSherlock flavour of the layout; behaviour is the library layout's.
package uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshLayout extends uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout {

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
