/*
 * Reads every transaction row from TransactionsProvider and groups the rows twice, by card and
 * across all cards, into MonthlyInsight entries keyed by year and month, each with
 * per-merchant-type totals. doInBackground builds the whole SpendInsightResponse, and
 * onPostExecute hands it to the callback under the request id. add() finds or makes the month and
 * its merchant type, and count() adds the amount, one transaction and the parsed id to each. Cards
 * come out in the order first seen, and months in date order.
 */
package com.beltera.mcs.spendinsights.database;

import android.content.Context;
import android.database.Cursor;

import com.beltera.mcs.OperationCallback;
import com.beltera.mcs.database.TransactionsProvider;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.Insights;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.SpendInsightResponse;
import com.beltera.mcs.spendinsights.model.SpendInsightsResponseDataList;
import com.beltera.mcs.utils.OnDotAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the spend insights from the transactions in the card app's database: for each card and
 * for all cards together, each month's total, count and transaction ids, and the same for each
 * merchant type of the month. The answer goes to the callback under the request id.
 */
public class InsightsFetchTask extends OnDotAsyncTask {
    /**
     * The loop reads these columns by index 0 to 4, so a change of order here needs the cursor
     * reads changed to match.
     */
    private static final String[] COLUMNS = {
            "card_reference_id", "trans_date", "merchant_type", "trans_amount", "transaction_id"};

    private final int requestId;
    private final OperationCallback callback;

    public InsightsFetchTask(int requestId, OperationCallback callback) {
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The first argument must be a Context; anything else throws a ClassCastException, and no
        // argument at all throws an ArrayIndexOutOfBoundsException.
        Context context = (Context) params[0];
        // A LinkedHashMap keeps the cards in the order in which their first transaction comes from
        // the cursor.
        Map<String, Map<Integer, MonthlyInsight>> byCard = new LinkedHashMap<>();
        // A TreeMap keeps the months sorted by their year*100+month key.
        Map<Integer, MonthlyInsight> allCards = new TreeMap<>();
        Cursor cursor = context.getContentResolver()
                .query(TransactionsProvider.CONTENT_URI, COLUMNS, null, null, null);
        // A null cursor leaves both maps empty, so the response still holds one data entry with no
        // cards and no months.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String cardId = cursor.getString(0);
                    Calendar date = Calendar.getInstance();
                    // trans_date is read as epoch milliseconds and placed in the default time
                    // zone, which decides the month of transactions near midnight at a month's
                    // end.
                    date.setTimeInMillis(cursor.getLong(1));
                    String type = cursor.getString(2);
                    // The amount is narrowed to float, so large totals lose precision.
                    float amount = (float) cursor.getDouble(3);
                    // A null or non-numeric transaction id becomes null and is left out of the id
                    // lists, but the transaction still counts toward totals.
                    Long id = parseId(cursor.getString(4));
                    Map<Integer, MonthlyInsight> cardMonths = byCard.get(cardId);
                    if (cardMonths == null) {
                        cardMonths = new TreeMap<>();
                        byCard.put(cardId, cardMonths);
                    }
                    add(cardMonths, date, type, amount, id);
                    add(allCards, date, type, amount, id);
                }
            } finally {
                // Closing in finally releases the cursor even when a row read throws.
                cursor.close();
            }
        }
        List<PerCardInsight> perCardInsights = new ArrayList<>();
        for (Map.Entry<String, Map<Integer, MonthlyInsight>> card : byCard.entrySet()) {
            PerCardInsight insight = new PerCardInsight();
            // Card ids are parsed again for the int field, so " 42 " becomes 42 and "A1" becomes
            // -1; ids beyond the int range wrap when cast.
            insight.setCardReferenceId(parseId(card.getKey()) == null ? -1 : parseId(card.getKey()).intValue());
            insight.setMonthlyInsights(new ArrayList<>(card.getValue().values()));
            perCardInsights.add(insight);
        }
        AggregatedInsights aggregated = new AggregatedInsights();
        aggregated.setMonthlyInsights(new ArrayList<>(allCards.values()));
        SpendInsightsResponseDataList data = new SpendInsightsResponseDataList();
        data.setPerCardInsights(perCardInsights);
        data.setAggregatedInsights(aggregated);
        SpendInsightResponse response = new SpendInsightResponse();
        // The response holds exactly one data entry, carrying both the per-card and the aggregated
        // insights.
        response.setResponseDataList(Collections.singletonList(data));
        return response;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callback != null) {
            // Result code 0 and a null message are passed for every result; with a null callback
            // the result is dropped.
            callback.onStatusReceived(requestId, result, 0, null);
        }
    }

    /** Adds a transaction to its month (keyed year * 100 + month, so the months stay in order). */
    private static void add(Map<Integer, MonthlyInsight> months, Calendar date, String type, float amount, Long id) {
        // Calendar months start at 0, so adding one gives 1 to 12; year 10, month 12 gets key
        // 1012, which sorts below year 11, month 1 at 1101.
        int month = date.get(Calendar.MONTH) + 1;
        int year = date.get(Calendar.YEAR);
        MonthlyInsight monthly = months.get(year * 100 + month);
        if (monthly == null) {
            monthly = new MonthlyInsight();
            monthly.setMonthNumber(month);
            monthly.setYear(year);
            // The month label follows the default locale, so the same data gets different names
            // under different locale settings; a formatter is made only when a new month is added.
            monthly.setMonth(new SimpleDateFormat("MMM", Locale.getDefault()).format(date.getTime()));
            monthly.setInsights(new Insights());
            monthly.setMerchantTypeInsights(new ArrayList<>());
            months.put(year * 100 + month, monthly);
        }
        MerchantTypeInsight merchant = null;
        // The linear scan treats a null type code as a type of its own, which matches only other
        // nulls.
        for (MerchantTypeInsight candidate : monthly.getMerchantTypeInsights()) {
            if (candidate.getTypeCode() == null ? type == null : candidate.getTypeCode().equals(type)) {
                merchant = candidate;
            }
        }
        if (merchant == null) {
            merchant = new MerchantTypeInsight();
            merchant.setTypeCode(type);
            merchant.setInsights(new Insights());
            monthly.getMerchantTypeInsights().add(merchant);
        }
        // Both the month and its merchant type are counted, so a month's merchant totals add up to
        // the month's total.
        count(monthly.getInsights(), amount, id);
        count(merchant.getInsights(), amount, id);
    }

    private static void count(Insights insights, float amount, Long id) {
        // Builds on the unformatted total: amounts 12.5 then 7.5 give 20.0 with a count of 2.
        insights.setTotalSpend(insights.getTotalSpendNoFormat() + amount);
        insights.setNumberOfTransactions(insights.getNumberOfTransactions() + 1);
        if (id != null) {
            // Relies on Insights supplying a non-null id list, since nothing here creates one.
            insights.getTransactionIds().add(id);
        }
    }

    private static Long parseId(String value) {
        try {
            // Trims before parsing, so " 17 " gives 17; null, empty or non-numeric text gives null
            // instead of throwing.
            return value == null ? null : Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
