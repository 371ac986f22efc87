/*
 * Splits results into the two successful answers, verify-user and resend-OTP, and two failure
 * kinds, network and server, each carrying an ErrorType and a message.
 */
package com.beltera.mcs;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.ResendOtpResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.VerifyUserResponse;

/**
 * Receives the answers of the user-verification calls.
 */
public interface UserVerificationCallback {
    void onVerifyUserResponse(VerifyUserResponse response);

    void onResendOtpResponse(ResendOtpResponse response);

    void onNetworkError(ErrorType errorType, String message);

    void onServerError(ErrorType errorType, String message);
}
