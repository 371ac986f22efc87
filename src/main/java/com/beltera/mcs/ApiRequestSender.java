package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import com.beltera.mcs.api.MCSApiHandler;
import java.util.Map;

// Each request method below decodes the request name and path, appends the encoded
// segments to the base URL and hands the request to dispatch.
public class ApiRequestSender {
    private ErrorLogger helper = new ErrorLogger();

    public void reportByActivity(String eventName, Activity context, ResponseListener responseListener, Map<String, Object> additionalParams) {
        String finalGuard = "";
        int flag = Integer.parseInt("");
        int suffixKey = 1;
        String guardCopy = "";
        String noText = null;
        int methodKey;
        String methodSeed;
        int step;
        String guard;
        if (flag != 0) {
            guard = "";
            methodKey = 1;
            step = 15;
            methodSeed = null;
        } else {
            methodKey = 3087;
            methodSeed = "";
            step = 4;
            guard = "";
        }
        int finalStep = 0;
        int pathBase;
        String methodName;
        if (step != 0) {
            methodName = StringDecryptor.decrypt(methodKey, methodSeed);
            pathBase = 101;
            guard = "";
            step = 0;
        } else {
            step += 6;
            methodName = null;
            pathBase = 0;
        }
        int pathKey;
        String pathSeed;
        if (Integer.parseInt(guard) != 0) {
            step += 10;
            pathKey = 1;
            pathSeed = null;
        } else {
            pathKey = pathBase + 15;
            step += 15;
            pathSeed = "";
            guard = "";
        }
        ConnectorRequest request;
        if (step != 0) {
            request = buildRequest(methodName, StringDecryptor.decrypt(pathKey, pathSeed), eventName, additionalParams, context);
            guard = "";
            step = 0;
        } else {
            step += 7;
            request = null;
        }
        StringBuilder builder;
        if (Integer.parseInt(guard) != 0) {
            step += 8;
            builder = null;
            request = null;
        } else {
            builder = new StringBuilder();
            step += 6;
            guard = "";
        }
        String baseUrl;
        if (step != 0) {
            baseUrl = buildUrl(context);
            guard = "";
            step = 0;
        } else {
            step += 7;
            baseUrl = null;
        }
        int keyPartA;
        int keyPartB;
        if (Integer.parseInt(guard) != 0) {
            step += 13;
            keyPartA = 0;
            keyPartB = 0;
        } else {
            builder.append(baseUrl);
            step += 9;
            keyPartA = 40;
            keyPartB = 115;
            guard = "";
        }
        int segmentKey;
        String segmentSeed;
        if (step != 0) {
            segmentKey = keyPartB + keyPartA;
            segmentSeed = "";
            guard = "";
            step = 0;
        } else {
            step += 8;
            segmentKey = 1;
            segmentSeed = null;
        }
        if (Integer.parseInt(guard) != 0) {
            step += 10;
            guardCopy = guard;
        } else {
            builder.append(StringDecryptor.decrypt(segmentKey, segmentSeed));
            step += 15;
        }
        if (step != 0) {
            suffixKey = 323;
        } else {
            finalStep = step + 12;
            finalGuard = guardCopy;
        }
        String suffix;
        if (Integer.parseInt(finalGuard) != 0) {
            finalStep += 12;
            suffix = null;
        } else {
            suffix = StringDecryptor.decrypt(suffixKey, "");
            finalStep += 8;
        }
        dispatch(request, finalStep != 0 ? builder.append(suffix).toString() : noText, context, responseListener, StringDecryptor.decrypt(2, ""));
    }

