/*
 * Drives MerchantFragment through a sequence of calls: aggregated insights, then one month's
 * transactions, then a cluster of centroids. The callback records each monthly insight the
 * fragment loads and each centroid request it issues. After onResult the transactions are grouped
 * by "city, state" with totals; after onClusterResult, ids left without a centroid move to a group
 * flagged as others.
 */
package com.beltera.mcs.spendinsights.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.SpendInsightsCallback;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.spendinsights.model.Insights;
import com.beltera.mcs.spendinsights.model.LocationCentroid;
import com.beltera.mcs.spendinsights.model.LocationCluster;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MerchantFragmentTest {
    /**
     * Filled by the callback; JUnit creates a new instance for each test, so both lists start
     * empty.
     */
    private final List<MonthlyInsight> loaded = new ArrayList<>();
    private final List<CentroidRequest> asked = new ArrayList<>();

    private static OndotTransaction transaction(String id, String city, String state, String amount) {
        OndotTransaction transaction = new OndotTransaction();
        transaction.setTransactionId(id);
        transaction.setCity(city);
        transaction.setState(state);
        transaction.settransAmount(amount);
        return transaction;
    }

    private MySpendTransactionHeader group(MerchantFragment fragment, int position) {
        // Reads the fragment's adapter field directly, so positions follow the adapter's own group
        // order.
        return fragment.adapter.getHeader(position);
    }

    @Test
    public void groupsTheMonthByPlaceAndMovesWhatTheCentroidsMissToOthers() {
        MerchantFragment fragment = new MerchantFragment().configure(new SpendInsightsCallback() {
            @Override
            public void onCentroidsLoaded(boolean success, List<CentroidRequest> requests, int month) {
                asked.addAll(requests);
            }

            @Override
            public void onMonthlyInsightLoaded(boolean success, MonthlyInsight insight) {
                loaded.add(insight);
            }
        });
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so it is added before any of the calls
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MonthlyInsight month = new MonthlyInsight();
        // The current month and year are used, and the same month number goes with the
        // transactions and with the cluster.
        month.setMonthNumber(Calendar.getInstance().get(Calendar.MONTH) + 1);
        month.setYear(Calendar.getInstance().get(Calendar.YEAR));
        month.setInsights(new Insights());
        AggregatedInsights all = new AggregatedInsights();
        all.setMonthlyInsights(Arrays.asList(month));

        // Only the aggregated insights are supplied; the other arguments are null.
        fragment.onInsightsChanged(true, null, null, null, all);
        // Transactions 1 and 3 share Austin, TX, totalling 20 + 10 = 30; transaction 2 has no city
        // or state.
        fragment.onResult(new ArrayList<>(Arrays.asList(transaction("1", "Austin", "TX", "20.00"),
                transaction("2", null, null, "5.00"), transaction("3", "Austin", "TX", "10.00"))),
                month.getMonthNumber(), null);

        assertEquals(Arrays.asList(month), loaded);
        assertEquals(1, asked.size());
        // One centroid request is issued, for ids 1 and 3 only; transaction 2, lacking a place, is
        // not included, and two groups result.
        assertEquals(new HashSet<>(Arrays.asList("1", "3")), asked.get(0).getTransactionReferenceIds());
        assertEquals(2, fragment.adapter.getGroupCount());
        assertEquals("Austin, TX", group(fragment, 0).getRegion());
        assertEquals(30f, group(fragment, 0).getTotalSpend(), 0.001f);

        LocationCluster cluster = new LocationCluster();
        HashMap<String, LocationCentroid> centroids = new HashMap<>();
        centroids.put("1", new LocationCentroid());
        cluster.setCentroids(centroids);
        // The cluster returns a centroid for id 1 only.
        fragment.onClusterResult(cluster, month.getMonthNumber(), null);

        // A third group appears: id 1 stays in the first group, while id 3, given no centroid,
        // moves to the last group, which is flagged as others.
        assertEquals(3, fragment.adapter.getGroupCount());
        assertEquals(Arrays.asList("1"), group(fragment, 0).getTransactionIds());
        assertTrue(group(fragment, 2).getIsOthers());
        assertEquals(Arrays.asList("3"), group(fragment, 2).getTransactionIds());
    }
}
