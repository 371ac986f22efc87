package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import java.util.Map;

public class ApiRequestSender {

    private ErrorLogger _logger = new ErrorLogger();

    // Builds the request and its URL, then hands both to dispatch.
    // The guard strings and step counters only choose which branches run.
    public void reportWithActivity (String baseUrl, Activity context, ResponseListener listener,
                                       Map<String,Object> trackActionOptions)
    {
        String resultGuard = "";
        int initialGuard = Integer.parseInt("");
        int lastKey = 1;
        String savedGuard = "";
        int firstKey;
        int step;
        String guard;
        if (initialGuard != 0) {
            guard = "";
            firstKey = 1;
            step = 10;
        } else {
            firstKey = 139;
            step = 8;
            guard = "";
        }
        int finalStep = 0;
        String firstValue = "";
        String secondValue;
        if (step != 0) {
            firstValue = XorStringDecoder.decodeString("", firstKey);
            secondValue = "";
            guard = "";
            step = 0;
        } else {
            step += 7;
            secondValue = null;
        }
        int factorA;
        int factorB;
        if (Integer.parseInt(guard) != 0) {
            step += 7;
            factorA = 0;
            factorB = 0;
        } else {
            step += 5;
            factorA = 55;
            factorB = 57;
            guard = "";
        }
        if (step != 0) {
            secondValue = XorStringDecoder.decodeString(secondValue, factorB * factorA);
            guard = "";
            step = 0;
        } else {
            step += 7;
        }
        ConnectorRequest request;
        if (Integer.parseInt(guard) != 0) {
            step += 11;
            request = null;
        } else {
            request = createRequest(firstValue, secondValue, baseUrl, trackActionOptions, context);
            step += 10;
            guard = "";
        }
        StringBuilder builder;
        int urlStep;
        if (step != 0) {
            builder = new StringBuilder();
            guard = "";
            urlStep = 0;
        } else {
            urlStep = step + 10;
            builder = null;
            request = null;
        }
        String part;
        int partStep;
        if (Integer.parseInt(guard) != 0) {
            partStep = urlStep + 10;
            part = null;
        } else {
            part = this.buildUrl(context);
            partStep = urlStep + 8;
            guard = "";
        }
        int partKey;
        if (partStep != 0) {
            builder.append(part);
            partKey = 61;
            part = "";
            guard = "";
            partStep = 0;
        } else {
            partStep += 15;
            partKey = 0;
        }
        if (Integer.parseInt(guard) != 0) {
            partStep += 12;
        } else {
            partKey -= 13;
            part = XorStringDecoder.decodeString(part, partKey);
            partStep += 4;
            guard = "";
        }
        if (partStep != 0) {
            builder.append(part);
            part = "";
            guard = "";
        } else {
            finalStep = partStep + 13;
        }
        if (Integer.parseInt(guard) != 0) {
            finalStep += 14;
            savedGuard = guard;
        } else {
            finalStep += 6;
            lastKey = 2499;
        }
        if (finalStep != 0) {
            builder.append(XorStringDecoder.decodeString(part, lastKey));
        } else {
            resultGuard = savedGuard;
        }
        ApiRequestSender target;
        String requestUrl;
        if (Integer.parseInt(resultGuard) != 0) {
            target = null;
            requestUrl = null;
        } else {
            requestUrl = builder.toString();
            target = this;
        }
        target.dispatch(request, requestUrl, context, listener,
                XorStringDecoder.decodeString("", 3));
    }

