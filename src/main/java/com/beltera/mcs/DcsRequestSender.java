/*
 * Each method passes one request to the DcsApiClient instance for the given context and adapts its
 * ApiCallback to a single DcsResponseCallback3 method. A success goes to a handler named for that
 * response type, and a failure goes to an error handler chosen per request, with the ErrorType and
 * message passed through unchanged. A DcsJourneyNoUiInteractor$IOException thrown by the client
 * call or by a callback method is caught and dropped, so the caller gets no result or error for
 * it. The class holds no state of its own, so every call stands alone.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.interactor.DcsJourneyNoUiInteractor$IOException;
import com.beltera.mcs.dcs.cardissuance.data.model.AddCardResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CreditCheckResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CreditDecisioningResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DuplicateCardCheckResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductDetailsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.RiskAssessmentResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ValidateLocationRequest;
import com.beltera.mcs.dcs.cardissuance.data.model.VerificationMethodTypeResponse;

import java.util.Map;

public class DcsRequestSender {

    /**
     * Takes the request object as it is instead of a metadata map; the result goes to
     * onGenericResponse, and a failure goes to showDialogError rather than handleErrorType.
     */
    public void validateLocation(Context context, ValidateLocationRequest request, DcsResponseCallback3 callback) {
        try {
            DcsApiClient.getInstance(context).validateLocation(request, new ApiCallback<DcsResponse>() {
                @Override
                public void onResponse(DcsResponse response) {
                    try {
                        // An exception of this type from the callback is caught here, so it does
                        // not propagate into the API client's response handling.
                        callback.onGenericResponse(response);
                    } catch (DcsJourneyNoUiInteractor$IOException e) {
                    }
                }

                @Override
                public void onError(ErrorType errorType, String errorMessage) {
                    try {
                        callback.showDialogError(errorType, errorMessage);
                    } catch (DcsJourneyNoUiInteractor$IOException e) {
                    }
                }
            });
        } catch (DcsJourneyNoUiInteractor$IOException e) {
        }
    }

    /**
     * Sends the metadata map for risk assessment; the result goes to onRiskAssessment, and a
     * failure goes to the shared handleErrorType, which fetchProductDetails also uses.
     */
    public void requestRiskAssessment(Context context, Map<String, String> meta, DcsResponseCallback3 callback) {
        try {
            DcsApiClient.getInstance(context).requestRiskAssessment(meta, new ApiCallback<RiskAssessmentResponse>() {
                @Override
                public void onResponse(RiskAssessmentResponse response) {
                    try {
                        callback.onRiskAssessment(response);
                    } catch (DcsJourneyNoUiInteractor$IOException e) {
                    }
                }

                @Override
                public void onError(ErrorType errorType, String errorMessage) {
                    try {
                        callback.handleErrorType(errorType, errorMessage);
                    } catch (DcsJourneyNoUiInteractor$IOException e) {
                    }
                }
            });
        } catch (DcsJourneyNoUiInteractor$IOException e) {
        }
    }

    /**
     * Sends the metadata map for the duplicate-card check; the result goes to
     * onDuplicateCardCheck, and a failure goes to its own handleDuplicateCheckError.
     */
    public void checkDuplicateCard(Context context, Map<String, String> meta, DcsResponseCallback3 callback) {
        try {
            DcsApiClient.getInstance(context).checkDuplicateCard(meta, new ApiCallback<DuplicateCardCheckResponse>() {
                @Override
                public void onResponse(DuplicateCardCheckResponse response) {
                    try {
                        callback.onDuplicateCardCheck(response);
                    } catch (DcsJourneyNoUiInteractor$IOException e) {
                    }
                }

                @Override
                public void onError(ErrorType errorType, String errorMessage) {
                    try {
                        callback.handleDuplicateCheckError(errorType, errorMessage);
                    } catch (DcsJourneyNoUiInteractor$IOException e) {
                    }
                }
            });
        } catch (DcsJourneyNoUiInteractor$IOException e) {
        }
    }

    /**
     * Requests product details with the metadata map; the result goes to onProductDetails, and a
     * failure goes to handleErrorType, the same handler that risk assessment uses.
     */
    public void fetchProductDetails(Context context, Map<String, String> meta, DcsResponseCallback3 callback) {
        try {
            DcsApiClient.getInstance(context).requestProductDetails(meta, new ApiCallback<ProductDetailsResponse>() {
                @Override
                public void onResponse(ProductDetailsResponse response) {
                    try {
                        callback.onProductDetails(response);
                    } catch (DcsJourneyNoUiInteractor$IOException e) {
                    }
                }

                @Override
                public void onError(ErrorType errorType, String errorMessage) {
                    try {
                        callback.handleErrorType(errorType, errorMessage);
                    } catch (DcsJourneyNoUiInteractor$IOException e) {
                    }
                }
            });
        } catch (DcsJourneyNoUiInteractor$IOException e) {
        }
    }

    /**
     * Requests the verification method types with the metadata map; the result goes to
     * onVerificationMethods, and a failure goes to handleVerificationError.
     */
    public void fetchVerificationMethods(Context context, Map<String, String> meta, DcsResponseCallback3 callback) {
        try {
            DcsApiClient.getInstance(context).requestVerificationMethodTypes(meta, new ApiCallback<VerificationMethodTypeResponse>() {
                @Override
                public void onResponse(VerificationMethodTypeResponse response) {
                    try {
                        callback.onVerificationMethods(response);
                    } catch (DcsJourneyNoUiInteractor$IOException e) {
                    }
                }

                @Override
                public void onError(ErrorType errorType, String errorMessage) {
                    try {
                        callback.handleVerificationError(errorType, errorMessage);
                    } catch (DcsJourneyNoUiInteractor$IOException e) {
                    }
                }
            });
        } catch (DcsJourneyNoUiInteractor$IOException e) {
        }
    }

    /**
     * Takes no metadata, so the request body depends only on the client; the result goes to
     * onCreditCheck, and a failure goes to handleCreditCheckError.
     */
    public void checkCredit(Context context, DcsResponseCallback3 callback) {
        try {
            DcsApiClient.getInstance(context).requestCreditCheck(new ApiCallback<CreditCheckResponse>() {
                @Override
                public void onResponse(CreditCheckResponse response) {
                    try {
                        callback.onCreditCheck(response);
                    } catch (DcsJourneyNoUiInteractor$IOException e) {
                    }
                }

                @Override
                public void onError(ErrorType errorType, String errorMessage) {
                    try {
                        // Credit-check failures use a different handler from the credit-decision
                        // failures below, so the two can be told apart by the callback.
                        callback.handleCreditCheckError(errorType, errorMessage);
                    } catch (DcsJourneyNoUiInteractor$IOException e) {
                    }
                }
            });
        } catch (DcsJourneyNoUiInteractor$IOException e) {
        }
    }

    /**
     * Takes no metadata, like checkCredit; the result goes to onCreditDecisioning, and a failure
     * goes to handleCreditError.
     */
    public void requestCreditDecision(Context context, DcsResponseCallback3 callback) {
        try {
            DcsApiClient.getInstance(context).requestCreditDecision(new ApiCallback<CreditDecisioningResponse>() {
                @Override
                public void onResponse(CreditDecisioningResponse response) {
                    try {
                        callback.onCreditDecisioning(response);
                    } catch (DcsJourneyNoUiInteractor$IOException e) {
                    }
                }

                @Override
                public void onError(ErrorType errorType, String errorMessage) {
                    try {
                        callback.handleCreditError(errorType, errorMessage);
                    } catch (DcsJourneyNoUiInteractor$IOException e) {
                    }
                }
            });
        } catch (DcsJourneyNoUiInteractor$IOException e) {
        }
    }

    /**
     * Sends the metadata map to add the card; the result goes to onAddCard, and a failure goes to
     * handleTenureError, a handler that no other request here uses.
     */
    public void addCard(Context context, Map<String, String> meta, DcsResponseCallback3 callback) {
        try {
            DcsApiClient.getInstance(context).addCard(meta, new ApiCallback<AddCardResponse>() {
                @Override
                public void onResponse(AddCardResponse response) {
                    try {
                        callback.onAddCard(response);
                    } catch (DcsJourneyNoUiInteractor$IOException e) {
                    }
                }

                @Override
                public void onError(ErrorType errorType, String errorMessage) {
                    try {
                        callback.handleTenureError(errorType, errorMessage);
                    } catch (DcsJourneyNoUiInteractor$IOException e) {
                    }
                }
            });
        } catch (DcsJourneyNoUiInteractor$IOException e) {
        }
    }
}
