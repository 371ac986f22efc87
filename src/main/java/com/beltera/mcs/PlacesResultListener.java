package com.beltera.mcs;

import android.location.Location;

import com.beltera.mcs.location.PlacesList;

/** Takes the branches and ATMs a search found, with the device's location (null when it isn't known). */
public interface PlacesResultListener {

    void onPlacesFound(PlacesList places, Location location);
}
