/*
 * Robolectric test that TransactionListScrollListener asks the fragment's page listener for the
 * next page exactly once. The list has 100 rows with 10 visible, and it is scrolled from the top
 * past the point where 20 rows remain below.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransactionListScrollListenerTest {

    /** A fling from the top of 100 rows, 10 shown, past the row where 20 remain below asks for the next page once. */
    @Test
    public void aFlingPastTheLastTwentyRowsAsksForTheNextPageOnce() {
        List<Integer> requests = new ArrayList<>();
        TransactionListFragment fragment = new TransactionListFragment();
        fragment.setPageListener(new TransactionPagerAdapter.PageListener() {
            @Override public void onPageSelected(int page) { requests.add(page); }
            @Override public void onPageChanged(int pageCount, int currentPage, int pagesPerCheck, int totalCount, boolean showFee) { }
        });
        TransactionListScrollListener listener = new TransactionListScrollListener(fragment);

        // The arguments are the first visible row, the visible count and the total count, with no
        // view.
        listener.onScroll(null, 0, 10, 100);
        // At 64 the last row shown is index 73, which leaves 26 below; at 76 only 14 remain, and
        // at 82 only 8.
        listener.onScroll(null, 64, 10, 100);
        listener.onScroll(null, 76, 10, 100);
        listener.onScroll(null, 82, 10, 100);

        // Two scroll calls past the threshold still give a single request.
        assertEquals(1, requests.size());
    }
}
