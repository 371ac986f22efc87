package com.beltera.mcs.views.transaction;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.TransactionCache;
import com.beltera.mcs.model.OndotTransaction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pages of the transaction detail screen, one per transaction of the TransactionCache; a page is
 * found again by its transaction's id or reference id.
 */
public class TransactionPagerAdapter extends FragmentStateAdapter {

    private final boolean useTransactionId;
    private final Map<Integer, TransactionDetailFragment> pages = new HashMap<>();

    public TransactionPagerAdapter(FragmentActivity activity, boolean useTransactionId) {
        super(activity);
        this.useTransactionId = useTransactionId;
    }

    @Override
    public Fragment createFragment(int position) {
        TransactionDetailFragment page = new TransactionDetailFragment();
        Bundle args = page.getArguments();
        // the page reads its index under the fragment's own (hidden) argument key
        args.putInt(StringDecryptor.decrypt(19, ""), position);
        pages.put(position, page);
        return page;
    }

    @Override
    public int getItemCount() {
        return TransactionCache.getInstance().getCount();
    }

    /** The page of the transaction with this key, if it has been made. */
    public TransactionDetailFragment findPage(String key) {
        List<OndotTransaction> transactions = TransactionCache.getInstance().getTransactions();
        for (int i = 0; transactions != null && i < transactions.size(); i++) {
            OndotTransaction transaction = transactions.get(i);
            String transactionKey = useTransactionId ? transaction.getTransactionId() : transaction.getTransactionReferenceId();
            if (transactionKey != null && transactionKey.equals(key)) {
                return pages.get(i);
            }
        }
        return null;
    }
}
