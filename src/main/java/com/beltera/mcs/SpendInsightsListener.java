/*
 * Callback contract for spend insights: one method takes a monthly result with a success flag, the
 * other a merchant-type result.
 */
package com.beltera.mcs;

import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;

public interface SpendInsightsListener {
    void onMonthlyInsight(boolean success, MonthlyInsight insights);
    void onMerchantInsight(MerchantTypeInsight insights);
}
