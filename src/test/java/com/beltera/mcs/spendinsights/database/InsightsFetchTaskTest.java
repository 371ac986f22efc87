/*
 * Inserts transactions through TransactionsProvider, then runs InsightsFetchTask to check how it
 * totals them by card, by month and by merchant type, plus across all cards. The task runs on
 * OnDotAsyncTask's thread pool, get() waits for it, and idling the main looper then lets the
 * result callback run before the assertions.
 */
package com.beltera.mcs.spendinsights.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;

import com.beltera.mcs.database.TransactionsProvider;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.SpendInsightResponse;
import com.beltera.mcs.spendinsights.model.SpendInsightsResponseDataList;
import com.beltera.mcs.utils.OnDotAsyncTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InsightsFetchTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Stores one row per call; the date is the 10th of the given month, and the amount is stored
     * as a string.
     */
    private void transaction(String id, String card, int year, int month, String type, String amount) {
        Calendar date = Calendar.getInstance();
        // Calendar months count from zero, so November is passed as 11 and set as 10; the time of
        // day stays that of the test run.
        date.set(year, month - 1, 10);
        ContentValues values = new ContentValues();
        values.put("transaction_id", id);
        values.put("card_reference_id", card);
        values.put("trans_date", date.getTimeInMillis());
        values.put("merchant_type", type);
        values.put("trans_amount", amount);
        context.getContentResolver().insert(TransactionsProvider.CONTENT_URI, values);
    }

    @Test
    public void sumsTheStoredTransactionsByCardMonthAndMerchantType() throws Exception {
        // Card 7 in November: 30.5 + 9.5 + 200 = 240 over three rows, grocery 30.5 + 9.5 = 40;
        // December holds -15. Card 8 has 50 in December.
        transaction("11", "7", 2026, 11, "GROCERY", "30.5");
        transaction("12", "7", 2026, 11, "GROCERY", "9.5");
        transaction("13", "7", 2026, 11, "TRAVEL", "200");
        transaction("14", "7", 2026, 12, "GROCERY", "-15");
        transaction("21", "8", 2026, 12, "GROCERY", "50");
        Object[] answer = new Object[2];
        new InsightsFetchTask(100, (requestId, data, code, message) -> {
            answer[0] = requestId;
            answer[1] = data;
        }).executeOnExecutor(OnDotAsyncTask.THREAD_POOL_EXECUTOR, context).get();
        ShadowLooper.idleMainLooper();

        // The request id given to the task, 100, comes back unchanged in the callback.
        assertEquals(100, answer[0]);
        SpendInsightsResponseDataList data = ((SpendInsightResponse) answer[1]).getResponseDataList().get(0);
        PerCardInsight card7 = data.getPerCardInsights().get(0);
        // The card reference stored as the string "7" comes back as the number 7, and transaction
        // ids come back as Longs.
        assertEquals(7, card7.getCardReferenceId());
        MonthlyInsight november = card7.getMonthlyInsights().get(0);
        assertEquals(11, november.getMonthNumber());
        assertEquals(240f, november.getInsights().getTotalSpend(), 0.001f);
        assertEquals(3, november.getInsights().getNumberOfTransactions());
        // November's ids appear in the order the rows were inserted.
        assertEquals(Arrays.asList(11L, 12L, 13L), november.getInsights().getTransactionIds());
        MerchantTypeInsight grocery = november.getMerchantTypeInsights().get(0);
        assertEquals("GROCERY", grocery.getTypeCode());
        assertEquals(40f, grocery.getInsights().getTotalSpend(), 0.001f);
        // A negative amount is summed as it is, so card 7's December total is -15.
        assertEquals(-15f, card7.getMonthlyInsights().get(1).getInsights().getTotalSpend(), 0.001f);

        List<MonthlyInsight> allCards = data.getAggregatedInsights().getMonthlyInsights();
        assertEquals(2, allCards.size());
        // Across both cards, December is -15 + 50 = 35 over two transactions, and only two months
        // exist in all.
        assertEquals(35f, allCards.get(1).getInsights().getTotalSpend(), 0.001f);
        assertEquals(2, allCards.get(1).getInsights().getNumberOfTransactions());
    }
}