    public void reportByActivityWithCatch(String eventName, Activity context, ResponseListener responseListener, Map<String, Object> additionalParams) {
        try {
            String finalGuard = "";
            int flag = Integer.parseInt("");
            int suffixKey = 1;
            String guardCopy = "";
            String guard;
            int methodKey;
            int step;
            if (flag != 0) {
                guard = "";
                methodKey = 1;
                step = 13;
            } else {
                methodKey = 377;
                step = 14;
                guard = "";
            }
            int finalStep = 0;
            String requestText = null;
            String pathSeed;
            String methodName;
            int pathStep;
            if (step != 0) {
                methodName = XorStringDecoder.decodeString("", methodKey);
                pathSeed = "";
                guard = "";
                pathStep = 0;
            } else {
                pathStep = step + 14;
                methodName = "";
                pathSeed = null;
            }
            int pathKey;
            if (Integer.parseInt(guard) != 0) {
                pathStep += 5;
                pathKey = 1;
            } else {
                pathStep += 10;
                pathKey = 33;
                guard = "";
            }
            int builderStep;
            ConnectorRequest request;
            if (pathStep != 0) {
                request = buildRequest(methodName, XorStringDecoder.decodeString(pathSeed, pathKey), eventName, additionalParams, context);
                guard = "";
                builderStep = 0;
            } else {
                builderStep = pathStep + 13;
                request = null;
            }
            StringBuilder builder;
            if (Integer.parseInt(guard) != 0) {
                builderStep += 6;
                builder = null;
                request = null;
            } else {
                builder = new StringBuilder();
                builderStep += 9;
                guard = "";
            }
            String segment;
            int urlStep;
            if (builderStep != 0) {
                segment = buildUrl(context);
                guard = "";
                urlStep = 0;
            } else {
                urlStep = builderStep + 14;
                segment = null;
            }
            int segmentKey;
            if (Integer.parseInt(guard) != 0) {
                urlStep += 4;
                segmentKey = 256;
            } else {
                builder.append(segment);
                segment = "";
                urlStep += 9;
                segmentKey = 422;
                guard = "";
            }
            int appendStep;
            if (urlStep != 0) {
                segment = XorStringDecoder.decodeString(segment, segmentKey / 136);
                guard = "";
                appendStep = 0;
            } else {
                appendStep = urlStep + 13;
            }
            if (Integer.parseInt(guard) != 0) {
                appendStep += 9;
                guardCopy = guard;
            } else {
                builder.append(segment);
                segment = "";
                appendStep += 5;
            }
            if (appendStep != 0) {
                suffixKey = 5;
            } else {
                finalStep = appendStep + 9;
                finalGuard = guardCopy;
            }
            if (Integer.parseInt(finalGuard) != 0) {
                finalStep += 12;
            } else {
                builder.append(XorStringDecoder.decodeString(segment, suffixKey));
                finalStep += 2;
            }
            ApiRequestSender sender;
            if (finalStep != 0) {
                requestText = builder.toString();
                sender = this;
            } else {
                sender = null;
            }
            sender.dispatch(request, requestText, context, responseListener, XorStringDecoder.decodeString("", 4));
            return;
        } catch (MCSApiHandler.IOException e) {
            return;
        }
    }

    public void reportByActivityB(String eventName, Activity context, ResponseListener responseListener, Map<String, Object> additionalParams) {
        String finalGuard = "";
        int flag = Integer.parseInt("");
        int suffixKey = 1;
        String guardCopy = "";
        String noText = null;
        int step;
        int methodKey;
        String methodSeed;
        String guard;
        if (flag != 0) {
            guard = "";
            step = 10;
            methodKey = 1;
            methodSeed = null;
        } else {
            methodKey = 59;
            methodSeed = "";
            step = 3;
            guard = "";
        }
        int finalStep = 0;
        int pathKey;
        String methodName;
        if (step != 0) {
            methodName = StringDecryptor.decrypt(methodKey, methodSeed);
            pathKey = 56;
            guard = "";
            step = 0;
        } else {
            step += 11;
            methodName = null;
            pathKey = 0;
        }
        String pathSeed;
        if (Integer.parseInt(guard) != 0) {
            step += 6;
            pathKey = 1;
            pathSeed = null;
        } else {
            pathKey += 7;
            step += 14;
            pathSeed = "";
            guard = "";
        }
        ConnectorRequest request;
        int urlStep;
        if (step != 0) {
            request = buildRequest(methodName, StringDecryptor.decrypt(pathKey, pathSeed), eventName, additionalParams, context);
            guard = "";
            urlStep = 0;
        } else {
            urlStep = step + 10;
            request = null;
        }
        StringBuilder builder;
        if (Integer.parseInt(guard) != 0) {
            urlStep += 12;
            builder = null;
            request = null;
        } else {
            builder = new StringBuilder();
            urlStep += 8;
            guard = "";
        }
        String baseUrl;
        if (urlStep != 0) {
            baseUrl = buildUrl(context);
            guard = "";
            urlStep = 0;
        } else {
            urlStep += 11;
            baseUrl = null;
        }
        int keyFactorA;
        int keyFactorB;
        if (Integer.parseInt(guard) != 0) {
            urlStep += 12;
            keyFactorA = 0;
            keyFactorB = 0;
        } else {
            builder.append(baseUrl);
            urlStep += 5;
            keyFactorA = 9;
            keyFactorB = 29;
            guard = "";
        }
        int segmentKey;
        String segmentSeed;
        if (urlStep != 0) {
            segmentKey = keyFactorB * keyFactorA;
            segmentSeed = "";
            guard = "";
            urlStep = 0;
        } else {
            urlStep += 6;
            segmentKey = 1;
            segmentSeed = null;
        }
        if (Integer.parseInt(guard) != 0) {
            urlStep += 11;
            guardCopy = guard;
        } else {
            builder.append(StringDecryptor.decrypt(segmentKey, segmentSeed));
            urlStep += 3;
        }
        if (urlStep != 0) {
            suffixKey = 73;
        } else {
            finalStep = urlStep + 14;
            finalGuard = guardCopy;
        }
        String suffix;
        if (Integer.parseInt(finalGuard) != 0) {
            finalStep += 12;
            suffix = null;
        } else {
            suffix = StringDecryptor.decrypt(suffixKey, "");
            finalStep += 10;
        }
        dispatch(request, finalStep != 0 ? builder.append(suffix).toString() : noText, context, responseListener, StringDecryptor.decrypt(1197, ""));
    }

