/*
 * Drives paging for TransactionListFragment: on every scroll callback it passes the scroll
 * position to the fragment's page listener and asks for the next page when the user nears the end
 * of the list. While the fragment has no page listener it does nothing, and scroll state changes
 * are ignored.
 */
package com.beltera.mcs;

import android.widget.AbsListView;

class TransactionListScrollListener implements AbsListView.OnScrollListener {
    final TransactionListFragment fragment;

    /**
     * Despite its name, holds the index just past the last visible row from the previous callback.
     */
    private int lastFirstVisibleItem;
    private boolean autoLoadEnabled;

    TransactionListScrollListener(TransactionListFragment fragment) {
        super();
        this.fragment = fragment;
        lastFirstVisibleItem = 0;
        autoLoadEnabled = true;
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(fragment.pageListener != null){
            fragment.pageListener.onPageChanged(fragment.getListType(), firstVisibleItem, visibleItemCount, totalItemCount, false);
            if(autoLoadEnabled) {
                // Request the next page when the items below the visible window drop to 20 or fewer
                if (totalItemCount - visibleItemCount <= firstVisibleItem + 20) {
                    autoLoadEnabled = false;
                    // Example: total 100, visible 10, first 70 gives 90 <= 90, so the end is near;
                    // a page is requested only if the previous end index was below 80, such as 78.
                    if (lastFirstVisibleItem < totalItemCount - 20) {
                        fragment.pageListener.onPageSelected(fragment.getListType());
                    }
                    autoLoadEnabled = true;
                }
            }
            // Kept for the next callback's comparison against totalItemCount minus 20.
            lastFirstVisibleItem = firstVisibleItem + visibleItemCount;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
