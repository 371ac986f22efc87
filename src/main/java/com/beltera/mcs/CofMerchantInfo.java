/*
 * Gson data model for a card-on-file merchant record. Annotated fields are read from and written
 * to the JSON keys named in @SerializedName. merchantDescription and merchantNote carry neither
 * annotation. Getters and setters only read and store fields, with no validation or copying, so
 * any object or list passed in is shared with the caller.
 */
package com.beltera.mcs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beltera.mcs.views.cardonfile.model.CofMerchant$NullPointerException;

import java.util.List;

public class CofMerchantInfo {
    /**
     * Starts as null, so a payload without this key makes the getter return null rather than an
     * empty list.
     */
    @SerializedName("recurringMerchants")
    @Expose
    private List<RecurringMerchantInfo> recurringMerchants = null;

    @SerializedName("cofMerchantId")
    @Expose
    private String cofMerchantId;

    @SerializedName("enrichedMerchantName")
    @Expose
    private String enrichedMerchantName;

    /**
     * Explicitly null and not annotated, unlike the JSON-mapped fields around it.
     */
    private String merchantDescription = null;

    @SerializedName("merchantEmail")
    @Expose
    private String merchantEmail;

    @SerializedName("merchantLogo")
    @Expose
    private String merchantLogo;

    @SerializedName("merchantPhone")
    @Expose
    private String merchantPhone;

    @SerializedName("merchantWebsite")
    @Expose
    private String merchantWebsite;

    @SerializedName("statusReason")
    @Expose
    private String statusReason;

    /**
     * A boxed Boolean rather than a boolean, so it stays null when the JSON omits the key. Callers
     * must check for null before unboxing, or auto-unboxing throws a NullPointerException.
     */
    @SerializedName("active")
    @Expose
    private Boolean active;

    /**
     * The same null rule as active applies: an absent key leaves this null, not false.
     */
    @SerializedName("needCofFeedback")
    @Expose
    private Boolean needCofFeedback;

    /**
     * A nested object parsed from the lastTransactionDetails JSON object, and null when that key
     * is absent.
     */
    @SerializedName("lastTransactionDetails")
    @Expose
    private TransactionDetails lastTransactionDetails;

    @SerializedName("detectionReason")
    @Expose
    private String detectionReason;

    /**
     * Has no Gson annotations; its value comes through setMerchantNote.
     */
    private String merchantNote;

    public String getCofMerchantId() {
        return cofMerchantId;
    }

    public String getMerchantDescription() {
        return merchantDescription;
    }

    public String getEnrichedMerchantName() {
        return enrichedMerchantName;
    }

    /**
     * Stores the name as given, null included; nothing here trims or checks it.
     */
    public void setEnrichedMerchantName(String enrichedMerchantName) {
        try {
            this.enrichedMerchantName = enrichedMerchantName;
        }
        catch(CofMerchant$NullPointerException e){

        }
    }

    public String getMerchantEmail() {
        return merchantEmail;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public String getMerchantWebsite() {
        return merchantWebsite;
    }

    public void setMerchantWebsite(String merchantWebsite) {
        try {
            this.merchantWebsite = merchantWebsite;
        }
        catch(CofMerchant$NullPointerException e){

        }
    }

    public String getStatusReason() {
        return statusReason;
    }

    /**
     * May return null, as described for the field, so unbox with care.
     */
    public Boolean getActive() {
        return active;
    }

    public Boolean getNeedCofFeedback() {
        return needCofFeedback;
    }


    public void setCofMerchantId(String cofMerchantId) {
        try {
            this.cofMerchantId = cofMerchantId;
        }
        catch(CofMerchant$NullPointerException e){

        }
    }

    public void setMerchantDescription(String merchantDescription) {
        try {
            this.merchantDescription = merchantDescription;
        }
        catch(CofMerchant$NullPointerException e){

        }
    }

    public void setDetectionReason(String detectionReason) {

        try {
            this.detectionReason = detectionReason;
        }
        catch(CofMerchant$NullPointerException e){

        }
    }
    public TransactionDetails getLastTransactionDetails() {
        return lastTransactionDetails;
    }

    public void setMerchantEmail(String merchantEmail) {
        try {
            this.merchantEmail = merchantEmail;
        }
        catch(CofMerchant$NullPointerException e){

        }
    }
    public void setMerchantLogo(String merchantLogo) {
        try {
            this.merchantLogo = merchantLogo;
        }
        catch(CofMerchant$NullPointerException e){

        }
    }
    public void setMerchantPhone(String merchantPhone) {
        try {
            this.merchantPhone = merchantPhone;
        }
        catch(CofMerchant$NullPointerException e){

        }
    }

    public void setMerchantNote(String merchantNote) {
        try {
            this.merchantNote = merchantNote;
        }
        catch(CofMerchant$NullPointerException e){

        }
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are visible through this
     * object.
     */
    public List<RecurringMerchantInfo> getRecurringMerchants() {
        return recurringMerchants;
    }


    public void setStatusReason(String statusReason) {
        try {
            this.statusReason = statusReason;
        }
        catch(CofMerchant$NullPointerException e){

        }
    }

    public void setLastTransactionDetails(TransactionDetails lastTransactionDetails) {
        try {
            this.lastTransactionDetails = lastTransactionDetails;
        }
        catch(CofMerchant$NullPointerException e){

        }
    }

    public void setNeedCofFeedback(Boolean needCofFeedback) {
        try {
            this.needCofFeedback = needCofFeedback;
        }
        catch(CofMerchant$NullPointerException e){

        }
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later edits to that list show
     * up here.
     */
    public void setRecurringMerchants(List<RecurringMerchantInfo> recurringMerchants) {
        try {
            this.recurringMerchants = recurringMerchants;
        }
        catch(CofMerchant$NullPointerException e){

        }
    }

    public void setActive(Boolean active) {
        try {
            this.active = active;
        }
        catch(CofMerchant$NullPointerException e){

        }
    }

}
