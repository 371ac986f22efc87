/*
 * Shows the stored transactions in a tabbed pager. onCreate starts loader 0, whose CursorLoader
 * reads every TransactionsProvider row. Each finished load goes to TransactionListTask2, which
 * calls onResult with PanelState rows; these go into the adapter that refreshData creates.
 * Selecting a page restarts the same loader, which repeats the whole chain. The nested row classes
 * are the PanelState kinds the list is built from, told apart by isHeader and isSeparator.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.R;
import com.beltera.mcs.TransactionListTask2;
import com.beltera.mcs.TransactionPagerAdapter;
import com.beltera.mcs.database.TransactionsProvider;
import com.beltera.mcs.model.OndotTransaction;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * The card's transactions, grouped under date headers (pending ones first), in a purchases tab; a row opens
 * the transaction's detail page. The list is read from the transactions stored in the card app's database.
 */
public class TransactionActivity extends BaseActivity2 implements TransactionListTask2.TransactionListCallback,
        TransactionPagerAdapter.PageListener {

    /**
     * Created in refreshData; each call replaces it with a new adapter.
     */
    private TransactionPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Id 0 must match the restartLoader call in onPageSelected.
        initLoaders(new int[]{0});
    }

    @Override
    public void refreshData() {
        // Each refresh inflates a fresh layout and adapter, so rows shown earlier are not carried
        // over until the next onResult.
        View page = LayoutInflater.from(this).inflate(R.layout.layout_transaction_tabs, null);
        setPageView(page);
        configureTitleBar(true, true, false, getString(R.string.app_transaction_purchases_option_text));
        pagerAdapter = new TransactionPagerAdapter(this, false, getSupportFragmentManager(), false);
        pagerAdapter.setPageListener(this);
        ViewPager pager = page.findViewById(R.id.transaction_pager);
        pager.setAdapter(pagerAdapter);
        ((TabLayout) page.findViewById(R.id.transaction_tabs)).setupWithViewPager(pager);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No projection, selection or sort order is given, so every column of every stored
        // transaction is read.
        return new CursorLoader(this, TransactionsProvider.CONTENT_URI, null, null, null, null);
    }

    @Override
    public void onLoadFinished2(Loader<Cursor> loader, Cursor cursor) {
        // The base class handles the cursor first; TransactionListTask2 then builds the rows and
        // reports back through onResult.
        super.onLoadFinished2(loader, cursor);
        new TransactionListTask2(this, cursor, this).execute();
    }

    @Override
    public void onResult(ArrayList<PanelState> results) {
        // A null result leaves the adapter's current items untouched.
        if (results != null) {
            pagerAdapter.updateFragmentItems(1, results);
        }
    }

    /** The list was scrolled to its end: read the stored transactions again. */
    @Override
    public void onPageSelected(int page) {
        // Restarting drops the current load and queries the provider again, so onLoadFinished2 and
        // onResult run anew.
        LoaderManager.getInstance(this).restartLoader(0, null, this);
    }

    /**
     * The paging counts and the fee flag are not used by this screen.
     */
    @Override
    public void onPageChanged(int pageCount, int currentPage, int pagesPerCheck, int totalCount, boolean showFee) {
    }

    /** A date (or "pending") heading. */
    public class HeaderRow implements PanelState {
        private final View view;

        public HeaderRow(String title, Context context) {
            // Inflated once in the constructor with no parent; getView returns the same view every
            // time.
            view = LayoutInflater.from(context).inflate(R.layout.header_title_list_view, null);
            ((TextView) view.findViewById(R.id.title_header_text)).setText(title);
        }

        public View getView() {
            return view;
        }

        @Override
        public boolean isHeader() {
            return true;
        }

        @Override
        public boolean isSeparator() {
            return false;
        }
    }

    /** A line between rows. */
    public class SeparatorRow implements PanelState {
        private final View view;

        public SeparatorRow(Context context) {
            view = LayoutInflater.from(context).inflate(R.layout.separator_list_views, null);
        }

        public View getView() {
            return view;
        }

        @Override
        public boolean isHeader() {
            return false;
        }

        @Override
        public boolean isSeparator() {
            return true;
        }
    }

    /** The line that closes one date's group. */
    public class DividerRow extends SeparatorRow {
        /**
         * Adds nothing to SeparatorRow, so it differs only by type and reports itself as a
         * separator too.
         */
        public DividerRow(Context context) {
            super(context);
        }
    }

    /** A transaction. */
    public class TransactionRow implements PanelState {
        private final OndotTransaction transaction;

        public TransactionRow(OndotTransaction transaction) {
            this.transaction = transaction;
        }

        public OndotTransaction getTransaction() {
            return transaction;
        }

        @Override
        public boolean isHeader() {
            return false;
        }

        @Override
        public boolean isSeparator() {
            return false;
        }
    }

    /** A fee charged to the account, in the fees tab. */
    public class FeeRow implements PanelState {
        private final FeesTransaction fee;

        /**
         * Like TransactionRow, it is neither a header nor a separator; it only wraps the fee.
         */
        public FeeRow(FeesTransaction fee) {
            this.fee = fee;
        }

        public FeesTransaction getFeesTransaction() {
            return fee;
        }

        @Override
        public boolean isHeader() {
            return false;
        }

        @Override
        public boolean isSeparator() {
            return false;
        }
    }

    /** A fee: its amount, description and date as the server gives them. */
    public static class FeesTransaction {
        private double amount;
        private String transactionDescription;
        private String transactionDate;

        public double getAmount() {
            return amount;
        }

        public String getTransactionDescription() {
            return transactionDescription;
        }

        public String getTransactionDate() {
            return transactionDate;
        }
    }
}