    // Builds the request and its URL, then hands both to dispatch.
    public void reportWithContext (String baseUrl, Context context, ResponseListener listener,
                                       Map<String,Object> trackActionOptions)
    {
        String resultGuard = "";
        int initialGuard = Integer.parseInt("");
        int lastKey = 1;
        String savedGuard = "";
        int firstKey;
        int step;
        String guard;
        if (initialGuard != 0) {
            guard = "";
            step = 11;
            firstKey = 1;
        } else {
            firstKey = 93;
            step = 12;
            guard = "";
        }
        int finalStep = 0;
        String firstValue = "";
        String secondValue;
        if (step != 0) {
            firstValue = XorStringDecoder.decodeString("", firstKey);
            secondValue = "";
            guard = "";
            step = 0;
        } else {
            step += 9;
            secondValue = null;
        }
        int secondKey;
        if (Integer.parseInt(guard) != 0) {
            step += 7;
            secondKey = 1;
        } else {
            step += 5;
            secondKey = -92;
            guard = "";
        }
        ConnectorRequest request;
        if (step != 0) {
            request = createRequest(firstValue, XorStringDecoder.decodeString(secondValue, secondKey),
                    baseUrl, trackActionOptions, context);
            guard = "";
            step = 0;
        } else {
            step += 4;
            request = null;
        }
        StringBuilder builder;
        if (Integer.parseInt(guard) != 0) {
            step += 11;
            builder = null;
            request = null;
        } else {
            builder = new StringBuilder();
            step += 13;
            guard = "";
        }
        String part;
        if (step != 0) {
            part = this.buildUrl(context);
            guard = "";
            step = 0;
        } else {
            step += 13;
            part = null;
        }
        int partKey;
        if (Integer.parseInt(guard) != 0) {
            step += 5;
            partKey = 0;
        } else {
            builder.append(part);
            step += 8;
            part = "";
            partKey = 41;
            guard = "";
        }
        if (step != 0) {
            part = XorStringDecoder.decodeString(part, partKey * 3);
            guard = "";
            step = 0;
        } else {
            step += 8;
        }
        if (Integer.parseInt(guard) != 0) {
            step += 10;
            savedGuard = guard;
        } else {
            builder.append(part);
            step += 15;
            part = "";
        }
        if (step != 0) {
            lastKey = -70;
        } else {
            finalStep = step + 15;
            resultGuard = savedGuard;
        }
        if (Integer.parseInt(resultGuard) != 0) {
            finalStep += 5;
        } else {
            builder.append(XorStringDecoder.decodeString(part, lastKey));
            finalStep += 3;
        }
        ApiRequestSender target;
        String requestUrl;
        if (finalStep != 0) {
            requestUrl = builder.toString();
            target = this;
        } else {
            target = null;
            requestUrl = null;
        }
        target.dispatch(request, requestUrl, context, listener,
                XorStringDecoder.decodeString("", -45));
    }

    // Builds the request and its URL, then hands both to dispatch.
    public void reportWithContextAlt2 (String baseUrl, Context context, ResponseListener listener,
                                      Map<String,Object> trackActionOptions)
    {
        String resultGuard = "";
        int initialGuard = Integer.parseInt("");
        int lastKey = 1;
        String savedGuard = "";
        int firstKey;
        int step;
        String guard;
        if (initialGuard != 0) {
            guard = "";
            firstKey = 1;
            step = 14;
        } else {
            step = 6;
            firstKey = 6;
            guard = "";
        }
        int finalStep = 0;
        String firstValue = "";
        String secondValue;
        if (step != 0) {
            firstValue = XorStringDecoder.decodeString("", firstKey);
            guard = "";
            secondValue = "";
            step = 0;
        } else {
            step += 5;
            secondValue = null;
        }
        int secondKey;
        if (Integer.parseInt(guard) != 0) {
            step += 8;
            secondKey = 1;
        } else {
            step += 12;
            secondKey = -79;
            guard = "";
        }
        int partKey = 15;
        ConnectorRequest request;
        int urlStep;
        if (step != 0) {
            request = createRequest(firstValue, XorStringDecoder.decodeString(secondValue, secondKey),
                    baseUrl, trackActionOptions, context);
            guard = "";
            urlStep = 0;
        } else {
            urlStep = step + 15;
            request = null;
        }
        StringBuilder builder;
        if (Integer.parseInt(guard) != 0) {
            urlStep += 14;
            builder = null;
            request = null;
        } else {
            builder = new StringBuilder();
            urlStep += 2;
            guard = "";
        }
        String part;
        if (urlStep != 0) {
            part = buildUrl(context);
            guard = "";
            urlStep = 0;
        } else {
            urlStep += 7;
            part = null;
        }
        if (Integer.parseInt(guard) != 0) {
            urlStep += 12;
            partKey = 0;
        } else {
            builder.append(part);
            urlStep += 10;
            part = "";
            guard = "";
        }
        if (urlStep != 0) {
            part = XorStringDecoder.decodeString(part, partKey * 27);
            guard = "";
            urlStep = 0;
        } else {
            urlStep += 8;
        }
        if (Integer.parseInt(guard) != 0) {
            urlStep += 4;
            savedGuard = guard;
        } else {
            builder.append(part);
            urlStep += 2;
            part = "";
        }
        if (urlStep != 0) {
            lastKey = 105;
        } else {
            finalStep = urlStep + 14;
            resultGuard = savedGuard;
        }
        if (Integer.parseInt(resultGuard) != 0) {
            finalStep += 7;
        } else {
            builder.append(XorStringDecoder.decodeString(part, lastKey));
            finalStep += 5;
        }
        ApiRequestSender target;
        String requestUrl;
        if (finalStep != 0) {
            requestUrl = builder.toString();
            target = this;
        } else {
            target = null;
            requestUrl = null;
        }
        target.dispatch(request, requestUrl, context, listener,
                XorStringDecoder.decodeString("", 3));
    }