    public void reportByActivityC(String eventName, Activity context, ResponseListener responseListener, Map<String, Object> additionalParams) {
        String finalGuard = "";
        int flag = Integer.parseInt("");
        int suffixKey = 1;
        String guardCopy = "";
        int methodKey;
        int step;
        String guard;
        if (flag != 0) {
            guard = "";
            methodKey = 1;
            step = 12;
        } else {
            methodKey = 46;
            step = 15;
            guard = "";
        }
        int finalStep = 0;
        String methodName = "";
        String pathSeed;
        if (step != 0) {
            methodName = XorStringDecoder.decodeString("", methodKey);
            pathSeed = "";
            guard = "";
            step = 0;
        } else {
            step += 5;
            pathSeed = null;
        }
        int pathKey;
        if (Integer.parseInt(guard) != 0) {
            step += 9;
            pathKey = 1;
        } else {
            step += 8;
            pathKey = 85;
            guard = "";
        }
        ConnectorRequest request;
        if (step != 0) {
            request = buildRequest(methodName, XorStringDecoder.decodeString(pathSeed, pathKey), eventName, additionalParams, context);
            guard = "";
            step = 0;
        } else {
            step += 8;
            request = null;
        }
        StringBuilder builder;
        if (Integer.parseInt(guard) != 0) {
            step += 10;
            builder = null;
            request = null;
        } else {
            builder = new StringBuilder();
            step += 2;
            guard = "";
        }
        String segment;
        if (step != 0) {
            segment = buildUrl(context);
            guard = "";
            step = 0;
        } else {
            step += 13;
            segment = null;
        }
        int segmentKey;
        if (Integer.parseInt(guard) != 0) {
            step += 13;
            segmentKey = 0;
        } else {
            builder.append(segment);
            step += 12;
            segment = "";
            segmentKey = 19;
            guard = "";
        }
        if (step != 0) {
            segmentKey += 38;
            segment = XorStringDecoder.decodeString(segment, segmentKey);
            guard = "";
            step = 0;
        } else {
            step += 5;
        }
        if (Integer.parseInt(guard) != 0) {
            step += 12;
            guardCopy = guard;
        } else {
            builder.append(segment);
            step += 14;
            segment = "";
        }
        if (step != 0) {
            suffixKey = 105;
        } else {
            finalStep = step + 6;
            finalGuard = guardCopy;
        }
        if (Integer.parseInt(finalGuard) != 0) {
            finalStep += 8;
        } else {
            builder.append(XorStringDecoder.decodeString(segment, suffixKey));
            finalStep += 2;
        }
        ApiRequestSender sender;
        String requestText;
        if (finalStep != 0) {
            requestText = builder.toString();
            sender = this;
        } else {
            sender = null;
            requestText = null;
        }
        sender.dispatch(request, requestText, context, responseListener, XorStringDecoder.decodeString("", 621));
    }

