package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import com.beltera.mcs.api.MCSApiHandler$IOException;

/**
 * Builds event requests and dispatches them to decoded endpoint paths.
 * <p/>
 * Each sender walks a chain of guarded branches: the guards parsed from strings choose
 * the keys used to decode the request type, subtype, path and method name.
 */
public class EventReporter {
    private static EventReporter m_instance = null;
    private ErrorLogger mc_helper = new ErrorLogger();

    private EventReporter() { }

    /**
     * Adds a decoded entry to the params, then builds and dispatches a request.
     * @param event Event ID
     * @param ctx Activity Context
     * @param lis Response Listener
     * @param extra Params
     */
    public void sendCommand(final String event, final Activity ctx, final ResponseListener lis, final java.util.Map<String, Object> extra){
        if(extra!=null){extra.put(StringDecryptor.decrypt("",645),StringDecryptor.decrypt("",105));}
        String lastGuard = "";
        int firstCheck = Integer.parseInt("");
        int suffixKey = 1;
        String requestType = StringDecryptor.decrypt("", firstCheck != 0 ? 1 : 555);
        int secondCheck = Integer.parseInt("");
        String savedGuard = "";
        int step;
        int subtypeKey;
        String guard;
        if (secondCheck != 0) {
            step = 7;
            guard = "";
            subtypeKey = 1;
        } else {
            subtypeKey = 123;
            step = 8;
            guard = "";
        }
        String missingUrl = null;
        int finalStep = 0;
        ConnectorRequest CONNREQ;
        if (step != 0) {
            CONNREQ = newRequest(requestType, StringDecryptor.decrypt("", subtypeKey), event, extra, ctx);
            guard = "";
            step = 0;
        } else {
            step += 13;
            CONNREQ = null;
        }
        StringBuilder url;
        if (Integer.parseInt(guard) != 0) {
            step += 13;
            url = null;
            CONNREQ = null;
        } else {
            url = new StringBuilder();
            step += 4;
            guard = "";
        }
        String piece;
        int urlStep;
        if (step != 0) {
            piece = buildUrl(ctx);
            guard = "";
            urlStep = 0;
        } else {
            urlStep = step + 8;
            piece = null;
        }
        int keySeed;
        if (Integer.parseInt(guard) != 0) {
            urlStep += 9;
            keySeed = 0;
        } else {
            url.append(piece);
            urlStep += 5;
            piece = "";
            keySeed = 48;
            guard = "";
        }
        int suffixStep;
        if (urlStep != 0) {
            suffixKey = keySeed - 16;
            guard = "";
            suffixStep = 0;
        } else {
            suffixStep = urlStep + 8;
        }
        if (Integer.parseInt(guard) != 0) {
            suffixStep += 11;
            savedGuard = guard;
        } else {
            url.append(StringDecryptor.decrypt(piece, suffixKey));
            suffixStep += 9;
        }
        String tail;
        int tailKey;
        int tailOffset;
        if (suffixStep != 0) {
            tail = "";
            tailKey = 45;
            tailOffset = -63;
        } else {
            suffixStep += 6;
            lastGuard = savedGuard;
            tail = null;
            tailOffset = 0;
            finalStep = suffixStep;
            tailKey = 0;
        }
        if (Integer.parseInt(lastGuard) != 0) {
            finalStep += 11;
        } else {
            tail = StringDecryptor.decrypt(tail, tailKey - tailOffset);
            finalStep += 5;
        }
        dispatch(CONNREQ, finalStep != 0 ? url.append(tail).toString() : missingUrl, ctx, lis, StringDecryptor.decrypt("", 235));
    }

