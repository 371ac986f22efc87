package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import java.util.Map;

/**
 * A class that helps with sending usage, session, and other events.
 */
public class EventReporter {

    private ErrorLogger helper = new ErrorLogger();

    // Builds the request and the report URL, then hands both to the dispatcher.
    public void sendContextEvent2(final String eventName, final Context context, final ResponseListener listener, Map<String, Object> callData) {
        String finalGuard = "";
        int guard = Integer.parseInt("");
        int lastKey = 1;
        String spare = "";
        int key;
        int step;
        String seed;
        String check;
        if (guard != 0) {
            check = "";
            key = 1;
            step = 12;
            seed = null;
        } else {
            key = 75;
            seed = "";
            step = 6;
            check = "";
        }
        int tail = 0;
        int base;
        String eventType;
        int stage;
        if (step != 0) {
            eventType = StringCodec.decode(key, seed);
            base = 53;
            check = "";
            stage = 0;
        } else {
            stage = step + 12;
            eventType = null;
            base = 0;
        }
        int typeKey;
        String typeSeed;
        if (Integer.parseInt(check) != 0) {
            stage += 8;
            typeKey = 1;
            typeSeed = null;
        } else {
            typeKey = base * 13;
            stage += 4;
            typeSeed = "";
            check = "";
        }
        ConnectorRequest connectorRequest;
        if (stage != 0) {
            connectorRequest = buildConnectorRequest(eventType, StringCodec.decode(typeKey, typeSeed), eventName, callData, context);
            check = "";
            stage = 0;
        } else {
            stage += 15;
            connectorRequest = null;
        }
        StringBuilder urlBuilder;
        if (Integer.parseInt(check) != 0) {
            stage += 9;
            urlBuilder = null;
            connectorRequest = null;
        } else {
            urlBuilder = new StringBuilder();
            stage += 13;
            check = "";
        }
        String baseUrl;
        if (stage != 0) {
            baseUrl = buildUrl(context);
            check = "";
            stage = 0;
        } else {
            stage += 11;
            baseUrl = null;
        }
        int subtrahend;
        int minuend;
        if (Integer.parseInt(check) != 0) {
            stage += 13;
            subtrahend = 0;
            minuend = 0;
        } else {
            urlBuilder.append(baseUrl);
            stage += 4;
            subtrahend = -51;
            check = "";
            minuend = 9;
        }
        String urlPart;
        int phase;
        if (stage != 0) {
            urlPart = StringCodec.decode(minuend - subtrahend, "");
            check = "";
            phase = 0;
        } else {
            phase = stage + 6;
            urlPart = null;
        }
        int dividend;
        if (Integer.parseInt(check) != 0) {
            phase += 12;
            dividend = 256;
            spare = check;
        } else {
            urlBuilder.append(urlPart);
            phase += 13;
            dividend = 806;
        }
        String lastSeed;
        if (phase != 0) {
            lastKey = dividend / 146;
            lastSeed = "";
        } else {
            tail = phase + 15;
            finalGuard = spare;
            lastSeed = null;
        }
        if (Integer.parseInt(finalGuard) != 0) {
            tail += 9;
        } else {
            urlBuilder.append(StringCodec.decode(lastKey, lastSeed));
            tail += 14;
        }
        EventReporter reporter;
        String reportUrl;
        if (tail != 0) {
            reportUrl = urlBuilder.toString();
            reporter = this;
        } else {
            reporter = null;
            reportUrl = null;
        }
        reporter.dispatch(connectorRequest, reportUrl, context, listener, StringCodec.decode(79, ""));
    }

