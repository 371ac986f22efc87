/*
 * Static yes-or-no checks on login, state-machine and status responses. Each check compares a
 * token, message or message code against a constant string decoded at call time, ignoring case,
 * and some also require a specific numeric response or status code.
 */
package com.beltera.mcs;

import com.beltera.mcs.dynamicworkflow.data.model.McsResponseStatus;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.login.LoginUtils$ParseException;

public final class McsResponseChecks {
    /**
     * Null checks on the response and on its token come before the comparison, so a null response
     * or token gives false instead of throwing.
     */
    public static boolean hasStateToken(State response) {
        return response != null && response.getStateToken() != null && response.getStateToken().equalsIgnoreCase(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 0 : 51 * 29, ""));

    }


    /**
     * The constant is the receiver of equalsIgnoreCase, so a null message code gives false; the
     * response itself must not be null.
     */
    public static boolean hasFailureMessage(McsResponseStatus response) {
        return (Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(1239, "")).equalsIgnoreCase(response.getMessageCode());
    }

    public static boolean isSuccessMessage(McsResponseStatus response) {
        return response.getResponseCode() == 1 &&
                (Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(1125, "")).equalsIgnoreCase(response.getMessageCode());
    }

    public static boolean isLoginSuccess(ApiResponse response) {
        // Stays false if the parse exception is caught, so a failed check reads as not logged in.
        boolean registering = false;
        try{
            registering =  response.getStatus() == 1 &&
                    (Integer.parseInt("") == 0 ? StringDecoder.xorDecrypt("", 119) : "").equalsIgnoreCase(response.getMessage());
        } catch (LoginUtils$ParseException e1){
        }
        return registering;
    }

    public static boolean isPendingState(State response) {
        return response.getStateToken().equalsIgnoreCase(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 255-65, ""));
    }

    /**
     * True only for response code 2 together with a message code matching either of two constants.
     */
    public static boolean isRetryableStatus(McsResponseStatus response) {
        return response.getResponseCode() == 2
                && ((Integer.parseInt("") == 0 ? StringDecoder.xorDecrypt("", 4) : "").equalsIgnoreCase(response.getMessageCode())
                || (Integer.parseInt("") == 0 ? StringDecoder.xorDecrypt("", 11) : "").equalsIgnoreCase(response.getMessageCode()));
    }
}
