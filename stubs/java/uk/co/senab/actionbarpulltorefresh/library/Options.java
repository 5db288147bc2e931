// Stand-in for ActionBar-PullToRefresh uk.co.senab.actionbarpulltorefresh.library.Options
// (library not served by any registry). Only the scroll distance is kept.
package uk.co.senab.actionbarpulltorefresh.library;

public final class Options {

    static final float DEFAULT_REFRESH_SCROLL_DISTANCE = 0.5f;

    /** Fraction of the layout's height a downward drag must cover to start a refresh. */
    float refreshScrollDistance = DEFAULT_REFRESH_SCROLL_DISTANCE;

    public static class Builder {
        private final Options mOptions = new Options();

        public Builder scrollDistance(float refreshScrollDistance) {
            mOptions.refreshScrollDistance = refreshScrollDistance;
            return this;
        }

        public Options build() {
            return mOptions;
        }
    }
}
