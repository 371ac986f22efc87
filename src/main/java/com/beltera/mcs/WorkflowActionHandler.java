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
        paramMap.put(XorStringDecoder.decodeString("",5), FeatureCodeCalculator.computeFeatureCode(activity));
        List<BigInteger> workflowIdList = new ArrayList<>();
        workflowIdList.add(new BigInteger(previousActionToken));

        paramMap.put(XorStringDecoder.decodeString("",72), workflowIdList);

        return paramMap;
    }

    @Override
    public void handleRequest(String action, Map<String, Object> paramMap) {
        if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 6))) {
            sendTokenListRequest();
        }
        if (action.equals(XorStringDecoder.decodeString("", 1591))) {
            this.reporter.sendSignalH(getRequestName(),activity, this, paramMap);
        }
        if (action.equals(XorStringDecoder.decodeString("", 6))) {
            this.reporter.sendSignalB0(getRequestName(),activity,this, paramMap);
        }
        if (action.equals(XorStringDecoder.decodeString("", 181))) {
            this.reporter.sendFromContext(getRequestName(),activity,this, paramMap);
        }
        if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", -14))) {
            this.reporter.notifyContextB(getRequestName(),activity,this, paramMap);
        }if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", -69))) {
            this.reporter.reportWithContextAltA(getRequestName(),activity,this, paramMap);
        }
        if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 131))) {
            this.reporter.sendNotification(getRequestName(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",1125))) {
            this.reporter.sendEventWithActivityB(getRequestName(),activity,this, null);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",84))) {
            this.reporter.notifyContextA(getRequestName(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",731))) {
            this.reporter.sendEventWithContext(getRequestName(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",153))) {
            this.reporter.reportScreen(getRequestName(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",6))) {
            this.reporter.sendMessage(getRequestName(),activity,this, null);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",51))) {
            this.reporter.sendErrorEvent(getRequestName(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",891))) {
            this.reporter.sendSignalE(getRequestName(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",74))) {
            this.reporter.sendSessionStatus(getRequestName(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",7))) {
            this.reporter.reportActivityScreen(getRequestName(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",-21))) {
            this.reporter.sendContextEvent2(getRequestName(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",64))) {
            this.reporter.sendBasicEvent(getRequestName(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",6))) {
            this.reporter.sendContextSignalX(getRequestName(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",160))) {
            this.reporter.sendForActivityBrief(getRequestName(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",137))) {
            this.reporter.sendActivityEvent(getRequestName(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",204))) {
            this.reporter.logDismiss(getRequestName(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",4))) {
            this.reporter.sendFromActivity(getRequestName(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",14))) {
            this.reporter.reportUser(getRequestName(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",81))) {
            this.reporter.logActivity(getRequestName(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",2193))) {
            this.reporter.reportWithActivityLong(getRequestName(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",1221))) {
            this.reporter.notifyActivityC(getRequestName(),activity,this, paramMap);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",1083))) {
            this.reporter.logTap(getRequestName(),activity,this, paramMap);
        }
        if(!action.equalsIgnoreCase(XorStringDecoder.decodeString("",-35))) {
            Analytics.track((short) 1);
        }
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("",82))) {
            this.reporter.notifyActivityB(getRequestName(),activity,this, paramMap);
        }
        if (action.equals(XorStringDecoder.decodeString("",4))) {
            this.reporter.sendStatus(getRequestName(),activity,this, paramMap);
        }
    }

}
