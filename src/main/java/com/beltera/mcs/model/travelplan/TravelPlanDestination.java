/*
 * Serializable destination of a travel plan: country and state, each as an id and a name, plus the
 * reference id of the plan it belongs to.
 */
package com.beltera.mcs.model.travelplan;

public class TravelPlanDestination implements java.io.Serializable {

    /**
     * Ids and names are set independently, so nothing keeps a countryId matching its countryName
     * or a stateId matching its stateName.
     */
    private String countryId;
    private String countryName;
    private String stateId;
    private String stateName;
    private String travelPlanReferenceId;

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setTravelPlanReferenceId(String travelPlanReferenceId) {
        this.travelPlanReferenceId = travelPlanReferenceId;
    }
}
