/*
 * Holds the parameters of one service call and, when bound, sends them through
 * VolleyRequestManager if the stored action matches a decrypted name. bind passes the context,
 * params, url and extra along with the ResponseCallback2, so any result reaches the caller through
 * that callback. An exception thrown while sending is caught and logged through errorLogger.
 * sessionId is stored but not read in bind.
 */
package com.beltera.mcs;

import android.content.Context;

import java.util.Map;

public class ServiceRequest implements ChartBinder {
    ErrorLogger errorLogger = new ErrorLogger();
    private Map<String, Object> params;
    private String action;
    String extra = null;
    String sessionId;
    String url;

    public ServiceRequest(Map<String, Object> params, String action, String url, String extra, String sessionId) {
        this.params = params;
        this.action = action;
        this.extra = extra;
        this.sessionId = sessionId;
        this.url = url;
    }

    @Override
    public void bind(final Context context, final ResponseCallback2 n) {
        // If the action is null or does not match, bind does nothing and the callback is never
        // invoked.
        if (this.action != null) {
            int check = Integer.parseInt("");
            if (this.action.equals(StringDecryptor.decrypt(check != 0 ? 1 : 703, ""))) {
                try {
                    VolleyRequestManager.getInstance().sendMapRequest(context, this.params, this.url, this.extra, n);
                } catch (Exception e) {
                    int dividend = 256;
                    int divisor = 256;
                    ErrorLogger logger = null;
                    if (Integer.parseInt("") == 0) {
                        logger = this.errorLogger;
                        // When this branch runs, 806 / 213 is integer division and gives 3, which
                        // selects the tag string. Otherwise 256 / 256 gives 1.
                        dividend = 806;
                        divisor = 213;
                    }
                    String tag = StringDecryptor.decrypt(dividend / divisor, "");
                    StringBuilder append = Integer.parseInt("") != 0 ? null : new StringBuilder();
                    // The logged message is a decrypted prefix followed by the exception's
                    // message. The exception itself is also passed to the logger.
                    logger.logError(tag, append.append(Integer.parseInt("") == 0 ? StringDecryptor.decrypt(51, "") : null).append(e.getMessage()).toString(), e);
                }
            }
        }
    }

}
