/*
 * Parses one element of the places service's JSON answer into immutable fields. Nested Geometry
 * and Location holders carry its coordinates.
 */
package com.beltera.mcs.location;

import org.json.JSONObject;

/**
 * A branch or ATM as the places service answers it: its id (which its details are asked by), title, category (the
 * bank's own ATMs or others), address, phone and position.
 */
public class Place {

    private final String placeId;
    private final String title;
    private final String category;
    private final String address;
    private final String phone;
    private final Geometry geometry;

    /**
     * Passing a null fallback to optString leaves a field null when its key is absent, rather than
     * making it an empty string.
     */
    Place(JSONObject json) {
        placeId = json.optString("placeId", null);
        title = json.optString("title", null);
        category = json.optString("category", null);
        address = json.optString("address", null);
        phone = json.optString("phone", null);
        // Geometry is kept only when both the geometry object and its location object exist;
        // otherwise getGeometry returns null.
        JSONObject location = json.optJSONObject("geometry") == null ? null
                : json.optJSONObject("geometry").optJSONObject("location");
        // optDouble returns NaN for a missing lat or lng, so any location object that is present
        // yields a Location, possibly with NaN coordinates.
        geometry = location == null ? null : new Geometry(new Location(location.optDouble("lat"), location.optDouble("lng")));
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public static class Geometry {

        private final Location location;

        Geometry(Location location) {
            this.location = location;
        }

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {

        private final double lat;
        private final double lng;

        Location(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
