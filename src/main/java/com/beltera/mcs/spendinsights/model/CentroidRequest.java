package com.beltera.mcs.spendinsights.model;

import java.util.Set;

/**
 * One place of a month's transactions whose centroid the card server is asked for: the place's
 * id and the ids of the transactions made there.
 */
public class CentroidRequest {
    private String id;
    private String city;
    private String state;
    private String postalCode;
    private String country;
    private Set<String> transactionReferenceIds;

    public CentroidRequest(String id, String city, String state, String postalCode, String country,
                           Set<String> transactionReferenceIds) {
        this.id = id;
        this.city = city;
        this.state = state;
        this.postalCode = postalCode;
        this.country = country;
        this.transactionReferenceIds = transactionReferenceIds;
    }

    public String getId() {
        return id;
    }

    public Set<String> getTransactionReferenceIds() {
        return transactionReferenceIds;
    }
}
