/*
 * Process-wide holder of payment profile data; parseResponseDataList stores a response map and
 * pulls the currency symbol out of it for getCurrencySymbol.
 */
package com.beltera.mcs.model.paymentpayoff;

import java.util.Map;

public class PaymentProfileModel {

    private String currencySymbol;

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    private static PaymentProfileModel instance;

    public static synchronized PaymentProfileModel getInstance() {
        if (instance == null) {
            instance = new PaymentProfileModel();
        }
        return instance;
    }

    private Map<String, Object> responseData;
    private String navigationSource;

    /**
     * Each call replaces the previous symbol: a null map or a missing currencySymbol key leaves it
     * null, and any other value becomes its toString, e.g. an Integer 5 gives "5".
     */
    public void parseResponseDataList(Map<String, Object> responseData) {
        this.responseData = responseData;
        Object symbol = responseData == null ? null : responseData.get("currencySymbol");
        currencySymbol = symbol == null ? null : symbol.toString();
    }

    /**
     * Records the source and reports true for any non-null source, including an empty string.
     */
    public boolean isNavigateToPaymentPay(String source) {
        navigationSource = source;
        return source != null;
    }
}
