/*
 * Robolectric test of TransactionsLoadTask. Three transactions for card 7 are inserted through
 * TransactionsProvider, and the repository is told that month 4 wants ids 1 and 3. The task then
 * runs its background and post steps directly on a cursor over every row. The callback must
 * receive the loader id, the matching transactions in cursor order, the month and the card, and
 * the task must remove itself from the shared task list.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.beltera.mcs.database.TransactionsProvider;
import com.beltera.mcs.model.OndotTransaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransactionsLoadTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Inserts one row with a fixed card reference and amount; only the id and the city vary.
     */
    private void transaction(String id, String city) {
        ContentValues values = new ContentValues();
        values.put("transaction_id", id);
        values.put("card_reference_id", "7");
        values.put("trans_amount", "12.50");
        values.put("city", city);
        context.getContentResolver().insert(TransactionsProvider.CONTENT_URI, values);
    }

    @Test
    public void handsOnOnlyTheTransactionsAskedForTheMonth() throws Exception {
        transaction("1", "Austin");
        transaction("2", "Boston");
        transaction("3", "Chicago");
        // Ties month 4 to ids 1 and 3; the task below is built for the same month.
        InsightsRepository.getInstance().saveTransactionIds(4, Arrays.asList(1L, 3L));
        Cursor cursor = context.getContentResolver().query(TransactionsProvider.CONTENT_URI, null, null, null, null);
        List<Object> answer = new ArrayList<>();
        List<TransactionsLoadTask> tasks = new ArrayList<>();
        TransactionsLoadTask task = new TransactionsLoadTask(104, (loader, data, month, card) -> {
            answer.addAll(Arrays.asList(loader, data, month, card));
        }, cursor, 4, "7", tasks);
        tasks.add(task);
        // Runs both steps on the test thread, in order, instead of going through execute.
        task.onPostExecute(task.doInBackground(context));

        // Element 1 is compared with itself, because the transaction list is checked separately
        // below.
        assertEquals(Arrays.asList(104, answer.get(1), 4, "7"), answer);
        List<OndotTransaction> transactions = (List<OndotTransaction>) answer.get(1);
        assertEquals(2, transactions.size());
        // The second of two is Chicago, id 3, so Boston is left out and the order follows the
        // cursor.
        assertEquals("Chicago", transactions.get(1).getCity());
        assertEquals("12.50", transactions.get(0).gettransAmount());
        // The task added before the run is gone afterwards.
        assertEquals(0, tasks.size());
    }
}