    /**
     * Builds and dispatches a status request.
     * @param event event ID
     * @param ctx Application Context
     * @param lis Response Listener
     * @param extra Params
     */
    public void sendStatus(final String event, final Context ctx, final ResponseListener lis, final java.util.Map<String, Object> extra) {
        String lastGuard = "";
        int firstCheck = Integer.parseInt("");
        int suffixKey = 1;
        String savedGuard = "";
        int typeKey;
        int step;
        String guard;
        if (firstCheck != 0) {
            guard = "";
            step = 12;
            typeKey = 1;
        } else {
            step = 2;
            typeKey = 3;
            guard = "";
        }
        int finalStep = 0;
        String requestType = "";
        String subtypeSeed;
        if (step != 0) {
            requestType = StringDecryptor.decrypt("", typeKey);
            guard = "";
            subtypeSeed = "";
            step = 0;
        } else {
            step += 5;
            subtypeSeed = null;
        }
        int secondCheck = Integer.parseInt(guard);
        step += 7;
        int subtypeKey;
        if (secondCheck != 0) {
            subtypeKey = 1;
        } else {
            guard = "";
            subtypeKey = 4;
        }
        ConnectorRequest CONNREQ;
        if (step != 0) {
            CONNREQ = newRequest(requestType, StringDecryptor.decrypt(subtypeSeed, subtypeKey), event, extra, ctx);
            guard = "";
            step = 0;
        } else {
            step += 4;
            CONNREQ = null;
        }
        StringBuilder url;
        if (Integer.parseInt(guard) != 0) {
            step += 12;
            url = null;
            CONNREQ = null;
        } else {
            url = new StringBuilder();
            step += 4;
            guard = "";
        }
        String piece;
        if (step != 0) {
            piece = buildUrl(ctx);
            guard = "";
            step = 0;
        } else {
            step += 7;
            piece = null;
        }
        int keySeed;
        if (Integer.parseInt(guard) != 0) {
            step += 5;
            keySeed = 0;
        } else {
            url.append(piece);
            step += 13;
            piece = "";
            keySeed = 55;
            guard = "";
        }
        if (step != 0) {
            piece = StringDecryptor.decrypt(piece, keySeed * 31);
            guard = "";
            step = 0;
        } else {
            step += 4;
        }
        if (Integer.parseInt(guard) != 0) {
            step += 4;
            savedGuard = guard;
        } else {
            url.append(piece);
            step += 4;
            piece = "";
        }
        if (step != 0) {
            suffixKey = 40;
        } else {
            finalStep = step + 5;
            lastGuard = savedGuard;
        }
        if (Integer.parseInt(lastGuard) != 0) {
            finalStep += 10;
        } else {
            url.append(StringDecryptor.decrypt(piece, suffixKey));
            finalStep += 8;
        }
        EventReporter target;
        String fullUrl;
        if (finalStep != 0) {
            fullUrl = url.toString();
            target = this;
        } else {
            target = null;
            fullUrl = null;
        }
        target.dispatch(CONNREQ, fullUrl, ctx, lis, StringDecryptor.decrypt("", 3));
    }