    public void reportByActivityD(String eventName, Activity context, ResponseListener responseListener, Map<String, Object> additionalParams) {
        String finalGuard = "";
        int flag = Integer.parseInt("");
        int suffixKey = 1;
        String guardCopy = "";
        int methodKey;
        int step;
        String guard;
        if (flag != 0) {
            guard = "";
            methodKey = 1;
            step = 5;
        } else {
            step = 9;
            methodKey = 4;
            guard = "";
        }
        int finalStep = 0;
        String methodName = "";
        String pathSeed;
        if (step != 0) {
            methodName = XorStringDecoder.decodeString("", methodKey);
            guard = "";
            pathSeed = "";
            step = 0;
        } else {
            step += 15;
            pathSeed = null;
        }
        int pathKey;
        if (Integer.parseInt(guard) != 0) {
            step += 6;
            pathKey = 1;
        } else {
            step += 15;
            pathKey = 64;
            guard = "";
        }
        ConnectorRequest request;
        int urlStep;
        if (step != 0) {
            request = buildRequest(methodName, XorStringDecoder.decodeString(pathSeed, pathKey), eventName, additionalParams, context);
            guard = "";
            urlStep = 0;
        } else {
            urlStep = step + 5;
            request = null;
        }
        StringBuilder builder;
        if (Integer.parseInt(guard) != 0) {
            urlStep += 6;
            builder = null;
            request = null;
        } else {
            builder = new StringBuilder();
            urlStep += 15;
            guard = "";
        }
        String segment;
        if (urlStep != 0) {
            segment = buildUrl(context);
            guard = "";
            urlStep = 0;
        } else {
            urlStep += 12;
            segment = null;
        }
        int segmentFactor;
        if (Integer.parseInt(guard) != 0) {
            urlStep += 8;
            segmentFactor = 0;
        } else {
            builder.append(segment);
            urlStep += 11;
            segment = "";
            segmentFactor = 13;
            guard = "";
        }
        if (urlStep != 0) {
            segment = XorStringDecoder.decodeString(segment, segmentFactor * 55);
            guard = "";
            urlStep = 0;
        } else {
            urlStep += 10;
        }
        int suffixStep;
        if (Integer.parseInt(guard) != 0) {
            suffixStep = urlStep + 5;
            guardCopy = guard;
        } else {
            builder.append(segment);
            suffixStep = urlStep + 4;
            segment = "";
        }
        if (suffixStep != 0) {
            suffixKey = 117;
        } else {
            finalStep = suffixStep + 4;
            finalGuard = guardCopy;
        }
        if (Integer.parseInt(finalGuard) == 0) {
            builder.append(XorStringDecoder.decodeString(segment, suffixKey));
        }
        finalStep += 8;
        ApiRequestSender sender;
        String requestText;
        if (finalStep != 0) {
            requestText = builder.toString();
            sender = this;
        } else {
            sender = null;
            requestText = null;
        }
        sender.dispatch(request, requestText, context, responseListener, XorStringDecoder.decodeString("", -89));
    }

