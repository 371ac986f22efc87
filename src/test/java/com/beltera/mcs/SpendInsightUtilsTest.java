/*
 * Robolectric test of SpendInsightUtils sorting. Two merchant-type groups share the same name,
 * month and total and differ only in merchant code. They are sorted by name and then by total, and
 * both must survive, each still holding its single transaction.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;

import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SpendInsightUtilsTest {

    /** The What tab sorts its merchant-type groups by name, then by total (SpendCategoryFragment.buildTransactionMap). */
    @Test
    public void groupsThatShareANameAndATotalAreAllKeptWhenSorted() {
        // The headers are HashMap keys, so the count stays two only if each header stays a
        // distinct key through both sorts.
        Map<MySpendTransactionHeader, List<OndotTransaction>> groups = new HashMap<>();
        for (String code : new String[]{"A", "B"}) {
            MySpendTransactionHeader header = new MySpendTransactionHeader(false, "May");
            header.setMerchantName("Shopping");
            header.setMerchantCode(code);
            // Equal names and totals make each sort see the two headers as a tie; only the
            // merchant code tells them apart.
            header.setTotalSpend(12.5f);
            List<OndotTransaction> transactions = new ArrayList<>();
            transactions.add(new OndotTransaction());
            groups.put(header, transactions);
        }

        Map<MySpendTransactionHeader, List<OndotTransaction>> sorted =
                SpendInsightUtils.sortHeadersByTotalSpend(SpendInsightUtils.sortHeadersByNameOrRegion(true, groups));

        // Two keys, each mapped to a list of one transaction.
        assertEquals(2, sorted.size());
        for (MySpendTransactionHeader header : sorted.keySet()) {
            assertEquals(1, sorted.get(header).size());
        }
    }
}
