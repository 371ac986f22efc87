/*
 * Read-only view of a merchant: address and opening hours as nested objects, plus name, contact
 * details, logo, provider, service, store number and site as strings. There are no setters or
 * constructor arguments, so every field stays null unless filled by means outside this class, and
 * callers should expect null from any getter.
 */
package com.beltera.mcs.model.transactionenrichment;

public class Merchant {

    private MerchantAddress address;
    private String email;
    private MerchantHour hours;
    private String logoURL;
    private String name;
    private String paymentServiceProvider;
    private String phone;
    private String purchasedService;
    private String storeNumber;
    private String url;

    public MerchantAddress getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public MerchantHour getHours() {
        return hours;
    }

    public String getLogoURL() {
        return logoURL;
    }

    public String getName() {
        return name;
    }

    public String getPaymentServiceProvider() {
        return paymentServiceProvider;
    }

    public String getPhone() {
        return phone;
    }

    public String getPurchasedService() {
        return purchasedService;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public String getUrl() {
        return url;
    }
}