    /**
     * Builds and dispatches a message request.
     * @param event Event ID
     * @param ctx Activity Context
     * @param lis Response Listener
     * @param extra Params
     */
    public void sendMessage(final String event, final Activity ctx, final ResponseListener lis, final java.util.Map<String, Object> extra){
        String lastGuard = "";
        int firstCheck = Integer.parseInt("");
        int suffixKey = 1;
        String requestType = StringDecryptor.decrypt("", firstCheck != 0 ? 1 : 17);
        int secondCheck = Integer.parseInt("");
        String savedGuard = "";
        int subtypeKey;
        String guard;
        int step;
        if (secondCheck != 0) {
            step = 6;
            guard = "";
            subtypeKey = 1;
        } else {
            subtypeKey = 37;
            step = 15;
            guard = "";
        }
        int finalStep = 0;
        ConnectorRequest CONNREQ;
        if (step != 0) {
            CONNREQ = newRequest(requestType, StringDecryptor.decrypt("", subtypeKey), event, extra, ctx);
            guard = "";
            step = 0;
        } else {
            step += 13;
            CONNREQ = null;
        }
        StringBuilder url;
        if (Integer.parseInt(guard) != 0) {
            step += 14;
            url = null;
            CONNREQ = null;
        } else {
            url = new StringBuilder();
            step += 14;
            guard = "";
        }
        String piece;
        if (step != 0) {
            piece = buildUrl(ctx);
            guard = "";
            step = 0;
        } else {
            step += 12;
            piece = null;
        }
        int keySeed;
        if (Integer.parseInt(guard) != 0) {
            step += 12;
            keySeed = 0;
        } else {
            url.append(piece);
            step += 5;
            piece = "";
            guard = "";
            keySeed = 10;
        }
        int suffixStep;
        if (step != 0) {
            keySeed += 6;
            piece = StringDecryptor.decrypt(piece, keySeed);
            guard = "";
            suffixStep = 0;
        } else {
            suffixStep = step + 15;
        }
        if (Integer.parseInt(guard) != 0) {
            suffixStep += 8;
            savedGuard = guard;
        } else {
            url.append(piece);
            suffixStep += 10;
            piece = "";
        }
        if (suffixStep != 0) {
            suffixKey = -15;
        } else {
            finalStep = suffixStep + 11;
            lastGuard = savedGuard;
        }
        if (Integer.parseInt(lastGuard) != 0) {
            finalStep += 13;
        } else {
            url.append(StringDecryptor.decrypt(piece, suffixKey));
            finalStep += 14;
        }
        String fullUrl;
        EventReporter target;
        if (finalStep != 0) {
            fullUrl = url.toString();
            target = this;
        } else {
            target = null;
            fullUrl = null;
        }
        target.dispatch(CONNREQ, fullUrl, ctx, lis, StringDecryptor.decrypt("", 2397));
    }

    /**
     * Builds and dispatches a notification request.
     * @param event Event ID
     * @param ctx Activity Context
     * @param lis Response Listener
     * @param extra Params
     */
    public void sendNotification(final String event, final Activity ctx, final ResponseListener lis, final java.util.Map<String, Object> extra){
        String lastGuard = "";
        int firstCheck = Integer.parseInt("");
        int suffixKey = 1;
        String savedGuard = "";
        int typeKey;
        String typeSeed;
        String guard;
        int step;
        if (firstCheck != 0) {
            step = 12;
            guard = "";
            typeKey = 1;
            typeSeed = null;
        } else {
            guard = "";
            typeSeed = "";
            typeKey = 132;
            step = 10;
        }
        int finalStep = 0;
        int subtypeKey;
        String requestType;
        if (step != 0) {
            requestType = StringDecoder.decode(typeKey, typeSeed);
            subtypeKey = -13;
            guard = "";
            step = 0;
        } else {
            step += 6;
            requestType = null;
            subtypeKey = 0;
        }
        String subtypeSeed;
        if (Integer.parseInt(guard) != 0) {
            step += 10;
            subtypeKey = 1;
            subtypeSeed = null;
        } else {
            subtypeKey -= 33;
            step += 5;
            subtypeSeed = "";
            guard = "";
        }
        ConnectorRequest CONNREQ;
        if (step != 0) {
            CONNREQ = newRequest(requestType, StringDecoder.decode(subtypeKey, subtypeSeed), event, extra, ctx);
            guard = "";
            step = 0;
        } else {
            step += 6;
            CONNREQ = null;
        }
        StringBuilder url;
        if (Integer.parseInt(guard) != 0) {
            step += 9;
            url = null;
            CONNREQ = null;
        } else {
            url = new StringBuilder();
            step += 15;
            guard = "";
        }
        String base;
        if (step != 0) {
            base = buildUrl(ctx);
            guard = "";
            step = 0;
        } else {
            step += 7;
            base = null;
        }
        int pathKey;
        int pathOffset;
        if (Integer.parseInt(guard) != 0) {
            step += 15;
            pathKey = 0;
            pathOffset = 0;
        } else {
            url.append(base);
            step += 10;
            guard = "";
            pathKey = 9;
            pathOffset = 21;
        }
        String path;
        if (step != 0) {
            path = StringDecoder.decode(pathKey + pathOffset, "");
            guard = "";
            step = 0;
        } else {
            step += 11;
            path = null;
        }
        int suffixSeedKey;
        if (Integer.parseInt(guard) != 0) {
            step += 9;
            suffixSeedKey = 0;
            savedGuard = guard;
        } else {
            url.append(path);
            step += 15;
            suffixSeedKey = 63;
        }
        String suffixSeed;
        if (step != 0) {
            suffixKey = suffixSeedKey * 21;
            suffixSeed = "";
        } else {
            finalStep = step + 7;
            lastGuard = savedGuard;
            suffixSeed = null;
        }
        if (Integer.parseInt(lastGuard) == 0) {
            url.append(StringDecoder.decode(suffixKey, suffixSeed));
        }
        finalStep += 5;
        String fullUrl;
        EventReporter target;
        if (finalStep != 0) {
            fullUrl = url.toString();
            target = this;
        } else {
            target = null;
            fullUrl = null;
        }
        target.dispatch(CONNREQ, fullUrl, ctx, lis, StringDecoder.decode(78, ""));
    }

