package com.beltera.mcs.spendinsights.model;

import java.util.List;

/**
 * The body of the request for the centroids of the places of a month's transactions.
 */
public class CentroidRequestRoot {
    private List<CentroidRequest> centroidRequest;

    public void setCentroidRequest(List<CentroidRequest> centroidRequest) {
        this.centroidRequest = centroidRequest;
    }
}
