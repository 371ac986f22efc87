/*
 * Serializable description of one region tied to a card: id, type, name, country and state codes,
 * a centre point with radius, and polygon data. Coordinates and radius are strings, so callers
 * must parse them and handle null or empty text.
 */
package com.beltera.mcs.model;

import java.io.Serializable;

public class OndotSubscriberRegion implements Serializable {

    private String cardId;
    private String regionId;
    private String regionType;
    private String regionName;
    private String countryId;
    private String stateCode;
    /**
     * latitude, longitude and radiusOfCircle are independent; nothing checks that they are set
     * together.
     */
    private String latitude;
    private String longitude;
    private String radiusOfCircle;
    private String poligonData;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRadiusOfCircle() {
        return radiusOfCircle;
    }

    public void setRadiusOfCircle(String radiusOfCircle) {
        this.radiusOfCircle = radiusOfCircle;
    }

    /**
     * Returns regionName; there is no getRegionName, so this is the one way to read the name.
     */
    public String getName() {
        return regionName;
    }

    public void setPoligonData(String poligonData) {
        this.poligonData = poligonData;
    }
}
