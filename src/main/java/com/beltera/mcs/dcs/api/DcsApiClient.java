/*
 * Builds and sends the card-issuance requests. Each public method builds a URL string from the
 * stored base URL, decoded path and query pieces, its own arguments and often the current session
 * id, then appends the identifier query from buildAuthHeader. It then drives the shared
 * DcsApiManager singleton in a fixed order: reset, an optional header set through the request
 * builder, then the body type with form parameters, a JSON body or multipart parts on the request
 * executor, and finally execute with a response class, an integer, the URL and the caller's
 * callback. No method returns a value; results go to the callback handed to execute.
 */
package com.beltera.mcs.dcs.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltera.mcs.ApiCallback;
import com.beltera.mcs.AppIdentity;
import com.beltera.mcs.DeploymentConfigHolder;
import com.beltera.mcs.FormData;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.cardissuance.data.model.AddCardResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.AppReferenceIdResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ClosingPageResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CreditCheckResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CreditDecisioningResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CustomerInfoPayload;
import com.beltera.mcs.dcs.cardissuance.data.model.DcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DuplicateCardCheckResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DynamicFormResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.GetCardRefIdResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.JourneyTypeResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductDetailsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductListResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.PushProvisioningSendResultRequest;
import com.beltera.mcs.dcs.cardissuance.data.model.ResendOtpResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.RiskAssessmentResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannelResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsUpdateResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UpdateChannelResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UserIdentificationResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UserIdentitySubmitResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ValidateLocationRequest;
import com.beltera.mcs.dcs.cardissuance.data.model.VerificationMethodTypeResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.VerifyUserResponse;
import com.beltera.mcs.dcs.cardissuance.data.storage.DcsPreference;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.model.ApplicationForm;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotApiUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Keeps no per-request fields. Every URL, header and identifier is rebuilt on each call, so a
 * change to the stored base URL, the session id or the user model applies to the next request
 * without touching this object.
 */
public class DcsApiClient {

    /**
     * Created lazily by the first getInstance call and kept for the life of the process; nothing
     * in this class ever clears it.
     */
    private static DcsApiClient instance;
    /**
     * Holds the application context rather than the caller's context, so the long-lived singleton
     * does not keep an Activity or Service alive. Every preference, session and identity lookup in
     * this class goes through it.
     */
    private Context appContext;

