/*
 * Holds one recurring merchant's details as read by Gson from JSON, each exposed field bound to
 * the serialized name in its annotation, with getters for the id, name and last transaction.
 */
package com.beltera.mcs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecurringMerchantInfo {
	
	@Expose
	@SerializedName("recurringMerchantId")
	private String merchantId;
	
	@Expose
	@SerializedName("recurringMerchantName")
	private String merchantName;
	
	@Expose
	@SerializedName("nextTransactionDetails")
	private TransactionRecord nextTransaction;
	
	@Expose
	@SerializedName("lastTransactionDetails")
	private TransactionDetails lastTransaction;
	
	public String getMerchantId() {
		return merchantId;
	}
	
	public String getMerchantName() {
		return merchantName;
	}
	
	public TransactionDetails getLastTransaction() {
		return lastTransaction;
	}
}