    // Builds the request and the report URL, then hands both to the dispatcher.
    public void sendContextStatus(final String fcm_id, final Context context, final ResponseListener listener, Map<String, Object> callData) {
        String finalGuard = "";
        int guard = Integer.parseInt("");
        String spare = "";
        int tail = 0;
        int step;
        int offset;
        int base;
        String check;
        if (guard != 0) {
            check = "";
            step = 10;
            offset = 0;
            base = 0;
        } else {
            offset = 25;
            base = 59;
            step = 13;
            check = "";
        }
        String eventType = "";
        if (step != 0) {
            eventType = TextCodec.decode("",
                    base + offset);
            check = "";
            step = 0;
        } else {
            step += 11;
        }
        int stage;
        int factor;
        int multiplier;
        String typeValue;
        if (Integer.parseInt(check) != 0) {
            stage = step + 13;
            factor = 0;
            typeValue = null;
            multiplier = 0;
        } else {
            stage = step + 13;
            typeValue = "";
            factor = 17;
            multiplier = 51;
            check = "";
        }
        if (stage != 0) {
            typeValue = TextCodec.decode(typeValue, factor * multiplier);
            check = "";
            stage = 0;
        } else {
            stage += 11;
        }
        ConnectorRequest connectorRequest;
        if (Integer.parseInt(check) != 0) {
            stage += 9;
            connectorRequest = null;
        } else {
            connectorRequest = buildConnectorRequest(eventType, typeValue, fcm_id, callData, context);
            stage += 12;
            check = "";
        }
        StringBuilder urlBuilder;
        if (stage != 0) {
            urlBuilder = new StringBuilder();
            check = "";
            stage = 0;
        } else {
            stage += 5;
            urlBuilder = null;
            connectorRequest = null;
        }
        int phase;
        String urlPart;
        if (Integer.parseInt(check) != 0) {
            phase = stage + 10;
            urlPart = null;
        } else {
            urlPart = buildUrl(context);
            phase = stage + 6;
            check = "";
        }
        int lastKey = 1;
        int partKey;
        if (phase != 0) {
            urlBuilder.append(urlPart);
            partKey = -1;
            phase = 0;
            urlPart = "";
            check = "";
        } else {
            phase += 12;
            partKey = 1;
        }
        if (Integer.parseInt(check) != 0) {
            phase += 12;
        } else {
            partKey += 55;
            urlPart = TextCodec.decode(urlPart, partKey);
            phase += 7;
            check = "";
        }
        if (phase != 0) {
            urlBuilder.append(urlPart);
            urlPart = "";
            check = "";
        } else {
            tail = phase + 5;
        }
        if (Integer.parseInt(check) != 0) {
            tail += 10;
            spare = check;
        } else {
            tail += 14;
            lastKey = 2397;
        }
        if (tail != 0) {
            urlBuilder.append(TextCodec.decode(urlPart, lastKey));
        } else {
            finalGuard = spare;
        }
        EventReporter reporter;
        String reportUrl;
        if (Integer.parseInt(finalGuard) != 0) {
            reporter = null;
            reportUrl = null;
        } else {
            reportUrl = urlBuilder.toString();
            reporter = this;
        }
        reporter.dispatch(connectorRequest, reportUrl, context, listener, TextCodec.decode("", 6));
    }

