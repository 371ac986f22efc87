/*
 * Holds a parameter map, an action name and three string arguments. On bind it sends a JSON
 * request through the shared VolleyRequestManager, but only when the action equals one decoded
 * constant. Any exception thrown while sending is caught and logged through ErrorLogger, so it
 * never reaches the caller.
 */
package com.beltera.mcs;

import android.content.Context;

import java.util.Map;

/**
 * Description: MCS: Sends the configured request when the action matches
 */
public class ActionExecutor implements ChartBinder {

    private String action;
    private String arg1;
    private String arg2;
    private String arg3;
    private ErrorLogger logger = new ErrorLogger();
    private Map<String,Object> params;

    public ActionExecutor(Map<String,Object> params, String action, String arg1, String arg2, String arg3) {
        this.params = params;
        this.action = action;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public void bind(Context context, ResponseCallback2 callback) {
        // A null action makes bind a no-op, and so does any action other than the decoded
        // constant.
        if(action != null){
            if(action.equals(XorStringDecoder.decodeString("", 152))){
                try {
                    // The arguments go out in the order arg1, arg3, arg2, so reordering
                    // constructor values changes which slot of the request each one fills.
                    VolleyRequestManager.getInstance().sendJsonRequest(context, params, arg1, arg3, arg2, callback);
                }catch(Exception ex){
                    logger.logError(XorStringDecoder.decodeString("", 1357),
                        XorStringDecoder.decodeString("", 144) + ex.getMessage(), ex);
                }
            }
        }
    }
}
