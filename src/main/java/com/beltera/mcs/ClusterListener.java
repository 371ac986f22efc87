package com.beltera.mcs;

import com.beltera.mcs.spendinsights.model.LocationCluster;

/**
 * Takes the centroids of the places of a month's transactions (My Spend Where tab).
 */
public interface ClusterListener {
    void onClusterResult(LocationCluster cluster, int month, String cardId);
}
