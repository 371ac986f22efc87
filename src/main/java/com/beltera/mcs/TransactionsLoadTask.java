/*
 * Works in two steps. doInBackground walks the cursor from its current position and builds one
 * OndotTransaction per row. onPostExecute then removes this task from the list of running tasks it
 * shares with its creator, and hands the result on with the loader id, month and card filter. The
 * cursor is read but never closed here, so its owner keeps it.
 */
package com.beltera.mcs;

import android.database.Cursor;

import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.utils.OnDotAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Reads the transactions of a My Spend loader's cursor (of those whose ids were asked for the
 * month, when ids were asked) and hands them to the listener under the loader's id, month and card.
 */
public class TransactionsLoadTask extends OnDotAsyncTask {
    private final int loaderId;
    private final OperationCallback listener;
    private final Cursor cursor;
    private final int month;
    private final String cardFilter;
    private final List<TransactionsLoadTask> tasks;

    public TransactionsLoadTask(int loaderId, OperationCallback listener, Cursor cursor, int month,
                                String cardFilter, List<TransactionsLoadTask> tasks) {
        this.loaderId = loaderId;
        this.listener = listener;
        this.cursor = cursor;
        this.month = month;
        this.cardFilter = cardFilter;
        this.tasks = tasks;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // A null set means no filter, and every row is kept. Otherwise only rows whose
        // transaction_id is in the set pass, so a set {t1, t2} over rows t1, t3, t2 gives [t1,
        // t2].
        Set<String> requested = InsightsRepository.getInstance().getTransactionIds(month);
        List<OndotTransaction> transactions = new ArrayList<>();
        // Stops early when the task is cancelled or the cursor is closed, returning the rows read
        // so far. A cursor already at its end gives an empty list.
        while (!isCancelled() && !cursor.isClosed() && cursor.moveToNext()) {
            // getColumnIndexOrThrow throws if a named column is missing from the cursor.
            String cardId = cursor.getString(cursor.getColumnIndexOrThrow("card_reference_id"));
            String transactionId = cursor.getString(cursor.getColumnIndexOrThrow("transaction_id"));
            if (requested != null && !requested.contains(transactionId)) {
                continue;
            }
            OndotTransaction transaction = new OndotTransaction();
            transaction.setTransactionId(transactionId);
            transaction.setCardReferenceId(cardId);
            transaction.setTransactionReferenceId(cursor.getString(cursor.getColumnIndexOrThrow("transaction_reference_id")));
            transaction.setTransDate(cursor.getLong(cursor.getColumnIndexOrThrow("trans_date")));
            transaction.setTransMerchant(cursor.getString(cursor.getColumnIndexOrThrow("trans_merchant")));
            transaction.setMerchantType(cursor.getString(cursor.getColumnIndexOrThrow("merchant_type")));
            transaction.settransAmount(cursor.getString(cursor.getColumnIndexOrThrow("trans_amount")));
            transaction.setCity(cursor.getString(cursor.getColumnIndexOrThrow("city")));
            transaction.setState(cursor.getString(cursor.getColumnIndexOrThrow("state")));
            transaction.setMerchantPostalCode(cursor.getString(cursor.getColumnIndexOrThrow("merchant_postal_code")));
            transaction.setCountry(cursor.getString(cursor.getColumnIndexOrThrow("country")));
            transactions.add(transaction);
        }
        return transactions;
    }

    @Override
    protected void onPostExecute(Object result) {
        tasks.remove(this);
        // A null listener still lets the task leave the shared list, but nothing is reported.
        if (listener != null) {
            listener.onStatusReceived(loaderId, result, month, cardFilter);
        }
    }
}
