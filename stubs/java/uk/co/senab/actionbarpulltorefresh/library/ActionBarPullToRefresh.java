// Stand-in for ActionBar-PullToRefresh uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh
// (library not served by any registry): a setup wizard that hands options and listener to the layout.
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class ActionBarPullToRefresh {

    public static SetupWizard from(Activity activity) {
        return new SetupWizard(activity);
    }

    public static final class SetupWizard {
        private final Activity mActivity;
        private Options mOptions;
        private OnRefreshListener mOnRefreshListener;
        private boolean mAllChildrenArePullable;

        private SetupWizard(Activity activity) {
            mActivity = activity;
        }

        public SetupWizard options(Options options) {
            mOptions = options;
            return this;
        }

        public SetupWizard allChildrenArePullable() {
            mAllChildrenArePullable = true;
            return this;
        }

        public SetupWizard listener(OnRefreshListener listener) {
            mOnRefreshListener = listener;
            return this;
        }

        /**
         * Only passes the settings to the layout; unlike the library's setup, this adds no header
         * view to the activity's window, so the stored activity is not used.
         */
        public void setup(PullToRefreshLayout pullToRefreshLayout) {
            pullToRefreshLayout.configure(mOptions != null ? mOptions : new Options(),
                    mOnRefreshListener, mAllChildrenArePullable);
        }
    }
}
