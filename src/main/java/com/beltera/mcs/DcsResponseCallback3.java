/*
 * Declares the answers of the card-issuance steps. Each step's success arrives at its own method
 * with that step's typed response, and failures arrive as an ErrorType plus the server's message
 * text. Risk assessment, duplicate-card check, product details, verification methods, credit
 * check, credit decisioning and adding the card each have a success method, and onGenericResponse
 * takes the untyped DcsResponse.
 */
package com.beltera.mcs;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.AddCardResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CreditCheckResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CreditDecisioningResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DuplicateCardCheckResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductDetailsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.RiskAssessmentResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.VerificationMethodTypeResponse;

/**
 * Receives the answer of each issuance step that DcsRequestSender sends, under the handler names the issuance
 * flow (CardIssuanceFlow) declares.
 */
public interface DcsResponseCallback3 {
    void onGenericResponse(DcsResponse response);

    /**
     * All seven error methods share this signature, so one implementation can route them to a
     * single error display.
     */
    void showDialogError(ErrorType errorType, String errorMsg);

    void onRiskAssessment(RiskAssessmentResponse response);

    void handleErrorType(ErrorType errorType, String errorMsg);

    void onDuplicateCardCheck(DuplicateCardCheckResponse response);

    void handleDuplicateCheckError(ErrorType errorType, String errorMsg);

    void onProductDetails(ProductDetailsResponse response);

    void onVerificationMethods(VerificationMethodTypeResponse response);

    void handleVerificationError(ErrorType errorType, String errorMsg);

    void onCreditCheck(CreditCheckResponse response);

    void handleCreditCheckError(ErrorType errorType, String errorMsg);

    void onCreditDecisioning(CreditDecisioningResponse response);

    void handleCreditError(ErrorType errorType, String errorMsg);

    void onAddCard(AddCardResponse response);

    void handleTenureError(ErrorType errorType, String errorMsg);
}