    // Builds the request and the report URL, then hands both to the dispatcher.
    public void sendSessionStatus(final String fcm_id, final Context context, final ResponseListener listener, Map<String, Object> callData) {
        String finalGuard = "";
        int guard = Integer.parseInt("");
        int lastKey = 1;
        String spare = "";
        int step;
        int key;
        String check;
        if (guard != 0) {
            check = "";
            step = 7;
            key = 1;
        } else {
            key = 62;
            step = 4;
            check = "";
        }
        int offset = 0;
        String eventType;
        if (step != 0) {
            eventType = StringCodec.decode(key,
                    "");
            check = "";
            step = 0;
        } else {
            step += 15;
            eventType = null;
        }
        int typeKey;
        if (Integer.parseInt(check) != 0) {
            step += 13;
            typeKey = 1;
        } else {
            step += 6;
            check = "";
            typeKey = 5;
        }
        String typeValue;
        if (step != 0) {
            typeValue = StringCodec.decode(typeKey, "");
            check = "";
            step = 0;
        } else {
            step += 6;
            typeValue = null;
        }
        int stage;
        ConnectorRequest connectorRequest;
        if (Integer.parseInt(check) != 0) {
            stage = step + 5;
            connectorRequest = null;
        } else {
            connectorRequest = buildConnectorRequest(eventType, typeValue, fcm_id, callData, context);
            stage = step + 7;
            check = "";
        }
        StringBuilder urlBuilder;
        if (stage != 0) {
            urlBuilder = new StringBuilder();
            check = "";
            stage = 0;
        } else {
            stage += 9;
            urlBuilder = null;
            connectorRequest = null;
        }
        String baseUrl;
        if (Integer.parseInt(check) != 0) {
            stage += 8;
            baseUrl = null;
        } else {
            baseUrl = buildUrl(context);
            stage += 11;
            check = "";
        }
        int factor;
        int phase;
        int multiplier;
        if (stage != 0) {
            urlBuilder.append(baseUrl);
            factor = 33;
            check = "";
            phase = 0;
            multiplier = 11;
        } else {
            phase = stage + 4;
            factor = 0;
            multiplier = 0;
        }
        String urlPart;
        if (Integer.parseInt(check) != 0) {
            phase += 6;
            urlPart = null;
        } else {
            urlPart = StringCodec.decode(factor * multiplier, "");
            phase += 11;
            check = "";
        }
        if (phase != 0) {
            urlBuilder.append(urlPart);
            check = "";
            phase = 0;
            offset = -8;
        } else {
            phase += 13;
        }
        String lastSeed;
        if (Integer.parseInt(check) != 0) {
            phase += 14;
            lastSeed = null;
            spare = check;
        } else {
            lastKey = offset + 9;
            phase += 15;
            lastSeed = "";
        }
        if (phase != 0) {
            urlBuilder.append(StringCodec.decode(lastKey, lastSeed));
        } else {
            finalGuard = spare;
        }
        EventReporter reporter;
        String reportUrl;
        if (Integer.parseInt(finalGuard) != 0) {
            reporter = null;
            reportUrl = null;
        } else {
            reportUrl = urlBuilder.toString();
            reporter = this;
        }
        reporter.dispatch(connectorRequest, reportUrl, context, listener, StringCodec.decode(5, ""));
    }

    // Builds the request and the report URL, then hands both to the dispatcher.
    public void sendActivityEvent2(final String eventName, final Activity activity, final ResponseListener listener, Map<String, Object> callData) {
        String finalGuard = "";
        int guard = Integer.parseInt("");
        int lastKey = 1;
        String spare = "";
        int key;
        String check;
        int step;
        if (guard != 0) {
            step = 4;
            check = "";
            key = 1;
        } else {
            key = 146;
            step = 8;
            check = "";
        }
        int tail = 0;
        String eventType = "";
        String typeSeed;
        if (step != 0) {
            eventType = TextCodec.decode("", key);
            check = "";
            typeSeed = "";
            step = 0;
        } else {
            step += 11;
            typeSeed = null;
        }
        int typeKey;
        if (Integer.parseInt(check) != 0) {
            step += 5;
            typeKey = 1;
        } else {
            step += 9;
            typeKey = -1;
            check = "";
        }
        ConnectorRequest connectorRequest;
        if (step != 0) {
            connectorRequest = buildConnectorRequest(eventType, TextCodec.decode(typeSeed, typeKey), eventName, callData, activity);
            check = "";
            step = 0;
        } else {
            step += 6;
            connectorRequest = null;
        }
        StringBuilder urlBuilder;
        if (Integer.parseInt(check) != 0) {
            step += 10;
            urlBuilder = null;
            connectorRequest = null;
        } else {
            urlBuilder = new StringBuilder();
            step += 14;
            check = "";
        }
        String urlPart;
        if (step != 0) {
            urlPart = buildUrl(activity);
            check = "";
            step = 0;
        } else {
            step += 5;
            urlPart = null;
        }
        int dividend;
        if (Integer.parseInt(check) != 0) {
            step += 15;
            dividend = 256;
        } else {
            urlBuilder.append(urlPart);
            step += 10;
            urlPart = "";
            dividend = 991;
            check = "";
        }
        if (step != 0) {
            urlPart = TextCodec.decode(urlPart, dividend / 253);
            check = "";
            step = 0;
        } else {
            step += 5;
        }
        if (Integer.parseInt(check) != 0) {
            step += 12;
            spare = check;
        } else {
            urlBuilder.append(urlPart);
            step += 12;
            urlPart = "";
        }
        if (step != 0) {
            lastKey = 38;
        } else {
            tail = step + 6;
            finalGuard = spare;
        }
        if (Integer.parseInt(finalGuard) != 0) {
            tail += 8;
        } else {
            urlBuilder.append(TextCodec.decode(urlPart, lastKey));
            tail += 5;
        }
        EventReporter reporter;
        String reportUrl;
        if (tail != 0) {
            reportUrl = urlBuilder.toString();
            reporter = this;
        } else {
            reporter = null;
            reportUrl = null;
        }
        reporter.dispatch(connectorRequest, reportUrl, activity, listener, TextCodec.decode("", 3));
    }

