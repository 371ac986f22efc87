/*
 * Gson model of one transaction, with every field held as a String under the JSON name given in
 * its annotation. The getters return the merchant type, amount and status code as stored. The date
 * getter turns the stored text into a Long.
 */
package com.beltera.mcs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beltera.mcs.views.cardonfile.model.DateParseException;

public class TransactionDetails {

    @SerializedName("transactionReferenceId")
    @Expose
    private String transactionReferenceId;

    @SerializedName("transactionAmount")
    @Expose
    private String transactionAmount;

    @SerializedName("transactionDate")
    @Expose
    private String transactionDate;

    @SerializedName("sourceMerchantName")
    @Expose
    private String sourceMerchantName;

    @SerializedName("parsedMerchantName")
    @Expose
    private String parsedMerchantName;

    @SerializedName("merchantTypeCode")
    @Expose
    private String merchantTypeCode;

    @SerializedName("transactionStatusCode")
    @Expose
    private String transactionStatusCode;

    public String getMerchantTypeCode() {
        return merchantTypeCode;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    /**
     * @return Transaction date.
     */
    public Long getTransactionDate() {
        try {
            // A null date yields 0, and a numeric string such as "1500" yields 1500L. A
            // DateParseException makes the method return null.
            Long date = transactionDate != null
                    ? Long.parseLong(transactionDate) : Long.parseLong("0");
            return date;
        } catch (DateParseException de) {
            return null;
        }
    }

    public String getTransactionStatusCode() {
        return transactionStatusCode;
    }

}