    /**
     * Builds and dispatches a ping request.
     * @param event Event ID
     * @param ctx Activity Context
     * @param lis Response Listener
     * @param extra Params
     */
    public void sendPing(final String event, final Activity ctx, final ResponseListener lis, final java.util.Map<String, Object> extra){
        String lastGuard = "";
        int firstCheck = Integer.parseInt("");
        int suffixKey = 1;
        String savedGuard = "";
        int step;
        int typeKey;
        String typeSeed;
        String guard;
        if (firstCheck != 0) {
            guard = "";
            step = 5;
            typeKey = 1;
            typeSeed = null;
        } else {
            typeKey = 427;
            typeSeed = "";
            step = 13;
            guard = "";
        }
        int suffixBase = 256;
        int finalStep = 0;
        int subtypeBase;
        String requestType;
        int requestStep;
        if (step != 0) {
            requestType = StringDecoder.decode(typeKey, typeSeed);
            subtypeBase = 1268;
            guard = "";
            requestStep = 0;
        } else {
            requestStep = step + 13;
            requestType = null;
            subtypeBase = 256;
        }
        int subtypeKey;
        String subtypeSeed;
        if (Integer.parseInt(guard) != 0) {
            requestStep += 12;
            subtypeKey = 1;
            subtypeSeed = null;
        } else {
            subtypeKey = subtypeBase / 201;
            requestStep += 5;
            subtypeSeed = "";
            guard = "";
        }
        ConnectorRequest CONNREQ;
        if (requestStep != 0) {
            CONNREQ = newRequest(requestType, StringDecoder.decode(subtypeKey, subtypeSeed), event, extra, ctx);
            guard = "";
            requestStep = 0;
        } else {
            requestStep += 10;
            CONNREQ = null;
        }
        StringBuilder url;
        if (Integer.parseInt(guard) != 0) {
            requestStep += 11;
            url = null;
            CONNREQ = null;
        } else {
            url = new StringBuilder();
            requestStep += 15;
            guard = "";
        }
        String base;
        if (requestStep != 0) {
            base = buildUrl(ctx);
            guard = "";
            requestStep = 0;
        } else {
            requestStep += 6;
            base = null;
        }
        int pathKey;
        int pathOffset;
        if (Integer.parseInt(guard) != 0) {
            requestStep += 14;
            pathKey = 0;
            pathOffset = 0;
        } else {
            url.append(base);
            requestStep += 12;
            pathKey = -23;
            pathOffset = -56;
            guard = "";
        }
        String path;
        if (requestStep != 0) {
            path = StringDecoder.decode(pathKey - pathOffset, "");
            guard = "";
            requestStep = 0;
        } else {
            requestStep += 15;
            path = null;
        }
        if (Integer.parseInt(guard) != 0) {
            requestStep += 15;
            savedGuard = guard;
        } else {
            url.append(path);
            requestStep += 13;
            suffixBase = 632;
        }
        String suffixSeed;
        if (requestStep != 0) {
            suffixKey = suffixBase / 200;
            suffixSeed = "";
        } else {
            finalStep = requestStep + 9;
            lastGuard = savedGuard;
            suffixSeed = null;
        }
        if (Integer.parseInt(lastGuard) != 0) {
            finalStep += 14;
        } else {
            url.append(StringDecoder.decode(suffixKey, suffixSeed));
            finalStep += 4;
        }
        EventReporter target;
        String fullUrl;
        if (finalStep != 0) {
            fullUrl = url.toString();
            target = this;
        } else {
            target = null;
            fullUrl = null;
        }
        target.dispatch(CONNREQ, fullUrl, ctx, lis, StringDecoder.decode(275, ""));
    }

