package com.beltera.mcs.location;

import com.google.android.gms.maps.model.LatLng;

/**
 * What a branch and ATM search asks for: the search criteria (which ATMs), where (a point on the map, a zip code,
 * or the device's location when useCurrentLocation is set) and how far around it, in meters.
 */
public class OndotBranchLocationTaskRequest {

    final String searchCriteria;
    final String zipcode;
    final LatLng target;
    final boolean useCurrentLocation;
    final int radius;

    public OndotBranchLocationTaskRequest(String searchCriteria, String zipcode, boolean useCurrentLocation, int radius) {
        this(searchCriteria, zipcode, null, useCurrentLocation, radius);
    }

    public OndotBranchLocationTaskRequest(String searchCriteria, LatLng target, boolean useCurrentLocation, int radius) {
        this(searchCriteria, null, target, useCurrentLocation, radius);
    }

    private OndotBranchLocationTaskRequest(String searchCriteria, String zipcode, LatLng target, boolean useCurrentLocation, int radius) {
        this.searchCriteria = searchCriteria;
        this.zipcode = zipcode;
        this.target = target;
        this.useCurrentLocation = useCurrentLocation;
        this.radius = radius;
    }
}