    // Builds the request and its URL, then hands both to dispatch.
    public void reportWithActivityAlt2 (String baseUrl, Activity context,
                                        ResponseListener listener,
                                        Map<String,Object> trackActionOptions)
    {
        String resultGuard = "";
        int initialGuard = Integer.parseInt("");
        int lastKey = 1;
        String savedGuard = "";
        int firstKey;
        String firstSource;
        int step;
        String guard;
        if (initialGuard != 0) {
            step = 6;
            guard = "";
            firstKey = 1;
            firstSource = null;
        } else {
            guard = "";
            firstKey = 37;
            step = 7;
            firstSource = "";
        }
        int finalStep = 0;
        int secondKey;
        String firstValue;
        if (step != 0) {
            firstValue = StringDecryptor.decrypt(firstKey, firstSource);
            secondKey = 49;
            guard = "";
            step = 0;
        } else {
            step += 8;
            firstValue = null;
            secondKey = 0;
        }
        String secondSource;
        if (Integer.parseInt(guard) != 0) {
            step += 12;
            secondKey = 1;
            secondSource = null;
        } else {
            secondKey += 64;
            step += 5;
            secondSource = "";
            guard = "";
        }
        ConnectorRequest request;
        if (step != 0) {
            request = createRequest(firstValue, StringDecryptor.decrypt(secondKey, secondSource),
                    baseUrl, trackActionOptions, context);
            guard = "";
            step = 0;
        } else {
            step += 13;
            request = null;
        }
        StringBuilder builder;
        if (Integer.parseInt(guard) != 0) {
            step += 8;
            builder = null;
            request = null;
        } else {
            builder = new StringBuilder();
            step += 3;
            guard = "";
        }
        String url;
        if (step != 0) {
            url = this.buildUrl(context);
            guard = "";
            step = 0;
        } else {
            step += 10;
            url = null;
        }
        int currentGuard = Integer.parseInt(guard);
        int lastKeySource = 256;
        int dividend;
        int divisor;
        if (currentGuard != 0) {
            step += 12;
            dividend = 256;
            divisor = 256;
        } else {
            builder.append(url);
            step += 4;
            dividend = 881;
            divisor = 243;
            guard = "";
        }
        String part;
        if (step != 0) {
            part = StringDecryptor.decrypt(dividend / divisor, "");
            guard = "";
            step = 0;
        } else {
            step += 10;
            part = null;
        }
        if (Integer.parseInt(guard) != 0) {
            step += 4;
            savedGuard = guard;
        } else {
            builder.append(part);
            step += 10;
            lastKeySource = 368;
        }
        String lastSource;
        if (step != 0) {
            lastKey = lastKeySource / 102;
            lastSource = "";
        } else {
            finalStep = step + 15;
            resultGuard = savedGuard;
            lastSource = null;
        }
        if (Integer.parseInt(resultGuard) != 0) {
            finalStep += 10;
        } else {
            builder.append(StringDecryptor.decrypt(lastKey, lastSource));
            finalStep += 13;
        }
        String requestUrl;
        ApiRequestSender target;
        if (finalStep != 0) {
            requestUrl = builder.toString();
            target = this;
        } else {
            target = null;
            requestUrl = null;
        }
        target.dispatch(request, requestUrl, context, listener,
                StringDecryptor.decrypt(3, ""));
    }

