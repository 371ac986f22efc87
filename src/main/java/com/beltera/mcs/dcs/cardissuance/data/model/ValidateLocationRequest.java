/*
 * A write-only request body: a single region with a zip code, an address and the device's latitude
 * and longitude, all held as strings.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

/**
 * Body of the location validation: the region the applicant gave and where the device is.
 */
public class ValidateLocationRequest {

    /**
     * Stays null unless setRegion is called; a region is needed for any of its values to be sent.
     */
    private Region region;

    public void setRegion(Region region) {
        this.region = region;
    }

    /**
     * Latitude and longitude are strings, so they go out in whatever precision and format the
     * caller chose.
     */
    public static class Region {
        private String zipcode;
        private String address;
        private String latitude;
        private String longitude;

        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
