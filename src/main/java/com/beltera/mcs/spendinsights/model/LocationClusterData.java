package com.beltera.mcs.spendinsights.model;

/**
 * One cluster of the card server's centroid answer: the id of the place it was asked for and the
 * centroids it found for it (as the server gives them).
 */
public class LocationClusterData {
    private String id;
    private Object stateCentroid;
    private Object cityCentroid;
    private Object postalCodeCentroid;
    private Object countryCentroid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getStateCentroid() {
        return stateCentroid;
    }

    public Object getCityCentroid() {
        return cityCentroid;
    }

    public Object getPostalCodeCentroid() {
        return postalCodeCentroid;
    }

    public Object getCountryCentroid() {
        return countryCentroid;
    }
}
