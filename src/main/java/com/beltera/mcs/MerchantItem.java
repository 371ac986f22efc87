/*
 * Holds one card-on-file merchant's values, read through getters; in this class only the owner key
 * and the merchant type have setters. The logo and the details each have two getters that return
 * the same field, and one of the logo getters overrides the card-on-file base class's method.
 */
package com.beltera.mcs;

/** A card-on-file merchant as the merchant store's row reads: its card-on-file details and flags. */
public class MerchantItem extends CofMerchantInfo {

    private String currency;
    private Details details;
    private String id;
    private String logoUrl;
    private String name;
    /**
     * The four flags are Boolean objects that stay null until set, so a caller that unboxes
     * isLinked() or a like getter before then gets a NullPointerException.
     */
    private Boolean linked;
    private Boolean pending;
    private String ownerKey;
    private String merchantType;
    private Boolean cofEnabled;
    private Boolean recurringEnabled;

    public String getCurrency() {
        return currency;
    }

    public Details getDetails() {
        return details;
    }

    public String getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Returns the same logoUrl as getLogoUrl, so the base class's logo comes from this merchant's
     * own field.
     */
    @Override
    public String getMerchantLogo() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public Boolean isLinked() {
        return linked;
    }

    public Boolean isPending() {
        return pending;
    }

    public void setOwnerKey(String ownerKey) {
        this.ownerKey = ownerKey;
    }

    /**
     * Returns the same Details object as getDetails.
     */
    public Details getCofDetails() {
        return details;
    }

    public Boolean isCofEnabled() {
        return cofEnabled;
    }

    public Boolean isRecurringEnabled() {
        return recurringEnabled;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    /**
     * The merchant's nested detail values; date is a Long and timestamp a String, and each stays
     * null until set.
     */
    public static class Details {
        private String category;
        private Long date;
        private String balance;
        private String status;
        private String timestamp;

        public String getCategory() {
            return category;
        }

        public Long getDate() {
            return date;
        }

        public String getBalance() {
            return balance;
        }

        public String getStatus() {
            return status;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
