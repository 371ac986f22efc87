/*
 * Sends workflow actions to request methods and builds the parameter map for a token-list request.
 * The constructor hands a decoded string to the TokenListRequest superclass. newParamMap fills the
 * map with a feature code computed from the activity and a one-element list holding the previous
 * action token as a BigInteger. handleRequest compares the action with each decoded string in turn
 * and calls the matching method on the inherited dataStore or on the ApiRequestSender singleton.
 * Every call passes the filter action, the activity and this handler as the callback.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkflowActionHandler extends TokenListRequest {

    public WorkflowActionHandler(Activity activity, ApplicationCallbacks listener) {
        super(activity, listener,
                XorStringDecoder.decodeString("", 2379));
    }

    @Override
    public Map<String, Object> newParamMap(String previousActionToken) {
        Map<String, Object> paramMap = new HashMap<>();
        // The feature code is recomputed from the activity on every call, rather than cached, so
        // each map reflects the activity's current state.
        paramMap.put(XorStringDecoder.decodeString("",5), FeatureCodeCalculator.computeFeatureCode(activity));
        List<BigInteger> workflowIdList = new ArrayList<>();
        // previousActionToken must be a decimal integer string, for example "12345", which gives
        // the list [12345]. A non-numeric string makes the BigInteger constructor throw
        // NumberFormatException, and null throws NullPointerException.
        workflowIdList.add(new BigInteger(previousActionToken));

        paramMap.put(XorStringDecoder.decodeString("",72), workflowIdList);

        return paramMap;
    }

    @Override
    public void handleRequest(String action, Map<String, Object> paramMap) {
        // The checks are independent if statements with no else, so every comparison runs for each
        // call, and one action can trigger more than one call, in the order written. Some checks
        // use equals and are case-sensitive, while the others use equalsIgnoreCase.
        if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 6))) {
            sendTokenListRequest();
        }
        if (action.equals(XorStringDecoder.decodeString("", 1591))) {
            this.dataStore.sendSignalH(getFilterAction(),activity, this, paramMap);
        }
        if (action.equals(XorStringDecoder.decodeString("", 6))) {
            this.dataStore.sendSignalB0(getFilterAction(),activity,this, paramMap);
        }
        if (action.equals(XorStringDecoder.decodeString("", 181))) {
            this.dataStore.sendFromContext(getFilterAction(),activity,this, paramMap);
        }
        if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", -14))) {
            this.dataStore.notifyContextB(getFilterAction(),activity,this, paramMap);
        }if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", -69))) {
            // Some actions go to the ApiRequestSender singleton instead of the inherited
            // dataStore, with the same arguments.
            ApiRequestSender.getInstance().reportWithContextAltA(getFilterAction(),activity,this, paramMap);
        }
        if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 131))) {
            this.dataStore.sendNotification(getFilterAction(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",1125))) {
            // null is passed in place of paramMap here, so the caller's parameters are not
            // forwarded for this action.
            this.dataStore.sendEventWithActivityB(getFilterAction(),activity,this, null);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",84))) {
            this.dataStore.notifyContextA(getFilterAction(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",731))) {
            this.dataStore.sendEventWithContext(getFilterAction(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",153))) {
            this.dataStore.reportScreen(getFilterAction(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",6))) {
            // As with the earlier call, null is sent instead of paramMap.
            this.dataStore.sendMessage(getFilterAction(),activity,this, null);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",51))) {
            ApiRequestSender.getInstance().sendErrorEvent(getFilterAction(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",891))) {
            this.dataStore.sendSignalE(getFilterAction(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",74))) {
            this.dataStore.sendSessionStatus(getFilterAction(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",7))) {
            ApiRequestSender.getInstance().reportActivityScreen(getFilterAction(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",-21))) {
            this.dataStore.sendContextEvent2(getFilterAction(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",64))) {
            ApiRequestSender.getInstance().sendBasicEvent(getFilterAction(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",6))) {
            this.dataStore.sendSignalXContext(getFilterAction(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",160))) {
            this.dataStore.sendForActivityBrief(getFilterAction(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",137))) {
            this.dataStore.sendActivityEvent(getFilterAction(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",204))) {
            this.dataStore.logDismiss(getFilterAction(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",4))) {
            this.dataStore.sendFromActivity(getFilterAction(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",14))) {
            ApiRequestSender.getInstance().reportUser(getFilterAction(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",81))) {
            this.dataStore.sendActivityLog(getFilterAction(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",2193))) {
            this.dataStore.reportWithActivityLong(getFilterAction(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",1221))) {
            this.dataStore.notifyActivityC(getFilterAction(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",1083))) {
            this.dataStore.logTap(getFilterAction(),activity,this, paramMap);
        }
        // This check is negated: for every action except the one compared here, the request
        // handler's state is set to 1. It runs after all the dispatches above and before the two
        // below, so those two are sent after the state change.
        if(!action.equalsIgnoreCase(XorStringDecoder.decodeString("",-35))) {
            requestHandler.setState((short) 1);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",82))) {
            this.dataStore.notifyActivityB(getFilterAction(),activity,this, paramMap);
        }
        // Matched with equals, so only an exact-case action reaches sendStatus.
        if (action.equals(XorStringDecoder.decodeString("",4))) {
            this.dataStore.sendStatus(getFilterAction(),activity,this, paramMap);
        }
    }

}
