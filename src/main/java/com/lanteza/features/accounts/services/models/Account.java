package com.lanteza.features.accounts.services.models;

import com.pridalia.coremodule.ui.utils.AmountUtils;
import com.google.gson.annotations.SerializedName;
import com.lanteza.features.authentication.services.models.ApiPath;

import java.io.Serializable;
import java.util.Date;

/**
 * Account model class
 */
public class Account implements Serializable {

    /**
     * Gson fills fields by these JSON keys, so renaming a field is harmless but changing a key
     * breaks parsing. Absent keys leave numbers at 0.0, booleans false, and Strings, Dates and
     * ApiPaths null. Because the class is Serializable, every non-null field value must be
     * serializable too.
     */
    @SerializedName("id")
    private String mAccountId;

    /**
     * The full account number.
     */
    @SerializedName("accountNumber")
    private String mAccountNumber;

    /**
     * This is the id for external OFX account data
     */
    @SerializedName("ofxAccountId")
    private String mOfxAccountId;

    /**
     * This is the type for external OFX account data
     */
    @SerializedName("ofxAccountType")
    private String mOfxAccountType;

    /**
     * True if the account is an asset account, false if not.
     */
    @SerializedName("isAsset")
    private boolean mAsset;

    /**
     * True if the account is a liability account, false if not.
     */
    @SerializedName("isLiability")
    private boolean mLiability;

    /**
     * Common type used for API calls.
     */
    @SerializedName("type")
    private String mType;

    /**
     * Free-text description, null when the "description" key is absent.
     */
    @SerializedName("description")
    private String mDescription;

    /**
     * The user-specified nickname of this account.
     */
    @SerializedName("nickname")
    private String mNickname;

    /**
     * The profile name of this account.
     */
    @SerializedName("profileName")
    private String mProfileName;

    /**
     * The depository account ledger balance amount.
     */
    @SerializedName("ledgerBalance")
    private double mLedgerBalance;

    /**
     * The depository account available balance amount.
     */
    @SerializedName("availableBalance")
    private double mAvailableBalance;

    /**
     * The credit card account available credit amount.
     */
    @SerializedName("availableCreditBalance")
    private double mAvailableCreditBalance;

    /**
     * The account open date, for deposit and loan
     */
    @SerializedName("openDate")
    private Date mOpenDate;

    /**
     * The maturity date, for deposit
     */
    @SerializedName("maturityDate")
    private Date mMaturityDate;

    /**
     * The account close date, for deposit and loan
     */
    @SerializedName("closeDate")
    private Date mCloseDate;

    /**
     * The interest rate, for deposit and loan
     */
    @SerializedName("interestRate")
    private double mInterestRate;

    /**
     * The interest year to date, for loan
     */
    @SerializedName("interestYearToDate")
    private double mInterestYearToDate;

    /**
     * This is the total amount of loan, for loan
     */
    @SerializedName("loanAmount")
    private double mLoanAmount;

    /**
     * The card account credit limit amount.
     */
    @SerializedName("creditLimit")
    private double mCreditLimit;

    /**
     * The card account minimum amount due.
     */
    @SerializedName("paymentDueAmount")
    private double mPaymentDueAmount;

    /**
     * The card account payment due date.
     */
    @SerializedName("paymentDueDate")
    private Date mPaymentDueDate;

    /**
     * The card account last payment amount.
     */
    @SerializedName("lastPaymentAmount")
    private double mLastPaymentAmount;

    /**
     * The card account last payment date.
     */
    @SerializedName("lastPaymentDate")
    private Date mLastPaymentDate;

    /**
     * The payoff amount, for deposit and loan.
     */
    @SerializedName("payoffAmount")
    private double mPayoffAmount;

    /**
     * Links for follow-up requests, each null when the response omits it. Java-serializing an
     * Account whose ApiPath fields are set requires ApiPath to be Serializable.
     */
    @SerializedName("accountDetailsPageAt")
    private ApiPath mAccountDetailsApiPath;
    @SerializedName("transactionsAt")
    private ApiPath mAccountTransactionsApiPath;
    @SerializedName("changeNicknameAt")
    private ApiPath mAccountChangeNicknameApiPath;

    /**
     * The account id.
     *
     * @return accountId
     */
    public String getAccountId() {
        // Null if the response lacks "id".
        return mAccountId;
    }

    /**
     * This is the full account number.
     *
     * @return accountNumber
     */
    public String getAccountNumber() {
        return mAccountNumber;
    }

    /**
     * This is the id for external OFX account data
     *
     * @return ofxAccountId
     */
    public String getOfxAccountId() {
        return mOfxAccountId;
    }

    /**
     * This is the type for external OFX account data
     *
     * @return ofxAccountType
     */
    public String getOfxAccountType() {
        return mOfxAccountType;
    }