    public void reportByActivityE(String eventName, Activity context, ResponseListener responseListener, Map<String, Object> additionalParams) {
        String finalGuard = "";
        int flag = Integer.parseInt("");
        int suffixKey = 1;
        String guardCopy = "";
        int step;
        int methodKey;
        String guard;
        if (flag != 0) {
            guard = "";
            step = 11;
            methodKey = 1;
        } else {
            methodKey = 178;
            step = 2;
            guard = "";
        }
        int finalStep = 0;
        String methodName = "";
        String pathSeed;
        if (step != 0) {
            methodName = XorStringDecoder.decodeString("", methodKey);
            pathSeed = "";
            guard = "";
            step = 0;
        } else {
            step += 13;
            pathSeed = null;
        }
        int pathKey;
        if (Integer.parseInt(guard) != 0) {
            step += 9;
            pathKey = 1;
        } else {
            step += 14;
            pathKey = 37;
            guard = "";
        }
        ConnectorRequest request;
        if (step != 0) {
            request = buildRequest(methodName, XorStringDecoder.decodeString(pathSeed, pathKey), eventName, additionalParams, context);
            guard = "";
            step = 0;
        } else {
            step += 5;
            request = null;
        }
        StringBuilder builder;
        if (Integer.parseInt(guard) != 0) {
            step += 6;
            builder = null;
            request = null;
        } else {
            builder = new StringBuilder();
            step += 2;
            guard = "";
        }
        String segment;
        int urlStep;
        if (step != 0) {
            segment = buildUrl(context);
            guard = "";
            urlStep = 0;
        } else {
            urlStep = step + 11;
            segment = null;
        }
        int segmentKey;
        if (Integer.parseInt(guard) != 0) {
            urlStep += 4;
            segmentKey = 0;
        } else {
            builder.append(segment);
            urlStep += 9;
            segment = "";
            segmentKey = 21;
            guard = "";
        }
        if (urlStep != 0) {
            segmentKey += 95;
            segment = XorStringDecoder.decodeString(segment, segmentKey);
            guard = "";
            urlStep = 0;
        } else {
            urlStep += 14;
        }
        if (Integer.parseInt(guard) != 0) {
            urlStep += 10;
            guardCopy = guard;
        } else {
            builder.append(segment);
            urlStep += 6;
            segment = "";
        }
        if (urlStep != 0) {
            suffixKey = 1305;
        } else {
            finalStep = urlStep + 14;
            finalGuard = guardCopy;
        }
        if (Integer.parseInt(finalGuard) == 0) {
            builder.append(XorStringDecoder.decodeString(segment, suffixKey));
        }
        finalStep += 10;
        ApiRequestSender sender;
        String requestText;
        if (finalStep != 0) {
            requestText = builder.toString();
            sender = this;
        } else {
            sender = null;
            requestText = null;
        }
        sender.dispatch(request, requestText, context, responseListener, XorStringDecoder.decodeString("", 3));
    }

    public void reportByContext(String eventName, Context context, ResponseListener responseListener, Map<String, Object> additionalParams) {
        String finalGuard = "";
        int flag = Integer.parseInt("");
        int pathKey = 1;
        String guardCopy = "";
        int methodKey;
        String guard;
        int step;
        if (flag != 0) {
            step = 14;
            guard = "";
            methodKey = 1;
        } else {
            step = 4;
            methodKey = 4;
            guard = "";
        }
        String noText = null;
        int finalStep = 0;
        String methodName = "";
        String pathSeed;
        if (step != 0) {
            methodName = XorStringDecoder.decodeString("", methodKey);
            guard = "";
            pathSeed = "";
            step = 0;
        } else {
            step += 6;
            pathSeed = null;
        }
        if (Integer.parseInt(guard) != 0) {
            step += 8;
        } else {
            step += 3;
            pathKey = 4;
            guard = "";
        }
        ConnectorRequest request;
        if (step != 0) {
            request = buildRequest(methodName, XorStringDecoder.decodeString(pathSeed, pathKey), eventName, additionalParams, context);
            guard = "";
            step = 0;
        } else {
            step += 11;
            request = null;
        }
        StringBuilder builder;
        if (Integer.parseInt(guard) != 0) {
            step += 10;
            builder = null;
            request = null;
        } else {
            builder = new StringBuilder();
            step += 6;
            guard = "";
        }
        String segment;
        if (step != 0) {
            segment = buildUrl(context);
            guard = "";
            step = 0;
        } else {
            step += 7;
            segment = null;
        }
        int segmentKey;
        if (Integer.parseInt(guard) != 0) {
            step += 12;
            segmentKey = 256;
        } else {
            builder.append(segment);
            step += 5;
            segment = "";
            segmentKey = 716;
            guard = "";
        }
        if (step != 0) {
            segment = XorStringDecoder.decodeString(segment, segmentKey / 212);
            guard = "";
            step = 0;
        } else {
            step += 5;
        }
        if (Integer.parseInt(guard) != 0) {
            step += 11;
            guardCopy = guard;
        } else {
            builder.append(segment);
            step += 15;
            segment = "";
        }
        int suffixFactorA;
        int suffixFactorB;
        if (step != 0) {
            suffixFactorA = 57;
            suffixFactorB = 13;
        } else {
            finalGuard = guardCopy;
            suffixFactorA = 0;
            suffixFactorB = 0;
            finalStep = step + 4;
        }
        if (Integer.parseInt(finalGuard) != 0) {
            finalStep += 5;
        } else {
            segment = XorStringDecoder.decodeString(segment, suffixFactorB * suffixFactorA);
            finalStep += 7;
        }
        dispatch(request, finalStep != 0 ? builder.append(segment).toString() : noText, context, responseListener, XorStringDecoder.decodeString("", 148));
    }
}
