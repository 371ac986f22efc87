/*
 * Forwards resend-OTP and verify-user requests, with the caller's options, to the DcsApiClient for
 * the given context. Each call wraps the client's untyped ApiCallback so that results reach the
 * caller's UserVerificationCallback. Responses are cast to the expected response type and passed
 * on. Errors go to onNetworkError for resends and to onServerError for verification. Exceptions of
 * type UserVerificationInteractor.NullPointerException are swallowed at every step, so the
 * callback can end up not being called.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.interactor.UserVerificationInteractor;
import com.beltera.mcs.dcs.cardissuance.data.model.ResendOtpResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.VerifyUserResponse;

import java.util.Map;

public class UserVerificationService {

    public void resendOtp(
            Context context,
            Map<String, String> options,
            UserVerificationCallback callback
    ) {
        try {
            DcsApiClient.getInstance(context).resendOtp(
                    options,
                    new ApiCallback() {
                        // This is not an ApiCallback override; it is reached only through
                        // onResponse below.
                        public void handleResponse(ResendOtpResponse response) {
                            try {
                                callback.onResendOtpResponse(response);
                            } catch (UserVerificationInteractor.NullPointerException ignored) {
                            }
                        }

                        @Override
                        public void onResponse(Object response) {
                            try {
                                // The cast requires the client to deliver a ResendOtpResponse for
                                // this request.
                                handleResponse((ResendOtpResponse) response);
                            } catch (UserVerificationInteractor.NullPointerException ignored) {
                            }
                        }

                        @Override
                        public void onError(ErrorType errorType, String errorMessage) {
                            try {
                                // Errors from a resend are always reported as network errors,
                                // whatever the errorType.
                                callback.onNetworkError(errorType, errorMessage);
                            } catch (UserVerificationInteractor.NullPointerException ignored) {
                            }
                        }
                    }
            );
        } catch (UserVerificationInteractor.NullPointerException ignored) {
        }
    }

    public void verifyUser(
            Context context,
            Map<String, String> options,
            UserVerificationCallback callback
    ) {
        try {
            DcsApiClient.getInstance(context).verifyUser(
                    options,
                    new ApiCallback() {
                        // Like the resend helper, this is called only from onResponse.
                        public void handleResponse(VerifyUserResponse response) {
                            try {
                                callback.onVerifyUserResponse(response);
                            } catch (UserVerificationInteractor.NullPointerException ignored) {
                            }
                        }

                        @Override
                        public void onResponse(Object response) {
                            try {
                                // The cast requires the client to deliver a VerifyUserResponse for
                                // this request.
                                handleResponse((VerifyUserResponse) response);
                            } catch (UserVerificationInteractor.NullPointerException ignored) {
                            }
                        }

                        @Override
                        public void onError(ErrorType errorType, String errorMessage) {
                            try {
                                // Verification errors go to onServerError, unlike resend errors,
                                // which go to onNetworkError.
                                callback.onServerError(errorType, errorMessage);
                            } catch (UserVerificationInteractor.NullPointerException ignored) {
                            }
                        }
                    }
            );
        } catch (UserVerificationInteractor.NullPointerException ignored) {
        }
    }
}
