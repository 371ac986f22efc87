package com.beltera.mcs.location;

import java.util.ArrayList;
import java.util.List;

/** The branches and ATMs the places service found for a search. */
public class PlacesList {

    private final List<Place> places = new ArrayList<>();

    public List<Place> getPlaces() {
        return places;
    }
}
