package com.beltera.mcs.spendinsights.model;

import java.util.HashMap;
import java.util.List;

/**
 * The centroids of a month's transactions, by transaction id, and the places they were asked for.
 */
public class LocationCluster {
    private HashMap<String, LocationCentroid> centroids;
    private List<CentroidRequest> centroidRequestList;

    public HashMap<String, LocationCentroid> getCentroids() {
        return centroids;
    }

    public void setCentroids(HashMap<String, LocationCentroid> centroids) {
        this.centroids = centroids;
    }

    public List<CentroidRequest> getCentroidRequestList() {
        return centroidRequestList;
    }

    public void setCentroidRequestList(List<CentroidRequest> centroidRequestList) {
        this.centroidRequestList = centroidRequestList;
    }
}
