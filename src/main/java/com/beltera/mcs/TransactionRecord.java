/*
 * Holds a transaction's date and amount as untyped values, mapped by Gson to the JSON keys
 * transactionDate and transactionAmount.
 */
package com.beltera.mcs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionRecord {

    @SerializedName("transactionDate")
    @Expose
    private Object transactionDate;
    @SerializedName("transactionAmount")
    @Expose
    private Object transactionAmount;
}
