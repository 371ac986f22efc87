package com.beltera.mcs.spendinsights.model;

import java.util.List;

/**
 * One entry of the spend insights answer: the spend per card and of all cards together.
 */
public class SpendInsightsResponseDataList {
    private List<PerCardInsight> perCardInsights;
    private AggregatedInsights aggregatedInsights;

    public List<PerCardInsight> getPerCardInsights() {
        return perCardInsights;
    }

    public AggregatedInsights getAggregatedInsights() {
        return aggregatedInsights;
    }

    public void setPerCardInsights(List<PerCardInsight> perCardInsights) {
        this.perCardInsights = perCardInsights;
    }

    public void setAggregatedInsights(AggregatedInsights aggregatedInsights) {
        this.aggregatedInsights = aggregatedInsights;
    }
}
