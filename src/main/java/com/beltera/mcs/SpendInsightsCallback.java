/*
 * Receives spend-insight results: centroid requests with a success flag and an error code, and a
 * monthly insight with a success flag.
 */
package com.beltera.mcs;

import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;

import java.util.List;

public interface SpendInsightsCallback {

    void onCentroidsLoaded(boolean success, List<CentroidRequest> centroidRequests, int errorCode);

    void onMonthlyInsightLoaded(boolean success, MonthlyInsight monthlyInsights);
}