    /**
     * Builds and dispatches a sync request.
     * @param event Event ID
     * @param ctx Activity Context
     * @param lis Response Listener
     * @param extra Params
     */
    public void sendSync(final String event, final Activity ctx, final ResponseListener lis, final java.util.Map<String, Object> extra){
        String lastGuard = "";
        int firstCheck = Integer.parseInt("");
        int suffixKey = 1;
        int suffixBase = 13;
        String savedGuard = "";
        int typeKey;
        String typeSeed;
        String guard;
        int step;
        if (firstCheck != 0) {
            guard = "";
            typeKey = 1;
            step = 13;
            typeSeed = null;
        } else {
            typeSeed = "";
            step = 12;
            typeKey = 4;
            guard = "";
        }
        int finalStep = 0;
        int subtypeBase;
        String requestType;
        if (step != 0) {
            requestType = StringDecoder.decode(typeKey, typeSeed);
            subtypeBase = 373;
            guard = "";
            step = 0;
        } else {
            step += 11;
            requestType = null;
            subtypeBase = 256;
        }
        int subtypeKey;
        String subtypeSeed;
        if (Integer.parseInt(guard) != 0) {
            step += 15;
            subtypeKey = 1;
            subtypeSeed = null;
        } else {
            subtypeKey = subtypeBase / 105;
            step += 10;
            subtypeSeed = "";
            guard = "";
        }
        int pathFactor = 7;
        ConnectorRequest CONNREQ;
        if (step != 0) {
            CONNREQ = newRequest(requestType, StringDecoder.decode(subtypeKey, subtypeSeed), event, extra, ctx);
            guard = "";
            step = 0;
        } else {
            step += 7;
            CONNREQ = null;
        }
        StringBuilder url;
        if (Integer.parseInt(guard) != 0) {
            step += 7;
            url = null;
            CONNREQ = null;
        } else {
            url = new StringBuilder();
            step += 9;
            guard = "";
        }
        String base;
        if (step != 0) {
            base = buildUrl(ctx);
            guard = "";
            step = 0;
        } else {
            step += 5;
            base = null;
        }
        int pathKey;
        if (Integer.parseInt(guard) != 0) {
            step += 13;
            pathKey = 0;
            pathFactor = 0;
        } else {
            url.append(base);
            step += 11;
            pathKey = 41;
            guard = "";
        }
        String path;
        if (step != 0) {
            path = StringDecoder.decode(pathKey * pathFactor, "");
            guard = "";
            step = 0;
        } else {
            step += 8;
            path = null;
        }
        if (Integer.parseInt(guard) != 0) {
            step += 9;
            suffixBase = 0;
            savedGuard = guard;
        } else {
            url.append(path);
            step += 15;
        }
        String suffixSeed;
        if (step != 0) {
            suffixKey = suffixBase * 25;
            suffixSeed = "";
        } else {
            finalStep = step + 4;
            lastGuard = savedGuard;
            suffixSeed = null;
        }
        if (Integer.parseInt(lastGuard) != 0) {
            finalStep += 5;
        } else {
            url.append(StringDecoder.decode(suffixKey, suffixSeed));
            finalStep += 4;
        }
        String fullUrl;
        EventReporter target;
        if (finalStep != 0) {
            fullUrl = url.toString();
            target = this;
        } else {
            target = null;
            fullUrl = null;
        }
        target.dispatch(CONNREQ, fullUrl, ctx, lis, StringDecoder.decode(945, ""));
    }

