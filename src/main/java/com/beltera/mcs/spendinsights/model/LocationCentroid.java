/*
 * Carries the state, city, postal code and country centroids of one transaction's place as untyped
 * objects, each set on its own after construction.
 */
package com.beltera.mcs.spendinsights.model;

/**
 * The centroids of the place where a transaction was made.
 */
public class LocationCentroid {
    private Object stateCentroid;
    private Object cityCentroid;
    private Object postalCodeCentroid;
    private Object countryCentroid;

    public void setStateCentroid(Object stateCentroid) {
        this.stateCentroid = stateCentroid;
    }

    public void setCityCentroid(Object cityCentroid) {
        this.cityCentroid = cityCentroid;
    }

    public void setPostalCodeCentroid(Object postalCodeCentroid) {
        this.postalCodeCentroid = postalCodeCentroid;
    }

    public void setCountryCentroid(Object countryCentroid) {
        this.countryCentroid = countryCentroid;
    }
}
