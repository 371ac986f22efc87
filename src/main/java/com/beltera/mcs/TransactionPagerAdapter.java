/*
 * Pager adapter with a purchases page, plus a fee page when showFee is set. Each getItem call
 * builds a TransactionListFragment, hands it the current page listener and appends it to
 * fragments. updateFragmentItems then uses that list to push panel states to a fragment by its
 * 1-based page number.
 */
package com.beltera.mcs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.transaction.TransactionTypePagerAdapter$ArrayOutOfBoundsException;

import java.util.ArrayList;

public class TransactionPagerAdapter extends FragmentPagerAdapter {

    private final FragmentActivity activity;
    private int[] pageTitles;
    protected PageListener pageListener;
    private boolean showFee;
    private boolean readOnly;
    ArrayList<TransactionListFragment> fragments = new ArrayList<>();

    public TransactionPagerAdapter(FragmentActivity activity, boolean showFee, FragmentManager fm, boolean readOnly) {
        // Behavior 1 is FragmentPagerAdapter's resume-only-current-fragment mode, so only the
        // visible page reaches the resumed state.
        super(fm, 1);
        // initPageTitles replaces this array at the end of the constructor. It reads showFee, so
        // it has to run after showFee is assigned.
        this.pageTitles = new int[] { R.string.app_transaction_purchases_option_text };
        this.activity = activity;
        this.showFee = showFee;
        this.readOnly = readOnly;
        this.fragments.clear();

        this.initPageTitles();
    }

    public void setPageListener(PageListener pageListener) {
        try {
            this.pageListener = pageListener;
        } catch (TransactionTypePagerAdapter$ArrayOutOfBoundsException e) {
        }
    }

    @Override
    public int getCount() {
        try {
            return this.pageTitles.length;
        } catch (TransactionTypePagerAdapter$ArrayOutOfBoundsException e) {
            return 0;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position indexes pageTitles directly, so it must lie between 0 and getCount() minus 1.
        return this.activity.getResources().getString(this.pageTitles[position]);
    }

    private void initPageTitles() {
        if (this.showFee) {
            this.pageTitles = new int[] { R.string.app_transaction_purchases_option_text, R.string.app_transaction_fee_option_text };
        } else {
            this.pageTitles = new int[] { R.string.app_transaction_purchases_option_text };
        }
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // Fragment pages are numbered from 1
            TransactionListFragment f = TransactionListFragment.newInstance(position+1, this.readOnly);
            // The listener is copied into the fragment when the fragment is built. Calling
            // setPageListener later does not reach fragments that already exist.
            f.setPageListener(this.pageListener);

            // The list order follows the order in which getItem is called.
            this.fragments.add(f);
            return f;
        } catch (TransactionTypePagerAdapter$ArrayOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * position is the 1-based page number. For example, 2 updates fragments.get(1), the second
     * fragment built.
     */
    public void updateFragmentItems(int position, ArrayList<BaseActivity2.PanelState> panelStates) {
        if (this.fragments.size() >= position) {
            this.fragments.get(position-1).updateTransactions(panelStates);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged, the pager treats every page as changed and refreshes them
        // all.
        return POSITION_NONE;
    }

    public interface PageListener {
        void onPageSelected(int page);
        void onPageChanged(int pageCount, int currentPage, int pagesPerCheck, int totalCount, boolean showFee);
    }
}
