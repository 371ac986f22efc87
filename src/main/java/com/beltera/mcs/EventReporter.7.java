package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import com.beltera.mcs.exception.OndotConnectorIdNullException;
import java.util.Map;

public class EventReporter {

    private ErrorLogger logger = new ErrorLogger();

    public void sendSignalY(String signalName, Activity activity, ResponseListener responseListener, Map<String, Object> payload) {
        String decryptMethodName;
        String decryptSignalName;
        String finalMethodName;
        String finalSignalName;
        if (Integer.parseInt("") != 0) {
            decryptMethodName = StringDecryptor.decrypt(1, null);
            decryptSignalName = "";
        } else {
            decryptMethodName = StringDecryptor.decrypt(8, "");
            decryptSignalName = "";
        }
        if (Integer.parseInt(decryptSignalName) != 0) {
            finalMethodName = StringDecryptor.decrypt(1, null);
        } else {
            finalMethodName = StringDecryptor.decrypt(61 + 50, "");
        }
        ConnectorRequest connectorRequest = createRequest(decryptMethodName, finalMethodName, signalName, payload, activity);
        StringBuilder sb;
        if (Integer.parseInt(decryptSignalName) != 0) {
            sb = null;
            connectorRequest = null;
        } else {
            sb = new StringBuilder();
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(getActivityName(activity));
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(StringDecryptor.decrypt(-41 - 28, ""));
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(StringDecryptor.decrypt(203 / 32, ""));
        }
        finalSignalName = sb.toString();
        dispatch(connectorRequest, finalSignalName, activity, responseListener, StringDecryptor.decrypt(1131, ""));
    }

    public void sendSignalB0(String signalName, Activity activity, ResponseListener responseListener, Map<String, Object> payload) {
        String decryptMethodName;
        String decryptSignalName;
        String finalMethodName;
        String finalSignalName;
        if (Integer.parseInt("") != 0) {
            decryptMethodName = XorStringDecoder.decodeString("", 1);
            decryptSignalName = "";
        } else {
            decryptMethodName = XorStringDecoder.decodeString("", 71);
            decryptSignalName = "";
        }
        if (Integer.parseInt(decryptSignalName) != 0) {
            finalMethodName = XorStringDecoder.decodeString("", 1);
        } else {
            finalMethodName = XorStringDecoder.decodeString("", 3);
        }
        ConnectorRequest connectorRequest = createRequest(decryptMethodName, finalMethodName, signalName, payload, activity);
        StringBuilder sb;
        if (Integer.parseInt(decryptSignalName) != 0) {
            sb = null;
            connectorRequest = null;
        } else {
            sb = new StringBuilder();
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(getActivityName(activity));
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(XorStringDecoder.decodeString(decryptSignalName, 1362 / 198));
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(XorStringDecoder.decodeString(decryptSignalName, 67));
        }
        finalSignalName = sb.toString();
        dispatch(connectorRequest, finalSignalName, activity, responseListener, XorStringDecoder.decodeString("", 1749));
    }

    public void sendSignalE(String signalName, Activity activity, ResponseListener responseListener, Map<String, Object> payload) {
        String decryptMethodName;
        String decryptSignalName;
        String finalMethodName;
        String finalSignalName;
        if (Integer.parseInt("") != 0) {
            decryptMethodName = XorStringDecoder.decodeString("", 1);
            decryptSignalName = "";
        } else {
            decryptMethodName = XorStringDecoder.decodeString("", 6);
            decryptSignalName = "";
        }
        if (Integer.parseInt(decryptSignalName) != 0) {
            finalMethodName = XorStringDecoder.decodeString("", 1);
        } else {
            finalMethodName = XorStringDecoder.decodeString("", -49);
        }
        ConnectorRequest connectorRequest = createRequest(decryptMethodName, finalMethodName, signalName, payload, activity);
        StringBuilder sb;
        if (Integer.parseInt(decryptSignalName) != 0) {
            sb = null;
            connectorRequest = null;
        } else {
            sb = new StringBuilder();
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(getActivityName(activity));
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(XorStringDecoder.decodeString(decryptSignalName, 43 * 33));
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(XorStringDecoder.decodeString(decryptSignalName, -52));
        }
        finalSignalName = sb.toString();
        dispatch(connectorRequest, finalSignalName, activity, responseListener, XorStringDecoder.decodeString("", 55));
    }

    public void sendSignalF0(String signalName, Activity activity, ResponseListener responseListener, Map<String, Object> payload) {
        String decryptMethodName;
        String decryptSignalName;
        String finalMethodName;
        String finalSignalName;
        if (Integer.parseInt("") != 0) {
            decryptMethodName = XorStringDecoder.decodeString("", 1);
            decryptSignalName = "";
        } else {
            decryptMethodName = XorStringDecoder.decodeString("", -88);
            decryptSignalName = "";
        }
        if (Integer.parseInt(decryptSignalName) != 0) {
            finalMethodName = XorStringDecoder.decodeString("", 1);
        } else {
            finalMethodName = XorStringDecoder.decodeString("", 4);
        }
        ConnectorRequest connectorRequest = createRequest(decryptMethodName, finalMethodName, signalName, payload, activity);
        StringBuilder sb;
        if (Integer.parseInt(decryptSignalName) != 0) {
            sb = null;
            connectorRequest = null;
        } else {
            sb = new StringBuilder();
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(getActivityName(activity));
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(XorStringDecoder.decodeString(decryptSignalName, 41 * 21));
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(XorStringDecoder.decodeString(decryptSignalName, 5));
        }
        finalSignalName = sb.toString();
        dispatch(connectorRequest, finalSignalName, activity, responseListener, XorStringDecoder.decodeString("", 1485));
    }