    /**
     * Return whether account is an asset.
     *
     * @return isAsset
     */
    public boolean isAsset() {
        // Neither display method reads this flag. The two flags are independent, so an account can
        // have both set, or neither.
        return mAsset;
    }

    /**
     * Return whether account is a liability, which negates the displayed ledger balance.
     *
     * @return isLiability
     */
    public boolean isLiability() {
        return mLiability;
    }

    /**
     * Common type used for API calls.
     *
     * @return type
     */
    public String getType() {
        return mType;
    }

    /**
     * A user-friendly description.
     *
     * @return description
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * The user-specified nickname of this account.
     *
     * @return nickname
     */
    public String getNickname() {
        return mNickname;
    }

    /**
     * The profile name of this account.
     *
     * @return profileName
     */
    public String getProfileName() {
        return mProfileName;
    }

    /**
     * The depository account ledger balance amount.
     *
     * @return ledgerBalance
     */
    public double getLedgerBalance() {
        // Raw value as received, without the liability sign flip that getDisplayLedgerBalance
        // applies.
        return mLedgerBalance;
    }

    /**
     * The depository account ledger balance amount.
     *
     * @return Formatted ledger balance as string
     */
    public String getDisplayLedgerBalance() {
        // Liability accounts display the ledger balance with its sign flipped. A liability at
        // 250.0 is formatted from -250.0, and one stored as -40.0 is formatted from 40.0; an asset
        // at 250.0 stays 250.0.
        return AmountUtils.getDisplayAmount(mLiability ? -mLedgerBalance : mLedgerBalance);
    }

    /**
     * The depository account available balance amount.
     *
     * @return availableBalance
     */
    public double getAvailableBalance() {
        return mAvailableBalance;
    }

    /**
     * The depository account available balance amount.
     *
     * @return Formatted available balance as string
     */
    public String getDisplayAvailableBalance() {
        // Unlike the ledger display, there is no sign flip for liabilities here; the value is
        // formatted as stored.
        return AmountUtils.getDisplayAmount(mAvailableBalance);
    }

    /**
     * The account available credit amount.
     *
     * @return availableCreditBalance
     */
    public double getAvailableCreditBalance() {
        // Has no display variant, and no sign flip is applied.
        return mAvailableCreditBalance;
    }

    /**
     * The account open date, for deposit and loan account
     *
     * @return openDate
     */
    public Date getOpenDate() {
        // Null when the response omits "openDate"; the other Date getters behave the same way for
        // their keys.
        return mOpenDate;
    }

    /**
     * The maturity date, for deposit account
     *
     * @return maturityDate
     */
    public Date getMaturityDate() {
        return mMaturityDate;
    }

    /**
     * The account close date, for deposit and loan account
     *
     * @return closeDate
     */
    public Date getCloseDate() {
        return mCloseDate;
    }

    /**
     * The interest rate, for deposit and loan account
     *
     * @return interestRate
     */
    public double getInterestRate() {
        return mInterestRate;
    }

    /**
     * The interest year to date, for loan account
     *
     * @return interestYearToDate
     */
    public double getInterestYearToDate() {
        return mInterestYearToDate;
    }

    /**
     * This is the total amount of loan account
     *
     * @return loanAmount
     */
    public double getLoanAmount() {
        return mLoanAmount;
    }

    /**
     * The account credit limit amount.
     *
     * @return creditLimit
     */
    public double getCreditLimit() {
        return mCreditLimit;
    }

    /**
     * The payment due amount of this account.
     *
     * @return paymentDueAmount
     */
    public double getPaymentDueAmount() {
        return mPaymentDueAmount;
    }

    /**
     * The payment due date of this account.
     *
     * @return paymentDueDate
     */
    public Date getPaymentDueDate() {
        return mPaymentDueDate;
    }

    /**
     * The last payment amount of this account.
     *
     * @return lastPaymentAmount
     */
    public double getLastPaymentAmount() {
        return mLastPaymentAmount;
    }

    /**
     * The last payment date of this account.
     *
     * @return lastPaymentDate
     */
    public Date getLastPaymentDate() {
        return mLastPaymentDate;
    }

    /**
     * The payoff amount, for deposit and loan
     *
     * @return payoffAmount
     */
    public double getPayoffAmount() {
        return mPayoffAmount;
    }

    /**
     * The API path to the account details endpoint.
     *
     * @return accountDetailsApiPath
     */
    public ApiPath getAccountDetailsApiPath() {
        return mAccountDetailsApiPath;
    }

    /**
     * The API path to the account transactions endpoint.
     *
     * @return accountTransactionsApiPath
     */
    public ApiPath getAccountTransactionsApiPath() {
        return mAccountTransactionsApiPath;
    }

    /**
     * The API path for the change nickname endpoint.
     *
     * @return accountChangeNicknameApiPath
     */
    public ApiPath getAccountChangeNicknameApiPath() {
        return mAccountChangeNicknameApiPath;
    }

}
