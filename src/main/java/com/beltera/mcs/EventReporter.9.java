package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class EventReporter {
    private ErrorLogger helper = new ErrorLogger();

    // Builds the request and its endpoint URL, then hands both to dispatch.
    public void reportWithContext2(String str, Context context, ResponseListener responseListener, Map<String, Object> map) {
        Map<String, Object> params;
        if (map == null) {
            params = new HashMap<>();
        } else {
            params = map;
        }
        params.put(StringDecryptor.decrypt(85, ""), StringDecryptor.decrypt(5, ""));
        String tailGuard = "";
        int parseInt = Integer.parseInt("");
        String guardSource = "";
        int tailStep = 0;
        int keyIndex;
        EventReporter reporter;
        String guard;
        int step;
        if (parseInt != 0) {
            guard = "";
            step = 4;
            keyIndex = 0;
            reporter = null;
        } else {
            keyIndex = 59;
            reporter = this;
            step = 10;
            guard = "";
        }
        int tailKey = 1;
        String keyText;
        if (step != 0) {
            keyIndex += 24;
            keyText = "";
            guard = "";
            step = 0;
        } else {
            step += 12;
            keyIndex = 1;
            keyText = null;
        }
        int nextStep;
        int valueBase;
        String requestKey;
        if (Integer.parseInt(guard) != 0) {
            nextStep = step + 4;
            valueBase = 0;
            requestKey = null;
        } else {
            requestKey = StringDecryptor.decrypt(keyIndex, keyText);
            nextStep = step + 10;
            guard = "";
            valueBase = 7;
        }
        int valueIndex;
        int valueStep;
        if (nextStep != 0) {
            valueIndex = valueBase * 41;
            guard = "";
            valueStep = 0;
        } else {
            valueStep = nextStep + 5;
            valueIndex = 1;
        }
        String requestValue;
        if (Integer.parseInt(guard) != 0) {
            valueStep += 15;
            requestValue = null;
        } else {
            requestValue = StringDecryptor.decrypt(valueIndex, "");
            valueStep += 9;
            guard = "";
        }
        ConnectorRequest request;
        int buildStep;
        if (valueStep != 0) {
            request = reporter.createRequest(requestKey, requestValue, str, params, context);
            guard = "";
            buildStep = 0;
        } else {
            buildStep = valueStep + 4;
            request = null;
        }
        StringBuilder builder;
        if (Integer.parseInt(guard) != 0) {
            buildStep += 7;
            builder = null;
            request = null;
        } else {
            builder = new StringBuilder();
            buildStep += 6;
            guard = "";
        }
        String baseUrl;
        if (buildStep != 0) {
            baseUrl = buildUrl(context);
            guard = "";
            buildStep = 0;
        } else {
            buildStep += 9;
            baseUrl = null;
        }
        int factor;
        int multiplier;
        if (Integer.parseInt(guard) != 0) {
            buildStep += 6;
            factor = 0;
            multiplier = 0;
        } else {
            builder.append(baseUrl);
            buildStep += 10;
            factor = 49;
            multiplier = 21;
            guard = "";
        }
        String pathPart;
        if (buildStep != 0) {
            pathPart = StringDecryptor.decrypt(factor * multiplier, "");
            guard = "";
            buildStep = 0;
        } else {
            buildStep += 9;
            pathPart = null;
        }
        int suffixSeed;
        if (Integer.parseInt(guard) != 0) {
            buildStep += 9;
            suffixSeed = 256;
            guardSource = guard;
        } else {
            builder.append(pathPart);
            buildStep += 12;
            suffixSeed = 1202;
        }
        String suffixText;
        if (buildStep != 0) {
            tailKey = suffixSeed / 206;
            suffixText = "";
        } else {
            tailStep = buildStep + 13;
            tailGuard = guardSource;
            suffixText = null;
        }
        if (Integer.parseInt(tailGuard) != 0) {
            tailStep += 4;
        } else {
            builder.append(StringDecryptor.decrypt(tailKey, suffixText));
            tailStep += 9;
        }
        EventReporter sender;
        String url;
        if (tailStep != 0) {
            url = builder.toString();
            sender = this;
        } else {
            sender = null;
            url = null;
        }
        sender.dispatch(request, url, context, responseListener, StringDecryptor.decrypt(55, ""));
    }

    public void reportWithActivity2(String str, Activity activity, ResponseListener responseListener, Map<String, Object> map) {
        String tailGuard = "";
        int parseInt = Integer.parseInt("");
        int tailKey = 1;
        int valueKey = 6;
        String guardSource = "";
        int keyIndex;
        int step;
        String guard;
        if (parseInt != 0) {
            guard = "";
            keyIndex = 1;
            step = 10;
        } else {
            keyIndex = 136;
            step = 6;
            guard = "";
        }
        int tailStep = 0;
        String requestKey = "";
        String valueText;
        int buildStep;
        if (step != 0) {
            requestKey = XorStringDecoder.decodeString("", keyIndex);
            valueText = "";
            guard = "";
            buildStep = 0;
        } else {
            buildStep = step + 6;
            valueText = null;
        }
        if (Integer.parseInt(guard) != 0) {
            buildStep += 5;
            valueKey = 1;
        } else {
            buildStep += 8;
            guard = "";
        }
        ConnectorRequest request;
        if (buildStep != 0) {
            request = createRequest(requestKey, XorStringDecoder.decodeString(valueText, valueKey), str, map, activity);
            guard = "";
            buildStep = 0;
        } else {
            buildStep += 12;
            request = null;
        }
        StringBuilder builder;
        if (Integer.parseInt(guard) != 0) {
            buildStep += 10;
            builder = null;
            request = null;
        } else {
            builder = new StringBuilder();
            buildStep += 2;
            guard = "";
        }
        int pathKey = 7;
        String part;
        int appendStep;
        if (buildStep != 0) {
            part = buildUrl(activity);
            guard = "";
            appendStep = 0;
        } else {
            appendStep = buildStep + 7;
            part = null;
        }
        if (Integer.parseInt(guard) != 0) {
            appendStep += 9;
            pathKey = 0;
        } else {
            builder.append(part);
            appendStep += 8;
            part = "";
            guard = "";
        }
        if (appendStep != 0) {
            pathKey += 77;
            part = XorStringDecoder.decodeString(part, pathKey);
            guard = "";
            appendStep = 0;
        } else {
            appendStep += 12;
        }
        if (Integer.parseInt(guard) != 0) {
            appendStep += 10;
            guardSource = guard;
        } else {
            builder.append(part);
            appendStep += 9;
            part = "";
        }
        if (appendStep != 0) {
            tailKey = 130;
        } else {
            tailStep = appendStep + 15;
            tailGuard = guardSource;
        }
        if (Integer.parseInt(tailGuard) != 0) {
            tailStep += 8;
        } else {
            builder.append(XorStringDecoder.decodeString(part, tailKey));
            tailStep += 10;
        }
        String url;
        EventReporter sender;
        if (tailStep != 0) {
            url = builder.toString();
            sender = this;
        } else {
            sender = null;
            url = null;
        }
        sender.dispatch(request, url, activity, responseListener, XorStringDecoder.decodeString("", 127));
    }

    public void reportWithActivityAlt(String str, Activity activity, ResponseListener responseListener, Map<String, Object> map) {
        String tailGuard = "";
        int parseInt = Integer.parseInt("");
        int tailKey = 1;
        String guardSource = "";
        int step;
        int keyIndex;
        String guard;
        if (parseInt != 0) {
            step = 14;
            guard = "";
            keyIndex = 1;
        } else {
            step = 6;
            keyIndex = 4;
            guard = "";
        }
        int tailStep = 0;
        String tailText = "";
        String valueText;
        String requestKey;
        if (step != 0) {
            requestKey = XorStringDecoder.decodeString("", keyIndex);
            valueText = "";
            guard = "";
            step = 0;
        } else {
            step += 13;
            valueText = null;
            requestKey = "";
        }
        int valueKey;
        if (Integer.parseInt(guard) != 0) {
            step += 11;
            valueKey = 1;
        } else {
            step += 2;
            valueKey = 165;
            guard = "";
        }
        int buildStep;
        ConnectorRequest request;
        if (step != 0) {
            request = createRequest(requestKey, XorStringDecoder.decodeString(valueText, valueKey), str, map, activity);
            guard = "";
            buildStep = 0;
        } else {
            buildStep = step + 4;
            request = null;
        }
        StringBuilder builder;
        if (Integer.parseInt(guard) != 0) {
            buildStep += 10;
            builder = null;
            request = null;
        } else {
            builder = new StringBuilder();
            buildStep += 7;
            guard = "";
        }
        String part;
        int appendStep;
        if (buildStep != 0) {
            part = buildUrl(activity);
            guard = "";
            appendStep = 0;
        } else {
            appendStep = buildStep + 4;
            part = null;
        }
        int factor;
        if (Integer.parseInt(guard) != 0) {
            appendStep += 8;
            factor = 0;
        } else {
            builder.append(part);
            appendStep += 3;
            part = "";
            factor = 41;
            guard = "";
        }
        if (appendStep != 0) {
            part = XorStringDecoder.decodeString(part, factor * 33);
            guard = "";
            appendStep = 0;
        } else {
            appendStep += 9;
        }
        if (Integer.parseInt(guard) != 0) {
            appendStep += 15;
            tailText = part;
            guardSource = guard;
        } else {
            builder.append(part);
            appendStep += 13;
        }
        if (appendStep != 0) {
            tailKey = 4;
        } else {
            tailStep = appendStep + 5;
            tailGuard = guardSource;
        }
        if (Integer.parseInt(tailGuard) != 0) {
            tailStep += 11;
        } else {
            builder.append(XorStringDecoder.decodeString(tailText, tailKey));
            tailStep += 13;
        }
        EventReporter sender;
        String url;
        if (tailStep != 0) {
            url = builder.toString();
            sender = this;
        } else {
            sender = null;
            url = null;
        }
        sender.dispatch(request, url, activity, responseListener, XorStringDecoder.decodeString("", 105));
    }

    public void reportWithActivityBuffered(String str, Activity activity, ResponseListener responseListener, Map<String, Object> map) {
        String tailGuard = "";
        int parseInt = Integer.parseInt("");
        int tailKey = 1;
        String guardSource = "";
        int keyIndex;
        String guard;
        int step;
        if (parseInt != 0) {
            guard = "";
            keyIndex = 1;
            step = 15;
        } else {
            keyIndex = 611;
            step = 12;
            guard = "";
        }
        int tailStep = 0;
        String requestKey = "";
        String requestValue;
        if (step != 0) {
            requestKey = XorStringDecoder.decodeString("", keyIndex);
            requestValue = "";
            guard = "";
            step = 0;
        } else {
            step += 6;
            requestValue = null;
        }
        int factor;
        int multiplier;
        if (Integer.parseInt(guard) != 0) {
            step += 4;
            factor = 0;
            multiplier = 0;
        } else {
            step += 2;
            factor = 59;
            multiplier = 41;
            guard = "";
        }
        if (step != 0) {
            requestValue = XorStringDecoder.decodeString(requestValue, multiplier * factor);
            guard = "";
            step = 0;
        } else {
            step += 8;
        }
        ConnectorRequest request;
        if (Integer.parseInt(guard) != 0) {
            step += 8;
            request = null;
        } else {
            request = createRequest(requestKey, requestValue, str, map, activity);
            step += 6;
            guard = "";
        }
        StringBuilder builder;
        if (step != 0) {
            builder = new StringBuilder();
            guard = "";
            step = 0;
        } else {
            step += 11;
            builder = null;
            request = null;
        }
        String part;
        if (Integer.parseInt(guard) != 0) {
            step += 8;
            part = null;
        } else {
            part = buildUrl(activity);
            step += 15;
            guard = "";
        }
        int pathKey;
        if (step != 0) {
            builder.append(part);
            pathKey = -29;
            part = "";
            guard = "";
            step = 0;
        } else {
            step += 5;
            pathKey = 0;
        }
        if (Integer.parseInt(guard) != 0) {
            step += 13;
        } else {
            pathKey -= 18;
            part = XorStringDecoder.decodeString(part, pathKey);
            step += 11;
            guard = "";
        }
        if (step != 0) {
            builder.append(part);
            part = "";
            guard = "";
        } else {
            tailStep = step + 4;
        }
        if (Integer.parseInt(guard) != 0) {
            tailStep += 12;
            guardSource = guard;
        } else {
            tailStep += 3;
            tailKey = 4;
        }
        if (tailStep != 0) {
            builder.append(XorStringDecoder.decodeString(part, tailKey));
        } else {
            tailGuard = guardSource;
        }
        EventReporter sender;
        String url;
        if (Integer.parseInt(tailGuard) != 0) {
            sender = null;
            url = null;
        } else {
            url = builder.toString();
            sender = this;
        }
        sender.dispatch(request, url, activity, responseListener, XorStringDecoder.decodeString("", 1677));
    }

    public void reportWithContextAlt(String str, Context context, ResponseListener responseListener, Map<String, Object> map) {
        String tailGuard = "";
        int parseInt = Integer.parseInt("");
        int tailKey = 1;
        String guardSource = "";
        int keyIndex;
        String keyText;
        String guard;
        int step;
        if (parseInt != 0) {
            step = 4;
            guard = "";
            keyIndex = 1;
            keyText = null;
        } else {
            guard = "";
            keyText = "";
            keyIndex = 299;
            step = 14;
        }
        int tailStep = 0;
        int valueSeed;
        String requestKey;
        if (step != 0) {
            requestKey = StringDecryptor.decrypt(keyIndex, keyText);
            valueSeed = 1467;
            guard = "";
            step = 0;
        } else {
            step += 13;
            valueSeed = 256;
            requestKey = null;
        }
        int valueIndex;
        String valueText;
        if (Integer.parseInt(guard) != 0) {
            step += 12;
            valueIndex = 1;
            valueText = null;
        } else {
            valueIndex = valueSeed / 214;
            step += 2;
            valueText = "";
            guard = "";
        }
        ConnectorRequest request;
        if (step != 0) {
            request = createRequest(requestKey, StringDecryptor.decrypt(valueIndex, valueText), str, map, context);
            guard = "";
            step = 0;
        } else {
            step += 7;
            request = null;
        }
        StringBuilder builder;
        if (Integer.parseInt(guard) != 0) {
            step += 6;
            builder = null;
            request = null;
        } else {
            builder = new StringBuilder();
            step += 9;
            guard = "";
        }
        String baseUrl;
        if (step != 0) {
            baseUrl = buildUrl(context);
            guard = "";
            step = 0;
        } else {
            step += 5;
            baseUrl = null;
        }
        int factor;
        int multiplier;
        if (Integer.parseInt(guard) != 0) {
            step += 14;
            factor = 0;
            multiplier = 0;
        } else {
            builder.append(baseUrl);
            step += 9;
            factor = 29;
            multiplier = 45;
            guard = "";
        }
        String pathPart;
        if (step != 0) {
            pathPart = StringDecryptor.decrypt(factor * multiplier, "");
            guard = "";
            step = 0;
        } else {
            step += 5;
            pathPart = null;
        }
        int suffixSeed;
        if (Integer.parseInt(guard) != 0) {
            step += 8;
            suffixSeed = 0;
            guardSource = guard;
        } else {
            builder.append(pathPart);
            step += 6;
            suffixSeed = 86;
        }
        String suffixText;
        if (step != 0) {
            tailKey = suffixSeed + 106;
            suffixText = "";
        } else {
            tailStep = step + 10;
            tailGuard = guardSource;
            suffixText = null;
        }
        if (Integer.parseInt(tailGuard) == 0) {
            builder.append(StringDecryptor.decrypt(tailKey, suffixText));
        }
        tailStep += 6;
        String url;
        EventReporter sender;
        if (tailStep != 0) {
            url = builder.toString();
            sender = this;
        } else {
            sender = null;
            url = null;
        }
        sender.dispatch(request, url, context, responseListener, StringDecryptor.decrypt(315, ""));
    }

    public void reportWithActivityLong(String str, Activity activity, ResponseListener responseListener, Map<String, Object> map) {
        String tailGuard = "";
        int parseInt = Integer.parseInt("");
        int tailKey = 1;
        String guardSource = "";
        int keyIndex;
        int step;
        String guard;
        if (parseInt != 0) {
            guard = "";
            keyIndex = 1;
            step = 8;
        } else {
            keyIndex = 24;
            step = 12;
            guard = "";
        }
        int tailStep = 0;
        String requestKey = "";
        String valueText;
        int valueStep;
        if (step != 0) {
            requestKey = XorStringDecoder.decodeString("", keyIndex);
            valueText = "";
            guard = "";
            valueStep = 0;
        } else {
            valueStep = step + 8;
            valueText = null;
        }
        int valueKey;
        if (Integer.parseInt(guard) != 0) {
            valueStep += 15;
            valueKey = 1;
        } else {
            valueStep += 7;
            valueKey = 1353;
            guard = "";
        }
        ConnectorRequest request;
        int buildStep;
        if (valueStep != 0) {
            request = createRequest(requestKey, XorStringDecoder.decodeString(valueText, valueKey), str, map, activity);
            guard = "";
            buildStep = 0;
        } else {
            buildStep = valueStep + 8;
            request = null;
        }
        StringBuilder builder;
        if (Integer.parseInt(guard) != 0) {
            buildStep += 11;
            builder = null;
            request = null;
        } else {
            builder = new StringBuilder();
            buildStep += 13;
            guard = "";
        }
        String part;
        if (buildStep != 0) {
            part = buildUrl(activity);
            guard = "";
            buildStep = 0;
        } else {
            buildStep += 15;
            part = null;
        }
        int pathKey;
        if (Integer.parseInt(guard) != 0) {
            buildStep += 8;
            pathKey = 0;
        } else {
            builder.append(part);
            buildStep += 10;
            part = "";
            pathKey = -9;
            guard = "";
        }
        if (buildStep != 0) {
            pathKey += 12;
            part = XorStringDecoder.decodeString(part, pathKey);
            guard = "";
            buildStep = 0;
        } else {
            buildStep += 9;
        }
        if (Integer.parseInt(guard) != 0) {
            buildStep += 6;
            guardSource = guard;
        } else {
            builder.append(part);
            buildStep += 10;
            part = "";
        }
        if (buildStep != 0) {
            tailKey = 4;
        } else {
            tailStep = buildStep + 5;
            tailGuard = guardSource;
        }
        if (Integer.parseInt(tailGuard) != 0) {
            tailStep += 12;
        } else {
            builder.append(XorStringDecoder.decodeString(part, tailKey));
            tailStep += 9;
        }
        EventReporter sender;
        String url;
        if (tailStep != 0) {
            url = builder.toString();
            sender = this;
        } else {
            sender = null;
            url = null;
        }
        sender.dispatch(request, url, activity, responseListener, XorStringDecoder.decodeString("", 6));
    }
}