    public void sendSignalH(String signalName, Context context, ResponseListener responseListener, Map<String, Object> payload) {
        String decryptMethodName;
        String decryptSignalName;
        String finalMethodName;
        String finalSignalName;
        if (Integer.parseInt("") != 0) {
            decryptMethodName = XorStringDecoder.decodeString("", 1);
            decryptSignalName = "";
        } else {
            decryptMethodName = XorStringDecoder.decodeString("", 1247);
            decryptSignalName = "";
        }
        if (Integer.parseInt(decryptSignalName) != 0) {
            finalMethodName = XorStringDecoder.decodeString("", 1);
        } else {
            finalMethodName = XorStringDecoder.decodeString("", 6);
        }
        ConnectorRequest connectorRequest = createRequest(decryptMethodName, finalMethodName, signalName, payload, context);
        StringBuilder sb;
        if (Integer.parseInt(decryptSignalName) != 0) {
            sb = null;
            connectorRequest = null;
        } else {
            sb = new StringBuilder();
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(getActivityName(context));
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(XorStringDecoder.decodeString(decryptSignalName, 51 * 13));
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(XorStringDecoder.decodeString(decryptSignalName, 27));
        }
        finalSignalName = sb.toString();
        dispatch(connectorRequest, finalSignalName, context, responseListener, XorStringDecoder.decodeString("", -34));
    }

    public void sendSignalX(String signalName, Activity activity, ResponseListener responseListener, Map<String, Object> payload) {
        String decryptMethodName;
        String decryptSignalName;
        String finalMethodName;
        String finalSignalName;
        if (Integer.parseInt("") != 0) {
            decryptMethodName = XorStringDecoder.decodeString("", 1);
            decryptSignalName = "";
        } else {
            decryptMethodName = XorStringDecoder.decodeString("", 6);
            decryptSignalName = "";
        }
        if (Integer.parseInt(decryptSignalName) != 0) {
            finalMethodName = XorStringDecoder.decodeString("", 1);
        } else {
            finalMethodName = XorStringDecoder.decodeString("", 3);
        }
        ConnectorRequest connectorRequest = createRequest(decryptMethodName, finalMethodName, signalName, payload, activity);
        StringBuilder sb;
        if (Integer.parseInt(decryptSignalName) != 0) {
            sb = null;
            connectorRequest = null;
        } else {
            sb = new StringBuilder();
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(getActivityName(activity));
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(XorStringDecoder.decodeString(decryptSignalName, 104 - 86));
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(XorStringDecoder.decodeString(decryptSignalName, 13));
        }
        finalSignalName = sb.toString();
        dispatch(connectorRequest, finalSignalName, activity, responseListener, XorStringDecoder.decodeString("", 16));
    }

    private void dispatch(ConnectorRequest connectorRequest, String signalName, Context context, ResponseListener responseListener, String methodName) {
        try {
            ConnectorRequestManager.getInstance().connect(connectorRequest, signalName, context, XorStringDecoder.decodeString("", 693), wrapCallback(context, responseListener));
        } catch (OndotConnectorIdNullException e) {
            logger.log(methodName, XorStringDecoder.decodeString("", 4) + e.getMessage(), e);
        }
    }

    public void sendSignalE0(String signalName, Activity activity, ResponseListener responseListener, Map<String, Object> payload) {
        String decryptMethodName;
        String decryptSignalName;
        String finalMethodName;
        String finalSignalName;
        if (Integer.parseInt("") != 0) {
            decryptMethodName = XorStringDecoder.decodeString("", 1);
            decryptSignalName = "";
        } else {
            decryptMethodName = XorStringDecoder.decodeString("", 158);
            decryptSignalName = "";
        }
        if (Integer.parseInt(decryptSignalName) != 0) {
            finalMethodName = XorStringDecoder.decodeString("", 1);
        } else {
            finalMethodName = XorStringDecoder.decodeString("", 7);
        }
        ConnectorRequest connectorRequest = createRequest(decryptMethodName, finalMethodName, signalName, payload, activity);
        StringBuilder sb;
        if (Integer.parseInt(decryptSignalName) != 0) {
            sb = null;
            connectorRequest = null;
        } else {
            sb = new StringBuilder();
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(getActivityName(activity));
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(XorStringDecoder.decodeString(decryptSignalName, 794 / 204));
        }
        if (Integer.parseInt(decryptSignalName) == 0) {
            sb.append(XorStringDecoder.decodeString(decryptSignalName, -21 + 27));
        }
        finalSignalName = sb.toString();
        dispatch(connectorRequest, finalSignalName, activity, responseListener, XorStringDecoder.decodeString("", 208));
    }
}
