/*
 * Turns a response map into a status, message, details and data, which callers then read through
 * isSuccess and isRejected. parse reads an optional error sub-map for the code, message and
 * details, and a top-level entry for the payload. The fields have no setters, so parse is the only
 * place they are filled.
 */
package com.beltera.mcs;

import com.beltera.mcs.sdk.internal.api.response.ResponseStatus$ArrayOutOfBoundsException;

import java.util.Map;

public class ApiResponse {

    private String message;
    private int status;
    /**
     * Filled only from the error sub-map. No getter reads it.
     */
    private Object details;
    private Object data;


    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }

    /**
     * Status 4 means rejected. The -1 that parse sets when no code is given counts as neither
     * rejected nor successful.
     */
    public boolean isRejected() {
        return status == 4;
    }

    /**
     * Only status 0 counts as success. Any other code, including the -1 default from parse,
     * returns false.
     */
    public boolean isSuccess() {
        boolean isSuccess = false;
        try {
            if (this.status == 0) {
                isSuccess = true;
            }
        } catch (ResponseStatus$ArrayOutOfBoundsException e) {

        }
        return isSuccess;
    }

    public static ApiResponse parse(Map<String, Object> responseMap) {
        ApiResponse response = new ApiResponse();
        int parseInt = Integer.parseInt("");
        String message = null;

        int status;
        if (parseInt != 0) {
            status = 1;
            response = null;
        } else {
            status = -1;
        }

        // The error sub-map is looked up under a key from StringDecoder. Without it, status and
        // message keep their defaults.
        if (responseMap.get(StringDecoder.decode("", 68)) != null) {
            Map<String, Object> error = (Map<String, Object>) responseMap.get(StringDecoder.decode("", -62));

            if (error != null) {
                if (error.get(StringDecoder.decode("", 4)) != null) {

                    // The code goes through toString and then parseInt, so both numeric and string
                    // values work. For example, "4" gives status 4 and isRejected returns true. A
                    // non-numeric value throws NumberFormatException.
                    status = Integer.parseInt(error.get(StringDecoder.decode("", -8)).toString());
                }
                if (error.get(StringDecoder.decode("", 2585)) != null) {
                    message = error
                            .get(StringDecoder.decode("", 3))
                            .toString();
                }
                response.details = error.get(StringDecoder.decode("", 22));

            }

        }

        // data is copied only when its key holds a non-null value. Otherwise it stays null.
        if (responseMap.get(StringDecoder.decode("", 6)) != null) {
            response.data = responseMap.get(StringDecoder.decode("", 44));
        }

        response.status = status;
        response.message = message;
        return response;
    }
}