    /**
     * Performs a request with decoded type and subtype; API errors are ignored.
     * @param event Event ID
     * @param ctx Activity Context
     * @param lis Response Listener
     * @param extra Params
     */
    public void sendAction(final String event, final Activity ctx, final ResponseListener lis, final java.util.Map<String, Object> extra){
        try {
            performRequest(event, StringDecryptor.decrypt("",61), StringDecryptor.decrypt("",103), ctx, lis, extra);
        } catch(MCSApiHandler$IOException e) {
        }
    }

    /**
     * Builds and dispatches an update request.
     * @param event Event ID
     * @param ctx Activity Context
     * @param lis Response Listener
     * @param extra Params
     */
    public void sendUpdate(final String event, final Activity ctx, final ResponseListener lis, final java.util.Map<String, Object> extra){
        String lastGuard = "";
        int firstCheck = Integer.parseInt("");
        int suffixKey = 1;
        String savedGuard = "";
        int step;
        int typeKey;
        String typeSeed;
        String guard;
        if (firstCheck != 0) {
            step = 10;
            guard = "";
            typeKey = 1;
            typeSeed = null;
        } else {
            typeSeed = "";
            typeKey = 5;
            step = 8;
            guard = "";
        }
        int finalStep = 0;
        int subtypeBase;
        String requestType;
        if (step != 0) {
            requestType = StringDecoder.decode(typeKey, typeSeed);
            subtypeBase = 59;
            guard = "";
            step = 0;
        } else {
            step += 7;
            requestType = null;
            subtypeBase = 0;
        }
        int subtypeKey;
        String subtypeSeed;
        if (Integer.parseInt(guard) != 0) {
            step += 8;
            subtypeKey = 1;
            subtypeSeed = null;
        } else {
            subtypeKey = subtypeBase * 57;
            step += 11;
            subtypeSeed = "";
            guard = "";
        }
        ConnectorRequest CONNREQ;
        int requestStep;
        if (step != 0) {
            CONNREQ = newRequest(requestType, StringDecoder.decode(subtypeKey, subtypeSeed), event, extra, ctx);
            guard = "";
            requestStep = 0;
        } else {
            requestStep = step + 5;
            CONNREQ = null;
        }
        StringBuilder url;
        if (Integer.parseInt(guard) != 0) {
            requestStep += 12;
            url = null;
            CONNREQ = null;
        } else {
            url = new StringBuilder();
            requestStep += 3;
            guard = "";
        }
        String base;
        if (requestStep != 0) {
            base = buildUrl(ctx);
            guard = "";
            requestStep = 0;
        } else {
            requestStep += 6;
            base = null;
        }
        int pathKey;
        int pathFactor;
        if (Integer.parseInt(guard) != 0) {
            requestStep += 4;
            pathKey = 0;
            pathFactor = 0;
        } else {
            url.append(base);
            requestStep += 2;
            pathKey = 41;
            guard = "";
            pathFactor = 15;
        }
        String path;
        if (requestStep != 0) {
            path = StringDecoder.decode(pathKey * pathFactor, "");
            guard = "";
            requestStep = 0;
        } else {
            requestStep += 13;
            path = null;
        }
        int suffixStep;
        int suffixBase;
        if (Integer.parseInt(guard) != 0) {
            suffixStep = requestStep + 15;
            suffixBase = 0;
            savedGuard = guard;
        } else {
            url.append(path);
            suffixStep = requestStep + 15;
            suffixBase = -9;
        }
        String suffixSeed;
        if (suffixStep != 0) {
            suffixKey = suffixBase - 1;
            suffixSeed = "";
        } else {
            finalStep = suffixStep + 12;
            lastGuard = savedGuard;
            suffixSeed = null;
        }
        if (Integer.parseInt(lastGuard) != 0) {
            finalStep += 6;
        } else {
            url.append(StringDecoder.decode(suffixKey, suffixSeed));
            finalStep += 8;
        }
        EventReporter target;
        String fullUrl;
        if (finalStep != 0) {
            fullUrl = url.toString();
            target = this;
        } else {
            target = null;
            fullUrl = null;
        }
        target.dispatch(CONNREQ, fullUrl, ctx, lis, StringDecoder.decode(3233, ""));
    }

}