    // Builds the request and the report URL, then hands both to the dispatcher.
    public void sendActivityReport(final String reportName, final Activity activity, final ResponseListener listener, Map<String, Object> callData) {
        String finalGuard = "";
        int guard = Integer.parseInt("");
        int lastKey = 1;
        String spare = "";
        String noUrl = null;
        int step;
        int key;
        String seed;
        String check;
        if (guard != 0) {
            check = "";
            step = 13;
            key = 1;
            seed = null;
        } else {
            key = 77;
            seed = "";
            step = 10;
            check = "";
        }
        int factor = 0;
        int typeKey;
        String eventType;
        if (step != 0) {
            eventType = StringCodec.decode(key, seed);
            typeKey = 79;
            check = "";
            step = 0;
        } else {
            step += 4;
            eventType = null;
            typeKey = 0;
        }
        if (Integer.parseInt(check) != 0) {
            step += 12;
            typeKey = 1;
        } else {
            typeKey -= 8;
            step += 4;
            check = "";
        }
        String typeValue;
        if (step != 0) {
            typeValue = StringCodec.decode(typeKey, "");
            check = "";
            step = 0;
        } else {
            step += 14;
            typeValue = null;
        }
        int stage;
        ConnectorRequest connectorRequest;
        if (Integer.parseInt(check) != 0) {
            stage = step + 9;
            connectorRequest = null;
        } else {
            connectorRequest = buildConnectorRequest(eventType, typeValue, reportName, callData, activity);
            stage = step + 10;
            check = "";
        }
        StringBuilder urlBuilder;
        if (stage != 0) {
            urlBuilder = new StringBuilder();
            check = "";
            stage = 0;
        } else {
            stage += 6;
            urlBuilder = null;
            connectorRequest = null;
        }
        String baseUrl;
        if (Integer.parseInt(check) != 0) {
            stage += 7;
            baseUrl = null;
        } else {
            baseUrl = buildUrl(activity);
            stage += 2;
            check = "";
        }
        int base;
        int multiplier;
        int phase;
        if (stage != 0) {
            urlBuilder.append(baseUrl);
            base = 47;
            check = "";
            multiplier = 3;
            phase = 0;
        } else {
            multiplier = 1;
            phase = stage + 9;
            base = 0;
        }
        String urlPart;
        if (Integer.parseInt(check) != 0) {
            phase += 5;
            urlPart = null;
        } else {
            urlPart = StringCodec.decode(base * multiplier, "");
            phase += 4;
            check = "";
        }
        int tail;
        if (phase != 0) {
            urlBuilder.append(urlPart);
            check = "";
            tail = 0;
            factor = 9;
        } else {
            tail = phase + 13;
        }
        if (Integer.parseInt(check) != 0) {
            tail += 8;
            spare = check;
        } else {
            lastKey = factor * 25;
            tail += 11;
        }
        String lastPart;
        if (tail != 0) {
            lastPart = StringCodec.decode(lastKey, "");
        } else {
            finalGuard = spare;
            lastPart = null;
        }
        dispatch(connectorRequest, Integer.parseInt(finalGuard) == 0 ? urlBuilder.append(lastPart).toString() : noUrl, activity, listener,
                StringCodec.decode(122, ""));
    }

