/*
 * Abstract search fragment that puts a SearchView in the options menu, set up from arguments, and
 * passes new query text and submissions to subclass hooks, dropping repeats while
 * skipDuplicateQuery is set. It keeps the paging index for result lists and switches between a
 * list and an empty layout. It hides the keyboard on the home button or on an upward scroll seen
 * by its gesture detector. Work posted to its handler is dropped in onDestroy.
 */
package com.zenrivik.client.base;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SearchView;

import com.zenrivik.client.activity.search.SearchFragmentController;
import com.zenrivik.client.app.R;
import com.zenrivik.client.utils.IListViewListener;
import com.zenrivik.client.utils.SmileyPickerUtility;

import java.util.List;

public abstract class BaseSearchFragment extends BaseFragment implements IListViewListener {

    public static final String KEYWORD_KEY = "keyword";
    public static final String ICONIFIED_KEY = "iconified";
    public static final String QUERY_HINT_KEY = "queryHint";
    protected static final int SEARCH_DELAY_MS = 500;

    /**
     * Page index for paged results; resetList sets it back to 1.
     */
    protected int currentPage = 1;

    /**
     * Last text passed to onQueryChange or onQuerySubmit, used to skip unchanged text.
     */
    protected String query = "";
    protected boolean skipDuplicateQuery = true;
    /**
     * Last submitted text, compared only against submissions; null until the first submit.
     */
    private String submittedQuery;
    protected GestureDetector gestureDetector;
    public SearchView searchView;
    /**
     * False once a scroll has hidden the keyboard; set true again on the next text change.
     */
    boolean searchViewShown = true;
    protected Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        gestureDetector = new GestureDetector(getActivity(), new MyGestureDetector());
        // Returns no view; it only enables the menu and creates the gesture detector.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending callback and message, so delayed searches never
            // run after destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * @return true if the list has items and the list view is shown
     */
    public static boolean updateEmptyState(List list,
            View mRefreshListView, View mEmptyLayout) {
        boolean result = false;
        // Example: a null or empty list shows the empty layout, hides the list and returns false.
        if (list == null || list.size() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRefreshListView.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mRefreshListView.setVisibility(View.VISIBLE);
            result = true;
        }
        return result;
    }

    /**
     * clear list and set pageIndex to 1
     * 
     * @param list
     * @param adapter
     */
    public void resetList(List list, ArrayAdapter adapter) {
        currentPage = 1;
        if (list != null)
            list.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops items already in the menu before inflating this fragment's search menu.
        menu.clear();
        inflater.inflate(R.menu.actionbar_menu_friendslistfragment, menu);
        SearchManager localSearchManager = (SearchManager) getActivity()
                .getSystemService(Context.SEARCH_SERVICE);

        searchView = (SearchView) menu.findItem(R.id.friend_search)
                .getActionView();
        searchView.setSearchableInfo(localSearchManager
                .getSearchableInfo(getActivity().getComponentName()));

        // Query text listener; an unchanged query is skipped when skipDuplicateQuery is set
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String paramString) {
                boolean result = false;
                // TextUtils.equals copes with the initial null submittedQuery. Submitting "cat"
                // twice calls onQuerySubmit once; the second submit returns false without calling
                // it.
                if (skipDuplicateQuery && TextUtils.equals(paramString, submittedQuery))
                    result = false;
                else {
                    submittedQuery = paramString;
                    // Also updates query, so a later change event carrying the submitted text is
                    // skipped.
                    query = paramString;
                    result = onQuerySubmit(paramString);
                }
                return result;
            }

            @Override
            public boolean onQueryTextChange(String paramString) {
                boolean result = false;
                // Compared with query, which submissions also set.
                if (skipDuplicateQuery && TextUtils.equals(paramString, query))
                    result = false;
                else {
                    query = paramString;
                    searchViewShown = true;
                    result = onQueryChange(paramString);
                }
                return result;
            }
        });

        Bundle args = getArguments();
        if (args != null) {
            // Arguments may set iconified-by-default (default false) and the hint (default
            // search_tip).
            searchView.setIconifiedByDefault(args.getBoolean(ICONIFIED_KEY, false));
            searchView.setQueryHint(args.getString(QUERY_HINT_KEY, getString(R.string.search_tip)));
        } else {
            searchView.setIconifiedByDefault(false);
            searchView.setQueryHint(getString(R.string.search_tip));
        }
        searchView.requestFocus();
    }

    /**
     * Called when a query is submitted.
     * 
     * @param query
     * @return the result for the query text listener
     */
    public abstract boolean onQuerySubmit(String query);

    /**
     * Called when the query text changes.
     * 
     * @param newText
     * @return the result for the query text listener
     */
    public abstract boolean onQueryChange(String newText);

    /**
     * 
     * @param keyword
     */
    public abstract void onKeywordSelected(String keyword);

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result = false;
        switch (menuItem.getItemId()) {
            // Home hides the keyboard, then leaves search through the controller when the activity
            // is one, or else finishes the activity.
            case android.R.id.home:
                SmileyPickerUtility.hideKeyboard(getActivity());
                if (getActivity() instanceof SearchFragmentController) {
                    ((SearchFragmentController) getActivity()).exitSearch();
                } else
                    getActivity().finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(menuItem);
                break;
        }
        return result;
    }

    /**
     * Runnable that keeps the keyword it was created with, for work posted to the handler.
     */
    public static abstract class PostSearchRunnable implements Runnable {

        protected String keyword;

        public PostSearchRunnable(String keyword) {
            this.keyword = keyword;
        }

    }

    private class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            // distanceY is the previous y minus the current y, so more than 40 pixels of upward
            // movement in one step hides the keyboard, once until the text changes again;
            // returning true marks the scroll handled.
            if (distanceY > 40 && searchViewShown) {
                SmileyPickerUtility.hideSoftInputFromView(getActivity(), searchView);
                searchViewShown = false;
            }
            return true;
        }

    }

}
