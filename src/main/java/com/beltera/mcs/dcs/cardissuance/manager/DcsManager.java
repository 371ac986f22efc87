package com.beltera.mcs.dcs.cardissuance.manager;

import android.content.Context;
import android.location.Location;

import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductDetailsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.RequestCardFormData;
import com.beltera.mcs.dcs.cardissuance.data.storage.DcsPreference;

import java.util.List;
import java.util.UUID;

/**
 * Holds the state of the card-issuance journey.
 */
public class DcsManager {

    /** Who is going through the journey. */
    public enum USER_TYPE {
        APPLICANT
    }

    private static DcsManager instance;

    private USER_TYPE userType;
    private boolean flowStarted;
    private UUID requestId;
    private Location location;
    private String resumeExpiryTime;
    private boolean journeyExitMenuEnabled;
    private List<String> journeyExitMenuOptions;
    private List<String> issuanceData;
    private RequestCardFormData cardFormData;
    private ProductDetailsResponse.ResponseDataList productDetails;
    private InstantCardInfoResponse.ResponseDataList cardInfo;
    private CheckPendingApplicationsResponse.PendingApplicationInfo pendingApplicationInfo;

    public static synchronized DcsManager getInstance() {
        if (instance == null) {
            instance = new DcsManager();
        }
        return instance;
    }

    /** The journey's session: the application reference id that the server gave it. */
    public String getSessionId(Context context) {
        return DcsPreference.getStoredValue(context);
    }

    /** The token the issuance server gave this device. */
    public String getDcsToken(Context context) {
        return context.getSharedPreferences("dcs_preference", Context.MODE_PRIVATE).getString("dcs_token", "");
    }

    public void saveApplicationReferenceId(Context context, String applicationReferenceId) {
        DcsPreference.setStoredValue(context, DcsPreference.APPLICATION_REFERENCE_ID, applicationReferenceId);
    }

    public void setUserType(USER_TYPE userType) {
        this.userType = userType;
    }

    /** A journey is in progress once the server has started it; each journey's requests carry its own id. */
    public boolean isJourneyInProgress() {
        return flowStarted;
    }

    public void setFlowStarted(boolean flowStarted) {
        this.flowStarted = flowStarted;
        requestId = flowStarted ? UUID.randomUUID() : null;
    }

    public UUID getRequestId() {
        return requestId;
    }

    /** The device's location, sent with the journey's requests. */
    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setResumeExpiryTime(String resumeExpiryTime) {
        this.resumeExpiryTime = resumeExpiryTime;
    }

    /** Until when the journey may be resumed, as the server dates it (ExpiryChecker reads it); null before a journey. */
    public String getExpiryDate() {
        return resumeExpiryTime;
    }

    public void setJourneyExitMenuEnabled(boolean journeyExitMenuEnabled) {
        this.journeyExitMenuEnabled = journeyExitMenuEnabled;
    }

    public void setJourneyExitMenuOptions(List<String> journeyExitMenuOptions) {
        this.journeyExitMenuOptions = journeyExitMenuOptions;
    }

    /** The steps of the journey that is running, null before one starts. */
    public List<String> getIssuanceData() {
        return issuanceData;
    }

    public void setIssuanceData(List<String> issuanceData) {
        this.issuanceData = issuanceData;
    }

    public RequestCardFormData getCardFormData() {
        return cardFormData;
    }

    public void setCardFormData(RequestCardFormData cardFormData) {
        this.cardFormData = cardFormData;
    }

    public ProductDetailsResponse.ResponseDataList getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(ProductDetailsResponse.ResponseDataList productDetails) {
        this.productDetails = productDetails;
    }

    /** The card issued (digital and physical), with the applicant's mailing address. */
    public InstantCardInfoResponse.ResponseDataList getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(InstantCardInfoResponse.ResponseDataList cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setPendingApplicationInfo(CheckPendingApplicationsResponse.PendingApplicationInfo pendingApplicationInfo) {
        this.pendingApplicationInfo = pendingApplicationInfo;
    }
}