    // Builds the request and its URL, then hands both to dispatch.
    public void reportWithContextAltA (String baseUrl, Context context, ResponseListener listener,
                                       Map<String,Object> trackActionOptions)
    {
        String resultGuard = "";
        int initialGuard = Integer.parseInt("");
        int lastKey = 1;
        String savedGuard = "";
        int firstKey;
        String firstSource;
        String guard;
        int step;
        if (initialGuard != 0) {
            guard = "";
            step = 10;
            firstKey = 1;
            firstSource = null;
        } else {
            firstKey = -78;
            firstSource = "";
            step = 14;
            guard = "";
        }
        int finalStep = 0;
        int secondKey;
        String firstValue;
        if (step != 0) {
            firstValue = StringDecryptor.decrypt(firstKey, firstSource);
            secondKey = 30;
            guard = "";
            step = 0;
        } else {
            step += 11;
            firstValue = null;
            secondKey = 0;
        }
        String secondSource;
        if (Integer.parseInt(guard) != 0) {
            step += 4;
            secondKey = 1;
            secondSource = null;
        } else {
            secondKey += 42;
            step += 12;
            secondSource = "";
            guard = "";
        }
        ConnectorRequest request;
        if (step != 0) {
            request = this.createRequest(firstValue, StringDecryptor.decrypt(secondKey, secondSource),
                    baseUrl, trackActionOptions, context);
            guard = "";
            step = 0;
        } else {
            step += 6;
            request = null;
        }
        StringBuilder builder;
        if (Integer.parseInt(guard) != 0) {
            step += 4;
            builder = null;
            request = null;
        } else {
            builder = new StringBuilder();
            step += 11;
            guard = "";
        }
        String url;
        if (step != 0) {
            url = this.buildUrl(context);
            guard = "";
            step = 0;
        } else {
            step += 4;
            url = null;
        }
        int factorA;
        int factorB;
        if (Integer.parseInt(guard) != 0) {
            step += 7;
            factorA = 0;
            factorB = 0;
        } else {
            builder.append(url);
            step += 2;
            factorA = 13;
            guard = "";
            factorB = 7;
        }
        String part;
        if (step != 0) {
            part = StringDecryptor.decrypt(factorB * factorA, "");
            guard = "";
            step = 0;
        } else {
            step += 11;
            part = null;
        }
        int lastKeyBase;
        if (Integer.parseInt(guard) != 0) {
            step += 10;
            lastKeyBase = 0;
            savedGuard = guard;
        } else {
            builder.append(part);
            step += 2;
            lastKeyBase = 47;
        }
        String lastSource;
        if (step != 0) {
            lastKey = lastKeyBase + 45;
            lastSource = "";
        } else {
            finalStep = step + 7;
            resultGuard = savedGuard;
            lastSource = null;
        }
        if (Integer.parseInt(resultGuard) != 0) {
            finalStep += 9;
        } else {
            builder.append(StringDecryptor.decrypt(lastKey, lastSource));
            finalStep += 12;
        }
        ApiRequestSender target;
        String requestUrl;
        if (finalStep != 0) {
            requestUrl = builder.toString();
            target = this;
        } else {
            target = null;
            requestUrl = null;
        }
        target.dispatch(request, requestUrl, context, listener,
                StringDecryptor.decrypt(58, ""));
    }

    // Builds the request and its URL, then hands both to dispatch.
    public void reportWithContextAltL (String baseUrl, Context context, ResponseListener listener,
                                       Map<String,Object> trackActionOptions)
    {
        String resultGuard = "";
        int initialGuard = Integer.parseInt("");
        int lastKey = 1;
        String savedGuard = "";
        int firstKey;
        int step;
        String guard;
        if (initialGuard != 0) {
            guard = "";
            firstKey = 1;
            step = 8;
        } else {
            firstKey = 3;
            step = 9;
            guard = "";
        }
        int finalStep = 0;
        String secondValue = "";
        String firstValue;
        int requestStep;
        if (step != 0) {
            firstValue = XorStringDecoder.decodeString("", firstKey);
            guard = "";
            requestStep = 0;
        } else {
            requestStep = step + 9;
            firstValue = "";
            secondValue = null;
        }
        int secondKey;
        if (Integer.parseInt(guard) != 0) {
            requestStep += 10;
            secondKey = 1;
        } else {
            requestStep += 8;
            secondKey = -93;
            guard = "";
        }
        ConnectorRequest request;
        if (requestStep != 0) {
            request = createRequest(firstValue, XorStringDecoder.decodeString(secondValue, secondKey),
                    baseUrl, trackActionOptions, context);
            guard = "";
            requestStep = 0;
        } else {
            requestStep += 10;
            request = null;
        }
        int builderStep;
        StringBuilder builder;
        if (Integer.parseInt(guard) != 0) {
            builderStep = requestStep + 8;
            builder = null;
            request = null;
        } else {
            builder = new StringBuilder();
            builderStep = requestStep + 8;
            guard = "";
        }
        String part;
        int partStep;
        if (builderStep != 0) {
            part = this.buildUrl(context);
            guard = "";
            partStep = 0;
        } else {
            partStep = builderStep + 14;
            part = null;
        }
        int partKey;
        if (Integer.parseInt(guard) != 0) {
            partStep += 13;
            partKey = 0;
        } else {
            builder.append(part);
            partStep += 6;
            part = "";
            partKey = -6;
            guard = "";
        }
        int lastStep;
        if (partStep != 0) {
            partKey -= 43;
            part = XorStringDecoder.decodeString(part, partKey);
            guard = "";
            lastStep = 0;
        } else {
            lastStep = partStep + 6;
        }
        if (Integer.parseInt(guard) != 0) {
            lastStep += 11;
            savedGuard = guard;
        } else {
            builder.append(part);
            lastStep += 12;
            part = "";
        }
        if (lastStep != 0) {
            lastKey = 14;
        } else {
            finalStep = lastStep + 14;
            resultGuard = savedGuard;
        }
        if (Integer.parseInt(resultGuard) != 0) {
            finalStep += 6;
        } else {
            builder.append(XorStringDecoder.decodeString(part, lastKey));
            finalStep += 5;
        }
        ApiRequestSender target;
        String requestUrl;
        if (finalStep != 0) {
            requestUrl = builder.toString();
            target = this;
        } else {
            target = null;
            requestUrl = null;
        }
        target.dispatch(request, requestUrl, context, listener,
                XorStringDecoder.decodeString("", 6));
    }

