/*
 * Mutable bean describing a cof status: type, status reason, active and feedback flags, detection
 * reason, and merchant class with its id. Every field has a setter, and strings stay null until
 * set.
 */
package com.beltera.mcs.model.transactionenrichment;

public class CofStatus {

    private String cofType;
    private String statusReason;
    /**
     * Both flags default to false, so an object whose flags were never set reads as not active and
     * as needing no feedback.
     */
    private boolean active;
    private boolean needCofFeedback;
    private String detectionReason;
    private String merchantClass;
    private String merchantClassId;

    public String getCofType() {
        return cofType;
    }

    public void setCofType(String cofType) {
        this.cofType = cofType;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isNeedCofFeedback() {
        return needCofFeedback;
    }

    public void setNeedCofFeedback(boolean needCofFeedback) {
        this.needCofFeedback = needCofFeedback;
    }

    public void setDetectionReason(String detectionReason) {
        this.detectionReason = detectionReason;
    }

    /**
     * merchantClass and merchantClassId are set separately; nothing here keeps the two consistent
     * with each other.
     */
    public void setMerchantClass(String merchantClass) {
        this.merchantClass = merchantClass;
    }

    public void setMerchantClassId(String merchantClassId) {
        this.merchantClassId = merchantClassId;
    }

    public String getMerchantClass() {
        return merchantClass;
    }

    public String getMerchantClassId() {
        return merchantClassId;
    }
}