    private DcsApiClient(Context context) {
        // getApplicationContext is called on the argument, so a null context on the very first
        // call throws a NullPointerException and no instance is stored.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that two threads making the first call at once cannot each create a client.
     * Only the first caller's context is used; later calls skip the constructor, ignore their
     * argument (even null) and return the existing instance.
     */
    public static synchronized DcsApiClient getInstance(Context context) {

        if (instance == null) {
            instance = new DcsApiClient(context);
        }
        return instance;
    }

    /**
     * Request credit decisioning.
     */
    public void requestCreditDecision(ApiCallback<CreditDecisioningResponse> callback) {
        // The URL is the base URL, two decoded pieces, the session id and then the identifier
        // query. No caller value goes into it, so this request depends only on stored session and
        // identity state.
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(StringDecryptor.decrypt(236, ""));
        url.append("");
        url.append(StringDecryptor.decrypt(-53, ""));
        url.append("");
        url.append(DcsManager.getInstance().getSessionId(appContext));
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager manager =
                DcsApiManager.getInstance(appContext);
        // Called before any builder or executor setup, as in every method of this class. The
        // builder and executor fetched next belong to the same shared manager that execute then
        // uses, so these steps must stay between reset and execute.
        manager.reset();
        DcsApiManager.RequestBuilder builder = manager.getRequestBuilder();
        // The header value is decoded at each call from its numeric key. The builder is left as is
        // afterwards, with no apply or commit, as in most header-setting methods here.
        builder.setHeader(StringDecryptor.decrypt(671, ""));
        DcsApiManager.RequestExecutor executor = manager.getRequestExecutor();
        // No parameters or body are given to the executor, so all request data travels in the URL
        // built above.
        executor.setBodyType(DcsApiManager.RequestBodyType.NONE).execute(CreditDecisioningResponse.class,
                1, urlPath, callback);
    }

    /**
     * Request terms for a channel.
     */
    public void requestTerms(int channel, ApiCallback<TermsResponse> callback) {
        // The query part is assembled first (a decoded prefix, the session id, then the
        // identifiers) and is later placed after the channel in the path.
        StringBuilder url = new StringBuilder();
        url.append(StringDecryptor.decrypt(3, ""));
        url.append(DcsManager.getInstance().getSessionId(appContext));
        String authHeader = buildAuthHeader("");
        String query = url.append(authHeader).toString();
        StringBuilder urlPathBuilder = new StringBuilder();
        urlPathBuilder.append(DcsPreference.getBaseUrl(appContext));
        urlPathBuilder.append(StringDecryptor.decrypt(759, ""));
        urlPathBuilder.append("");
        // The int is appended as decimal text. For example, channel 3 gives "3" and channel -1
        // gives "-1", with no range check.
        urlPathBuilder.append(channel);
        urlPathBuilder.append("");
        urlPathBuilder.append(query);
        String urlPath = urlPathBuilder.toString();
        DcsApiManager manager =
                DcsApiManager.getInstance(appContext);
        manager.reset();
        DcsApiManager.RequestBuilder builder = manager.getRequestBuilder();
        builder.setHeader(StringDecryptor.decrypt(225, ""));
        DcsApiManager.RequestExecutor executor = manager.getRequestExecutor();
        executor.setBodyType(DcsApiManager.RequestBodyType.NONE).execute(TermsResponse.class,
                0, urlPath, callback);
    }

    /**
     * Request journey type for a product.
     */
    public void requestJourneyType(String productCode, ApiCallback<JourneyTypeResponse> callback) {
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(StringDecryptor.decrypt(3, ""));
        url.append("");
        url.append(StringDecryptor.decrypt(102, ""));
        url.append("");
        // productCode is appended as given, without going through encodeUrl. A null code is
        // written as the text "null" by StringBuilder, and the request is still sent.
        url.append(productCode);
        url.append("");
        url.append(StringDecryptor.decrypt(1833, ""));
        url.append("");
        // The session id comes last before the identifier query, after the decoded piece that
        // follows the product code.
        url.append(DcsManager.getInstance().getSessionId(appContext));
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager manager =
                DcsApiManager.getInstance(appContext);
        manager.reset();
        DcsApiManager.RequestBuilder builder = manager.getRequestBuilder();
        builder.setHeader(StringDecryptor.decrypt(1127, ""));
        DcsApiManager.RequestExecutor executor = manager.getRequestExecutor();
        executor.setBodyType(DcsApiManager.RequestBodyType.NONE).execute(JourneyTypeResponse.class,
                0, urlPath, callback);
    }

    /**
     * Request product list for a segment.
     */
    public void requestProductList(String segment, ApiCallback<ProductListResponse> callback) {
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(StringDecryptor.decrypt(158, ""));
        url.append("");
        // The segment is inserted raw between two decoded pieces. As with every String appended to
        // a StringBuilder, null turns into the four letters "null" rather than failing.
        url.append(segment);
        url.append("");
        url.append(StringDecryptor.decrypt(25, ""));
        url.append("");
        // The session id is read from DcsManager at call time, so an expired or replaced session
        // shows up in the URL of the next call.
        url.append(DcsManager.getInstance().getSessionId(appContext));
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager manager =
                DcsApiManager.getInstance(appContext);
        manager.reset();
        DcsApiManager.RequestBuilder builder = manager.getRequestBuilder();
        builder.setHeader(StringDecryptor.decrypt(85, ""));
        DcsApiManager.RequestExecutor executor = manager.getRequestExecutor();
        executor.setBodyType(DcsApiManager.RequestBodyType.NONE).execute(ProductListResponse.class,
                0, urlPath, callback);
    }

    /**
     * Request tenure/channel data.
     */
    public void requestTenureChannel(String tenure, ApiCallback<TenureChannelResponse> callback) {
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(StringDecryptor.decrypt(13, ""));
        url.append("");
        // The URL is only the base, one decoded piece and the tenure. Unlike most methods that
        // send no body, this one adds no session id and sets no header on the request builder.
        url.append(tenure);
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager manager =
                DcsApiManager.getInstance(appContext);
        manager.reset();
        // No request builder is used at all, so the only configuration between reset and execute
        // is the body type.
        DcsApiManager.RequestExecutor executor = manager.getRequestExecutor();
        executor.setBodyType(DcsApiManager.RequestBodyType.NONE).execute(TenureChannelResponse.class,
                0, urlPath, callback);
    }

    /**
     * Request a base DCS response for a given segment.
     */
    public void requestBaseResponse(String segment, ApiCallback<BaseDcsResponse> callback) {
        // This builder holds the query: a decoded prefix, the session id, another decoded piece
        // and the value from DcsPreference.getStoredValue, followed by the identifier query.
        StringBuilder url = new StringBuilder();
        url.append(XorStringDecoder.decodeString("", 153));
        url.append(DcsManager.getInstance().getSessionId(appContext));
        url.append("");
        url.append(XorStringDecoder.decodeString("", 135));
        url.append("");
        // This is read from preferences at call time and appended raw; a null stored value becomes
        // the text "null".
        url.append(DcsPreference.getStoredValue(appContext));
        String authHeader = buildAuthHeader("");
        String query = url.append(authHeader).toString();
        StringBuilder urlPathBuilder = new StringBuilder();
        // The path is the base URL, a decoded piece and the segment argument. The whole query from
        // above is appended after it, so the segment comes before the session id in the final URL.
        urlPathBuilder.append(DcsPreference.getBaseUrl(appContext));
        urlPathBuilder.append(XorStringDecoder.decodeString("", 4));
        urlPathBuilder.append("");
        urlPathBuilder.append(segment);
        urlPathBuilder.append("");
        String urlPath = urlPathBuilder.append(query).toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        DcsApiManager.RequestBuilder builder = apiManager.getRequestBuilder();
        // Every piece of this request, header included, comes from XorStringDecoder rather than
        // StringDecryptor.
        builder.setHeader(XorStringDecoder.decodeString("", 10));
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor();
        executor.setBodyType(DcsApiManager.RequestBodyType.NONE).execute(BaseDcsResponse.class,
                1, urlPath, callback);
    }

    /**
     * Fetch available customer verification methods.
     */
    public void requestVerificationMethodTypes(Map<String, String> params, ApiCallback<VerificationMethodTypeResponse> callback) {
        // The URL holds only the base, one decoded piece and the identifier query, with no session
        // id. The caller's parameters travel in the form body instead.
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(XorStringDecoder.decodeString("", 4));
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        // The body type, a content type decoded for this call and the parameter map are set in one
        // chain on the executor. The map is passed to setParams as given; this method neither
        // reads nor changes it.
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor()
                .setBodyType(DcsApiManager.RequestBodyType.FORM)
                .setContentType(XorStringDecoder.decodeString("", 5)).setParams(params);
        // Of the form requests in this class, this one passes 1 as the integer argument, like
        // requestInstantCardInfo and requestProductDetails.
        executor.execute(VerificationMethodTypeResponse.class,
                1, urlPath, callback);
    }

    /**
     * Fetch instant card info.
     */
    public void requestInstantCardInfo(Map<String, String> params, ApiCallback<InstantCardInfoResponse> callback) {
        // Built the same way as fetchInstantCardInfo, with the same decoder call for the path. The
        // two differ only in the content type argument and the integer handed to execute: 1 here,
        // 2 there.
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(XorStringDecoder.decodeString("", 4));
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        // No header is set on the request builder for this form request; only the executor is
        // configured.
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor()
                .setBodyType(DcsApiManager.RequestBodyType.FORM)
                .setContentType(XorStringDecoder.decodeString("", -45)).setParams(params);
        executor.execute(InstantCardInfoResponse.class,
                1, urlPath, callback);
    }

    /**
     * Fetch app reference id.
     */
    public void requestAppReferenceId(Map<String, String> params, ApiCallback<AppReferenceIdResponse> callback) {
        // The URL carries no session id. Any session context must therefore come from the caller's
        // parameters or from the identifiers added by buildAuthHeader.
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(XorStringDecoder.decodeString("", 6));
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        // This is the only method that starts the builder from withDefaults and finishes it with
        // commit, and it sets no explicit header. Keep the two calls paired, in this order, if the
        // builder setup changes.
        DcsApiManager.RequestBuilder builder = apiManager.getRequestBuilder().withDefaults();
        builder.commit();
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor()
                .setBodyType(DcsApiManager.RequestBodyType.FORM)
                .setContentType(XorStringDecoder.decodeString("", -95)).setParams(params);
        // The response is parsed as AppReferenceIdResponse and handed to the callback; this class
        // does not store the returned id anywhere.
        executor.execute(AppReferenceIdResponse.class,
                1, urlPath, callback);
    }

    /**
     * Resend OTP.
     */
    public void resendOtp(Map<String, String> params, ApiCallback<ResendOtpResponse> callback) {
        // Unlike the XorStringDecoder form requests above, the path piece and the content type
        // here both come from StringDecryptor.
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(StringDecryptor.decrypt(4, ""));
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        // The form parameters are passed as given, so resending uses whatever fields the caller
        // puts in the map.
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor()
                .setBodyType(DcsApiManager.RequestBodyType.FORM)
                .setContentType(StringDecryptor.decrypt(2, "")).setParams(params);
        executor.execute(ResendOtpResponse.class,
                1, urlPath, callback);
    }

    /**
     * Request a base DCS response with form parameters.
     */
    public void requestBaseResponseByParams(Map<String, String> params, ApiCallback<BaseDcsResponse> callback) {
        // Same layout as the other form posts: base URL, one decoded piece and the identifier
        // query, with the parameters in the body.
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(StringDecryptor.decrypt(163, ""));
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor()
                .setBodyType(DcsApiManager.RequestBodyType.FORM)
                .setContentType(StringDecryptor.decrypt(-29, "")).setParams(params);
        // Shares BaseDcsResponse with requestBaseResponse, submitDcsForm, uploadDocuments and
        // submitApplicationForms, so one callback type can serve several of these calls.
        executor.execute(BaseDcsResponse.class,
                1, urlPath, callback);
    }

    /**
     * Submit user identity data.
     */
    public void submitUserIdentity(Map<String, String> params, ApiCallback<UserIdentitySubmitResponse> callback) {
        // The identity fields travel only in the form body; the URL carries just the path piece
        // and the identifier query.
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(StringDecryptor.decrypt(140, ""));
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor()
                .setBodyType(DcsApiManager.RequestBodyType.FORM)
                .setContentType(StringDecryptor.decrypt(-47, "")).setParams(params);
        // Passes 2 as the integer argument, as do updateChannel, verifyUser, addCard, updateTerms,
        // uploadDocuments, sendPushProvisioningResult and fetchInstantCardInfo.
        executor.execute(UserIdentitySubmitResponse.class,
                2, urlPath, callback);
    }

    /**
     * Update channel.
     */
    public void updateChannel(Map<String, String> params, ApiCallback<UpdateChannelResponse> callback) {
        // No session id is added here; the channel to set must come in the caller's parameters.
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(StringDecryptor.decrypt(95, ""));
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        // The content type is decoded at each call from its own key, as in every form request
        // here.
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor()
                .setBodyType(DcsApiManager.RequestBodyType.FORM)
                .setContentType(StringDecryptor.decrypt(207, "")).setParams(params);
        executor.execute(UpdateChannelResponse.class,
                2, urlPath, callback);
    }

    /**
     * Verify user.
     */
    public void verifyUser(Map<String, String> params, ApiCallback<VerifyUserResponse> callback) {
        // Both the path piece and the content type come from XorStringDecoder here, while the
        // neighbouring form requests use StringDecryptor.
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(XorStringDecoder.decodeString("", 120));
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        // The verification fields are passed to setParams unchanged; this class does no validation
        // of them.
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor()
                .setBodyType(DcsApiManager.RequestBodyType.FORM)
                .setContentType(XorStringDecoder.decodeString("", 30)).setParams(params);
        executor.execute(VerifyUserResponse.class,
                2, urlPath, callback);
    }

    /**
     * Validate location.
     */
    public void validateLocation(ValidateLocationRequest request, ApiCallback<DcsResponse> callback) {
        // The path has no session id. All request data is the JSON form of the
        // ValidateLocationRequest set as the body below.
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(StringDecryptor.decrypt(3, ""));
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        // The header is set and the builder is then finished with apply(). Most other
        // header-setting methods leave the builder unfinished, and requestAppReferenceId uses
        // commit instead.
        DcsApiManager.RequestBuilder builder = apiManager.getRequestBuilder()
                .setHeader(StringDecryptor.decrypt(-18, ""));
        builder.apply();
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor()
                .setBodyType(DcsApiManager.RequestBodyType.JSON)
                .setBody(new Gson().toJson(request));
        // Answers are parsed into the generic DcsResponse, the same type
        // sendPushProvisioningResult uses.
        executor.execute(DcsResponse.class,
                1, urlPath, callback);
    }

    /**
     * Request product details.
     */
    public void requestProductDetails(Map<String, String> params, ApiCallback<ProductDetailsResponse> callback) {
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(XorStringDecoder.decodeString("", 4));
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor()
                .setBodyType(DcsApiManager.RequestBodyType.FORM)
                .setContentType(XorStringDecoder.decodeString("", 148)).setParams(params);
        executor.execute(ProductDetailsResponse.class,
                1, urlPath, callback);
    }

    /**
     * Request customer risk assessment.
     */
    public void requestRiskAssessment(Map<String, String> params, ApiCallback<RiskAssessmentResponse> callback) {
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(XorStringDecoder.decodeString("", 725));
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor()
                .setBodyType(DcsApiManager.RequestBodyType.FORM)
                .setContentType(XorStringDecoder.decodeString("", 2)).setParams(params);
        executor.execute(RiskAssessmentResponse.class,
                1, urlPath, callback);
    }

    /**
     * Request a credit check.
     */
    public void requestCreditCheck(ApiCallback<CreditCheckResponse> callback) {
        StringBuilder url = new StringBuilder();
        // The same decryptor key is used three times, for the query prefix, the path piece and the
        // header, and each use is decoded separately at call time.
        url.append(StringDecryptor.decrypt(5, ""));
        url.append(DcsManager.getInstance().getSessionId(appContext));
        String authHeader = buildAuthHeader("");
        // The query holds the prefix, the session id and the identifiers; it is appended directly
        // after the decoded path piece.
        String query = url.append(authHeader).toString();
        StringBuilder urlPathBuilder = new StringBuilder();
        urlPathBuilder.append(DcsPreference.getBaseUrl(appContext));
        urlPathBuilder.append(StringDecryptor.decrypt(5, ""));
        urlPathBuilder.append("");
        urlPathBuilder.append(query);
        String urlPath = urlPathBuilder.toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        DcsApiManager.RequestBuilder builder = apiManager.getRequestBuilder();
        builder.setHeader(StringDecryptor.decrypt(5, ""));
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor();
        executor.setBodyType(DcsApiManager.RequestBodyType.NONE).execute(CreditCheckResponse.class,
                1, urlPath, callback);
    }

    /**
     * Submit add card request.
     */
    public void addCard(Map<String, String> params, ApiCallback<AddCardResponse> callback) {
        StringBuilder url = new StringBuilder();
        // The path piece is decoded from a negative key, like several other calls in this class;
        // the decoder accepts any int passed here.
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(XorStringDecoder.decodeString("", -3));
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor()
                .setBodyType(DcsApiManager.RequestBodyType.FORM)
                .setContentType(XorStringDecoder.decodeString("", 136)).setParams(params);
        // The card fields go entirely in the form body, and the integer argument is 2.
        executor.execute(AddCardResponse.class,
                2, urlPath, callback);
    }

    /**
     * Get user identification details.
     */
    public void requestUserIdentification(Map<String, String> params, ApiCallback<UserIdentificationResponse> callback) {
        // The URL holds only the base, the decoded piece and the identifiers; the lookup keys come
        // in the form body.
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(XorStringDecoder.decodeString("", 391));
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        // Uses the same content type key as requestRiskAssessment.
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor()
                .setBodyType(DcsApiManager.RequestBodyType.FORM)
                .setContentType(XorStringDecoder.decodeString("", 2)).setParams(params);
        executor.execute(UserIdentificationResponse.class,
                1, urlPath, callback);
    }

    /**
     * Check for a duplicate card.
     */
    public void checkDuplicateCard(Map<String, String> params, ApiCallback<DuplicateCardCheckResponse> callback) {
        // The duplicate check takes its card fields from the form parameters; nothing
        // card-specific is added to the URL.
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(StringDecryptor.decrypt(-2, ""));
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor()
                .setBodyType(DcsApiManager.RequestBodyType.FORM)
                .setContentType(StringDecryptor.decrypt(21, "")).setParams(params);
        executor.execute(DuplicateCardCheckResponse.class,
                1, urlPath, callback);
    }

    /**
     * Update T&C.
     */
    public void updateTerms(int channel, ApiCallback<TermsUpdateResponse> callback) {
        // The query carries the session id and then the channel, with the identifiers after it.
        // Unlike requestTerms, where the channel is in the path, here it sits in the query.
        StringBuilder url = new StringBuilder();
        url.append(StringDecryptor.decrypt(3599, ""));
        url.append(DcsManager.getInstance().getSessionId(appContext));
        url.append("");
        url.append(StringDecryptor.decrypt(51, ""));
        url.append("");
        // The channel is appended as decimal text with no range check; for example, 2 gives "2".
        url.append(channel);
        String authHeader = buildAuthHeader("");
        String query = url.append(authHeader).toString();
        StringBuilder urlPathBuilder = new StringBuilder();
        urlPathBuilder.append(DcsPreference.getBaseUrl(appContext));
        // The path is only the base URL and one decoded piece, followed directly by the query
        // built above.
        urlPathBuilder.append(StringDecryptor.decrypt(52, ""));
        urlPathBuilder.append("");
        urlPathBuilder.append(query);
        String urlPath = urlPathBuilder.toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        DcsApiManager.RequestBuilder builder = apiManager.getRequestBuilder();
        builder.setHeader(StringDecryptor.decrypt(3, ""));
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor();
        executor.setBodyType(DcsApiManager.RequestBodyType.NONE).execute(
                TermsUpdateResponse.class,
                2, urlPath, callback);
    }

    /**
     * Get signature.
     */
    public void requestSignature(int latestAcceptedTermsVersion, ApiCallback<SignatureResponse> callback) {
        // The query is built first from a decoded prefix, the session id and the identifiers, then
        // placed after the version number.
        StringBuilder url = new StringBuilder();
        url.append(StringDecryptor.decrypt(40, ""));
        url.append(DcsManager.getInstance().getSessionId(appContext));
        String authHeader = buildAuthHeader("");
        String query = url.append(authHeader).toString();
        StringBuilder urlPathBuilder = new StringBuilder();
        urlPathBuilder.append(DcsPreference.getBaseUrl(appContext));
        urlPathBuilder.append(StringDecryptor.decrypt(46, ""));
        urlPathBuilder.append("");
        // The version is put in the path as decimal text; for example, version 7 gives "7" and 0
        // gives "0".
        urlPathBuilder.append(latestAcceptedTermsVersion);
        urlPathBuilder.append("");
        urlPathBuilder.append(query);
        String urlPath = urlPathBuilder.toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        DcsApiManager.RequestBuilder builder = apiManager.getRequestBuilder();
        builder.setHeader(StringDecryptor.decrypt(875, ""));
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor();
        executor.setBodyType(DcsApiManager.RequestBodyType.NONE).execute(SignatureResponse.class,
                1, urlPath, callback);
    }

    /**
     * Request card reference id.
     */
    public void requestCardRefId(String productCode, ApiCallback<GetCardRefIdResponse> callback) {
        // No session id and no identifier other than productCode are added before the identifier
        // query.
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(StringDecryptor.decrypt(2183, ""));
        url.append("");
        // productCode is inserted raw; a code with characters that need escaping reaches the URL
        // unchanged, and null becomes "null".
        url.append(productCode);
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        DcsApiManager.RequestBuilder builder = apiManager.getRequestBuilder();
        builder.setHeader(StringDecryptor.decrypt(5, ""));
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor();
        executor.setBodyType(DcsApiManager.RequestBodyType.NONE).execute(GetCardRefIdResponse.class,
                0, urlPath, callback);
    }

    /**
     * Upload documents as a multipart request.
     */
    public void uploadDocuments(String refId, String cardName, String documentType, List<Map<String, FormData.FormEntry>> documents, ApiCallback<BaseDcsResponse> callback) {
        // The query holds the session id and then the card name, appended raw. The identifiers
        // follow the card name, and the document type may be added after them.
        StringBuilder url = new StringBuilder();
        url.append(StringDecryptor.decrypt(1927, ""));
        url.append(DcsManager.getInstance().getSessionId(appContext));
        url.append("");
        url.append(StringDecryptor.decrypt(20, ""));
        url.append("");
        url.append(cardName);
        String authHeader = buildAuthHeader("");
        String fullPath = url.append(authHeader).toString();
        // TextUtils.isEmpty is true for null or zero length, so a null or empty type leaves the
        // URL without the document type piece. A type made only of spaces passes this check, trims
        // to an empty string and still adds the piece with nothing after it.
        if (!TextUtils.isEmpty(documentType)) {
            // trim drops only leading and trailing whitespace, and replace then changes every
            // remaining space. For example, " ID card front " becomes "ID card front", and each of
            // its two spaces is replaced by the decoded value.
            String processedType = documentType.trim().replace(" ", StringDecryptor.decrypt(120, ""));
            StringBuilder urlPathBuilder = new StringBuilder();
            urlPathBuilder.append(fullPath);
            urlPathBuilder.append("");
            // The document type is added after the identifier query, so it becomes the last part
            // of the URL.
            urlPathBuilder.append(StringDecryptor.decrypt(2, ""));
            urlPathBuilder.append("");
            fullPath = urlPathBuilder.append(processedType).toString();
        }
        // The final path is the base URL, a decoded piece, refId (raw) and then the query
        // assembled above.
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(DcsPreference.getBaseUrl(appContext));
        pathBuilder.append(StringDecryptor.decrypt(14, ""));
        pathBuilder.append("");
        pathBuilder.append(refId);
        pathBuilder.append("");
        pathBuilder.append(fullPath);
        String finalPath = pathBuilder.toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor()
                .setBodyType(DcsApiManager.RequestBodyType.MULTIPART).setParts(documents, null);
        executor.execute(BaseDcsResponse.class,
                2, finalPath, callback);
    }

    /**
     * Submit generic DCS form parameters.
     */
    public void submitDcsForm(Map<String, String> params, ApiCallback<BaseDcsResponse> callback) {
        // A generic form post: the path piece is fixed and every field the caller wants sent goes
        // in the parameter map.
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(StringDecryptor.decrypt(-43, ""));
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor()
                .setBodyType(DcsApiManager.RequestBodyType.FORM)
                .setContentType(StringDecryptor.decrypt(6, "")).setParams(params);
        // The reply is parsed as BaseDcsResponse regardless of which fields were sent.
        executor.execute(BaseDcsResponse.class,
                1, urlPath, callback);
    }

    /**
     * Request dynamic form configuration for a product code.
     */
    public void requestDynamicForm(String productCode, ApiCallback<DynamicFormResponse> callback) {
        // The session id sits in the path directly before productCode, with no trailing session
        // query; productCode is appended raw.
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(StringDecryptor.decrypt(6, ""));
        url.append("");
        url.append(DcsManager.getInstance().getSessionId(appContext));
        url.append("");
        url.append(productCode);
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        DcsApiManager.RequestBuilder builder = apiManager.getRequestBuilder();
        // The header is set on the builder, and the executor then sends no body.
        builder.setHeader(StringDecryptor.decrypt(50, ""));
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor();
        executor.setBodyType(DcsApiManager.RequestBodyType.NONE).execute(DynamicFormResponse.class,
                0, urlPath, callback);
    }

    /**
     * URL encoding of data.
     */
    private String encodeUrl(String value) {
        // URLEncoder turns spaces into "+" and percent-escapes reserved characters in the named
        // charset; for example, "my app" becomes "my+app". Letters, digits and ".-*_" are left as
        // they are.
        try {
            return URLEncoder.encode(value, StringDecryptor.decrypt(1215, ""));
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Send push provisioning result.
     */
    public void sendPushProvisioningResult(PushProvisioningSendResultRequest request, ApiCallback<DcsResponse> callback) {
        // The query holds a decoded prefix, the session id and the identifiers, and is later
        // appended after the decoded path piece.
        StringBuilder url = new StringBuilder();
        url.append(XorStringDecoder.decodeString("", 37));
        url.append(DcsManager.getInstance().getSessionId(appContext));
        String authHeader = buildAuthHeader("");
        String query = url.append(authHeader).toString();
        StringBuilder urlPathBuilder = new StringBuilder();
        urlPathBuilder.append(DcsPreference.getBaseUrl(appContext));
        urlPathBuilder.append(XorStringDecoder.decodeString("", 4));
        urlPathBuilder.append("");
        urlPathBuilder.append(query);
        String urlPath = urlPathBuilder.toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        DcsApiManager.RequestBuilder builder = apiManager.getRequestBuilder();
        builder.setHeader(XorStringDecoder.decodeString("", 18));
        // The body is the Gson serialization of the request object; a null request is sent as the
        // JSON text null.
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor()
                .setBodyType(DcsApiManager.RequestBodyType.JSON)
                .setBody(new Gson().toJson(request));
        // Passes 2 as the integer argument and expects a DcsResponse, like validateLocation but
        // with a different integer.
        executor.execute(DcsResponse.class,
                2, urlPath, callback);
    }

    /**
     * Submit the applicant's form pages.
     */
    public void submitApplicationForms(List<ApplicationForm> applicationForms, ApiCallback<BaseDcsResponse> callback) {
        // The URL is the base, a decoded piece and the session id, with the identifiers appended
        // in place on the same builder.
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(StringDecryptor.decrypt(3, ""));
        url.append("");
        url.append(DcsManager.getInstance().getSessionId(appContext));
        String authHeader = buildAuthHeader("");
        url.append(authHeader);
        String urlPath = url.toString();
        // The list is wrapped through setPageInfo, so the JSON body is a CustomerInfoPayload
        // object rather than a bare array. The list is passed in as given, and an empty list is
        // still sent.
        CustomerInfoPayload requestModel = new CustomerInfoPayload();
        requestModel.setPageInfo(applicationForms);
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        DcsApiManager.RequestBuilder builder = apiManager.getRequestBuilder();
        // The header is set and the builder is left unfinished, as in most methods here, before
        // the JSON body is attached.
        builder.setHeader(StringDecryptor.decrypt(-50, ""));
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor()
                .setBodyType(DcsApiManager.RequestBodyType.JSON)
                .setBody(new Gson().toJson(requestModel));
        executor.execute(BaseDcsResponse.class,
                1, urlPath, callback);
    }

    /**
     * Fetch instant card info.
     */
    public void fetchInstantCardInfo(Map<String, String> params, ApiCallback<InstantCardInfoResponse> callback) {
        // Same path and structure as requestInstantCardInfo. Callers choose between them by the
        // content type and integer each one passes to execute.
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(XorStringDecoder.decodeString("", 4));
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor()
                .setBodyType(DcsApiManager.RequestBodyType.FORM)
                .setContentType(XorStringDecoder.decodeString("", 4)).setParams(params);
        executor.execute(InstantCardInfoResponse.class,
                2, urlPath, callback);
    }

    /**
     * Check pending applications of the user for a product code.
     */
    public void checkPendingApplications(String productCode, ApiCallback<CheckPendingApplicationsResponse> callback) {
        // No header is set and no session id is added. The URL is only the base, a decoded piece,
        // the raw productCode and the identifiers.
        StringBuilder url = new StringBuilder();
        url.append(DcsPreference.getBaseUrl(appContext));
        url.append(StringDecryptor.decrypt(64, ""));
        url.append("");
        url.append(productCode);
        String authHeader = buildAuthHeader("");
        String urlPath = url.append(authHeader).toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        // The body type is set in the same chain as fetching the executor; nothing else is
        // configured before execute.
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor().setBodyType(
                DcsApiManager.RequestBodyType.NONE);
        executor.execute(CheckPendingApplicationsResponse.class,
                0, urlPath, callback);
    }

    /**
     * Request the closing page for a channel.
     */
    public void requestClosingPage(int channel, ApiCallback<ClosingPageResponse> callback) {
        // Built like requestTerms: the session query is made first and appended after the channel,
        // which goes in the path as decimal text.
        StringBuilder url = new StringBuilder();
        url.append(StringDecryptor.decrypt(1891, ""));
        url.append(DcsManager.getInstance().getSessionId(appContext));
        String authHeader = buildAuthHeader("");
        String query = url.append(authHeader).toString();
        StringBuilder urlPathBuilder = new StringBuilder();
        urlPathBuilder.append(DcsPreference.getBaseUrl(appContext));
        urlPathBuilder.append(StringDecryptor.decrypt(6, ""));
        urlPathBuilder.append("");
        urlPathBuilder.append(channel);
        urlPathBuilder.append("");
        urlPathBuilder.append(query);
        String urlPath = urlPathBuilder.toString();
        DcsApiManager apiManager =
                DcsApiManager.getInstance(appContext);
        apiManager.reset();
        DcsApiManager.RequestBuilder builder = apiManager.getRequestBuilder();
        // The header is decoded from its own key at each call; the builder is not applied or
        // committed afterwards.
        builder.setHeader(StringDecryptor.decrypt(129, ""));
        DcsApiManager.RequestExecutor executor = apiManager.getRequestExecutor();
        executor.setBodyType(DcsApiManager.RequestBodyType.NONE).execute(ClosingPageResponse.class,
                0, urlPath, callback);
    }

    /**
     * Appends the URL-encoded app, user and device identifiers to the given prefix;
     * returns an empty string when any of them is missing.
     */
    private String buildAuthHeader(String method) {
        // All five values are read fresh on every call, so a new app token, user token or device
        // id takes effect on the next request.
        String appId = AppIdentity.getAppId(appContext);
        String appToken = DeploymentConfigHolder.getInstance().getConfiguration().getAppToken();
        String userId = MCSUserModel.getSharedInstance(appContext).getFiToken();
        String imsi = MCSUserModel.getSharedInstance(appContext).getUniqueSubscriberCredentials();
        String imei = OnDotApiUtils.getDeviceId(appContext);
        // TextUtils.isEmpty treats null and zero length alike. If any one of the five values is
        // missing, no identifier at all is appended and the caller still sends its request without
        // them.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appToken) && !TextUtils.isEmpty(userId)
                && !TextUtils.isEmpty(imsi) && !TextUtils.isEmpty(imei)) {
            StringBuilder sb = new StringBuilder();
            // method is a prefix given by the caller; every caller in this class passes the same
            // literal.
            sb.append(method);
            // The five values are added in a fixed order: app id, app token, the value from
            // getFiToken, the subscriber credentials and the device id. Each follows its own
            // decoded label and is passed through encodeUrl.
            sb.append(StringDecryptor.decrypt(795, ""));
            sb.append("");
            sb.append(encodeUrl(appId));
            sb.append("");
            sb.append(StringDecryptor.decrypt(77, ""));
            sb.append("");
            sb.append(encodeUrl(appToken));
            sb.append("");
            sb.append(StringDecryptor.decrypt(-22, ""));
            sb.append("");
            sb.append(encodeUrl(userId));
            sb.append("");
            sb.append(StringDecryptor.decrypt(62, ""));
            sb.append("");
            sb.append(encodeUrl(imsi));
            sb.append("");
            sb.append(StringDecryptor.decrypt(961, ""));
            sb.append("");
            return sb.append(encodeUrl(imei)).toString();
        }
        return "";
    }
}