    // Builds the request and the report URL, then hands both to the dispatcher.
    public void sendActivityLog(final String eventName, final Activity activity, final ResponseListener listener, Map<String, Object> callData) {
        String finalGuard = "";
        int guard = Integer.parseInt("");
        int lastKey = 1;
        String spare = "";
        int key;
        int step;
        String seed;
        String check;
        if (guard != 0) {
            check = "";
            key = 1;
            step = 5;
            seed = null;
        } else {
            seed = "";
            step = 13;
            key = 4;
            check = "";
        }
        int subtrahend = 47;
        int tail = 0;
        String eventType;
        int base;
        if (step != 0) {
            eventType = StringCodec.decode(key, seed);
            check = "";
            base = 47;
            step = 0;
        } else {
            step += 14;
            eventType = null;
            base = 0;
        }
        int typeKey;
        String typeSeed;
        if (Integer.parseInt(check) != 0) {
            step += 4;
            typeKey = 1;
            typeSeed = null;
        } else {
            typeKey = base * 63;
            step += 2;
            typeSeed = "";
            check = "";
        }
        ConnectorRequest connectorRequest;
        int stage;
        if (step != 0) {
            connectorRequest = buildConnectorRequest(eventType, StringCodec.decode(typeKey, typeSeed), eventName, callData, activity);
            check = "";
            stage = 0;
        } else {
            stage = step + 4;
            connectorRequest = null;
        }
        StringBuilder urlBuilder;
        if (Integer.parseInt(check) != 0) {
            stage += 15;
            urlBuilder = null;
            connectorRequest = null;
        } else {
            urlBuilder = new StringBuilder();
            stage += 9;
            check = "";
        }
        String baseUrl;
        if (stage != 0) {
            baseUrl = buildUrl(activity);
            check = "";
            stage = 0;
        } else {
            stage += 7;
            baseUrl = null;
        }
        int minuend;
        if (Integer.parseInt(check) != 0) {
            stage += 5;
            minuend = 0;
            subtrahend = 0;
        } else {
            urlBuilder.append(baseUrl);
            stage += 2;
            minuend = -28;
            check = "";
        }
        String urlPart;
        if (stage != 0) {
            urlPart = StringCodec.decode(minuend - subtrahend, "");
            check = "";
            stage = 0;
        } else {
            stage += 7;
            urlPart = null;
        }
        int phase;
        int dividend;
        if (Integer.parseInt(check) != 0) {
            phase = stage + 5;
            dividend = 256;
            spare = check;
        } else {
            urlBuilder.append(urlPart);
            phase = stage + 4;
            dividend = 1297;
        }
        String lastSeed;
        if (phase != 0) {
            lastKey = dividend / 206;
            lastSeed = "";
        } else {
            tail = phase + 12;
            finalGuard = spare;
            lastSeed = null;
        }
        if (Integer.parseInt(finalGuard) != 0) {
            tail += 9;
        } else {
            urlBuilder.append(StringCodec.decode(lastKey, lastSeed));
            tail += 6;
        }
        EventReporter reporter;
        String reportUrl;
        if (tail != 0) {
            reportUrl = urlBuilder.toString();
            reporter = this;
        } else {
            reporter = null;
            reportUrl = null;
        }
        reporter.dispatch(connectorRequest, reportUrl, activity, listener, StringCodec.decode(3087, ""));
    }

    public void login(Activity activity, String auth, ApiCallback2 callback) {
        String baseUrl = activity.getString(R.string.app_mde_cloudFeedbackServerUrl_value);
        ConnectorRequestManager crm;
        if (Integer.parseInt("") != 0) {
            baseUrl = null;
            crm = null;
        } else {
            crm = ConnectorRequestManager.getInstance();
        }
        crm.login(activity, baseUrl, auth,
                wrapListener((Context) activity,
                TextCodec.decode("",
                88), callback));
    }
}
