/*
 * A single process-wide store that keeps My Spend data between requests, reached through
 * getInstance. Transaction ids are kept per month. Each save overwrites the centroid request list
 * together with its month and card. The location cluster is set and read on its own. Nothing here
 * clears values, so each lasts until it is replaced.
 */
package com.beltera.mcs;

import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.spendinsights.model.LocationCluster;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What My Spend keeps between its requests: the ids of the transactions asked for each month, the
 * places whose centroids were last asked (with their month and card) and the clusters answered.
 */
public class InsightsRepository {
    private static final InsightsRepository INSTANCE = new InsightsRepository();

    /**
     * The keys are month numbers and the values are transaction ids as strings.
     */
    private final Map<Integer, Set<String>> transactionIds = new HashMap<>();
    private List<CentroidRequest> centroidRequestList;
    private int monthNumber;
    private String cardId;
    private LocationCluster locationCluster;

    public static InsightsRepository getInstance() {
        return INSTANCE;
    }

    public void saveTransactionIds(int month, List<Long> ids) {
        Set<String> values = new HashSet<>();
        for (Long id : ids) {
            // Ids become strings, and a repeated id is kept once because the set ignores
            // duplicates.
            values.add(String.valueOf(id));
        }
        // This replaces any earlier set saved for the same month.
        transactionIds.put(month, values);
    }

    public Set<String> getTransactionIds(int month) {
        // Returns null for a month that was never saved.
        return transactionIds.get(month);
    }

    public void saveCentroidRequests(int monthNumber, String cardId, List<CentroidRequest> requests) {
        this.monthNumber = monthNumber;
        this.cardId = cardId;
        // The caller's list itself is stored, not a copy.
        this.centroidRequestList = requests;
    }

    public List<CentroidRequest> getCentroidRequestList() {
        return centroidRequestList;
    }

    public int getMonthNumber() {
        return monthNumber;
    }

    public String getCardId() {
        return cardId;
    }

    public LocationCluster getLocationCluster() {
        return locationCluster;
    }

    public void setLocationCluster(LocationCluster locationCluster) {
        this.locationCluster = locationCluster;
    }
}
