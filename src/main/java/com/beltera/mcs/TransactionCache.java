/*
 * Process-wide in-memory holder of a transaction list and a hasMore flag, created once in a static
 * initializer and reached through getInstance. setTransactions stores the caller's list by
 * reference, so later changes to that list show through getTransactions and getTransaction.
 */
package com.beltera.mcs;

import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.views.transaction.TransactionRepository$NullPointerException;

import java.util.ArrayList;
import java.util.List;

public class TransactionCache {

    private static TransactionCache instance;

    private List<OndotTransaction> transactions;
    private boolean hasMore;

    static {
        try {
            instance = new TransactionCache();
        } catch (TransactionRepository$NullPointerException unused) {
        }
    }
    private TransactionCache() {
        transactions = new ArrayList<>(0);
        hasMore = false;
    }
    public static TransactionCache getInstance() {
        return instance;
    }
    public int getCount() {
        try {
            // A null list counts as empty, since setTransactions stores whatever it is given.
            return transactions != null ? transactions.size() : 0;
        } catch (TransactionRepository$NullPointerException unused) {
            return 0;
        }
    }
    public List<OndotTransaction> getTransactions() {
        return transactions;
    }
    public boolean getHasMore() {
        return hasMore;
    }

    public void setTransactions(List<OndotTransaction> list, boolean z) {
        try {
            transactions = list;
            hasMore = z;
        } catch (TransactionRepository$NullPointerException unused) {
        }
    }
    public OndotTransaction getTransaction(int i) {
        try {
            // An out-of-range index returns null instead of throwing.
            return transactions.get(i);
        } catch (IndexOutOfBoundsException unused) {
            return null;
        }
    }
}
