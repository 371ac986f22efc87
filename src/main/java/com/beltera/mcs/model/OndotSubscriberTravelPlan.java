/*
 * Serializable travel plan for a card: contact phone, country, start and end dates, status, id,
 * message code, preference type and a list of TravelPlanDestination entries. Dates and status are
 * plain strings, so nothing here orders them or checks that the end follows the start.
 */
package com.beltera.mcs.model;

import com.beltera.mcs.model.travelplan.TravelPlanDestination;

import java.io.Serializable;
import java.util.ArrayList;

public class OndotSubscriberTravelPlan implements Serializable {

    private String contactPhonenumber;
    private String countryCode;
    /**
     * countryId, countryCode and countryName are separate fields; setting one leaves the others as
     * they were.
     */
    private String countryId;
    private String countryName;
    /**
     * ArrayList is itself Serializable, so the plan serializes with its destinations as long as
     * each TravelPlanDestination does; the field is null until setDestinations runs.
     */
    private ArrayList<TravelPlanDestination> destinations;
    private String endDate;
    private String startDate;
    private String status;
    private String travelPlanId;
    private String cardId;
    private String messageCode;
    private String preferenceType;

    public String getContactPhonenumber() {
        return contactPhonenumber;
    }

    public void setContactPhonenumber(String contactPhonenumber) {
        this.contactPhonenumber = contactPhonenumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * Returns the stored list, not a copy.
     */
    public ArrayList<TravelPlanDestination> getDestinations() {
        return destinations;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getDestinations.
     */
    public void setDestinations(ArrayList<TravelPlanDestination> destinations) {
        this.destinations = destinations;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTravelPlanId() {
        return travelPlanId;
    }

    public void setTravelPlanId(String travelPlanId) {
        this.travelPlanId = travelPlanId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setPreferenceType(String preferenceType) {
        this.preferenceType = preferenceType;
    }


    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