    // Builds the request and its URL, then hands both to dispatch.
    public void reportWithActivityAltO (String baseUrl, Activity context, ResponseListener listener,
                                       Map<String,Object> trackActionOptions)
    {
        String resultGuard = "";
        int initialGuard = Integer.parseInt("");
        int lastKey = 1;
        String savedGuard = "";
        int firstKey;
        String firstSource;
        String guard;
        int step;
        if (initialGuard != 0) {
            guard = "";
            step = 9;
            firstKey = 1;
            firstSource = null;
        } else {
            firstKey = -41;
            firstSource = "";
            step = 6;
            guard = "";
        }
        int finalStep = 0;
        int secondKey;
        String firstValue;
        if (step != 0) {
            firstValue = StringDecryptor.decrypt(firstKey, firstSource);
            secondKey = -39;
            guard = "";
            step = 0;
        } else {
            step += 5;
            firstValue = null;
            secondKey = 0;
        }
        String secondSource;
        if (Integer.parseInt(guard) != 0) {
            step += 12;
            secondKey = 1;
            secondSource = null;
        } else {
            secondKey -= 31;
            step += 9;
            secondSource = "";
            guard = "";
        }
        ConnectorRequest request;
        if (step != 0) {
            request = createRequest(firstValue, StringDecryptor.decrypt(secondKey, secondSource),
                    baseUrl, trackActionOptions, context);
            guard = "";
            step = 0;
        } else {
            step += 10;
            request = null;
        }
        StringBuilder builder;
        if (Integer.parseInt(guard) != 0) {
            step += 15;
            builder = null;
            request = null;
        } else {
            builder = new StringBuilder();
            step += 11;
            guard = "";
        }
        String url;
        if (step != 0) {
            url = this.buildUrl(context);
            guard = "";
            step = 0;
        } else {
            step += 8;
            url = null;
        }
        int minuend;
        int subtrahend;
        if (Integer.parseInt(guard) != 0) {
            step += 8;
            minuend = 0;
            subtrahend = 0;
        } else {
            builder.append(url);
            step += 7;
            minuend = 57;
            subtrahend = 1;
            guard = "";
        }
        String part;
        if (step != 0) {
            part = StringDecryptor.decrypt(minuend - subtrahend, "");
            guard = "";
            step = 0;
        } else {
            step += 4;
            part = null;
        }
        int lastKeyBase;
        if (Integer.parseInt(guard) != 0) {
            step += 11;
            lastKeyBase = 0;
            savedGuard = guard;
        } else {
            builder.append(part);
            step += 10;
            lastKeyBase = 47;
        }
        String lastSource;
        if (step != 0) {
            lastKey = lastKeyBase + 69;
            lastSource = "";
        } else {
            finalStep = step + 10;
            resultGuard = savedGuard;
            lastSource = null;
        }
        if (Integer.parseInt(resultGuard) != 0) {
            finalStep += 13;
        } else {
            builder.append(StringDecryptor.decrypt(lastKey, lastSource));
            finalStep += 10;
        }
        ApiRequestSender target;
        String requestUrl;
        if (finalStep != 0) {
            requestUrl = builder.toString();
            target = this;
        } else {
            target = null;
            requestUrl = null;
        }
        target.dispatch(request, requestUrl, context, listener,
                StringDecryptor.decrypt(885, ""));
    }
}
