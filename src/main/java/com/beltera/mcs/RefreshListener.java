/*
 * Told when a monthly insight is picked, and whether to open its details.
 */
package com.beltera.mcs;

import com.beltera.mcs.spendinsights.model.MonthlyInsight;

public interface RefreshListener {
    void onMonthlyInsightSelected(boolean gotoDetails, MonthlyInsight monthlyInsight);
}
