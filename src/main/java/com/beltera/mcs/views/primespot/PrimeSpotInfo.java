package com.beltera.mcs.views.primespot;

/**
 * The prime spot a page shows: the address of the spot's page.
 */
public class PrimeSpotInfo {
    private final String spotDetails;

    public PrimeSpotInfo(String spotDetails) {
        this.spotDetails = spotDetails;
    }

    public String getSpotDetails() {
        return spotDetails;
    }
}
