/*
 * Shared holder for a list of funding accounts, each itself a FundingAccountModel with a nickname
 * and an id. getInstance returns one lazily created object, and setFundingAccountList on it
 * replaces the list that every later reader sees.
 */
package com.beltera.mcs.model.paymentpayoff;

import java.util.List;

public class FundingAccountModel {

    private String accountNickName;
    private String fundingAccountId;
    private List<FundingAccountModel> fundingAccountList;

    public String getAccountNickName() {
        return accountNickName;
    }

    public String getFundingAccountId() {
        return fundingAccountId;
    }

    public List<FundingAccountModel> getFundingAccountList() {
        return fundingAccountList;
    }

    private static FundingAccountModel instance;

    public void setFundingAccountList(List<FundingAccountModel> fundingAccountList) {
        this.fundingAccountList = fundingAccountList;
    }

    /**
     * Synchronized so concurrent first calls all get the same object.
     */
    public static synchronized FundingAccountModel getInstance() {
        if (instance == null) {
            instance = new FundingAccountModel();
        }
        return instance;
    }
}
