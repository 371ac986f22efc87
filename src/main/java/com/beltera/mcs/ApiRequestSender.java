/*
 * Sends requests through the EventReporter singleton. Each public method except
 * sendActivityEventSafely does the same three things. It asks buildApiRequest for a
 * ConnectorRequest built from two decoded constants plus the caller's message and parameter map,
 * builds a URL by appending decoded segments to the base from buildUrl, and passes both to
 * dispatch with a decoded method name. The longer report methods reach these calls through chains
 * of branches: guard strings are parsed with Integer.parseInt, and step counters are reset to zero
 * by one branch and raised again by the next. The private helpers keep no state and fetch
 * EventReporter.getInstance() on every call, so any shared state lives there.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import com.beltera.mcs.api.MCSApiHandler;
import java.util.Map;

public class ApiRequestSender {

    private ErrorLogger helper = new ErrorLogger();

    /**
     * Decodes the method name and path with StringDecryptor, builds the request, then builds a URL
     * from buildUrl's base plus two decoded segments, and dispatches with the name decoded from
     * key 2. When flag and every guard parse to zero, the keys are 3087 for the method name, 101 +
     * 15 = 116 for the path, 40 + 115 = 155 for the first URL segment and 323 for the suffix.
     * eventName and additionalParams reach buildApiRequest unchanged as the message and the
     * parameter map.
     */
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
        // Both branches leave step non-zero (15 or 4), so the step test that follows always takes
        // the decrypt branch. methodSeed is the empty literal only in the else branch.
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
        // The decrypt branch resets step to 0 and sets pathBase to 101. The guard-zero branch
        // below then adds 15 back to step, so the next step test reaches buildApiRequest.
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
            // pathKey is pathBase plus 15, which gives 116 after the decrypt branch set pathBase
            // to 101, or 15 if pathBase stayed 0.
            pathKey = pathBase + 15;
            step += 15;
            pathSeed = "";
            guard = "";
        }
        ConnectorRequest request;
        if (step != 0) {
            // The path is decoded inline from pathSeed with pathKey. The request is built before
            // any part of the URL, so buildApiRequest runs even if a later URL step throws.
            request = buildApiRequest(methodName, StringDecryptor.decrypt(pathKey, pathSeed), eventName, additionalParams, context);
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
            // The builder exists only in the guard-zero branch. The other branch also drops
            // request to null, so a non-zero guard here throws away the request built just above.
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
            // The base URL from buildUrl goes first, so every decoded segment below is appended
            // after it, in the order the branches run.
            builder.append(baseUrl);
            step += 9;
            keyPartA = 40;
            keyPartB = 115;
            guard = "";
        }
        int segmentKey;
        String segmentSeed;
        if (step != 0) {
            // segmentKey is the sum of the two parts: 115 + 40 = 155 on the guard-zero path, or 0
            // if the previous branch zeroed both.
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
        // suffixKey becomes 323 only while step is still non-zero. Otherwise it keeps its start
        // value 1, and finalGuard takes guardCopy, which the guard-non-zero branch above may have
        // copied from guard.
        if (step != 0) {
            suffixKey = 323;
        } else {
            finalStep = step + 12;
            finalGuard = guardCopy;
        }
        String suffix;
        // finalStep starts at 0, and only the branch just above sets it from step. Adding 8 here
        // lifts it from 0 to 8 on the path that skipped that branch, so the dispatch test sees a
        // non-zero value.
        if (Integer.parseInt(finalGuard) != 0) {
            finalStep += 12;
            suffix = null;
        } else {
            suffix = StringDecryptor.decrypt(suffixKey, "");
            finalStep += 8;
        }
        // When finalStep is non-zero, the suffix is appended and the whole builder becomes the
        // URL. When it is zero, noText, which is null, is passed as the URL instead.
        dispatch(request, finalStep != 0 ? builder.append(suffix).toString() : noText, context, responseListener, StringDecryptor.decrypt(2, ""));
    }

    /**
     * Follows the same request-then-URL flow as reportByActivity, but uses XorStringDecoder and
     * sits inside a try. An MCSApiHandler.IOException thrown anywhere in the body ends the method
     * quietly, while any other exception still reaches the caller. With every guard at zero, the
     * keys are 377 for the method name, 33 for the path, 422 / 136 = 3 for the first segment
     * (integer division drops the remainder 14), 5 for the suffix and 4 for the dispatch name.
     */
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
            // The flag test set step to 13 or 14, so this branch always runs here. It also starts
            // pathStep at 0, which the guard-zero branch then raises to 10.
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
                // pathSeed is the empty literal from the branch above, decoded with pathKey, which
                // is 33 when guard is zero and 1 otherwise.
                request = buildApiRequest(methodName, XorStringDecoder.decodeString(pathSeed, pathKey), eventName, additionalParams, context);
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
                // segment is cleared to the empty literal right after the base URL is appended.
                // Every later decode therefore starts from that literal and never from the URL
                // text.
                builder.append(segment);
                segment = "";
                urlStep += 9;
                segmentKey = 422;
                guard = "";
            }
            int appendStep;
            if (urlStep != 0) {
                // 422 / 136 is 3 and 256 / 136 is 1, so the divisor turns either branch's key into
                // a small integer before decoding.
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
                // The suffix is decoded from segment, which the append branch just reset to the
                // empty literal, using suffixKey 5 or the starting 1.
                builder.append(XorStringDecoder.decodeString(segment, suffixKey));
                finalStep += 2;
            }
            ApiRequestSender sender;
            // The call below goes through sender rather than this. sender is set to this, and
            // requestText to the finished builder, only when finalStep is non-zero.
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

    /**
     * Follows the same flow as reportByActivity with StringDecryptor, using different keys. With
     * every guard at zero, the method name uses key 59, the path 56 + 7 = 63, the first segment 29
     * × 9 = 261, the suffix 73, and the dispatch name key 1197.
     */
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
            // Adding 7 turns the 56 set by the decrypt branch into 63, or turns 0 into 7 when that
            // branch was skipped.
            pathKey += 7;
            step += 14;
            pathSeed = "";
            guard = "";
        }
        ConnectorRequest request;
        int urlStep;
        if (step != 0) {
            request = buildApiRequest(methodName, StringDecryptor.decrypt(pathKey, pathSeed), eventName, additionalParams, context);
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
            // The factors multiply to 29 × 9 = 261 on the guard-zero path, or 0 × 0 = 0 otherwise.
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
        // As in reportByActivity, a zero finalStep sends null as the URL. A non-zero finalStep
        // appends the suffix decoded with key 73 or 1 first.
        dispatch(request, finalStep != 0 ? builder.append(suffix).toString() : noText, context, responseListener, StringDecryptor.decrypt(1197, ""));
    }

    /**
     * Follows the same flow with XorStringDecoder. The method name uses key 46, the path 85, the
     * first segment 19 + 38 = 57, the suffix 105, and the dispatch name key 621. methodName starts
     * as the empty literal, so it stays empty whenever the decode branch is skipped.
     */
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
            request = buildApiRequest(methodName, XorStringDecoder.decodeString(pathSeed, pathKey), eventName, additionalParams, context);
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
            // segmentKey gains 38 right before the decode: 19 + 38 = 57 when the append branch set
            // 19, or 38 when the guard branch left 0.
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
            // The suffix is decoded from the cleared segment literal with suffixKey, which is 105
            // when step was non-zero above, otherwise the initial 1.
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

    /**
     * Follows the same flow with XorStringDecoder. The method name uses key 4, the path 64, the
     * first segment 13 × 55 = 715, the suffix 117, and the dispatch name key -89. The negative key
     * is passed through to decodeString unchanged.
     */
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
            request = buildApiRequest(methodName, XorStringDecoder.decodeString(pathSeed, pathKey), eventName, additionalParams, context);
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
            // The key is computed inline: 13 × 55 = 715 after the append branch, or 0 × 55 = 0 if
            // the guard branch set segmentFactor to 0.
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
        // Unlike the methods above, the guard test wraps only the suffix append. The finalStep +=
        // 8 below runs on both paths, so finalStep ends as 8 when the suffixStep branch left it at
        // 0, or as suffixStep + 12 otherwise.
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

    /**
     * Follows the same shape as reportByActivityD. The method name uses key 178, the path 37, the
     * first segment 21 + 95 = 116, the suffix 1305, and the dispatch name key 3. The finalStep
     * increment again sits outside the guard test.
     */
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
            request = buildApiRequest(methodName, XorStringDecoder.decodeString(pathSeed, pathKey), eventName, additionalParams, context);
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
            // Adding 95 gives 21 + 95 = 116 after the append branch, or 95 when the guard branch
            // set segmentKey to 0.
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
        // Runs whatever the guard test chose, so finalStep is at least 10 whenever it entered this
        // point at 0 or above, and the request text is then built from the builder.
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

    /**
     * The Context variant of the branching flow, using XorStringDecoder. The method name uses key
     * 4, the path 4, the first segment 716 / 212 = 3 (212 × 3 = 636, remainder 80), and the suffix
     * 57 × 13 = 741. The dispatch name uses key 148. The suffix is decoded into segment and
     * appended only inside the dispatch argument.
     */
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
        // pathKey keeps its initial 1 when guard parses non-zero, and becomes 4 otherwise. Either
        // way it is read by the decode on the buildApiRequest line.
        if (Integer.parseInt(guard) != 0) {
            step += 8;
        } else {
            step += 3;
            pathKey = 4;
            guard = "";
        }
        ConnectorRequest request;
        if (step != 0) {
            request = buildApiRequest(methodName, XorStringDecoder.decodeString(pathSeed, pathKey), eventName, additionalParams, context);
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
            // Integer division makes 716 / 212 equal 3, while the guard branch's 256 / 212 gives
            // 1.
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
        // The suffix key is only the product of these factors: 57 × 13 = 741 here, or 0 from the
        // other branch, which also copies savedGuard into finalGuard.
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
        // If finalStep is zero, noText (null) is sent as the URL, and the suffix decoded into
        // segment is never appended.
        dispatch(request, finalStep != 0 ? builder.append(segment).toString() : noText, context, responseListener, XorStringDecoder.decodeString("", 148));
    }



    public void reportEvent(String eventName, final Context context, final ResponseListener eventConfig, Map<String, Object> params) {
        ConnectorRequest request = buildApiRequest(StringObfuscator.decode(425, ""), StringObfuscator.decode(95, ""), eventName, params, context);

        StringBuilder targetURLString = new StringBuilder();
        targetURLString.append(buildUrl(context));
        targetURLString.append(StringObfuscator.decode(54, ""));
        targetURLString.append(StringObfuscator.decode(945, ""));

        String jsonString = targetURLString.toString();
        dispatch(request, jsonString, context, eventConfig, StringObfuscator.decode(30, ""));

    }

    /**
     * The Activity counterpart of reportEvent, with the same four steps. The request uses keys 220
     * and 40, the URL segments 55 and 4, and the dispatch name 475. The Activity is passed to the
     * helpers as a Context.
     */
    public void sendForActivity(String eventName, Activity activity, ResponseListener eventConfig, Map<String, Object> params) {
        ConnectorRequest request = buildApiRequest(StringObfuscator.decode(220, ""), StringObfuscator.decode(40, ""), eventName, params, activity);

        StringBuilder targetURLString = new StringBuilder();
        targetURLString.append(buildUrl(activity));
        targetURLString.append(StringObfuscator.decode(55, ""));
        targetURLString.append(StringObfuscator.decode(4, ""));

        String jsonString = targetURLString.toString();
        dispatch(request, jsonString, activity, eventConfig, StringObfuscator.decode(475, ""));

    }

    /**
     * Uses StringCipher, string first. The request uses keys 6 and -58 with viewTag as the
     * message, the URL appends the segments for keys 19 and 5 after the base, and dispatch gets
     * the name for key 153.
     */
    public void reportScreen(String viewTag, Context context, ResponseListener eventConfig, Map<String, Object> params) {
        ConnectorRequest request = buildApiRequest(StringCipher.decode("", 6), StringCipher.decode("", -58), viewTag, params, context);


        StringBuilder targetURLString = new StringBuilder();
        targetURLString.append(buildUrl(context));
        targetURLString.append(StringCipher.decode("", 19));
        targetURLString.append(StringCipher.decode("", 5));


        String jsonString = targetURLString.toString();
        dispatch(request, jsonString, context, eventConfig, StringCipher.decode("", 153));

    }

    /**
     * Same straight-line flow with StringCipher, with userId as the message. The request uses keys
     * 36 and 5, the URL segments 99 and 162, and the dispatch name -39.
     */
    public void reportUser(String userId, Context context, ResponseListener eventConfig, Map<String, Object> params) {
        ConnectorRequest request = buildApiRequest(StringCipher.decode("", 36), StringCipher.decode("", 5), userId, params, context);


        StringBuilder targetURLString = new StringBuilder();
        targetURLString.append(buildUrl(context));
        targetURLString.append(StringCipher.decode("", 99));
        targetURLString.append(StringCipher.decode("", 162));


        String jsonString = targetURLString.toString();
        dispatch(request, jsonString, context, eventConfig, StringCipher.decode("", -39));

    }

    public void reportActivityScreen(String viewTag, Activity activity, ResponseListener eventConfig, Map<String, Object> params) {
        ConnectorRequest request = buildApiRequest(StringObfuscator.decode(111, ""), StringObfuscator.decode(-3, ""), viewTag, params, activity);

        StringBuilder targetURLString = new StringBuilder();
        targetURLString.append(buildUrl(activity));
        targetURLString.append(StringObfuscator.decode(-18, ""));
        targetURLString.append(StringObfuscator.decode(-34, ""));

        String jsonString = targetURLString.toString();
        dispatch(request, jsonString, activity, eventConfig, StringObfuscator.decode(-37, ""));

    }

    public void reportPurchase(String purchaseName, final Context context, ResponseListener eventConfig, Map<String, Object> params) {
        ConnectorRequest request = buildApiRequest(StringObfuscator.decode(-29, ""), StringObfuscator.decode(32, ""), purchaseName, params, context);
        StringBuilder targetURLString = new StringBuilder();
        targetURLString.append(buildUrl(context));
        targetURLString.append(StringObfuscator.decode(897, ""));
        targetURLString.append(StringObfuscator.decode(98, ""));

        String jsonString = targetURLString.toString();
        // The dispatch key is written as 76 + 2, so it is 78, which differs from the 76 used by
        // reportWithTitle.
        dispatch(request, jsonString, context, eventConfig, StringObfuscator.decode(76 + 2, ""));

    }

    /**
     * Posts a request whose type is given by the second argument, which also ends the URL.
     */
    public void reportWithTitle(String titleName, String eventName, Activity activity, ResponseListener eventConfig, Map<String, Object> params) {
        // eventName is passed as both the endpoint and the path, and titleName becomes the
        // message. The decoded separator for key 689 comes before eventName in the URL. Because
        // StringBuilder.append writes a null String as the text "null", a null eventName makes the
        // URL end in that word.
        ConnectorRequest request = buildApiRequest(eventName, eventName, titleName, params, activity);

        StringBuilder targetURLString = new StringBuilder();
        targetURLString.append(buildUrl(activity));
        targetURLString.append(StringObfuscator.decode(689, ""));
        targetURLString.append(eventName);

        String jsonString = targetURLString.toString();
        dispatch(request, jsonString, activity, eventConfig, StringObfuscator.decode(76, ""));

    }



    private ErrorLogger _logger = new ErrorLogger();

    // Builds the request and its URL, then hands both to dispatch.
    // The guard strings and step counters only choose which branches run.
    public void reportWithActivity (String baseUrl, Activity context, ResponseListener listener,
                                       Map<String,Object> trackActionOptions)
    {
        // The parameter named baseUrl is not a URL here: it goes to buildApiRequest as the
        // message, and the URL starts from buildUrl(context). With every guard at zero, the first
        // value uses key 139, the second 57 × 55 = 3135, the middle URL segment 61 - 13 = 48, and
        // the last segment 2499. The dispatch name uses key 3.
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
            // secondValue is the empty literal from the branch above, decoded with the product of
            // the factors, 3135 on the guard-zero path.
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
            // Unlike the sibling methods, buildApiRequest sits in the guard-zero branch rather
            // than behind a step test. It receives the already decoded secondValue instead of
            // decoding it inline.
            request = buildApiRequest(firstValue, secondValue, baseUrl, trackActionOptions, context);
            step += 10;
            guard = "";
        }
        StringBuilder builder;
        int urlStep;
        // The builder is created only while step is non-zero. The other branch also sets request
        // to null, so the request built above would never be sent.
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
            // partKey drops by 13 on the decode path: 61 - 13 = 48 after the append branch set 61,
            // or -13 when that branch left 0.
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
            // lastKey is 2499 only on this guard-zero path. Otherwise it keeps its initial 1, and
            // savedGuard takes the guard value that later feeds resultGuard.
            lastKey = 2499;
        }
        if (finalStep != 0) {
            builder.append(XorStringDecoder.decodeString(part, lastKey));
        } else {
            resultGuard = savedGuard;
        }
        ApiRequestSender target;
        String requestUrl;
        // resultGuard is the empty literal unless the finalStep-zero branch copied savedGuard into
        // it. A non-zero parse leaves both target and requestUrl null.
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
        // Same pattern as reportWithActivity but for a plain Context, with baseUrl again being the
        // message. Keys are 93 for the first value, -92 for the second, 41 × 3 = 123 for the
        // middle segment, -70 for the last segment, and -45 for the dispatch name.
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
            // The second value is decoded inline from the empty secondValue literal with
            // secondKey, which is -92 on the guard-zero path and 1 otherwise.
            request = buildApiRequest(firstValue, XorStringDecoder.decodeString(secondValue, secondKey),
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
            // The middle segment key is partKey × 3, giving 123 from 41, or 0 when the guard
            // branch zeroed partKey.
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
            // lastKey is -70 only when step is still non-zero. Otherwise finalStep is seeded from
            // step and resultGuard from savedGuard before the last append test.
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
        // Another Context variant. Its keys are 6 for the first value, -79 for the second, 15 × 27
        // = 405 for the middle segment, 105 for the last segment, and 3 for the dispatch name.
        // baseUrl is forwarded as the message, as in the other reportWith methods.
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
        // partKey is declared up front with 15, and only the guard-non-zero branch after buildUrl
        // changes it, to 0. The middle decode then uses partKey × 27, so 405 or 0.
        int partKey = 15;
        ConnectorRequest request;
        int urlStep;
        if (step != 0) {
            request = buildApiRequest(firstValue, XorStringDecoder.decodeString(secondValue, secondKey),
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
            // The last segment is decoded from the cleared part literal with lastKey: 105 when
            // urlStep was non-zero above, otherwise the initial 1.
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
        // The Activity variant using StringDecryptor, key first, with decoded values fed from
        // firstSource and secondSource. With every guard at zero, the first value uses key 37, the
        // second 49 + 64 = 113, the middle segment 881 / 243 = 3, and the last 368 / 102 = 3. The
        // dispatch name uses key 3.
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
            // secondKey gains 64, so it is 49 + 64 = 113 after the decrypt branch set 49, or 64
            // when that branch left 0.
            secondKey += 64;
            step += 5;
            secondSource = "";
            guard = "";
        }
        ConnectorRequest request;
        if (step != 0) {
            request = buildApiRequest(firstValue, StringDecryptor.decrypt(secondKey, secondSource),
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
        // guard is parsed once into currentGuard. The branches then pick a dividend and divisor
        // whose integer quotient becomes the middle key: 881 / 243 = 3 (243 × 3 = 729, remainder
        // 152), or 256 / 256 = 1.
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
            // lastKeySource is 368 after the append branch, giving 368 / 102 = 3. It stays at its
            // initial 256 if that branch was skipped, giving 2.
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
        // A Context variant with StringDecryptor. Its keys are -78 for the first value, 30 + 42 =
        // 72 for the second, 13 × 7 = 91 for the middle segment, 47 + 45 = 92 for the last, and 58
        // for the dispatch name. The message is the baseUrl parameter, as in its siblings.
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
            request = this.buildApiRequest(firstValue, StringDecryptor.decrypt(secondKey, secondSource),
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
            // The middle key is the product factorB × factorA, which is 7 × 13 = 91 on the
            // guard-zero path and 0 otherwise.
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
            // lastKey is lastKeyBase + 45, which gives 92 after the append branch set 47, or 45
            // from 0. The empty lastSource is set in the same branch.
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
        // A Context variant with XorStringDecoder. Its keys are 3 for the first value, -93 for the
        // second, -6 - 43 = -49 for the middle segment, 14 for the last, and 6 for the dispatch
        // name. secondValue starts as the empty literal and becomes null only in the branch where
        // step was zero.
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
            request = buildApiRequest(firstValue, XorStringDecoder.decodeString(secondValue, secondKey),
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
            // Subtracting 43 gives -6 - 43 = -49 after the append branch, or -43 when the guard
            // branch set partKey to 0.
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
        // An Activity variant with StringDecryptor. Its keys are -41 for the first value, -39 - 31
        // = -70 for the second, 57 - 1 = 56 for the middle segment, 47 + 69 = 116 for the last,
        // and 885 for the dispatch name.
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
            // secondKey is lowered by 31, so it becomes -39 - 31 = -70 after the decrypt branch,
            // or -31 when it started at 0.
            secondKey -= 31;
            step += 9;
            secondSource = "";
            guard = "";
        }
        ConnectorRequest request;
        if (step != 0) {
            request = buildApiRequest(firstValue, StringDecryptor.decrypt(secondKey, secondSource),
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
            // Adding 69 turns the 47 from the append branch into 116, or 0 into 69.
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



	/**
	 * The shared object returned by getInstance. It stays null until the first call, and nothing
	 * in this class replaces it after that.
	 */
	private static ApiRequestSender instance;

	

	/**
	 * Builds the request from XorStringDecoder keys 67 and 31 × 3 = 93, with clientId as the
	 * message. The URL segments use keys 55 × 3 = 165 and 475. Chained append works because
	 * StringBuilder.append returns the same builder.
	 */
	public void sendActivityEvent(String clientId, final Activity activity, final ResponseListener resp_listener, Map<String, Object> params) {
	    ConnectorRequest req = buildApiRequest(
	            XorStringDecoder.decodeString("", 67) ,
	            XorStringDecoder.decodeString("", 31 * 3),
	            clientId, params, activity);
	    StringBuilder urlBuilder = new StringBuilder();
	    urlBuilder.append(this.buildUrl(activity))
	            .append(XorStringDecoder.decodeString("", 55 * 3))
	            .append(XorStringDecoder.decodeString("", 475));
	    // The URL string is produced at the call, and the dispatch name comes from key 68.
	    dispatch(req, urlBuilder.toString(), activity, resp_listener, XorStringDecoder.decodeString("", 68));
	}

	/**
	 * Uses StringDecryptor with keys 131 and 26 for the request. The URL segments use 527 / 135 =
	 * 3 (135 × 3 = 405) and 48 - 28 = 20, and the dispatch name uses 0x27, which is 39.
	 */
	public void sendContextEvent(String clientId, final Context context, final ResponseListener resp_listener, Map<String, Object> params) {
	    ConnectorRequest req = buildApiRequest(
	            StringDecryptor.decrypt( 131, ""), 
	            StringDecryptor.decrypt(  26, ""),
	            clientId, params, context);
	    StringBuilder urlBuilder = new StringBuilder();
	    urlBuilder.append(this.buildUrl(context))
	            .append(StringDecryptor.decrypt(( 527 / 135 ), ""))
	            .append(StringDecryptor.decrypt( ( 48 - 28),  ""));
	    dispatch(req, urlBuilder.toString(), context, resp_listener, StringDecryptor.decrypt(0x27, ""));
	}

	/**
	 * Uses StringDecryptor keys 4 and 56 + 27 = 83 for the request. The URL segments use 207 / 62
	 * = 3 (62 × 3 = 186) and 19 × 51 = 969, and the dispatch name uses -17.
	 */
	public void sendTrackedEvent(String clientId, final Context context, final ResponseListener resp_listener, Map<String, Object> params) {
	    ConnectorRequest req = buildApiRequest(
	            StringDecryptor.decrypt( 4 ,  ""),
	            StringDecryptor.decrypt( (56 + 27),  ""),
	            clientId, params, context);
	    StringBuilder urlBuilder = new StringBuilder();
	    urlBuilder.append(this.buildUrl(context))
	            .append(StringDecryptor.decrypt( ( 207 / 62),  ""))
	            .append(StringDecryptor.decrypt( (19 * 51),  ""));
	    dispatch(req, urlBuilder.toString(), context, resp_listener, StringDecryptor.decrypt( -17, ""));
	}

	/**
	 * Uses StringDecryptor keys 6 and 59 × 59 = 3481 for the request. The URL segments use 70 + 65
	 * = 135 and -42 + 10 = -32, and the dispatch name uses 4.
	 */
	public void sendBasicEvent(String clientId, final Context context, final ResponseListener resp_listener, Map<String, Object> params) {
	    ConnectorRequest req = buildApiRequest(
	            StringDecryptor.decrypt(6, ""),
	            StringDecryptor.decrypt((59 * 59) ,  ""),
	            clientId, params, context);
	    StringBuilder urlBuilder = new StringBuilder();
	    urlBuilder.append(this.buildUrl(context))
	            .append(StringDecryptor.decrypt((70 + 65),  ""))
	            .append(StringDecryptor.decrypt(( -42 + 10),  ""));
	    dispatch(req, urlBuilder.toString(), context, resp_listener, StringDecryptor.decrypt( 4, ""));
	}

	/**
	 * Uses XorStringDecoder keys 27 and -7 for the request. The URL segments use -60 - 8 = -68 and
	 * 49, and the dispatch name uses 121.
	 */
	public void sendStatusEvent(String clientId, final Context context, final ResponseListener resp_listener, Map<String, Object> params) {
	    ConnectorRequest req = buildApiRequest(
	            XorStringDecoder.decodeString("", 27) ,
	            XorStringDecoder.decodeString("", -7),
	            clientId, params, context);
	    StringBuilder urlBuilder = new StringBuilder();
	    urlBuilder.append(this.buildUrl(context))
	            .append(XorStringDecoder.decodeString("", -60 - 8))
	            .append(XorStringDecoder.decodeString("", 49));
	    dispatch(req, urlBuilder.toString(), context, resp_listener, XorStringDecoder.decodeString("", 121));
	} 

	/**
	 * Uses XorStringDecoder keys 144 and 126 for the request. The URL segments use 58 + 94 = 152
	 * and 37, and the dispatch name uses 2961.
	 */
	public void sendErrorEvent(String clientId, final Context context, final ResponseListener resp_listener, Map<String, Object> params) {
	    ConnectorRequest req = buildApiRequest(
	            XorStringDecoder.decodeString("", 144), 
	            XorStringDecoder.decodeString("", 126), 
	            clientId, params, context);
	    StringBuilder urlBuilder = new StringBuilder();
	    urlBuilder.append(this.buildUrl(context))
	            .append(XorStringDecoder.decodeString("", 58 + 94))
	            .append(XorStringDecoder.decodeString("", 37));
	    dispatch(req, urlBuilder.toString(), context, resp_listener, XorStringDecoder.decodeString("", 2961));
	} 
    
 	/**
 	 * Builds no request or URL here. It forwards clientId, two strings decrypted with keys 5 and
 	 * 2303, the activity, listener and params to EventReporter.sendTripleActivityEvent. Only
 	 * MCSApiHandler.IOException is caught, so other exceptions from that call reach the caller.
 	 */
 	public void sendActivityEventSafely(String clientId, final Activity activity,
												final ResponseListener listener, Map<String, Object> params) {
		try {
		    EventReporter.getInstance().sendTripleActivityEvent(   clientId,
		                        StringDecryptor.decrypt(5, ""),
		                        StringDecryptor.decrypt(2303, ""),
		                        activity,
		                        listener,
		                        params);
		} catch (MCSApiHandler.IOException ex) {
			// I/O failures are deliberately ignored here.
		}
	}

    /**
     * The first call creates the instance and stores it in the static field, and every later call
     * returns that same object.
     */
    public static ApiRequestSender getInstance() {
        if (instance == null) {
            instance = new ApiRequestSender();
        }
        return instance;
    }

    /**
     * Passes every argument to EventReporter in the same order: endpoint, path, message, params,
     * context. Activity callers use this Context parameter directly, because an Android Activity
     * is a Context.
     */
    private ConnectorRequest buildApiRequest(String endpoint, String path, String message, Map<String, Object> params, Context context) {
        return EventReporter.getInstance().buildApiRequest(endpoint, path, message, params, context);
    }

    /**
     * Supplies the base that every URL in this class starts with. Each reporting method appends
     * its own decoded segments after it.
     */
    private String buildUrl(Context context) {
        return EventReporter.getInstance().buildUrl(context);
    }

    /**
     * The final step of every reporting method in this class. The last argument is the decoded
     * method name computed by the caller.
     */
    private void dispatch(ConnectorRequest request, String url, Context context, ResponseListener listener, String methodName) {
        EventReporter.getInstance().dispatch(request, url, context, listener, methodName);
    }
}
