/*
 * Builds requests for a card-app backend, sends them through MessageSender, and handles the
 * replies. Each public sender gets a ConnectorRequest from buildApiRequest. That request carries
 * the stored FI token, device id, credentials and language, plus the caller's params. The sender
 * then builds a URL that starts with buildUrl's base and adds decoded path segments, and passes
 * both to dispatch. Many senders pick their decode keys through a chain of guards parsed from
 * strings, where each branch resets the guard it read. Replies come back through wrapCallback into
 * handleResponse. That method reads the header's response code and an action name, updates the
 * shared MCSUserModel, shared preferences and SubscriberProvider, broadcasts alerts, and forwards
 * the response to the listener.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.constants.ViewConstants;
import java.util.List;
import java.util.Map;
import com.beltera.mcs.exception.OndotConnectorIdNullException;
import com.beltera.mcs.api.connector.ConnectorId;
import java.util.HashMap;
import android.content.Intent;
import android.content.res.Resources;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotApiUtils;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import org.apache.commons.lang3.StringUtils;
import android.content.ContentValues;
import android.content.SharedPreferences;
import com.google.gson.Gson;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.push.actions.ActionablePushReceiver;
import com.beltera.mcs.sdk.SdkTracker;
import com.beltera.mcs.sdk.internal.CardAppSDKAPIManager;
import com.beltera.mcs.sdk.internal.CardAppTracker;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import android.text.TextUtils;

/**
 * Builds event requests and dispatches them to decoded endpoint paths.
 * <p/>
 * Each sender walks a chain of guarded branches: the guards parsed from strings choose
 * the keys used to decode the request type, subtype, path and method name.
 */
public class EventReporter {

    private static EventReporter m_instance = null;
    private ErrorLogger mc_helper = new ErrorLogger();

    /**
     * Private, so code outside this class gets the object through getInstance, which keeps it in
     * the static instance field.
     */
    private EventReporter() { }

    /**
     * Adds a decoded entry to the params, then builds and dispatches a request.
     * @param event Event ID
     * @param ctx Activity Context
     * @param lis Response Listener
     * @param extra Params
     */
    public void sendCommand(final String event, final Activity ctx, final ResponseListener lis, final java.util.Map<String, Object> extra){
        // A non-null extra gets one decoded key and value (keys 645 and 105) written into the
        // caller's own map before buildApiRequest copies it, so the caller still sees that entry
        // afterwards. A null extra skips the write, and the request then carries only the fields
        // buildApiRequest adds itself.
        if(extra!=null){extra.put(StringDecryptor.decrypt("",645),StringDecryptor.decrypt("",105));}
        String lastGuard = "";
        // firstCheck, parsed from a string, picks the key for the request type decoded below: 555
        // when it parses to zero, 1 otherwise.
        int firstCheck = Integer.parseInt("");
        int suffixKey = 1;
        String requestType = StringDecryptor.decrypt("", firstCheck != 0 ? 1 : 555);
        // secondCheck sets up the subtype decode: zero gives subtypeKey 123 and step 8, anything
        // else gives subtypeKey 1 and step 7. Both leave step nonzero, so the request is built in
        // the block after.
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
        // missingUrl is the null URL handed to dispatch if finalStep ends at zero.
        String missingUrl = null;
        int finalStep = 0;
        ConnectorRequest CONNREQ;
        // Builds the request with the decoded type and subtype, event as the message and extra as
        // the caller params, then resets step to 0 so the next guard starts from a known value.
        if (step != 0) {
            CONNREQ = buildApiRequest(requestType, StringDecryptor.decrypt("", subtypeKey), event, extra, ctx);
            guard = "";
            step = 0;
        } else {
            step += 13;
            CONNREQ = null;
        }
        StringBuilder url;
        // Each later guard re-parses guard, which every branch resets. A zero parse takes the
        // branch that does the real work, here creating the URL builder and moving step to 4. A
        // nonzero parse clears both the builder and the request.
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
        // step is 4 or 13 after the previous block, so buildUrl runs and yields the base address
        // that every URL in this class starts with.
        if (step != 0) {
            piece = buildUrl(ctx);
            guard = "";
            urlStep = 0;
        } else {
            urlStep = step + 8;
            piece = null;
        }
        int keySeed;
        // On a zero guard the base is appended, and piece is emptied so it can seed the next
        // decode. keySeed becomes 48.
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
        // suffixKey comes from keySeed: 48 - 16 = 32 on the zero-guard path, or 0 - 16 = -16 if
        // the previous guard was nonzero.
        if (urlStep != 0) {
            suffixKey = keySeed - 16;
            guard = "";
            suffixStep = 0;
        } else {
            suffixStep = urlStep + 8;
        }
        // Appends the segment decoded from the emptied piece with suffixKey, which is 32 on the
        // usual path.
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
        // suffixStep is 9 or 11 here, so tail starts empty with key 45 and offset -63. The tail
        // key used below is then 45 - (-63) = 108.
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
        // lastGuard is copied from savedGuard only on the other branch of the previous check, so
        // here it still holds its starting value. A zero parse decodes the tail with key 108 and
        // sets finalStep to 5.
        if (Integer.parseInt(lastGuard) != 0) {
            finalStep += 11;
        } else {
            tail = StringDecryptor.decrypt(tail, tailKey - tailOffset);
            finalStep += 5;
        }
        // A nonzero finalStep sends the full URL with the tail appended, otherwise missingUrl. The
        // last argument, decoded with key 235, is the name dispatch logs if connect throws
        // OndotConnectorIdNullException.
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
        // A zero firstCheck gives typeKey 3 and step 2, otherwise typeKey 1 and step 12. Either
        // way step is nonzero, so the request type is decoded next.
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
        // Decodes the request type and sets subtypeSeed to the empty seed used for the subtype
        // decode. The other branch leaves subtypeSeed null.
        if (step != 0) {
            requestType = StringDecryptor.decrypt("", typeKey);
            guard = "";
            subtypeSeed = "";
            step = 0;
        } else {
            step += 5;
            subtypeSeed = null;
        }
        // The step += 7 runs on both paths, so step is 7 after the reset above and the request
        // block below runs. secondCheck then picks subtypeKey 4 on zero, 1 otherwise.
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
        // Builds the request with the subtype decoded from subtypeSeed with key 4, plus the
        // caller's event and extra map.
        if (step != 0) {
            CONNREQ = buildApiRequest(requestType, StringDecryptor.decrypt(subtypeSeed, subtypeKey), event, extra, ctx);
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
        // On a zero guard, keySeed becomes 55, so the path segment key in the next block is 55 *
        // 31 = 1705.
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
            // Decodes the path segment from the emptied piece with key 1705.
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
        // step is 4 after the append, so suffixKey becomes 40. lastGuard keeps its starting value
        // unless the other branch copies savedGuard into it.
        if (step != 0) {
            suffixKey = 40;
        } else {
            finalStep = step + 5;
            lastGuard = savedGuard;
        }
        // A zero lastGuard appends the suffix decoded with key 40 and sets finalStep to 8, which
        // makes the finished URL the one dispatched.
        if (Integer.parseInt(lastGuard) != 0) {
            finalStep += 10;
        } else {
            url.append(StringDecryptor.decrypt(piece, suffixKey));
            finalStep += 8;
        }
        EventReporter target;
        String fullUrl;
        // finalStep chooses between this instance with the finished URL and a null target with a
        // null URL.
        if (finalStep != 0) {
            fullUrl = url.toString();
            target = this;
        } else {
            target = null;
            fullUrl = null;
        }
        // Hands the request and URL to dispatch. Key 3 decodes the name logged on a connector id
        // error.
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
        // firstCheck picks request-type key 17 on zero, 1 otherwise. secondCheck then picks
        // subtypeKey 37 with step 15, or subtypeKey 1 with step 6.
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
        // step is 6 or 15, so the request is built here with the decoded subtype and the caller's
        // event and extra map.
        if (step != 0) {
            CONNREQ = buildApiRequest(requestType, StringDecryptor.decrypt("", subtypeKey), event, extra, ctx);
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
        // A zero guard appends the base and sets keySeed to 10. The next block adds 6, so the path
        // segment is decoded with key 16.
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
            // keySeed goes from 10 to 16 before the path segment is decoded from the emptied
            // piece.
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
        // suffixStep is 10 after the append, so suffixKey becomes -15. Only whether suffixStep is
        // zero matters, not its value.
        if (suffixStep != 0) {
            suffixKey = -15;
        } else {
            finalStep = suffixStep + 11;
            lastGuard = savedGuard;
        }
        if (Integer.parseInt(lastGuard) != 0) {
            finalStep += 13;
        } else {
            // Appends the suffix decoded with key -15 and sets finalStep to 14, so the finished
            // URL is sent.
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
        // Dispatches with the name decoded by key 2397 for error logging.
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
        // This method uses StringDecoder.decode(key, seed), key first. A zero firstCheck gives
        // typeKey 132, an empty seed and step 10.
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
            // Decodes the request type and starts subtypeKey at -13.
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
            // On a zero guard subtypeKey becomes -13 - 33 = -46, with an empty subtype seed.
            subtypeKey -= 33;
            step += 5;
            subtypeSeed = "";
            guard = "";
        }
        ConnectorRequest CONNREQ;
        if (step != 0) {
            // Builds the request with the subtype decoded from key -46.
            CONNREQ = buildApiRequest(requestType, StringDecoder.decode(subtypeKey, subtypeSeed), event, extra, ctx);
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
            // Appends the base and sets up the path key as pathKey + pathOffset = 9 + 21 = 30.
            url.append(base);
            step += 10;
            guard = "";
            pathKey = 9;
            pathOffset = 21;
        }
        String path;
        if (step != 0) {
            // Decodes the path segment with key 30.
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
            // Appends the path and sets suffixSeedKey to 63. The next block turns that into 63 *
            // 21 = 1323.
            url.append(path);
            step += 15;
            suffixSeedKey = 63;
        }
        String suffixSeed;
        if (step != 0) {
            // While step is nonzero, suffixKey becomes 1323 with an empty seed.
            suffixKey = suffixSeedKey * 21;
            suffixSeed = "";
        } else {
            finalStep = step + 7;
            lastGuard = savedGuard;
            suffixSeed = null;
        }
        // The suffix is appended only when lastGuard parses to zero. finalStep is raised by 5
        // regardless, so it ends at 5 or 12 and the finished URL is the one dispatched.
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
        // Dispatches with the name decoded by key 78.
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
        // A zero firstCheck gives typeKey 427, an empty seed and step 13.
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
            // Decodes the request type and sets subtypeBase to 1268, which the next guard divides
            // by 201.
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
            // Integer division: 1268 / 201 = 6 (201 * 6 = 1206, remainder 62), so the subtype is
            // decoded with key 6.
            subtypeKey = subtypeBase / 201;
            requestStep += 5;
            subtypeSeed = "";
            guard = "";
        }
        ConnectorRequest CONNREQ;
        if (requestStep != 0) {
            CONNREQ = buildApiRequest(requestType, StringDecoder.decode(subtypeKey, subtypeSeed), event, extra, ctx);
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
            // Appends the base and sets pathKey -23 and pathOffset -56, so the path key is -23 -
            // (-56) = 33.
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
            // Appends the path and raises suffixBase from 256 to 632. The suffix key below is then
            // 632 / 200 = 3.
            url.append(path);
            requestStep += 13;
            suffixBase = 632;
        }
        String suffixSeed;
        if (requestStep != 0) {
            // Integer division gives 3 here. On the guard's other path suffixBase stays 256 and
            // the key would be 1.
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
            // Appends the suffix decoded with key 3 and sets finalStep to 4.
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
        // Dispatches with the name decoded by key 275.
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
        // A zero firstCheck gives typeKey 4, an empty seed and step 12.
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
            // subtypeBase 373 gives subtype key 373 / 105 = 3 after integer division (315,
            // remainder 58).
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
        // pathFactor starts at 7 and is cleared only on the nonzero-guard path, so the usual path
        // key is 41 * 7 = 287.
        int pathFactor = 7;
        ConnectorRequest CONNREQ;
        if (step != 0) {
            CONNREQ = buildApiRequest(requestType, StringDecoder.decode(subtypeKey, subtypeSeed), event, extra, ctx);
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
            // Decodes the path segment with key 287 on the usual path.
            path = StringDecoder.decode(pathKey * pathFactor, "");
            guard = "";
            step = 0;
        } else {
            step += 8;
            path = null;
        }
        // On a zero guard suffixBase keeps its starting 13, giving suffix key 13 * 25 = 325 below.
        // The other path sets it to zero.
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
        // Dispatches with the name decoded by key 945.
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
        // Delegates to sendTripleActivityEvent with a title decoded by key 61 and a middle text
        // decoded by key 103. That method uses the middle text as the request endpoint and as the
        // last URL segment. An MCSApiHandler.IOException from this chain is caught and dropped, so
        // lis gets no callback for it.
        try {
            sendTripleActivityEvent(event, StringDecryptor.decrypt("",61), StringDecryptor.decrypt("",103), ctx, lis, extra);
        } catch(MCSApiHandler.IOException e) {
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
        // A zero firstCheck gives typeKey 5, an empty seed and step 8.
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
            // subtypeBase 59 is multiplied by 57 in the next block, giving the subtype key.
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
            // 59 * 57 = 3363 on the zero-guard path. A nonzero guard would instead set subtypeKey
            // 1 with a null seed.
            subtypeKey = subtypeBase * 57;
            step += 11;
            subtypeSeed = "";
            guard = "";
        }
        ConnectorRequest CONNREQ;
        int requestStep;
        if (step != 0) {
            CONNREQ = buildApiRequest(requestType, StringDecoder.decode(subtypeKey, subtypeSeed), event, extra, ctx);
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
            // Appends the base and sets pathKey 41 and pathFactor 15, for a path key of 41 * 15 =
            // 615.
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
        // Both branches set suffixStep to requestStep + 15, so it is at least 15. The suffix key
        // below is then suffixBase - 1 = -9 - 1 = -10 on the usual path.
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
            // Appends the suffix decoded with key -10.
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
        // Dispatches with the name decoded by key 3233.
        target.dispatch(CONNREQ, fullUrl, ctx, lis, StringDecoder.decode(3233, ""));
    }



	/**
	 * Logger used by buildApiRequest, decodeParams and sendDeprecatedApiNotice. dispatch logs
	 * through the separate logger field instead.
	 */
	private ErrorLogger helper = new ErrorLogger();

	/**
	 * Builds a request whose type and subtype are decoded with keys 194 and 63 * 31 = 1953. The
	 * baseUrl parameter is passed to buildApiRequest as the request message, not used as an
	 * address. The URL is assembled from buildUrl and two decoded segments. Each guard parses
	 * state, and on zero does the real step and resets state.
	 */
	public void reportScreen(String baseUrl, Activity activity, ResponseListener eventConfig, Map<String, Object> params) {
		String resultState = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String spareState = "";
		int step;
		int headKey;
		String state;
		if (startFlag != 0) {
			step = 5;
			state = "";
			headKey = 1;
		} else {
			headKey = 194;
			step = 4;
			state = "";
		}
		int tailFactor = 0;
		String head;
		if (step != 0) {
			head = StringDecoder.decode(headKey, "");
			state = "";
			step = 0;
		} else {
			step += 6;
			head = null;
		}
		int left;
		int right;
		// On a zero state, left 31 and right 63 give the section key 31 * 63 = 1953.
		if (Integer.parseInt(state) != 0) {
			step += 12;
			left = 0;
			right = 0;
		} else {
			step += 9;
			left = 31;
			right = 63;
			state = "";
		}
		String section;
		if (step != 0) {
			section = StringDecoder.decode(right * left, "");
			state = "";
			step = 0;
		} else {
			step += 6;
			section = null;
		}
		ConnectorRequest asyncTask;
		if (Integer.parseInt(state) != 0) {
			step += 12;
			asyncTask = null;
		} else {
			// Builds the request from head and section. params passes through buildApiRequest,
			// which may URL-decode one of its entries in place.
			asyncTask = buildApiRequest(head, section, baseUrl, params, activity);
			step += 14;
			state = "";
		}
		StringBuilder url;
		int urlStep;
		// step is 14 or more here, so a new builder is created. The other branch would also drop
		// asyncTask.
		if (step != 0) {
			url = new StringBuilder();
			state = "";
			urlStep = 0;
		} else {
			urlStep = step + 4;
			url = null;
			asyncTask = null;
		}
		String base;
		if (Integer.parseInt(state) != 0) {
			urlStep += 15;
			base = null;
		} else {
			base = buildUrl(activity);
			urlStep += 3;
			state = "";
		}
		int middleLeft;
		int middleRight;
		// Appends the base and sets up the middle key as 29 * 51 = 1479.
		if (urlStep != 0) {
			url.append(base);
			middleLeft = 29;
			state = "";
			middleRight = 51;
			urlStep = 0;
		} else {
			urlStep += 13;
			middleLeft = 0;
			middleRight = 0;
		}
		String middle;
		if (Integer.parseInt(state) != 0) {
			urlStep += 15;
			middle = null;
		} else {
			middle = StringDecoder.decode(middleLeft * middleRight, "");
			urlStep += 3;
			state = "";
		}
		// After the middle segment is appended, tailFactor becomes 47, so the tail key in the next
		// block is 47 * 9 = 423.
		if (urlStep != 0) {
			url.append(middle);
			state = "";
			urlStep = 0;
			tailFactor = 47;
		} else {
			urlStep += 11;
		}
		String tailText;
		if (Integer.parseInt(state) != 0) {
			urlStep += 4;
			tailText = null;
			spareState = state;
		} else {
			tailKey = tailFactor * 9;
			urlStep += 12;
			tailText = "";
		}
		if (urlStep != 0) {
			url.append(StringDecoder.decode(tailKey, tailText));
		} else {
			resultState = spareState;
		}
		EventReporter reporter;
		String urlText;
		// resultState takes spareState only on the branch where urlStep is zero. On the usual path
		// it keeps its starting value and the finished URL is used.
		if (Integer.parseInt(resultState) != 0) {
			reporter = null;
			urlText = null;
		} else {
			urlText = url.toString();
			reporter = this;
		}
		// Dispatches with the name decoded by key -28.
		reporter.dispatch(asyncTask, urlText, activity, eventConfig, StringDecoder.decode(-28, ""));
	}

	/**
	 * Same flow as reportScreen with other keys: head key 1647, section key 686 / 175 = 3, middle
	 * key 42 + (-33) = 9, tail key 26 + 111 = 137. The baseUrl parameter is again the request
	 * message.
	 */
	public void reportActivity2(String baseUrl, Activity activity, ResponseListener eventConfig, Map<String, Object> params) {
		String resultState = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String spareState = "";
		int step;
		int headKey;
		String headText;
		String state;
		if (startFlag != 0) {
			state = "";
			step = 5;
			headKey = 1;
			headText = null;
		} else {
			headKey = 1647;
			headText = "";
			step = 8;
			state = "";
		}
		int tailStep = 0;
		int dividend;
		String head;
		int requestStep;
		if (step != 0) {
			head = StringDecoder.decode(headKey, headText);
			dividend = 686;
			state = "";
			requestStep = 0;
		} else {
			requestStep = step + 5;
			dividend = 256;
			head = null;
		}
		int sectionKey;
		String sectionText;
		if (Integer.parseInt(state) != 0) {
			requestStep += 10;
			sectionKey = 1;
			sectionText = null;
		} else {
			// Integer division 686 / 175 = 3 (525, remainder 161). If the head branch had not run,
			// dividend would be 256, giving 1.
			sectionKey = dividend / 175;
			requestStep += 12;
			sectionText = "";
			state = "";
		}
		ConnectorRequest asyncTask;
		if (requestStep != 0) {
			asyncTask = buildApiRequest(head, StringDecoder.decode(sectionKey, sectionText), baseUrl, params, activity);
			state = "";
			requestStep = 0;
		} else {
			requestStep += 7;
			asyncTask = null;
		}
		StringBuilder url;
		if (Integer.parseInt(state) != 0) {
			requestStep += 4;
			url = null;
			asyncTask = null;
		} else {
			url = new StringBuilder();
			requestStep += 6;
			state = "";
		}
		String base;
		if (requestStep != 0) {
			base = buildUrl(activity);
			state = "";
			requestStep = 0;
		} else {
			requestStep += 10;
			base = null;
		}
		int middleLeft;
		int middleRight;
		if (Integer.parseInt(state) != 0) {
			requestStep += 15;
			middleLeft = 0;
			middleRight = 0;
		} else {
			url.append(base);
			requestStep += 14;
			middleLeft = 42;
			middleRight = -33;
			state = "";
		}
		String middle;
		if (requestStep != 0) {
			// The middle key is 42 + (-33) = 9.
			middle = StringDecoder.decode(middleLeft + middleRight, "");
			state = "";
			requestStep = 0;
		} else {
			requestStep += 4;
			middle = null;
		}
		int tailOffset;
		if (Integer.parseInt(state) != 0) {
			requestStep += 4;
			tailOffset = 0;
			spareState = state;
		} else {
			url.append(middle);
			requestStep += 10;
			tailOffset = 26;
		}
		String tailText;
		if (requestStep != 0) {
			// The tail key is tailOffset 26 + 111 = 137. The guard's other path leaves tailOffset
			// 0, giving 111.
			tailKey = tailOffset + 111;
			tailText = "";
		} else {
			tailStep = requestStep + 10;
			resultState = spareState;
			tailText = null;
		}
		if (Integer.parseInt(resultState) != 0) {
			tailStep += 13;
		} else {
			url.append(StringDecoder.decode(tailKey, tailText));
			tailStep += 12;
		}
		EventReporter reporter;
		String urlText;
		if (tailStep != 0) {
			urlText = url.toString();
			reporter = this;
		} else {
			reporter = null;
			urlText = null;
		}
		// Dispatches with the name decoded by key -29.
		reporter.dispatch(asyncTask, urlText, activity, eventConfig, StringDecoder.decode(-29, ""));
	}

	/**
	 * Context variant with head key 130 and section key -30 + 19 = -11. It also sets the
	 * ViewConstants list to null just before dispatching.
	 */
	public void reportSession(String baseUrl, Context context, ResponseListener eventConfig, Map<String, Object> params) {
		String resultState = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String spareState = "";
		int headKey;
		int step;
		String headText;
		String state;
		if (startFlag != 0) {
			state = "";
			headKey = 1;
			step = 7;
			headText = null;
		} else {
			headKey = 130;
			headText = "";
			step = 12;
			state = "";
		}
		int tailStep = 0;
		int sectionKey;
		String head;
		if (step != 0) {
			head = StringDecoder.decode(headKey, headText);
			sectionKey = -30;
			state = "";
			step = 0;
		} else {
			step += 13;
			head = null;
			sectionKey = 0;
		}
		int sectionFlag = Integer.parseInt(state);
		int middleLeft = -19;
		String sectionText;
		if (sectionFlag != 0) {
			step += 4;
			sectionKey = 1;
			sectionText = null;
		} else {
			// The head step set sectionKey to -30, and adding 19 gives -11.
			sectionKey += 19;
			step += 5;
			sectionText = "";
			state = "";
		}
		ConnectorRequest asyncTask;
		int urlStep;
		if (step != 0) {
			asyncTask = buildApiRequest(head, StringDecoder.decode(sectionKey, sectionText), baseUrl, params, context);
			state = "";
			urlStep = 0;
		} else {
			urlStep = step + 5;
			asyncTask = null;
		}
		StringBuilder url;
		if (Integer.parseInt(state) != 0) {
			urlStep += 10;
			url = null;
			asyncTask = null;
		} else {
			url = new StringBuilder();
			urlStep += 6;
			state = "";
		}
		String base;
		if (urlStep != 0) {
			base = buildUrl(context);
			state = "";
			urlStep = 0;
		} else {
			urlStep += 10;
			base = null;
		}
		int middleRight;
		if (Integer.parseInt(state) != 0) {
			urlStep += 11;
			middleRight = 0;
			middleLeft = 0;
		} else {
			url.append(base);
			urlStep += 14;
			middleRight = -11;
			state = "";
		}
		String middle;
		int appendStep;
		if (urlStep != 0) {
			// middleLeft -19 minus middleRight -11 gives key -8. A nonzero guard above zeroes
			// both, giving 0.
			middle = StringDecoder.decode(middleLeft - middleRight, "");
			state = "";
			appendStep = 0;
		} else {
			appendStep = urlStep + 7;
			middle = null;
		}
		int dividend;
		if (Integer.parseInt(state) != 0) {
			appendStep += 7;
			dividend = 256;
			spareState = state;
		} else {
			url.append(middle);
			appendStep += 8;
			dividend = 757;
		}
		String tailText;
		if (appendStep != 0) {
			// 757 / 229 = 3 after integer division (687, remainder 70).
			tailKey = dividend / 229;
			tailText = "";
		} else {
			tailStep = appendStep + 13;
			resultState = spareState;
			tailText = null;
		}
		if (Integer.parseInt(resultState) != 0) {
			tailStep += 4;
		} else {
			url.append(StringDecoder.decode(tailKey, tailText));
			tailStep += 10;
		}
		// A zero tailStep passes a null URL instead of the finished one.
		String urlText = tailStep != 0 ? url.toString() : null;
		// Sets the shared ViewConstants list to null before the request goes out. Anything reading
		// that list sees null until something sets it again.
		ViewConstants.setList((List) null);
		// Dispatches with the name decoded by key 5.
		dispatch(asyncTask, urlText, context, eventConfig, StringDecoder.decode(5, ""));
	}

	/**
	 * Activity variant with head key 305, section key 4 - 54 = -50, middle key -3 - (-8) = 5 and
	 * tail key 929 / 172 = 5.
	 */
	public void reportError(String baseUrl, Activity activity, ResponseListener eventConfig, Map<String, Object> params) {
		String resultState = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String spareState = "";
		int headKey;
		String headText;
		String state;
		int step;
		if (startFlag != 0) {
			state = "";
			step = 14;
			headKey = 1;
			headText = null;
		} else {
			headKey = 305;
			headText = "";
			step = 8;
			state = "";
		}
		int tailStep = 0;
		String head;
		int sectionKey;
		if (step != 0) {
			head = StringDecoder.decode(headKey, headText);
			state = "";
			sectionKey = 4;
			step = 0;
		} else {
			step += 5;
			sectionKey = 1;
			head = null;
		}
		String sectionText;
		if (Integer.parseInt(state) != 0) {
			step += 9;
			sectionText = null;
		} else {
			// sectionKey starts at 4 from the head step, and subtracting 54 gives -50.
			sectionKey -= 54;
			step += 9;
			sectionText = "";
			state = "";
		}
		ConnectorRequest asyncTask;
		if (step != 0) {
			asyncTask = buildApiRequest(head, StringDecoder.decode(sectionKey, sectionText), baseUrl, params, activity);
			state = "";
			step = 0;
		} else {
			step += 10;
			asyncTask = null;
		}
		StringBuilder url;
		if (Integer.parseInt(state) != 0) {
			step += 11;
			url = null;
			asyncTask = null;
		} else {
			url = new StringBuilder();
			step += 4;
			state = "";
		}
		String base;
		if (step != 0) {
			base = buildUrl(activity);
			state = "";
			step = 0;
		} else {
			step += 11;
			base = null;
		}
		int middleLeft;
		int middleRight;
		if (Integer.parseInt(state) != 0) {
			step += 8;
			middleLeft = 0;
			middleRight = 0;
		} else {
			url.append(base);
			step += 5;
			middleLeft = -3;
			middleRight = -8;
			state = "";
		}
		String middle;
		if (step != 0) {
			middle = StringDecoder.decode(middleLeft - middleRight, "");
			state = "";
			step = 0;
		} else {
			step += 9;
			middle = null;
		}
		int dividend;
		if (Integer.parseInt(state) != 0) {
			step += 14;
			dividend = 256;
			spareState = state;
		} else {
			url.append(middle);
			step += 15;
			dividend = 929;
		}
		String tailText;
		if (step != 0) {
			// 929 / 172 = 5 after integer division (860, remainder 69).
			tailKey = dividend / 172;
			tailText = "";
		} else {
			tailStep = step + 6;
			resultState = spareState;
			tailText = null;
		}
		if (Integer.parseInt(resultState) != 0) {
			tailStep += 6;
		} else {
			url.append(StringDecoder.decode(tailKey, tailText));
			tailStep += 11;
		}
		EventReporter reporter;
		String urlText;
		if (tailStep != 0) {
			urlText = url.toString();
			reporter = this;
		} else {
			reporter = null;
			urlText = null;
		}
		// Dispatches with the name decoded by key 174.
		reporter.dispatch(asyncTask, urlText, activity, eventConfig, StringDecoder.decode(174, ""));
	}

	/**
	 * Head key 99 when the start flag parses to zero, then section key 964 / 172 = 5, middle key
	 * 62 + (-38) = 24 and tail key 7 * 31 = 217.
	 */
	public void reportInstall(String baseUrl, Activity activity, ResponseListener eventConfig, Map<String, Object> params) {
		String resultState = "";
		int startFlag = Integer.parseInt("");
		String spareState = "";
		int headKey;
		String headText;
		int step;
		String state;
		if (startFlag != 0) {
			headKey = 3;
			step = 10;
			state = "";
			headText = null;
		} else {
			headKey = 99;
			state = "";
			headText = "";
			step = 5;
		}
		int tailStep = 0;
		int dividend;
		String head;
		if (step != 0) {
			head = StringDecoder.decode(headKey, headText);
			dividend = 964;
			state = "";
			step = 0;
		} else {
			step += 14;
			head = null;
			dividend = 256;
		}
		int sectionFlag = Integer.parseInt(state);
		int tailKey = 1;
		String sectionText;
		int sectionKey;
		if (sectionFlag != 0) {
			step += 5;
			sectionText = null;
			sectionKey = 1;
		} else {
			// 964 / 172 = 5 (860, remainder 104). With the fallback dividend 256 it would be 1.
			sectionKey = dividend / 172;
			step += 15;
			sectionText = "";
			state = "";
		}
		ConnectorRequest asyncTask;
		if (step != 0) {
			asyncTask = buildApiRequest(head, StringDecoder.decode(sectionKey, sectionText), baseUrl, params, activity);
			state = "";
			step = 0;
		} else {
			step += 6;
			asyncTask = null;
		}
		StringBuilder url;
		if (Integer.parseInt(state) != 0) {
			step += 4;
			url = null;
			asyncTask = null;
		} else {
			url = new StringBuilder();
			step += 12;
			state = "";
		}
		String base;
		int urlStep;
		if (step != 0) {
			base = buildUrl(activity);
			state = "";
			urlStep = 0;
		} else {
			urlStep = step + 7;
			base = null;
		}
		int middleLeft;
		int middleRight;
		if (Integer.parseInt(state) != 0) {
			urlStep += 12;
			middleLeft = 0;
			middleRight = 0;
		} else {
			url.append(base);
			urlStep += 4;
			middleLeft = 62;
			middleRight = -38;
			state = "";
		}
		String middle;
		if (urlStep != 0) {
			middle = StringDecoder.decode(middleLeft + middleRight, "");
			state = "";
			urlStep = 0;
		} else {
			urlStep += 6;
			middle = null;
		}
		int tailFactor;
		if (Integer.parseInt(state) != 0) {
			urlStep += 9;
			tailFactor = 0;
			spareState = state;
		} else {
			url.append(middle);
			urlStep += 11;
			tailFactor = 7;
		}
		String tailText;
		if (urlStep != 0) {
			// 7 * 31 = 217. The guard's other path sets tailFactor 0, so the key would be 0.
			tailKey = tailFactor * 31;
			tailText = "";
		} else {
			tailStep = urlStep + 4;
			resultState = spareState;
			tailText = null;
		}
		if (Integer.parseInt(resultState) != 0) {
			tailStep += 7;
		} else {
			url.append(StringDecoder.decode(tailKey, tailText));
			tailStep += 6;
		}
		String urlText;
		EventReporter reporter;
		if (tailStep != 0) {
			urlText = url.toString();
			reporter = this;
		} else {
			reporter = null;
			urlText = null;
		}
		// Dispatches with the name decoded by key 5.
		reporter.dispatch(asyncTask, urlText, activity, eventConfig, StringDecoder.decode(5, ""));
	}

	/**
	 * Context variant with head key 301, section key 236 / 36 = 6, middle key 96 + (-60) = 36 and
	 * tail key 399 / 90 = 4.
	 */
	public void reportContext(String baseUrl, Context context, ResponseListener eventConfig, Map<String, Object> params) {
		String resultState = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String spareState = "";
		int step;
		int headKey;
		String headText;
		String state;
		if (startFlag != 0) {
			step = 7;
			state = "";
			headKey = 1;
			headText = null;
		} else {
			state = "";
			headText = "";
			headKey = 301;
			step = 5;
		}
		int dividend = 256;
		int tailStep = 0;
		int sectionDividend;
		String head;
		if (step != 0) {
			head = StringDecoder.decode(headKey, headText);
			sectionDividend = 236;
			state = "";
			step = 0;
		} else {
			step += 15;
			head = null;
			sectionDividend = 256;
		}
		int sectionKey;
		String sectionText;
		if (Integer.parseInt(state) != 0) {
			step += 14;
			sectionKey = 1;
			sectionText = null;
		} else {
			// 236 / 36 = 6 (216, remainder 20).
			sectionKey = sectionDividend / 36;
			step += 11;
			sectionText = "";
			state = "";
		}
		int requestStep;
		ConnectorRequest asyncTask;
		if (step != 0) {
			asyncTask = buildApiRequest(head, StringDecoder.decode(sectionKey, sectionText), baseUrl, params, context);
			state = "";
			requestStep = 0;
		} else {
			requestStep = step + 4;
			asyncTask = null;
		}
		StringBuilder url;
		if (Integer.parseInt(state) != 0) {
			requestStep += 15;
			url = null;
			asyncTask = null;
		} else {
			url = new StringBuilder();
			requestStep += 13;
			state = "";
		}
		String base;
		int urlStep;
		if (requestStep != 0) {
			base = buildUrl(context);
			state = "";
			urlStep = 0;
		} else {
			urlStep = requestStep + 4;
			base = null;
		}
		int middleLeft;
		int middleRight;
		if (Integer.parseInt(state) != 0) {
			urlStep += 13;
			middleLeft = 0;
			middleRight = 0;
		} else {
			url.append(base);
			urlStep += 15;
			middleLeft = 96;
			middleRight = -60;
			state = "";
		}
		String middle;
		if (urlStep != 0) {
			middle = StringDecoder.decode(middleLeft + middleRight, "");
			state = "";
			urlStep = 0;
		} else {
			urlStep += 12;
			middle = null;
		}
		// Only the zero-guard path raises dividend from 256 to 399. The tail key is then 399 / 90
		// = 4, or 256 / 90 = 2 otherwise.
		if (Integer.parseInt(state) != 0) {
			urlStep += 5;
			spareState = state;
		} else {
			url.append(middle);
			urlStep += 12;
			dividend = 399;
		}
		String tailText;
		if (urlStep != 0) {
			tailKey = dividend / 90;
			tailText = "";
		} else {
			tailStep = urlStep + 5;
			resultState = spareState;
			tailText = null;
		}
		if (Integer.parseInt(resultState) != 0) {
			tailStep += 13;
		} else {
			url.append(StringDecoder.decode(tailKey, tailText));
			tailStep += 8;
		}
		String urlText;
		EventReporter reporter;
		if (tailStep != 0) {
			urlText = url.toString();
			reporter = this;
		} else {
			reporter = null;
			urlText = null;
		}
		// Dispatches with the name decoded by key 4.
		reporter.dispatch(asyncTask, urlText, context, eventConfig, StringDecoder.decode(4, ""));
	}



    /**
     * The object handed out by getInstance. The m_instance field declared earlier is a separate
     * field.
     */
    private static EventReporter instance = null;


    // Lazily created shared instance
    public static EventReporter getInstance() {
        // The first call creates the instance, and later calls return the same object.
        if(instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }


    /**
     * Builds a request with type and subtype decoded by StringDecryptor.decrypt(key, seed) with
     * keys 188 and 99. The URL is the base plus segments decoded with 1833 and 3. It is dispatched
     * under the name decoded with 3591.
     */
    public void logBanner(String event, Activity activity, ResponseListener listener, Map<String, Object> params) {
        ConnectorRequest payload = buildApiRequest(StringDecryptor.decrypt(188, ""), StringDecryptor.decrypt(99, ""), event, params, activity);
        StringBuilder builder = new StringBuilder();
        // The base from buildUrl goes first, and the decoded segments follow in order to form the
        // path after it.
        builder.append(buildUrl(activity));
        builder.append(StringDecryptor.decrypt(1833, ""));
        builder.append(StringDecryptor.decrypt(3, ""));
        dispatch(payload, builder.toString(), activity, listener, StringDecryptor.decrypt(3591, ""));
    }

    /**
     * Same shape as logBanner: type key -18, subtype key 3, URL segment keys 3 and 6, log name key
     * 135.
     */
    public void logTap(String event, Activity activity, ResponseListener listener, Map<String, Object> params) {
        ConnectorRequest payload = buildApiRequest(StringDecryptor.decrypt(-18, ""), StringDecryptor.decrypt(3, ""), event, params, activity);
        StringBuilder builder = new StringBuilder();
        builder.append(buildUrl(activity));
        builder.append(StringDecryptor.decrypt(3, ""));
        builder.append(StringDecryptor.decrypt(6, ""));
        dispatch(payload, builder.toString(), activity, listener, StringDecryptor.decrypt(135, ""));
    }

    /**
     * Same shape as logBanner: type key 589, subtype key 5, URL segment keys 81 and 5, log name
     * key 4.
     */
    public void logDone(String event, Activity activity, ResponseListener listener, Map<String, Object> params) {
        ConnectorRequest payload = buildApiRequest(StringDecryptor.decrypt(589, ""), StringDecryptor.decrypt(5, ""), event, params, activity);
        StringBuilder builder = new StringBuilder();
        builder.append(buildUrl(activity));
        builder.append(StringDecryptor.decrypt(81, ""));
        builder.append(StringDecryptor.decrypt(5, ""));
        dispatch(payload, builder.toString(), activity, listener, StringDecryptor.decrypt(4, ""));
    }

    /**
     * Same shape as logBanner: type key 175, subtype key 29, URL segment keys 6 and 665, log name
     * key 625.
     */
    public void logDismiss(String event, Activity activity, ResponseListener listener, Map<String, Object> params) {
        ConnectorRequest payload = buildApiRequest(StringDecryptor.decrypt(175, ""), StringDecryptor.decrypt(29, ""), event, params, activity);
        StringBuilder builder = new StringBuilder();
        builder.append(buildUrl(activity));
        builder.append(StringDecryptor.decrypt(6, ""));
        builder.append(StringDecryptor.decrypt(665, ""));
        dispatch(payload, builder.toString(), activity, listener, StringDecryptor.decrypt(625, ""));
    }

    /**
     * Same shape as logBanner: type key 91, subtype key 55, URL segment keys 135 and -34, log name
     * key 2583.
     */
    public void logEvent(String event, Activity activity, ResponseListener listener, Map<String, Object> params) {
        ConnectorRequest payload = buildApiRequest(StringDecryptor.decrypt(91, ""), StringDecryptor.decrypt(55, ""), event, params, activity);
        StringBuilder builder = new StringBuilder();
        builder.append(buildUrl(activity));
        builder.append(StringDecryptor.decrypt(135, ""));
        builder.append(StringDecryptor.decrypt(-34, ""));
        dispatch(payload, builder.toString(), activity, listener, StringDecryptor.decrypt(2583, ""));
    }

    /**
     * Same shape as logBanner: type key 32, subtype key 133, URL segment keys 4 and 1813, log name
     * key 3.
     */
    public void logResume(String event, Activity activity, ResponseListener listener, Map<String, Object> params) {
        ConnectorRequest payload = buildApiRequest(StringDecryptor.decrypt(32, ""), StringDecryptor.decrypt(133, ""), event, params, activity);
        StringBuilder builder = new StringBuilder();
        builder.append(buildUrl(activity));
        builder.append(StringDecryptor.decrypt(4, ""));
        builder.append(StringDecryptor.decrypt(1813, ""));
        dispatch(payload, builder.toString(), activity, listener, StringDecryptor.decrypt(3, ""));
    }

    /**
     * Same shape as logBanner: type key 6, subtype key 29, URL segment keys 123 and 39, log name
     * key 6.
     */
    public void logPause(String event, Activity activity, ResponseListener listener, Map<String, Object> params) {
        ConnectorRequest payload = buildApiRequest(StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(29, ""), event, params, activity);
        StringBuilder builder = new StringBuilder();
        builder.append(buildUrl(activity));
        builder.append(StringDecryptor.decrypt(123, ""));
        builder.append(StringDecryptor.decrypt(39, ""));
        dispatch(payload, builder.toString(), activity, listener, StringDecryptor.decrypt(6, ""));
    }




	/**
	 * Sends an event for a context.
	 * 
	 * @param typeOfEvent - the type of event that gets fired.
	 * @param ctx - the current context where the call is fired.
	 * @param eventObject - the callback fired once the request completes.
	 * @param params - the parameters to send
	 */
	public void sendForContext(String typeOfEvent, 
										Context ctx, 
										ResponseListener eventObject, 
										Map<String,Object> params){
		// endFlag and savedFlag carry a guard string to the final check. endFlag takes savedFlag's
		// value only on the branch where step is zero.
		String endFlag = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String savedFlag = "";
		int firstKey;
		String firstSeed;
		int step;
		String flag;
		// A zero startFlag gives firstKey -10, an empty seed and step 2.
		if (startFlag != 0) {
			flag = "";
			firstKey = 1;
			step = 15;
			firstSeed = null;
		} else {
			firstKey = -10;
			firstSeed = "";
			step = 2;
			flag = "";
		}
		int tailBase = 0;
		String firstField;
		String secondField;
		if (step != 0) {
			// Decodes the request type with StringDecryptor.dec and sets secondField to an empty
			// string. buildApiRequest receives that as the path without any decoding.
			firstField = StringDecryptor.dec(firstKey, firstSeed);
			flag = "";
			secondField = "";
			step = 0;
		} else {
			step += 10;
			firstField = null;
			secondField = null;
		}
		ConnectorRequest request;
		if (Integer.parseInt(flag) != 0) {
			step += 6;
			request = null;
		} else {
			// Builds the request with firstField as the endpoint and the empty secondField as the
			// path.
			request = this.buildApiRequest(firstField, secondField, typeOfEvent, params, ctx);
			step += 15;
			flag = "";
		}
		StringBuilder postURL;
		if (step != 0) {
			postURL = new StringBuilder();
			flag = "";
			step = 0;
		} else {
			step += 14;
			postURL = null;
			request = null;
		}
		String ssID;
		if (Integer.parseInt(flag) != 0) {
			step += 8;
			ssID = null;
		} else {
			ssID = this.buildUrl(ctx);
			step += 2;
			flag = "";
		}
		int divisor;
		int dividend;
		// Appends the base and sets up the action segment key as 205 / 62 = 3 (186, remainder 19).
		if (step != 0) {
			postURL.append(ssID);
			divisor = 62;
			dividend = 205;
			step = 0;
			flag = "";
		} else {
			step += 11;
			dividend = 256;
			divisor = 0;
		}
		String actionPart;
		if (Integer.parseInt(flag) != 0) {
			step += 15;
			actionPart = null;
		} else {
			actionPart = StringDecryptor.dec(dividend / divisor, "");
			step += 9;
			flag = "";
		}
		// After the action segment is appended, tailBase becomes 19 and the tail key 19 * 29 =
		// 551.
		if (step != 0) {
			postURL.append(actionPart);
			flag = "";
			step = 0;
			tailBase = 19;
		} else {
			step += 7;
		}
		String tailSeed;
		if (Integer.parseInt(flag) != 0) {
			step += 11;
			tailSeed = null;
			savedFlag = flag;
		} else {
			tailKey = tailBase * 29;
			step += 15;
			tailSeed = "";
		}
		// step is 15 or more after the previous block, so the tail decoded with 551 is appended.
		// endFlag is copied only on the other branch.
		if (step != 0) {
			postURL.append(StringDecryptor.dec(tailKey, tailSeed));
		} else {
			endFlag = savedFlag;
		}
		EventReporter target;
		String finalUrl;
		if (Integer.parseInt(endFlag) != 0) {
			target = null;
			finalUrl = null;
		} else {
			finalUrl = postURL.toString();
			target = this;
		}
		// Dispatches with the name decoded by key -19.
		target.dispatch(request, finalUrl, ctx, eventObject, StringDecryptor.dec(-19, ""));
	}

	/**
	 * Sends an event for an activity.
	 * 
	 * @param typeOfEvent - the type of event that this callback should be fired on.
	 * @param act - the current activity
	 * @param eventObject - the callback object which will be fired once the event is complete
	 * @param params - the parameters to send
	 */
	public void sendForActivity( String typeOfEvent,
												Activity act, 
												ResponseListener eventObject, 
												Map<String,Object> params){
		String endFlag = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String savedFlag = "";
		int firstKey;
		int step;
		String firstSeed;
		String flag;
		// A zero startFlag gives firstKey 34 and step 8. secondBase then becomes 41, and the
		// subtype key 41 * 27 = 1107.
		if (startFlag != 0) {
			flag = "";
			firstKey = 1;
			step = 12;
			firstSeed = null;
		} else {
			firstKey = 34;
			firstSeed = "";
			step = 8;
			flag = "";
		}
		int tailStep = 0;
		int secondBase;
		String firstField;
		if (step != 0) {
			firstField = StringDecryptor.dec(firstKey, firstSeed);
			secondBase = 41;
			flag = "";
			step = 0;
		} else {
			step += 10;
			firstField = null;
			secondBase = 0;
		}
		int secondKey;
		String secondSeed;
		if (Integer.parseInt(flag) != 0) {
			step += 7;
			secondKey = 1;
			secondSeed = null;
		} else {
			secondKey = secondBase * 27;
			step += 14;
			secondSeed = "";
			flag = "";
		}
		ConnectorRequest request;
		if (step != 0) {
			// Builds the request with the subtype decoded by key 1107.
			request = this.buildApiRequest(firstField, StringDecryptor.dec(secondKey, secondSeed), typeOfEvent, params, act);
			flag = "";
			step = 0;
		} else {
			step += 11;
			request = null;
		}
		StringBuilder postURL;
		if (Integer.parseInt(flag) != 0) {
			step += 10;
			postURL = null;
			request = null;
		} else {
			postURL = new StringBuilder();
			step += 12;
			flag = "";
		}
		String ssID;
		int urlStep;
		if (step != 0) {
			ssID = this.buildUrl(act);
			flag = "";
			urlStep = 0;
		} else {
			urlStep = step + 8;
			ssID = null;
		}
		int actionLeft;
		int actionRight;
		if (Integer.parseInt(flag) != 0) {
			urlStep += 14;
			actionLeft = 0;
			actionRight = 0;
		} else {
			// Appends the base and sets up the action key as 125 + 86 = 211.
			postURL.append(ssID);
			urlStep += 12;
			actionLeft = 125;
			actionRight = 86;
			flag = "";
		}
		String actionPart;
		if (urlStep != 0) {
			actionPart = StringDecryptor.dec(actionLeft + actionRight, "");
			flag = "";
			urlStep = 0;
		} else {
			urlStep += 4;
			actionPart = null;
		}
		// The zero path appends the action segment and sets tailKey to 2, which the next block
		// raises by 66 to 68. Otherwise tailKey stays 1 and becomes 67.
		if (Integer.parseInt(flag) != 0) {
			urlStep += 14;
			savedFlag = flag;
		} else {
			postURL.append(actionPart);
			urlStep += 9;
			tailKey = 2;
		}
		String tailSeed;
		if (urlStep != 0) {
			tailKey += 66;
			tailSeed = "";
		} else {
			tailStep = urlStep + 15;
			endFlag = savedFlag;
			tailSeed = null;
		}
		if (Integer.parseInt(endFlag) != 0) {
			tailStep += 6;
		} else {
			postURL.append(StringDecryptor.dec(tailKey, tailSeed));
			tailStep += 12;
		}
		EventReporter target;
		String finalUrl;
		if (tailStep != 0) {
			finalUrl = postURL.toString();
			target = this;
		} else {
			target = null;
			finalUrl = null;
		}
		// Dispatches with the name decoded by key 138.
		target.dispatch(request, finalUrl, act, eventObject, StringDecryptor.dec(138, ""));
	}
	
	/**
	 * Sends an event for an activity.
	 * 
	 * @param typeOfEvent - the type of event that this callback should be fired on.
	 * @param act - the current activity
	 * @param eventObject - the callback object which will be fired once the event is complete
	 * @param params - the parameters to send
	 */
	public void sendForActivityDetail( String typeOfEvent,
												Activity act, 
												ResponseListener eventObject, 
												Map<String,Object> params){
		String endFlag = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String savedFlag = "";
		int firstKey;
		String firstSeed;
		int step;
		String flag;
		// A zero startFlag gives firstKey 4 and step 2. secondBase 53 then gives subtype key 53 *
		// 3 = 159.
		if (startFlag != 0) {
			flag = "";
			step = 11;
			firstKey = 1;
			firstSeed = null;
		} else {
			firstSeed = "";
			step = 2;
			firstKey = 4;
			flag = "";
		}
		int tailStep = 0;
		int secondBase;
		String firstField;
		if (step != 0) {
			firstField = StringDecryptor.dec(firstKey, firstSeed);
			secondBase = 53;
			flag = "";
			step = 0;
		} else {
			step += 10;
			firstField = null;
			secondBase = 0;
		}
		int secondKey;
		String secondSeed;
		if (Integer.parseInt(flag) != 0) {
			step += 13;
			secondKey = 1;
			secondSeed = null;
		} else {
			secondKey = secondBase * 3;
			step += 5;
			secondSeed = "";
			flag = "";
		}
		ConnectorRequest request;
		if (step != 0) {
			request = this.buildApiRequest(firstField, StringDecryptor.dec(secondKey, secondSeed), typeOfEvent, params, act);
			flag = "";
			step = 0;
		} else {
			step += 5;
			request = null;
		}
		StringBuilder postURL;
		if (Integer.parseInt(flag) != 0) {
			step += 14;
			postURL = null;
			request = null;
		} else {
			postURL = new StringBuilder();
			step += 15;
			flag = "";
		}
		String ssID;
		int urlStep;
		if (step != 0) {
			ssID = this.buildUrl(act);
			flag = "";
			urlStep = 0;
		} else {
			urlStep = step + 4;
			ssID = null;
		}
		int actionLeft;
		int actionRight;
		if (Integer.parseInt(flag) != 0) {
			urlStep += 15;
			actionLeft = 0;
			actionRight = 0;
		} else {
			// Appends the base and sets up the action segment key as 90 + 36 = 126.
			postURL.append(ssID);
			urlStep += 15;
			actionLeft = 90;
			actionRight = 36;
			flag = "";
		}
		String actionPart;
		if (urlStep != 0) {
			actionPart = StringDecryptor.dec(actionLeft + actionRight, "");
			flag = "";
			urlStep = 0;
		} else {
			urlStep += 14;
			actionPart = null;
		}
		int tailBase;
		if (Integer.parseInt(flag) != 0) {
			urlStep += 12;
			tailBase = 0;
			savedFlag = flag;
		} else {
			// tailBase 54 gives tail key 54 + 71 = 125 in the next block.
			postURL.append(actionPart);
			urlStep += 8;
			tailBase = 54;
		}
		String tailSeed;
		if (urlStep != 0) {
			tailKey = tailBase + 71;
			tailSeed = "";
		} else {
			tailStep = urlStep + 14;
			endFlag = savedFlag;
			tailSeed = null;
		}
		if (Integer.parseInt(endFlag) != 0) {
			tailStep += 11;
		} else {
			postURL.append(StringDecryptor.dec(tailKey, tailSeed));
			tailStep += 8;
		}
		String finalUrl;
		EventReporter target;
		if (tailStep != 0) {
			finalUrl = postURL.toString();
			target = this;
		} else {
			target = null;
			finalUrl = null;
		}
		// Dispatches with the name decoded by key -91.
		target.dispatch(request, finalUrl, act, eventObject, StringDecryptor.dec(-91, ""));
	}
	
	/**
	 * Sends an event for an activity.
	 * 
	 * @param typeOfEvent - the type of event that this callback should be fired on.
	 * @param act - the current activity
	 * @param eventObject - the callback object which will be fired once the event is complete
	 * @param params - the parameters to send
	 */
	public void sendForActivityBrief( String typeOfEvent,
												Activity act, 
												ResponseListener eventObject, 
												Map<String,Object> params){
		String endFlag = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String savedFlag = "";
		int step;
		int firstKey;
		String firstSeed;
		String flag;
		// A zero startFlag gives firstKey 154 and step 3. secondKey starts at -5, and the guard
		// adds 33, giving 28.
		if (startFlag != 0) {
			flag = "";
			step = 7;
			firstKey = 1;
			firstSeed = null;
		} else {
			firstKey = 154;
			firstSeed = "";
			step = 3;
			flag = "";
		}
		int tailStep = 0;
		int secondKey;
		String firstField;
		int urlStep;
		if (step != 0) {
			firstField = StringDecryptor.dec(firstKey, firstSeed);
			secondKey = -5;
			flag = "";
			urlStep = 0;
		} else {
			urlStep = step + 7;
			firstField = null;
			secondKey = 0;
		}
		String secondSeed;
		if (Integer.parseInt(flag) != 0) {
			urlStep += 13;
			secondKey = 1;
			secondSeed = null;
		} else {
			secondKey += 33;
			urlStep += 3;
			secondSeed = "";
			flag = "";
		}
		ConnectorRequest request;
		if (urlStep != 0) {
			request = this.buildApiRequest(firstField, StringDecryptor.dec(secondKey, secondSeed), typeOfEvent, params, act);
			flag = "";
			urlStep = 0;
		} else {
			urlStep += 5;
			request = null;
		}
		StringBuilder postURL;
		if (Integer.parseInt(flag) != 0) {
			urlStep += 12;
			postURL = null;
			request = null;
		} else {
			postURL = new StringBuilder();
			urlStep += 5;
			flag = "";
		}
		String ssID;
		if (urlStep != 0) {
			ssID = this.buildUrl(act);
			flag = "";
			urlStep = 0;
		} else {
			urlStep += 15;
			ssID = null;
		}
		int actionLeft;
		int actionRight;
		if (Integer.parseInt(flag) != 0) {
			urlStep += 12;
			actionLeft = 0;
			actionRight = 0;
		} else {
			// Appends the base and sets up the action segment key as 27 * 59 = 1593.
			postURL.append(ssID);
			urlStep += 14;
			actionLeft = 27;
			actionRight = 59;
			flag = "";
		}
		String actionPart;
		if (urlStep != 0) {
			actionPart = StringDecryptor.dec(actionLeft * actionRight, "");
			flag = "";
			urlStep = 0;
		} else {
			urlStep += 8;
			actionPart = null;
		}
		int tailBase;
		if (Integer.parseInt(flag) != 0) {
			urlStep += 13;
			tailBase = 0;
			savedFlag = flag;
		} else {
			// tailBase 42 gives tail key 42 + 35 = 77.
			postURL.append(actionPart);
			urlStep += 10;
			tailBase = 42;
		}
		String tailSeed;
		if (urlStep != 0) {
			tailKey = tailBase + 35;
			tailSeed = "";
		} else {
			tailStep = urlStep + 4;
			endFlag = savedFlag;
			tailSeed = null;
		}
		if (Integer.parseInt(endFlag) != 0) {
			tailStep += 11;
		} else {
			postURL.append(StringDecryptor.dec(tailKey, tailSeed));
			tailStep += 10;
		}
		EventReporter target;
		String finalUrl;
		if (tailStep != 0) {
			finalUrl = postURL.toString();
			target = this;
		} else {
			target = null;
			finalUrl = null;
		}
		// Dispatches with the name decoded by key 3.
		target.dispatch(request, finalUrl, act, eventObject, StringDecryptor.dec(3, ""));
	}
	
	/**
	 * Sends an event for a context.
	 * 
	 * @param typeOfEvent
	 * @param ctx
	 * @param eventObject
	 * @param params
	 */
	public void sendWithContextDetail(String typeOfEvent, 
									   		Context ctx, 
									   		ResponseListener eventObject, 
									   		Map<String,Object> params){
		String endFlag = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String savedFlag = "";
		// noUrl is the null URL dispatched when tailStep ends at zero.
		String noUrl = null;
		int firstKey;
		String firstSeed;
		String flag;
		int step;
		// A zero startFlag gives firstKey 236 and step 7. secondBase 614 then gives subtype key
		// 614 / 100 = 6.
		if (startFlag != 0) {
			flag = "";
			step = 10;
			firstKey = 1;
			firstSeed = null;
		} else {
			firstKey = 236;
			firstSeed = "";
			step = 7;
			flag = "";
		}
		// dividend stays 256 unless the zero-guard path raises it to 1054 together with divisor
		// 182. That makes the action key 1054 / 182 = 5 (910, remainder 144).
		int dividend = 256;
		int tailStep = 0;
		int secondBase;
		String firstField;
		if (step != 0) {
			firstField = StringDecryptor.dec(firstKey, firstSeed);
			secondBase = 614;
			flag = "";
			step = 0;
		} else {
			step += 11;
			firstField = null;
			secondBase = 256;
		}
		int secondKey;
		String secondSeed;
		if (Integer.parseInt(flag) != 0) {
			step += 11;
			secondKey = 1;
			secondSeed = null;
		} else {
			secondKey = secondBase / 100;
			step += 3;
			secondSeed = "";
			flag = "";
		}
		ConnectorRequest request;
		if (step != 0) {
			request = this.buildApiRequest(firstField, StringDecryptor.dec(secondKey, secondSeed), typeOfEvent, params, ctx);
			flag = "";
			step = 0;
		} else {
			step += 14;
			request = null;
		}
		StringBuilder postURL;
		if (Integer.parseInt(flag) != 0) {
			step += 7;
			postURL = null;
			request = null;
		} else {
			postURL = new StringBuilder();
			step += 15;
			flag = "";
		}
		String ssID;
		if (step != 0) {
			ssID = this.buildUrl(ctx);
			flag = "";
			step = 0;
		} else {
			step += 6;
			ssID = null;
		}
		int divisor;
		// The nonzero path leaves dividend 256 and sets divisor 256, which would give key 1.
		if (Integer.parseInt(flag) != 0) {
			step += 6;
			divisor = 256;
		} else {
			postURL.append(ssID);
			step += 14;
			dividend = 1054;
			divisor = 182;
			flag = "";
		}
		String actionPart;
		if (step != 0) {
			actionPart = StringDecryptor.dec(dividend / divisor, "");
			flag = "";
			step = 0;
		} else {
			step += 5;
			actionPart = null;
		}
		int tailBase;
		if (Integer.parseInt(flag) != 0) {
			step += 9;
			tailBase = 0;
			savedFlag = flag;
		} else {
			postURL.append(actionPart);
			step += 13;
			tailBase = 48;
		}
		// tailBase 48 gives tail key 48 + 104 = 152.
		if (step != 0) {
			tailKey = tailBase + 104;
		} else {
			tailStep = step + 11;
			endFlag = savedFlag;
		}
		String tailPart;
		if (Integer.parseInt(endFlag) != 0) {
			tailStep += 5;
			tailPart = null;
		} else {
			// The tail is decoded on its own and appended only inside the dispatch argument, when
			// tailStep is nonzero.
			tailPart = StringDecryptor.dec(tailKey, "");
			tailStep += 10;
		}
		// Dispatches with the name decoded by key 69.
		this.dispatch(request,
				   tailStep != 0 ? postURL.append(tailPart).toString() : noUrl,
				   ctx, 
				   eventObject,
				   StringDecryptor.dec(69, ""));
	}
	
	/*
	 * Sends an event for an activity.
	 * 
	 * @param typeOfEvent
	 * @param activity
	 * @param eventObject
	 * @param params
	 */
	public void sendWithActivityDetail(String typeOfEvent, 
									   		Activity activity, 
									   		ResponseListener eventObject, 
									   		Map<String,Object> params){
		String endFlag = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String savedFlag = "";
		int firstKey;
		String firstSeed;
		String flag;
		int step;
		// A zero startFlag gives firstKey -2 and step 12. secondBase 165 then gives subtype key
		// 165 / 46 = 3 (138, remainder 27).
		if (startFlag != 0) {
			flag = "";
			firstKey = 1;
			step = 15;
			firstSeed = null;
		} else {
			firstKey = -2;
			firstSeed = "";
			step = 12;
			flag = "";
		}
		int tailStep = 0;
		int secondBase;
		String firstField;
		if (step != 0) {
			firstField = StringDecryptor.dec(firstKey, firstSeed);
			secondBase = 165;
			flag = "";
			step = 0;
		} else {
			step += 14;
			secondBase = 256;
			firstField = null;
		}
		int secondKey;
		String secondSeed;
		if (Integer.parseInt(flag) != 0) {
			step += 6;
			secondKey = 1;
			secondSeed = null;
		} else {
			secondKey = secondBase / 46;
			step += 6;
			secondSeed = "";
			flag = "";
		}
		ConnectorRequest request;
		if (step != 0) {
			request = this.buildApiRequest(firstField, StringDecryptor.dec(secondKey, secondSeed), typeOfEvent, params, activity);
			flag = "";
			step = 0;
		} else {
			step += 10;
			request = null;
		}
		StringBuilder postURL;
		if (Integer.parseInt(flag) != 0) {
			step += 8;
			postURL = null;
			request = null;
		} else {
			postURL = new StringBuilder();
			step += 8;
			flag = "";
		}
		String ssID;
		if (step != 0) {
			ssID = this.buildUrl(activity);
			flag = "";
			step = 0;
		} else {
			step += 13;
			ssID = null;
		}
		int actionLeft;
		int actionRight;
		if (Integer.parseInt(flag) != 0) {
			step += 7;
			actionLeft = 0;
			actionRight = 0;
		} else {
			// Appends the base and sets up the action segment key as 11 * 17 = 187.
			postURL.append(ssID);
			step += 12;
			actionLeft = 17;
			flag = "";
			actionRight = 11;
		}
		String actionPart;
		if (step != 0) {
			actionPart = StringDecryptor.dec(actionRight * actionLeft, "");
			flag = "";
			step = 0;
		} else {
			step += 5;
			actionPart = null;
		}
		int tailBase;
		if (Integer.parseInt(flag) != 0) {
			step += 15;
			tailBase = 0;
			savedFlag = flag;
		} else {
			// tailBase 35 gives tail key 35 - 10 = 25.
			postURL.append(actionPart);
			step += 14;
			tailBase = 35;
		}
		String tailSeed;
		if (step != 0) {
			tailKey = tailBase - 10;
			tailSeed = "";
		} else {
			tailStep = step + 12;
			endFlag = savedFlag;
			tailSeed = null;
		}
		int endStep;
		// endStep is tailStep plus 11 or 15, and tailStep is 0 or at least 12. So endStep is
		// nonzero on both paths and the finished URL is dispatched.
		if (Integer.parseInt(endFlag) != 0) {
			endStep = tailStep + 11;
		} else {
			postURL.append(StringDecryptor.dec(tailKey, tailSeed));
			endStep = tailStep + 15;
		}
		EventReporter target;
		String finalUrl;
		if (endStep != 0) {
			finalUrl = postURL.toString();
			target = this;
		} else {
			target = null;
			finalUrl = null;
		}
		// Dispatches with the name decoded by key 135.
		target.dispatch(request, finalUrl, activity, eventObject, StringDecryptor.dec(135, ""));
	}
	
	/*
	 * Sends an event for a context.
	 * 
	 * @param typeOfEvent
	 * @param ctx
	 * @param eventObject
	 * @param params
	 */
	public void sendWithContextBrief(String typeOfEvent, 
									   		Context ctx, 
									   		ResponseListener eventObject, 
									   		Map<String,Object> params){
		String endFlag = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String savedFlag = "";
		int firstKey;
		String firstSeed;
		int step;
		String flag;
		// A zero startFlag gives firstKey 134 and step 12. secondKey starts at -5, and adding 2
		// gives -3.
		if (startFlag != 0) {
			flag = "";
			step = 14;
			firstKey = 1;
			firstSeed = null;
		} else {
			firstKey = 134;
			firstSeed = "";
			step = 12;
			flag = "";
		}
		int tailStep = 0;
		int secondKey;
		String firstField;
		if (step != 0) {
			firstField = StringDecryptor.dec(firstKey, firstSeed);
			secondKey = -5;
			flag = "";
			step = 0;
		} else {
			step += 10;
			firstField = null;
			secondKey = 0;
		}
		String secondSeed;
		if (Integer.parseInt(flag) != 0) {
			step += 6;
			secondKey = 1;
			secondSeed = null;
		} else {
			secondKey += 2;
			step += 14;
			secondSeed = "";
			flag = "";
		}
		ConnectorRequest request;
		if (step != 0) {
			request = this.buildApiRequest(firstField, StringDecryptor.dec(secondKey, secondSeed), typeOfEvent, params, ctx);
			flag = "";
			step = 0;
		} else {
			step += 5;
			request = null;
		}
		StringBuilder postURL;
		if (Integer.parseInt(flag) != 0) {
			step += 10;
			postURL = null;
			request = null;
		} else {
			postURL = new StringBuilder();
			step += 13;
			flag = "";
		}
		String ssID;
		if (step != 0) {
			ssID = this.buildUrl(ctx);
			flag = "";
			step = 0;
		} else {
			step += 8;
			ssID = null;
		}
		int actionLeft;
		int actionRight;
		if (Integer.parseInt(flag) != 0) {
			step += 8;
			actionLeft = 0;
			actionRight = 0;
		} else {
			// Appends the base and sets up the action key as 37 + 43 = 80.
			postURL.append(ssID);
			step += 9;
			actionLeft = 37;
			actionRight = 43;
			flag = "";
		}
		String actionPart;
		if (step != 0) {
			actionPart = StringDecryptor.dec(actionLeft + actionRight, "");
			flag = "";
			step = 0;
		} else {
			step += 6;
			actionPart = null;
		}
		int tailBase;
		if (Integer.parseInt(flag) != 0) {
			step += 8;
			tailBase = 0;
			savedFlag = flag;
		} else {
			// tailBase 29 gives tail key 29 * 19 = 551.
			postURL.append(actionPart);
			step += 8;
			tailBase = 29;
		}
		String tailSeed;
		if (step != 0) {
			tailKey = tailBase * 19;
			tailSeed = "";
		} else {
			tailStep = step + 12;
			endFlag = savedFlag;
			tailSeed = null;
		}
		if (Integer.parseInt(endFlag) != 0) {
			tailStep += 9;
		} else {
			postURL.append(StringDecryptor.dec(tailKey, tailSeed));
			tailStep += 11;
		}
		EventReporter target;
		String finalUrl;
		if (tailStep != 0) {
			finalUrl = postURL.toString();
			target = this;
		} else {
			target = null;
			finalUrl = null;
		}
		// Dispatches with the name decoded by key 735.
		target.dispatch(request, finalUrl, ctx, eventObject, StringDecryptor.dec(735, ""));
	}



  /**
   * Builds the request with no guards: type and subtype decoded by XorStringDecoder with keys 81
   * and 164, a URL of the base plus segments decoded with 6 and 61, and the dispatch name decoded
   * with 28.
   */
  public void sendEventWithContext(String paramString, Context paramContext, ResponseListener paramResponseListener, Map<String, Object> paramMap)
  {
    // decodeString takes the seed first and the key second, the reverse order of
    // StringDecryptor.dec.
    ConnectorRequest request = buildApiRequest(XorStringDecoder.decodeString("", 81), XorStringDecoder.decodeString("", 164), paramString, paramMap, paramContext);
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(buildUrl(paramContext)).append(XorStringDecoder.decodeString("", 6)).append(XorStringDecoder.decodeString("", 61));
    dispatch(request, localStringBuilder.toString(), paramContext, paramResponseListener, XorStringDecoder.decodeString("", 28));
  }

  /**
   * Same shape as sendEventWithContext for an activity: type key 86, subtype key 125, URL segment
   * keys 119 and 158, dispatch name key 60.
   */
  public void sendEventWithActivityA(String paramString, Activity paramActivity, ResponseListener paramResponseListener, Map<String, Object> paramMap)
  {
    ConnectorRequest request = buildApiRequest(XorStringDecoder.decodeString("", 86), XorStringDecoder.decodeString("", 125), paramString, paramMap, paramActivity);
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(buildUrl(paramActivity)).append(XorStringDecoder.decodeString("", 119)).append(XorStringDecoder.decodeString("", 158));
    dispatch(request, localStringBuilder.toString(), paramActivity, paramResponseListener, XorStringDecoder.decodeString("", 60));
  }

  /**
   * Same shape: type key 125, subtype key 4, URL segment keys 102 and 180, dispatch name key 693.
   */
  public void sendEventWithActivityB(String paramString, Activity paramActivity, ResponseListener paramResponseListener, Map<String, Object> paramMap)
  {
    ConnectorRequest request = buildApiRequest(XorStringDecoder.decodeString("", 125), XorStringDecoder.decodeString("", 4), paramString, paramMap, paramActivity);
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(buildUrl(paramActivity)).append(XorStringDecoder.decodeString("", 102)).append(XorStringDecoder.decodeString("", 180));
    dispatch(request, localStringBuilder.toString(), paramActivity, paramResponseListener, XorStringDecoder.decodeString("", 693));
  }

  /**
   * Same shape: type key 8, subtype key 1323, URL segment keys 25 and 11, dispatch name key -91.
   */
  public void sendEventWithActivityC(String paramString, Activity paramActivity, ResponseListener paramResponseListener, Map<String, Object> paramMap)
  {
    ConnectorRequest request = buildApiRequest(XorStringDecoder.decodeString("", 8), XorStringDecoder.decodeString("", 1323), paramString, paramMap, paramActivity);
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(buildUrl(paramActivity)).append(XorStringDecoder.decodeString("", 25)).append(XorStringDecoder.decodeString("", 11));
    dispatch(request, localStringBuilder.toString(), paramActivity, paramResponseListener, XorStringDecoder.decodeString("", -91));
  }

  /**
   * Same shape, but with StringDecoder.decode(key, seed): type key 899, subtype key 13, URL
   * segment keys -9 and 5, dispatch name key 3.
   */
  public void sendEventWithActivityD(String paramString, Activity paramActivity, ResponseListener paramResponseListener, Map<String, Object> paramMap)
  {
    ConnectorRequest request = buildApiRequest(StringDecoder.decode(899, ""), StringDecoder.decode(13, ""), paramString, paramMap, paramActivity);
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(buildUrl(paramActivity)).append(StringDecoder.decode(-9, "")).append(StringDecoder.decode(5, ""));
    dispatch(request, localStringBuilder.toString(), paramActivity, paramResponseListener, StringDecoder.decode(3, ""));
  }

  /**
   * Same shape with XorStringDecoder: type key 4, subtype key 99, URL segment keys 59 and 51,
   * dispatch name key -2.
   */
  public void sendEventWithActivityE(String paramString, Activity paramActivity, ResponseListener paramResponseListener, Map<String, Object> paramMap)
  {
    ConnectorRequest request = buildApiRequest(XorStringDecoder.decodeString("", 4), XorStringDecoder.decodeString("", 99), paramString, paramMap, paramActivity);
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(buildUrl(paramActivity)).append(XorStringDecoder.decodeString("", 59)).append(XorStringDecoder.decodeString("", 51));
    dispatch(request, localStringBuilder.toString(), paramActivity, paramResponseListener, XorStringDecoder.decodeString("", -2));
  }

  /**
   * Same shape with StringDecoder: type key 119, subtype key 84, URL segment keys 4 and 94,
   * dispatch name key -78.
   */
  public void sendEventWithActivityF(String paramString, Activity paramActivity, ResponseListener paramResponseListener, Map<String, Object> paramMap)
  {
    ConnectorRequest request = buildApiRequest(StringDecoder.decode(119, ""), StringDecoder.decode(84, ""), paramString, paramMap, paramActivity);
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(buildUrl(paramActivity)).append(StringDecoder.decode(4, "")).append(StringDecoder.decode(94, ""));
    dispatch(request, localStringBuilder.toString(), paramActivity, paramResponseListener, StringDecoder.decode(-78, ""));
  }



    // Each method builds a request and its URL through flag-guarded steps, then hands both to dispatch.
    public void notifyActivityA(String userToken, Activity context, ResponseListener listener, Map<String, Object> options) {
        String finalFlag = "";
        int initialFlag = Integer.parseInt("");
        int lastKey = 1;
        String flagCopy = "";
        int step;
        int firstKey;
        String flag;
        // These methods use StringDecoder.decode(seed, key), seed first. A zero initialFlag gives
        // firstKey 145 and step 5.
        if (initialFlag != 0) {
            flag = "";
            step = 12;
            firstKey = 1;
        } else {
            firstKey = 145;
            step = 5;
            flag = "";
        }
        int finalStep = 0;
        String firstPart = "";
        String secondPart;
        // Decodes the first request field and sets secondPart to the empty seed for the subtype
        // decode.
        if (step != 0) {
            firstPart = StringDecoder.decode("", firstKey);
            secondPart = "";
            flag = "";
            step = 0;
        } else {
            step += 13;
            secondPart = null;
        }
        int secondKey;
        // A zero guard picks subtype key 19.
        if (Integer.parseInt(flag) != 0) {
            step += 8;
            secondKey = 1;
        } else {
            step += 15;
            secondKey = 19;
            flag = "";
        }
        ConnectorRequest request;
        int urlStep;
        if (step != 0) {
            // Builds the request with userToken as the message and options as the caller params.
            request = buildApiRequest(firstPart, StringDecoder.decode(secondPart, secondKey), userToken, options, context);
            flag = "";
            urlStep = 0;
        } else {
            urlStep = step + 12;
            request = null;
        }
        StringBuilder url;
        if (Integer.parseInt(flag) != 0) {
            urlStep += 6;
            url = null;
            request = null;
        } else {
            url = new StringBuilder();
            urlStep += 14;
            flag = "";
        }
        String segment;
        if (urlStep != 0) {
            segment = buildUrl(context);
            flag = "";
            urlStep = 0;
        } else {
            urlStep += 14;
            segment = null;
        }
        int segmentKey;
        if (Integer.parseInt(flag) != 0) {
            urlStep += 9;
            segmentKey = 256;
        } else {
            // Appends the base, empties segment so it can seed the next decode, and sets up
            // segmentKey 776. The next block decodes with 776 / 153 = 5 (765, remainder 11).
            url.append(segment);
            urlStep += 11;
            segment = "";
            segmentKey = 776;
            flag = "";
        }
        if (urlStep != 0) {
            segment = StringDecoder.decode(segment, segmentKey / 153);
            flag = "";
            urlStep = 0;
        } else {
            urlStep += 14;
        }
        if (Integer.parseInt(flag) != 0) {
            urlStep += 11;
            flagCopy = flag;
        } else {
            url.append(segment);
            urlStep += 4;
            segment = "";
        }
        // urlStep is 4 after the append, so the last segment is decoded with key 3087.
        if (urlStep != 0) {
            lastKey = 3087;
        } else {
            finalStep = urlStep + 14;
            finalFlag = flagCopy;
        }
        if (Integer.parseInt(finalFlag) != 0) {
            finalStep += 15;
        } else {
            url.append(StringDecoder.decode(segment, lastKey));
            finalStep += 9;
        }
        EventReporter target;
        String urlText;
        if (finalStep != 0) {
            urlText = url.toString();
            target = this;
        } else {
            target = null;
            urlText = null;
        }
        // Dispatches with the name decoded by key -12.
        target.dispatch(request, urlText, context, listener, StringDecoder.decode("", -12));
    }

    public void notifyContextA(String userToken, Context context, ResponseListener listener, Map<String, Object> options) {
        String finalFlag = "";
        int initialFlag = Integer.parseInt("");
        int lastKey = 1;
        String flagCopy = "";
        int firstKey;
        int step;
        String flag;
        // A zero initialFlag gives firstKey 209 and step 2. The subtype is then decoded with key
        // 1035.
        if (initialFlag != 0) {
            flag = "";
            firstKey = 1;
            step = 13;
        } else {
            firstKey = 209;
            step = 2;
            flag = "";
        }
        int finalStep = 0;
        String firstPart = "";
        String secondPart;
        int urlStep;
        if (step != 0) {
            firstPart = StringDecoder.decode("", firstKey);
            secondPart = "";
            flag = "";
            urlStep = 0;
        } else {
            urlStep = step + 13;
            secondPart = null;
        }
        int secondKey;
        if (Integer.parseInt(flag) != 0) {
            urlStep += 12;
            secondKey = 1;
        } else {
            urlStep += 10;
            secondKey = 1035;
            flag = "";
        }
        ConnectorRequest request;
        if (urlStep != 0) {
            request = buildApiRequest(firstPart, StringDecoder.decode(secondPart, secondKey), userToken, options, context);
            flag = "";
            urlStep = 0;
        } else {
            urlStep += 5;
            request = null;
        }
        StringBuilder url;
        if (Integer.parseInt(flag) != 0) {
            urlStep += 11;
            url = null;
            request = null;
        } else {
            url = new StringBuilder();
            urlStep += 7;
            flag = "";
        }
        String segment;
        if (urlStep != 0) {
            segment = buildUrl(context);
            flag = "";
            urlStep = 0;
        } else {
            urlStep += 14;
            segment = null;
        }
        int segmentKey;
        if (Integer.parseInt(flag) != 0) {
            urlStep += 7;
            segmentKey = 0;
        } else {
            // segmentKey is set to -33 here, and the next block lowers it by 43 to -76.
            url.append(segment);
            urlStep += 3;
            segment = "";
            segmentKey = -33;
            flag = "";
        }
        if (urlStep != 0) {
            segmentKey -= 43;
            segment = StringDecoder.decode(segment, segmentKey);
            flag = "";
            urlStep = 0;
        } else {
            urlStep += 7;
        }
        if (Integer.parseInt(flag) != 0) {
            urlStep += 5;
            flagCopy = flag;
        } else {
            url.append(segment);
            urlStep += 2;
            segment = "";
        }
        // The last segment uses key 6.
        if (urlStep != 0) {
            lastKey = 6;
        } else {
            finalStep = urlStep + 13;
            finalFlag = flagCopy;
        }
        if (Integer.parseInt(finalFlag) != 0) {
            finalStep += 15;
        } else {
            url.append(StringDecoder.decode(segment, lastKey));
            finalStep += 13;
        }
        EventReporter target;
        String urlText;
        if (finalStep != 0) {
            urlText = url.toString();
            target = this;
        } else {
            target = null;
            urlText = null;
        }
        // Dispatches with the name decoded by key 153.
        target.dispatch(request, urlText, context, listener, StringDecoder.decode("", 153));
    }

    public void notifyContextSafely(String userToken, Context context, ResponseListener listener, Map<String, Object> options) {
        // The whole build and dispatch runs inside the try. An MCSApiHandler.IOException thrown
        // anywhere in it ends the call quietly, without notifying the listener.
        try {
            String finalFlag = "";
            int initialFlag = Integer.parseInt("");
            int lastKey = 1;
            String flagCopy = "";
            // target starts null and becomes this only when finalStep is nonzero at the end.
            EventReporter target = null;
            String flag;
            int firstKey;
            String firstSource;
            int step;
            if (initialFlag != 0) {
                flag = "";
                firstKey = 1;
                step = 4;
                firstSource = null;
            } else {
                firstSource = "";
                step = 14;
                firstKey = 6;
                flag = "";
            }
            int dividend = 256;
            int finalStep = 0;
            int secondSeed;
            String firstPart;
            if (step != 0) {
                // Uses StringDecryptor.decrypt(key, seed): the first field gets key 6, and
                // secondSeed 1052 gives subtype key 1052 / 159 = 6 (954, remainder 98).
                firstPart = StringDecryptor.decrypt(firstKey, firstSource);
                secondSeed = 1052;
                flag = "";
                step = 0;
            } else {
                step += 9;
                firstPart = null;
                secondSeed = 256;
            }
            int secondKey;
            String secondSource;
            if (Integer.parseInt(flag) != 0) {
                step += 15;
                secondKey = 1;
                secondSource = null;
            } else {
                secondKey = secondSeed / 159;
                secondSource = "";
                step += 4;
                flag = "";
            }
            ConnectorRequest request;
            if (step != 0) {
                request = buildApiRequest(firstPart, StringDecryptor.decrypt(secondKey, secondSource), userToken, options, context);
                flag = "";
                step = 0;
            } else {
                step += 9;
                request = null;
            }
            StringBuilder url;
            if (Integer.parseInt(flag) != 0) {
                step += 5;
                url = null;
                request = null;
            } else {
                url = new StringBuilder();
                step += 12;
                flag = "";
            }
            String segment;
            int urlStep;
            if (step != 0) {
                segment = buildUrl(context);
                flag = "";
                urlStep = 0;
            } else {
                urlStep = step + 6;
                segment = null;
            }
            int divisor;
            if (Integer.parseInt(flag) != 0) {
                urlStep += 11;
                divisor = 0;
            } else {
                // Appends the base and sets dividend 557 and divisor 101, so the next segment key
                // is 557 / 101 = 5 (505, remainder 52).
                url.append(segment);
                urlStep += 13;
                dividend = 557;
                divisor = 101;
                flag = "";
            }
            String nextSegment;
            if (urlStep != 0) {
                nextSegment = StringDecryptor.decrypt(dividend / divisor, "");
                flag = "";
                urlStep = 0;
            } else {
                urlStep += 10;
                nextSegment = null;
            }
            int lastSeed;
            if (Integer.parseInt(flag) != 0) {
                urlStep += 9;
                flagCopy = flag;
                lastSeed = 0;
            } else {
                // lastSeed -46 gives the last key -46 - 4 = -50.
                url.append(nextSegment);
                urlStep += 9;
                lastSeed = -46;
            }
            String lastSource;
            if (urlStep != 0) {
                lastKey = lastSeed - 4;
                lastSource = "";
            } else {
                finalStep = urlStep + 14;
                finalFlag = flagCopy;
                lastSource = null;
            }
            if (Integer.parseInt(finalFlag) != 0) {
                finalStep += 11;
            } else {
                url.append(StringDecryptor.decrypt(lastKey, lastSource));
                finalStep += 3;
            }
            String urlText;
            if (finalStep != 0) {
                urlText = url.toString();
                target = this;
            } else {
                urlText = null;
            }
            // Dispatches with the name decoded by key 5.
            target.dispatch(request, urlText, context, listener, StringDecryptor.decrypt(5, ""));
            return;
        } catch (MCSApiHandler.IOException e) {
            // API failures are ignored here
            return;
        }
    }

    public void notifyActivityB(String userToken, Activity context, ResponseListener listener, Map<String, Object> options) {
        String finalFlag = "";
        int initialFlag = Integer.parseInt("");
        int lastKey = 1;
        String flagCopy = "";
        int firstKey;
        String flag;
        int step;
        // A zero initialFlag gives firstKey 60 and step 10.
        if (initialFlag != 0) {
            flag = "";
            firstKey = 1;
            step = 12;
        } else {
            firstKey = 60;
            step = 10;
            flag = "";
        }
        int finalStep = 0;
        String firstPart = "";
        String secondPart;
        if (step != 0) {
            firstPart = StringDecoder.decode("", firstKey);
            secondPart = "";
            flag = "";
            step = 0;
        } else {
            step += 15;
            secondPart = null;
        }
        int multiplier;
        int factor;
        if (Integer.parseInt(flag) != 0) {
            step += 14;
            multiplier = 0;
            factor = 0;
        } else {
            // Sets up the subtype key as 17 * 61 = 1037. Here the subtype is decoded into
            // secondPart before the request is built.
            step += 6;
            multiplier = 61;
            factor = 17;
            flag = "";
        }
        if (step != 0) {
            secondPart = StringDecoder.decode(secondPart, factor * multiplier);
            flag = "";
            step = 0;
        } else {
            step += 14;
        }
        ConnectorRequest request;
        if (Integer.parseInt(flag) != 0) {
            step += 14;
            request = null;
        } else {
            // Builds the request from the two decoded parts, with userToken as the message.
            request = buildApiRequest(firstPart, secondPart, userToken, options, context);
            step += 12;
            flag = "";
        }
        StringBuilder url;
        if (step != 0) {
            url = new StringBuilder();
            flag = "";
            step = 0;
        } else {
            step += 9;
            url = null;
            request = null;
        }
        String segment;
        if (Integer.parseInt(flag) != 0) {
            step += 11;
            segment = null;
        } else {
            segment = buildUrl(context);
            step += 6;
            flag = "";
        }
        int segmentKey;
        // Appends the base and sets up segmentKey 25. The next block decodes with 25 * 53 = 1325.
        if (step != 0) {
            url.append(segment);
            segmentKey = 25;
            flag = "";
            segment = "";
            step = 0;
        } else {
            step += 13;
            segmentKey = 0;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 8;
        } else {
            segment = StringDecoder.decode(segment, segmentKey * 53);
            step += 7;
            flag = "";
        }
        if (step != 0) {
            url.append(segment);
            segment = "";
            flag = "";
        } else {
            finalStep = step + 10;
        }
        // A zero flag raises finalStep by 5 and sets lastKey 100, so the last segment is appended
        // with key 100 below.
        if (Integer.parseInt(flag) != 0) {
            finalStep += 13;
            flagCopy = flag;
        } else {
            finalStep += 5;
            lastKey = 100;
        }
        if (finalStep != 0) {
            url.append(StringDecoder.decode(segment, lastKey));
        } else {
            finalFlag = flagCopy;
        }
        EventReporter target;
        String urlText;
        // finalFlag takes flagCopy only when finalStep is zero, and otherwise keeps its starting
        // value.
        if (Integer.parseInt(finalFlag) != 0) {
            target = null;
            urlText = null;
        } else {
            urlText = url.toString();
            target = this;
        }
        // Dispatches with the name decoded by key 1755.
        target.dispatch(request, urlText, context, listener, StringDecoder.decode("", 1755));
    }

    public void notifyActivityC(String userToken, Activity context, ResponseListener listener, Map<String, Object> options) {
        String finalFlag = "";
        int initialFlag = Integer.parseInt("");
        int lastKey = 1;
        String flagCopy = "";
        int firstKey;
        int step;
        String flag;
        // A zero initialFlag gives firstKey 2021 and step 10. The subtype is then decoded with key
        // 1653.
        if (initialFlag != 0) {
            flag = "";
            step = 7;
            firstKey = 1;
        } else {
            firstKey = 2021;
            step = 10;
            flag = "";
        }
        int finalStep = 0;
        String firstPart = "";
        String secondPart;
        if (step != 0) {
            firstPart = StringDecoder.decode("", firstKey);
            secondPart = "";
            flag = "";
            step = 0;
        } else {
            step += 14;
            secondPart = null;
        }
        int secondKey;
        if (Integer.parseInt(flag) != 0) {
            step += 7;
            secondKey = 1;
        } else {
            step += 15;
            secondKey = 1653;
            flag = "";
        }
        ConnectorRequest request;
        if (step != 0) {
            request = buildApiRequest(firstPart, StringDecoder.decode(secondPart, secondKey), userToken, options, context);
            flag = "";
            step = 0;
        } else {
            step += 15;
            request = null;
        }
        StringBuilder url;
        if (Integer.parseInt(flag) != 0) {
            step += 5;
            url = null;
            request = null;
        } else {
            url = new StringBuilder();
            step += 4;
            flag = "";
        }
        String segment;
        if (step != 0) {
            segment = buildUrl(context);
            flag = "";
            step = 0;
        } else {
            step += 11;
            segment = null;
        }
        int segmentKey;
        if (Integer.parseInt(flag) != 0) {
            step += 15;
            segmentKey = 0;
        } else {
            // segmentKey 19 gives segment key 19 * 29 = 551 in the next block.
            url.append(segment);
            step += 15;
            segment = "";
            segmentKey = 19;
            flag = "";
        }
        if (step != 0) {
            segment = StringDecoder.decode(segment, segmentKey * 29);
            flag = "";
            step = 0;
        } else {
            step += 15;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 8;
            flagCopy = flag;
        } else {
            url.append(segment);
            step += 13;
            segment = "";
        }
        // The last segment uses key 105.
        if (step != 0) {
            lastKey = 105;
        } else {
            finalStep = step + 10;
            finalFlag = flagCopy;
        }
        if (Integer.parseInt(finalFlag) != 0) {
            finalStep += 14;
        } else {
            url.append(StringDecoder.decode(segment, lastKey));
            finalStep += 8;
        }
        EventReporter target;
        String urlText;
        if (finalStep != 0) {
            urlText = url.toString();
            target = this;
        } else {
            target = null;
            urlText = null;
        }
        // Dispatches with the name decoded by key 5.
        target.dispatch(request, urlText, context, listener, StringDecoder.decode("", 5));
    }

    public void notifyActivityD(String userToken, Activity context, ResponseListener listener, Map<String, Object> options) {
        String finalFlag = "";
        int initialFlag = Integer.parseInt("");
        int lastKey = 1;
        String flagCopy = "";
        int step;
        int firstKey;
        String flag;
        // A zero initialFlag gives firstKey 46 and step 6. The subtype is then decoded with key
        // 3465.
        if (initialFlag != 0) {
            flag = "";
            step = 10;
            firstKey = 1;
        } else {
            firstKey = 46;
            step = 6;
            flag = "";
        }
        int finalStep = 0;
        String firstPart = "";
        String secondPart;
        if (step != 0) {
            firstPart = StringDecoder.decode("", firstKey);
            secondPart = "";
            flag = "";
            step = 0;
        } else {
            step += 8;
            secondPart = null;
        }
        int secondKey;
        if (Integer.parseInt(flag) != 0) {
            step += 7;
            secondKey = 1;
        } else {
            step += 14;
            secondKey = 3465;
            flag = "";
        }
        ConnectorRequest request;
        if (step != 0) {
            request = buildApiRequest(firstPart, StringDecoder.decode(secondPart, secondKey), userToken, options, context);
            flag = "";
            step = 0;
        } else {
            step += 8;
            request = null;
        }
        StringBuilder url;
        if (Integer.parseInt(flag) != 0) {
            step += 15;
            url = null;
            request = null;
        } else {
            url = new StringBuilder();
            step += 3;
            flag = "";
        }
        String segment;
        int urlStep;
        if (step != 0) {
            segment = buildUrl(context);
            flag = "";
            urlStep = 0;
        } else {
            urlStep = step + 10;
            segment = null;
        }
        int segmentKey;
        if (Integer.parseInt(flag) != 0) {
            urlStep += 14;
            segmentKey = 0;
        } else {
            // segmentKey 78, plus 6 in the next block, gives 84.
            url.append(segment);
            urlStep += 8;
            segment = "";
            segmentKey = 78;
            flag = "";
        }
        if (urlStep != 0) {
            segment = StringDecoder.decode(segment, segmentKey + 6);
            flag = "";
            urlStep = 0;
        } else {
            urlStep += 13;
        }
        if (Integer.parseInt(flag) != 0) {
            urlStep += 6;
            flagCopy = flag;
        } else {
            url.append(segment);
            urlStep += 4;
            segment = "";
        }
        // The last segment uses key -49.
        if (urlStep != 0) {
            lastKey = -49;
        } else {
            finalStep = urlStep + 6;
            finalFlag = flagCopy;
        }
        if (Integer.parseInt(finalFlag) != 0) {
            finalStep += 4;
        } else {
            url.append(StringDecoder.decode(segment, lastKey));
            finalStep += 13;
        }
        EventReporter target;
        String urlText;
        if (finalStep != 0) {
            urlText = url.toString();
            target = this;
        } else {
            target = null;
            urlText = null;
        }
        // Dispatches with the name decoded by key 22.
        target.dispatch(request, urlText, context, listener, StringDecoder.decode("", 22));
    }

    public void notifyContextB(String userToken, Context context, ResponseListener listener, Map<String, Object> options) {
        String finalFlag = "";
        int initialFlag = Integer.parseInt("");
        int lastKey = 1;
        String flagCopy = "";
        int firstKey;
        int step;
        String flag;
        // A zero initialFlag gives firstKey -62 and step 14. The subtype is then decoded with key
        // 473.
        if (initialFlag != 0) {
            flag = "";
            firstKey = 1;
            step = 11;
        } else {
            firstKey = -62;
            step = 14;
            flag = "";
        }
        int finalStep = 0;
        String firstPart = "";
        String secondPart;
        int requestStep;
        if (step != 0) {
            firstPart = StringDecoder.decode("", firstKey);
            secondPart = "";
            flag = "";
            requestStep = 0;
        } else {
            requestStep = step + 11;
            secondPart = null;
        }
        int secondKey;
        if (Integer.parseInt(flag) != 0) {
            requestStep += 12;
            secondKey = 1;
        } else {
            requestStep += 8;
            secondKey = 473;
            flag = "";
        }
        int builderStep;
        ConnectorRequest request;
        if (requestStep != 0) {
            request = buildApiRequest(firstPart, StringDecoder.decode(secondPart, secondKey), userToken, options, context);
            flag = "";
            builderStep = 0;
        } else {
            builderStep = requestStep + 11;
            request = null;
        }
        StringBuilder url;
        if (Integer.parseInt(flag) != 0) {
            builderStep += 10;
            url = null;
            request = null;
        } else {
            url = new StringBuilder();
            builderStep += 2;
            flag = "";
        }
        String segment;
        int urlStep;
        if (builderStep != 0) {
            segment = buildUrl(context);
            flag = "";
            urlStep = 0;
        } else {
            urlStep = builderStep + 14;
            segment = null;
        }
        int segmentKey;
        if (Integer.parseInt(flag) != 0) {
            urlStep += 14;
            segmentKey = 0;
        } else {
            // segmentKey -49, plus 16 in the next block, gives -33.
            url.append(segment);
            urlStep += 8;
            segment = "";
            segmentKey = -49;
            flag = "";
        }
        if (urlStep != 0) {
            segmentKey += 16;
            segment = StringDecoder.decode(segment, segmentKey);
            flag = "";
            urlStep = 0;
        } else {
            urlStep += 6;
        }
        if (Integer.parseInt(flag) != 0) {
            urlStep += 14;
            flagCopy = flag;
        } else {
            url.append(segment);
            urlStep += 13;
            segment = "";
        }
        // The last segment uses key 45.
        if (urlStep != 0) {
            lastKey = 45;
        } else {
            finalStep = urlStep + 15;
            finalFlag = flagCopy;
        }
        if (Integer.parseInt(finalFlag) != 0) {
            finalStep += 6;
        } else {
            url.append(StringDecoder.decode(segment, lastKey));
            finalStep += 8;
        }
        EventReporter target;
        String urlText;
        if (finalStep != 0) {
            urlText = url.toString();
            target = this;
        } else {
            target = null;
            urlText = null;
        }
        // Dispatches with the name decoded by key 4.
        target.dispatch(request, urlText, context, listener, StringDecoder.decode("", 4));
    }



    /**
     * Logger that dispatch uses when connect throws OndotConnectorIdNullException.
     */
    private ErrorLogger logger = new ErrorLogger();

    /**
     * Builds a request whose type is decoded by StringDecryptor with key 8 and subtype with 61 +
     * 50 = 111. The URL starts with getActivityName, which returns buildUrl's base, followed by
     * segments decoded with -41 - 28 = -69 and 203 / 32 = 6. decryptSignalName is the guard string
     * each later step re-parses.
     */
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
        ConnectorRequest connectorRequest = buildApiRequest(decryptMethodName, finalMethodName, signalName, payload, activity);
        StringBuilder sb;
        if (Integer.parseInt(decryptSignalName) != 0) {
            sb = null;
            connectorRequest = null;
        } else {
            sb = new StringBuilder();
        }
        // Each append is guarded by the same parse, so on a zero parse the base and two segments
        // are appended in this order.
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
        // Dispatches with the name decoded by key 1131.
        dispatch(connectorRequest, finalSignalName, activity, responseListener, StringDecryptor.decrypt(1131, ""));
    }

    /**
     * XorStringDecoder variant: type key 71 and subtype key 3. URL segments are decoded with 1362
     * / 198 = 6 (1188, remainder 174) and with 67, using decryptSignalName as the seed. The
     * dispatch name key is 1749.
     */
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
        ConnectorRequest connectorRequest = buildApiRequest(decryptMethodName, finalMethodName, signalName, payload, activity);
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

    /**
     * Same shape: type key 6, subtype key -49, URL segment keys 43 * 33 = 1419 and -52, dispatch
     * name key 55.
     */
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
        ConnectorRequest connectorRequest = buildApiRequest(decryptMethodName, finalMethodName, signalName, payload, activity);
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

    /**
     * Same shape: type key -88, subtype key 4, URL segment keys 41 * 21 = 861 and 5, dispatch name
     * key 1485.
     */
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
        ConnectorRequest connectorRequest = buildApiRequest(decryptMethodName, finalMethodName, signalName, payload, activity);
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

    /**
     * Context form of the same shape: type key 1247, subtype key 6, URL segment keys 51 * 13 = 663
     * and 27, dispatch name key -34.
     */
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
        ConnectorRequest connectorRequest = buildApiRequest(decryptMethodName, finalMethodName, signalName, payload, context);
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

    /**
     * Same shape: type key 6, subtype key 3, URL segment keys 104 - 86 = 18 and 13, dispatch name
     * key 16.
     */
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
        ConnectorRequest connectorRequest = buildApiRequest(decryptMethodName, finalMethodName, signalName, payload, activity);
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

    /**
     * Common exit for the senders. It passes request, URL and context to MessageSender.connect,
     * along with a value decoded by key 693 and a callback from wrapCallback that routes results
     * into handleResponse. Only OndotConnectorIdNullException is caught: it is logged under
     * methodName with a decoded prefix and the exception message, and the listener is not told.
     * Other exceptions from connect reach the caller.
     */
    void dispatch(ConnectorRequest connectorRequest, String signalName, Context context, ResponseListener responseListener, String methodName) {
        try {
            // The callback holds context and listener, so handleResponse can update stored user
            // data and reply when the result arrives.
            MessageSender.getInstance().connect(connectorRequest, signalName, context, XorStringDecoder.decodeString("", 693), wrapCallback(context, responseListener));
        } catch (OndotConnectorIdNullException e) {
            logger.logError(methodName, XorStringDecoder.decodeString("", 4) + e.getMessage(), e);
        }
    }

    /**
     * Same shape as the other sendSignal methods: type key 158, subtype key 7, URL segment keys
     * 794 / 204 = 3 (612, remainder 182) and -21 + 27 = 6, dispatch name key 208.
     */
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
        ConnectorRequest connectorRequest = buildApiRequest(decryptMethodName, finalMethodName, signalName, payload, activity);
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



    /**
     * Fixed keys with no guards: type -3, subtype 5, path segment 382 / 103 = 3 (309, remainder
     * 73), suffix 62, dispatch name 36.
     */
    public void sendFromContext(
            String outputId,
            Context context,
            ResponseListener responseListener,
            Map<String, Object> arguments
    ) {
        String bearerToken = XorStringDecoder.decodeString("", -3);
        String eventName = XorStringDecoder.decodeString("", 5);
        ConnectorRequest connectorRequest = buildApiRequest(bearerToken, eventName, outputId, arguments, context);
        StringBuilder urlBuilder = new StringBuilder();
        String baseUrl = buildUrl(context);
        String connectorPath = XorStringDecoder.decodeString("", 382 / 103);
        String connectorSuffix = XorStringDecoder.decodeString("", 62);
        // Appends in order: base, path segment, suffix.
        urlBuilder
                .append(baseUrl)
                .append(connectorPath)
                .append(connectorSuffix);
        String connectorUrl = urlBuilder.toString();
        dispatch(
                connectorRequest,
                connectorUrl,
                context,
                responseListener,
                XorStringDecoder.decodeString("", 36)
        );
    }

    /**
     * Same shape as sendFromContext for an activity: type key 3, subtype key 2583, path key 56,
     * suffix key 106, dispatch name key 6.
     */
    public void sendFromActivity(
            String outputId,
            Activity activity,
            ResponseListener responseListener,
            Map<String, Object> arguments
    ) {
        String bearerToken = XorStringDecoder.decodeString("", 3);
        String eventName = XorStringDecoder.decodeString("", 2583);
        ConnectorRequest connectorRequest = buildApiRequest(bearerToken, eventName, outputId, arguments, activity);
        StringBuilder urlBuilder = new StringBuilder();
        String baseUrl = buildUrl(activity);
        String connectorPath = XorStringDecoder.decodeString("", 56);
        String connectorSuffix = XorStringDecoder.decodeString("", 106);
        urlBuilder
                .append(baseUrl)
                .append(connectorPath)
                .append(connectorSuffix);
        String connectorUrl = urlBuilder.toString();
        dispatch(
               connectorRequest,
               connectorUrl,
               activity,
               responseListener,
               XorStringDecoder.decodeString("", 6)
        );
    }

    /**
     * Same shape: type key 5, subtype key 2537, path key 95, suffix key 153, dispatch name key 4.
     */
    public void requestFromActivity(
            String outputId,
            Activity activity,
            ResponseListener responseListener,
            Map<String, Object> arguments
    ) {
        String bearerToken = XorStringDecoder.decodeString("", 5);
        String eventName = XorStringDecoder.decodeString("", 2537);
        ConnectorRequest connectorRequest = buildApiRequest(bearerToken, eventName, outputId, arguments, activity);
        StringBuilder urlBuilder = new StringBuilder();
        String baseUrl = buildUrl(activity);
        String connectorPath = XorStringDecoder.decodeString("", 95);
        String connectorSuffix = XorStringDecoder.decodeString("", 153);
        urlBuilder
                .append(baseUrl)
                .append(connectorPath)
                .append(connectorSuffix);
        String connectorUrl = urlBuilder.toString();
        dispatch(
               connectorRequest,
               connectorUrl,
               activity,
               responseListener,
               XorStringDecoder.decodeString("", 4)
        );
    }

    /**
     * Takes the request endpoint from the caller's map instead of decoding it, and uses the same
     * value as the final URL segment.
     */
    public void sendMapValueFromContext(
            String outputId,
            Context context,
            ResponseListener responseListener,
            Map<String, Object> arguments
    ) {
        // eventName, decoded with key 3, becomes the request path. The next statement requires
        // arguments to be non-null and to hold a non-null value under the key decoded with 285,
        // since it calls toString on that value.
        String eventName = XorStringDecoder.decodeString("", 3);
        // The first request value and the URL tail come from an entry of the arguments
        String bearerToken = arguments.get(XorStringDecoder.decodeString("", 285)).toString();
        // Removes the entry under the key decoded with 5 from the caller's own map before
        // buildApiRequest copies it.
        arguments.remove(XorStringDecoder.decodeString("", 5));
        ConnectorRequest connectorRequest = buildApiRequest(bearerToken, eventName, outputId, arguments, context);
        StringBuilder urlBuilder = new StringBuilder();
        String baseUrl = buildUrl(context);
        // The path segment key is 39 * 29 = 1131, and the value read from the map then ends the
        // URL.
        String connectorPath = XorStringDecoder.decodeString("", 39 * 29);
        urlBuilder
                .append(baseUrl)
                .append(connectorPath)
                .append(bearerToken);
        String connectorUrl = urlBuilder.toString();
        // Dispatches with the name decoded by key 1.
        dispatch(
                connectorRequest,
                connectorUrl,
                context,
                responseListener,
                XorStringDecoder.decodeString("", 1)
        );
    }

    /**
     * Same shape as sendFromContext: type key -70, subtype key 4, path key 94, suffix key 315,
     * dispatch name key 2205.
     */
    public void submitFromActivity(
            String outputId,
            Activity activity,
            ResponseListener responseListener,
            Map<String, Object> arguments
    ) {
        String bearerToken = XorStringDecoder.decodeString("", -70);
        String eventName = XorStringDecoder.decodeString("", 4);
        ConnectorRequest connectorRequest = buildApiRequest(bearerToken, eventName, outputId, arguments, activity);
        StringBuilder urlBuilder = new StringBuilder();
        String baseUrl = buildUrl(activity);
        String connectorPath = XorStringDecoder.decodeString("", 94);
        String connectorSuffix = XorStringDecoder.decodeString("", 315);
        urlBuilder
                .append(baseUrl)
                .append(connectorPath)
                .append(connectorSuffix);
        String connectorUrl = urlBuilder.toString();
        dispatch(
               connectorRequest,
               connectorUrl,
               activity,
               responseListener,
               XorStringDecoder.decodeString("", 2205)
        );
    }

    /**
     * Same shape: type key -37, subtype key 1085, path key 2, suffix key -52, dispatch name key
     * 15.
     */
    public void postFromActivity(
            String outputId,
            Activity activity,
            ResponseListener responseListener,
            Map<String, Object> arguments
    ) {
        String bearerToken = XorStringDecoder.decodeString("", -37);
        String eventName = XorStringDecoder.decodeString("", 1085);
        ConnectorRequest connectorRequest = buildApiRequest(bearerToken, eventName, outputId, arguments, activity);
        StringBuilder urlBuilder = new StringBuilder();
        String baseUrl = buildUrl(activity);
        String connectorPath = XorStringDecoder.decodeString("", 2);
        String connectorSuffix = XorStringDecoder.decodeString("", -52);
        urlBuilder
                .append(baseUrl)
                .append(connectorPath)
                .append(connectorSuffix);
        String connectorUrl = urlBuilder.toString();
        dispatch(
               connectorRequest,
               connectorUrl,
               activity,
               responseListener,
               XorStringDecoder.decodeString("", 15)
        );
    }

    /**
     * Skips buildApiRequest. The request carries only outputId as the message, the Opql connector
     * id and the caller's map as params. No endpoint, path, device, token or language fields are
     * added, and it goes to the url given rather than one built from buildUrl.
     */
    public void sendToUrl(
            String outputId,
            Context context,
            ResponseListener responseListener,
            String url,
            Map<String, Object> arguments
    ) {
        ConnectorRequest connectorRequest = new ConnectorRequest();
        connectorRequest.setMessage(outputId);
        // The connector id is set here directly, so the stub-data choice made in buildApiRequest
        // does not apply.
        connectorRequest.setConnectorId(ConnectorId.Opql);
        connectorRequest.setRequestParams(arguments);
        // Dispatches with the name decoded by key 945.
        dispatch(
                connectorRequest,
                url,
                context,
                responseListener,
                XorStringDecoder.decodeString("", 945)
        );
    }

    /**
     * path is both the request endpoint and the last URL segment, and outputId is both the request
     * path and its message. The segment before path is decoded with 27 * 57 = 1539, and the
     * dispatch name with -89.
     */
    public void sendToPathFromActivity(
            String outputId,
            String path,
            Activity activity,
            ResponseListener responseListener,
            Map<String, Object> arguments
    ) {
        ConnectorRequest connectorRequest = buildApiRequest(path, outputId, outputId, arguments, activity);
        StringBuilder urlBuilder = new StringBuilder();
        String baseUrl = buildUrl(activity);
        String connectorPath = XorStringDecoder.decodeString("", 27 * 57);
        urlBuilder
                .append(baseUrl)
                .append(connectorPath)
                .append(path);
        String connectorUrl = urlBuilder.toString();
        dispatch(
               connectorRequest,
               connectorUrl,
               activity,
               responseListener,
               XorStringDecoder.decodeString("", -89)
        );
    }



    // Builds the request and its endpoint URL, then hands both to dispatch.
    public void reportWithContext2(String str, Context context, ResponseListener responseListener, Map<String, Object> map) {
        Map<String, Object> params;
        // A null map is replaced by a new HashMap so the put below has a target. A non-null map is
        // the caller's own and is changed by that put.
        if (map == null) {
            params = new HashMap<>();
        } else {
            params = map;
        }
        // Adds one decoded key and value (keys 85 and 5) before the request is built.
        params.put(StringDecryptor.decrypt(85, ""), StringDecryptor.decrypt(5, ""));
        String tailGuard = "";
        int parseInt = Integer.parseInt("");
        String guardSource = "";
        int tailStep = 0;
        int keyIndex;
        EventReporter reporter;
        String guard;
        int step;
        // A zero parse sets keyIndex 59 and reporter to this. The next block adds 24, giving
        // request key 83.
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
        // valueBase 7 gives value key 7 * 41 = 287.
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
            // reporter is this on the usual path, so this is an ordinary buildApiRequest call.
            request = reporter.buildApiRequest(requestKey, requestValue, str, params, context);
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
            // Appends the base and sets up the path key as 49 * 21 = 1029.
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
        // suffixSeed 1202 gives tail key 1202 / 206 = 5 (1030, remainder 172). The other path's
        // 256 would give 1.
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
        // Dispatches with the name decoded by key 55.
        sender.dispatch(request, url, context, responseListener, StringDecryptor.decrypt(55, ""));
    }

    /**
     * XorStringDecoder variant: request key 136, value key 6 from its starting value, path key 7 +
     * 77 = 84, tail key 130, dispatch name key 127.
     */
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
        // A nonzero guard would lower valueKey to 1. The zero path leaves the starting 6.
        if (Integer.parseInt(guard) != 0) {
            buildStep += 5;
            valueKey = 1;
        } else {
            buildStep += 8;
            guard = "";
        }
        ConnectorRequest request;
        if (buildStep != 0) {
            request = buildApiRequest(requestKey, XorStringDecoder.decodeString(valueText, valueKey), str, map, activity);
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
        // pathKey starts at 7. The zero-guard branch leaves it unchanged, and the block after adds
        // 77.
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
            // Appends the tail decoded with key 130 from the emptied part.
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

    /**
     * Request key 4, value key 165, path key 41 * 33 = 1353, tail key 4, dispatch name key 105.
     */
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
        // tailText stays empty and seeds the tail decode, unless the nonzero-guard branch copies
        // the path segment into it.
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
            request = buildApiRequest(requestKey, XorStringDecoder.decodeString(valueText, valueKey), str, map, activity);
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

    /**
     * Request key 611, a value decoded before the request with 41 * 59 = 2419, path key -29 - 18 =
     * -47, tail key 4, dispatch name key 1677.
     */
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
            request = buildApiRequest(requestKey, requestValue, str, map, activity);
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
        // After the path is appended, tailStep rises by 3 on a zero guard and tailKey becomes 4,
        // so the tail is appended next.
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
        // tailGuard takes guardSource only when tailStep is zero.
        if (Integer.parseInt(tailGuard) != 0) {
            sender = null;
            url = null;
        } else {
            url = builder.toString();
            sender = this;
        }
        sender.dispatch(request, url, activity, responseListener, XorStringDecoder.decodeString("", 1677));
    }

    /**
     * StringDecryptor variant for a context: request key 299, value key 1467 / 214 = 6 (1284,
     * remainder 183), path key 29 * 45 = 1305, tail key 86 + 106 = 192, dispatch name key 315.
     */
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
            request = buildApiRequest(requestKey, StringDecryptor.decrypt(valueIndex, valueText), str, map, context);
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
        // The tail is appended only when tailGuard parses to zero. tailStep rises by 6 on both
        // paths and ends at 6 or more, so the finished URL is dispatched.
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

    /**
     * Request key 24, value key 1353, path key -9 + 12 = 3, tail key 4, dispatch name key 6.
     */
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
            request = buildApiRequest(requestKey, XorStringDecoder.decodeString(valueText, valueKey), str, map, activity);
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
        // Uses StringCodec.decode(key, seed). A zero guard gives key 75 and step 6. base 53 then
        // gives type key 53 * 13 = 689.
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
            connectorRequest = buildApiRequest(eventType, StringCodec.decode(typeKey, typeSeed), eventName, callData, context);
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
            // Appends the base and sets up the path key as 9 - (-51) = 60.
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
        // A zero check sets dividend 806, which gives the last key 806 / 146 = 5 (730, remainder
        // 76).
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
        // Dispatches with the name decoded by key 79.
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
        // Uses TextCodec.decode(seed, key). A zero guard gives request type key 59 + 25 = 84 and
        // step 13.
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
        // stage is step + 13 on both branches, so the type value below is decoded with 17 * 51 =
        // 867.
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
            // fcm_id is passed as the request message.
            connectorRequest = buildApiRequest(eventType, typeValue, fcm_id, callData, context);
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
        // phase is 6 or more after buildUrl, so the base is appended and partKey -1 is set up. The
        // next block adds 55, giving 54.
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
        // A zero check sets lastKey 2397 and raises tail, so the last segment is appended.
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
        // Dispatches with the name decoded by key 6.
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
        // StringCodec variant: a zero guard gives key 62 and step 4, and the type value is decoded
        // with key 5.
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
            connectorRequest = buildApiRequest(eventType, typeValue, fcm_id, callData, context);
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
        // Appends the base and sets up 33 * 11 = 363 for the path segment.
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
        // After the path is appended, offset becomes -8, so the last key is -8 + 9 = 1. If this
        // block were skipped, offset 0 would give 9.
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
        // Dispatches with the name decoded by key 5.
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
        // TextCodec variant: key 146 and step 8. The type value is decoded from an empty seed with
        // key -1.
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
            connectorRequest = buildApiRequest(eventType, TextCodec.decode(typeSeed, typeKey), eventName, callData, activity);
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
            // Appends the base and sets dividend 991. The next block's key is 991 / 253 = 3 (759,
            // remainder 232).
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
        // The last segment uses key 38.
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
        // Dispatches with the name decoded by key 3.
        reporter.dispatch(connectorRequest, reportUrl, activity, listener, TextCodec.decode("", 3));
    }

    // Builds the request and the report URL, then hands both to the dispatcher.
    public void sendActivityReport(final String reportName, final Activity activity, final ResponseListener listener, Map<String, Object> callData) {
        String finalGuard = "";
        int guard = Integer.parseInt("");
        int lastKey = 1;
        String spare = "";
        // noUrl is dispatched instead of the finished URL when finalGuard does not parse to zero.
        String noUrl = null;
        int step;
        int key;
        String seed;
        String check;
        // StringCodec variant: key 77 and step 10. typeKey starts at 79 and the guard subtracts 8,
        // giving 71.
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
            connectorRequest = buildApiRequest(eventType, typeValue, reportName, callData, activity);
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
            // Appends the base and sets up 47 * 3 = 141 for the path segment.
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
        // After the path is appended, factor becomes 9, so the last key is 9 * 25 = 225.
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
        // The last part is appended only inside this argument, when finalGuard parses to zero. The
        // dispatch name key is 122.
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
        // StringCodec variant: key 4 and step 13. base 47 gives type value key 47 * 63 = 2961.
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
        // subtrahend starts at 47 and is zeroed only on the nonzero-guard path, so the path key is
        // -28 - 47 = -75.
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
            connectorRequest = buildApiRequest(eventType, StringCodec.decode(typeKey, typeSeed), eventName, callData, activity);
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
            // Appends the path and sets dividend 1297, so the last key is 1297 / 206 = 6 (1236,
            // remainder 61).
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
        // Dispatches with the name decoded by key 3087.
        reporter.dispatch(connectorRequest, reportUrl, activity, listener, StringCodec.decode(3087, ""));
    }

    /**
     * Reads the feedback server base URL from resources. It then calls MessageSender.login with
     * the auth value and the callback wrapped by wrapListener, whose handler name is decoded with
     * key 88.
     */
    public void login(Activity activity, String auth, ApiCallback2 callback) {
        String baseUrl = activity.getString(R.string.app_mde_cloudFeedbackServerUrl_value);
        MessageSender crm;
        // A nonzero parse nulls both the URL and crm.
        if (Integer.parseInt("") != 0) {
            baseUrl = null;
            crm = null;
        } else {
            crm = MessageSender.getInstance();
        }
        crm.login(activity, baseUrl, auth,
                wrapListener((Context) activity,
                TextCodec.decode("",
                88), callback));
    }




    /**
     * Uses StringDecoder.decode(seed, key): keys 56 and 1551 for the request, 5 and 3 for the URL
     * segments, and 351 for the dispatch name.
     */
    public void sendSignalXContext(String contextData, Context ctx, ResponseListener listener,
            Map<String, Object> params) {
        ConnectorRequest request = buildApiRequest(StringDecoder.decode("", 56),
                StringDecoder.decode("", 1551),
                contextData, params, ctx);
        StringBuilder url = new StringBuilder();

        url.append(buildUrl(ctx));
        url.append(StringDecoder.decode("", 5));
        url.append(StringDecoder.decode("", 3));

        dispatch(request, url.toString(), ctx, listener, StringDecoder.decode("", 351));
    }

    /**
     * Same shape: request keys 5 and 3, URL segment keys 38 and 987, dispatch name key 1125.
     */
    public void sendActivityEvent(String dataContext, Activity activity,
            ResponseListener listener, Map<String, Object> params) {
        ConnectorRequest request = buildApiRequest(StringDecoder.decode("", 5),
                StringDecoder.decode("", 3),
                dataContext, params, activity);
        StringBuilder url = new StringBuilder();
        url.append(buildUrl(activity));
        url.append(StringDecoder.decode("", 38));
        url.append(StringDecoder.decode("", 987));
        dispatch(request, url.toString(), activity, listener, StringDecoder.decode("", 1125));
    }

    /**
     * titleBarText is the request endpoint, the request path and the last URL segment.
     * KeyedStringDecoder with key 4 gives the segment between base and title, and key -50 gives
     * the dispatch name.
     */
    public void sendTitledActivityEvent(String dataContext, String titleBarText, Activity activity,
            ResponseListener listener, Map<String, Object> params) {
        ConnectorRequest request = buildApiRequest(titleBarText, titleBarText, dataContext, params, activity);
        StringBuilder url = new StringBuilder();
        url.append(buildUrl(activity));
        url.append(KeyedStringDecoder.decode(4, ""));
        url.append(titleBarText);
        dispatch(request, url.toString(), activity, listener, KeyedStringDecoder.decode(-50, ""));
    }

    /**
     * Package-private helper used by sendAction. midText becomes the endpoint and the last URL
     * segment, title the path, and dataContext the message. The segment key is 34 and the dispatch
     * name key 6.
     */
    void sendTripleActivityEvent(String dataContext, String title, String midText, Activity activity,
            ResponseListener listener, Map<String, Object> params) {
        ConnectorRequest request = buildApiRequest(midText, title, dataContext, params, activity);
        StringBuilder url = new StringBuilder();
        url.append(buildUrl(activity));
        url.append(StringDecoder.decode("", 34));
        url.append(midText);
        dispatch(request, url.toString(), activity, listener, StringDecoder.decode("", 6));
    }

    /**
     * Assembles the request params every sender shares: an FI token entry chosen by the stored
     * token and the endpoint, the device id, the app version for most endpoints, subscriber
     * credentials, and the language name. The caller's params are copied last, so they override
     * any earlier entry with the same key. The connector id is STUB when stub data is enabled in
     * resources and the endpoint is in the stub list, otherwise DEFAULT.
     */
    ConnectorRequest buildApiRequest(String endpoint, String path, String msg,
            Map<String, Object> params, Context ctx) {
        // A fresh map, so the caller's map itself is not sent; only its entries are copied in.
        Map<String, Object> reqParams = new HashMap<String, Object>();

        MCSUserModel userModel = MCSUserModel.getSharedInstance(ctx);

        // getFiToken must return non-null, since equals is called on the result.
        String fiToken = userModel.getFiToken();
        // When the stored token equals the decoded marker, the token key is sent with a null value
        // instead of a token.
        if (fiToken.equals(StringDecoder.decode("", 5))) {
            reqParams.put(StringDecoder.decode("", 69), null);
        } else {
            // For one endpoint, the stored token is sent only when the deployment configuration's
            // token, trimmed, is non-empty and does not equal a decoded value ignoring case. The
            // configuration's token must be non-null for trim. The value sent is still the one
            // from MCSUserModel, not the configuration's.
            if (StringDecoder.decode("", 525).equals(endpoint)) {
                // only send the token when the deployment configuration provides one
                String mcipValue = DeploymentConfigHolder.getInstance().getConfiguration().getFiToken().trim();
                if(!StringUtils.isEmpty(mcipValue)
                        &&!mcipValue.equalsIgnoreCase(StringDecoder.decode("", 4))){
                    reqParams.put(StringDecoder.decode("", 30), MCSUserModel.getSharedInstance(ctx)
                            .getFiToken());
                }
            } else {
                // Every other endpoint gets the stored token.
                reqParams.put(StringDecoder.decode("", 70), MCSUserModel.getSharedInstance(ctx)
                        .getFiToken());
            }
        }


        // The same device id is put under two keys.
        reqParams.put(StringDecoder.decode("", 671), OnDotApiUtils.getDeviceId(ctx));

        reqParams.put(StringDecoder.decode("", 4), OnDotApiUtils.getDeviceId(ctx));

        // endpoint must be non-null from here on, since equalsIgnoreCase is called on it. The app
        // version is added for every endpoint except one.
        if(!endpoint.equalsIgnoreCase(StringDecoder.decode("", -24))) {
            reqParams.put(StringDecoder.decode("", 62), ctx.getString(R.string.app_version));
        }

        String uscs = MCSUserModel.getSharedInstance(ctx).getUniqueSubscriberCredentials();
        // Credentials are added only when they exist and the endpoint is none of three excluded
        // names. A non-empty value is URL-decoded with the charset named by the decoded string. If
        // decoding throws, the failure is logged and the raw value is sent.
        if (uscs != null
                && !endpoint.equalsIgnoreCase(StringDecoder.decode("", 2385))
                && !StringDecoder.decode("", 3).equals(endpoint)
                && !StringDecoder.decode("", -40).equals(endpoint)) {
            try {
                if(!StringUtils.isEmpty(uscs)){
                    uscs = URLDecoder.decode(uscs, StringDecoder.decode("", 693));
                }
            } catch (Exception e) {
                helper.logError(StringDecoder.decode("", 2), e.getMessage());
            }
            reqParams.put(StringDecoder.decode("", 113), uscs);
        }

        // For one endpoint, empty or missing credentials fall back to the permanently stored ones,
        // decoded the same way. The result is put even when it is null.
        if (StringDecoder.decode("", 4).equals(endpoint)) {
            if (StringUtils.isEmpty(uscs)) {

                // fall back to the permanently stored credentials
                uscs = MCSUserModel.getSharedInstance(ctx).getUniqueSubscriberCredentialsPermanent();

                if (uscs != null) {
                    try {
                        if(!StringUtils.isEmpty(uscs)){
                            uscs = URLDecoder.decode(uscs, StringDecoder.decode("", 33));
                        }
                    } catch (Exception e) {
                        helper.logError(StringDecoder.decode("", 195), e.getMessage());
                    }
                }
                reqParams.put(StringDecoder.decode("", 2565), uscs);
            }
        }

        // Adds the language name from LanguageManager for this context.
        reqParams.put(StringDecoder.decode("", 92),
                LanguageManager.getInstance().getLanguageName(ctx));

        if (params != null) {
            // decodeParams changes the caller's map in place before its entries are copied.
            decodeParams(params);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                reqParams.put(entry.getKey(), entry.getValue());
            }
        }

        // endpoint, path and message are copied as given, without null checks.
        ConnectorRequest request = new ConnectorRequest();
        request.setEndpoint(endpoint);
        request.setPath(path);
        request.setMessage(msg);

        final Resources resources = ctx.getResources();
        // The stub list is read from resources on every call.
        final String[] stringArray = resources.getStringArray(R.array.app_stubDataApiList_value);
        List<String> stubDataList = new ArrayList<String>(Arrays.asList(stringArray));
        // endpoints listed as stub data are served by the stub connector when stub data is enabled
        if ( resources.getBoolean(R.bool.app_isStubData_enabled) && stubDataList.contains(endpoint) ) {
            request.setConnectorId(ConnectorId.STUB);
        } else {
            request.setConnectorId(ConnectorId.DEFAULT);
        }
        // The params map is attached after the connector id is chosen.
        request.setRequestParams(reqParams);
        return request;
    }

    /**
     * URL-decodes the value of the first entry whose key matches a decoded name, ignoring case. It
     * recurses into nested maps found before that match. After a match at one level the loop
     * breaks, so later entries at that level, nested maps included, are not visited.
     */
    private void decodeParams(Map<String, Object> params) {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Nested maps are cast without a check and must have String keys.
            if (entry.getValue() instanceof Map) {
                decodeParams((Map<String, Object>) entry.getValue());
            } else if(entry.getKey().equalsIgnoreCase(KeyedStringDecoder.decode(533, ""))){
                Object value = entry.getValue();

                if (value != null) {
                    try {
                        // Empty and null values are left as they are. A decode failure is logged
                        // and the original value kept.
                        if (value.toString().length() > 0) {
                            value = URLDecoder.decode(value.toString(), KeyedStringDecoder.decode(75, ""));
                        }
                    } catch (Exception e) {
                        helper.logError(KeyedStringDecoder.decode(143, ""), e.getMessage());
                    }
                }

                // Putting under the key being read replaces that entry's value rather than adding
                // a new entry.
                params.put(entry.getKey(), value);
                break;
            }
        }
    }

    /**
     * Sends an in-process broadcast through LocalBroadcastManager with the action decoded by key
     * 4, a boolean extra set to true, and data under a third decoded key. handleResponse uses it
     * for four specific alert keys.
     */
    private void broadcastLocal(Context ctx, String data) {
        Intent intent = new Intent(StringDecoder.decode("", 4));
        intent.putExtra(StringDecoder.decode("", 12), true);
        intent.putExtra(StringDecoder.decode("", 1769), data);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }




    /**
     * Handles each result from wrapCallback's onSuccess; requestObj is the first map and response
     * the second. It reads the response code from the header map, and the code decides the first
     * handling. It then matches the action against groups of decoded names to store user data,
     * forward to the destination, or both. Paths that fall through end by dispatching a follow-up
     * request built from requestObj and response.
     */
    private void handleResponse(Map<String, Object> requestObj,
                                Map<String, Object> response,
                                ResponseListener destination,
                                Context context) {

        // A null response ends handling without any callback.
        if (response == null) {
            return;
        }

        Object header = response.get(StringDecoder.decode(84, ""));
        // The header must be a map; anything else ends handling silently.
        if (!(header instanceof Map)) {
            return;
        }

        Map<String, Object> headerMap = (Map<String, Object>) header;
        int responseCode;
        try {
            // The code is read as text and parsed. If a ClassCastException is raised, the header
            // entry is cast to Integer instead. A value that does not parse throws
            // NumberFormatException out of this method.
            responseCode = Integer.parseInt(headerMap
                    .get(StringDecoder.decode(66, "")).toString());
        } catch (ClassCastException ce) {
            responseCode = ((Integer) headerMap.get(StringDecoder.decode(5, "")));
        }

        // An empty response, or one without the key decoded with 107, ends handling without a
        // callback.
        if (!(response.size() > 0 && response.containsKey(StringDecoder.decode(107, "")))) {
            return;
        }

        // The action must be a String or null, and it picks the branch taken after the switch.
        String action = (String) response.get(StringDecoder.decode(1645, ""));

        // Overriding the error codes so that we are not regressing to old behaviour
        if (destination instanceof PassthroughCallback) {
            // A PassthroughCallback destination gets the response as it is, before any code-based
            // handling or storage.
            destination.onResponse(response);
            return;
        }

        // Codes 0 to 4 and 50 to 53 break out and go on to the action checks below. Any other code
        // is forwarded to a non-null destination and ends handling. Under code 1, four alert keys
        // also end handling early.
        switch (responseCode) {
            case 0:
            case 4:
                // Codes 0 and 4 refresh the CardAppTracker when tracking is enabled.
                if (OnDotAppUtils.isTrackingEnabled()) {
                    CardAppTracker.getInstance().refresh();
                }
                break;
            case 1: {
                String alertMessageKey = null;
                // The alert key is read only when the header holds a non-null entry for it;
                // otherwise it stays null.
                if (headerMap.containsKey(StringDecoder.decode(24, "")) && headerMap.get(StringDecoder.decode(68, "")) != null) {
                    alertMessageKey = headerMap.get(StringDecoder.decode(-45, "")).toString();
                }
                // getFormattedText may return null, in which case alertMessage stays null and null
                // is broadcast.
                String template = MessageCatalog.getInstance().getFormattedText(context, alertMessageKey, context.getString(R.string.app_default_group_id));
                String alertMessage = null;
                if (template != null)
                    alertMessage = MessageCatalog.fillTemplate(template, headerMap.get(StringDecoder.decode(45, "")));

                // For these four alert keys the message goes out through broadcastLocal and the
                // destination gets the response straight away. Other keys use sendLocalBroadcast,
                // which also cancels all queued Volley requests, and then continue to the action
                // checks.
                if (StringDecoder.decode(-11, "").equalsIgnoreCase(alertMessageKey) || StringDecoder.decode(-8, "").equalsIgnoreCase(alertMessageKey) ||
                        StringDecoder.decode(158, "").equalsIgnoreCase(alertMessageKey) || StringDecoder.decode(899, "").equalsIgnoreCase(alertMessageKey)) {
                    broadcastLocal(context, alertMessage);
                    destination.onResponse(response);
                    return;
                }

                sendLocalBroadcast(context, alertMessage);
                break;
            }
            case 2: {
                String fiAuthToken = null;
                // The auth token text comes from the header when that entry is present and
                // non-null.
                if (headerMap.containsKey(StringDecoder.decode(26, "")) && headerMap.get(StringDecoder.decode(3, "")) != null) {
                    fiAuthToken = headerMap.get(StringDecoder.decode(1519, "")).toString();
                }

                // Three token values cause the stored credentials' token to be replaced by the
                // deployment configuration's FI token.
                if (fiAuthToken != null && (fiAuthToken.equalsIgnoreCase(StringDecoder.decode(91, ""))
                        || fiAuthToken.equalsIgnoreCase(StringDecoder.decode(5, ""))
                        || fiAuthToken.equalsIgnoreCase(StringDecoder.decode(65, "")))) {
                    // The current credentials are no longer valid: fall back to the configured FI token
                    MCSUserModel model = MCSUserModel.getSharedInstance(context);
                    model.setFiToken(DeploymentConfigHolder.getInstance().getConfiguration().getFiToken());
                    FeatureFlagStore flagStore = FeatureFlagStore.getInstance(context);

                    // When the feature flag is on, the stored fingerprint token is cleared as
                    // well.
                    if (flagStore.isFeatureEnabled(StringDecoder.decode(92, ""))) {
                        MCSUserModel.getSharedInstance(context).setFingerPrintAuthToken(null);
                    }

                    // For every action but one, a message is broadcast. The template is filled
                    // from a header entry only when it is non-empty, the header has that key and
                    // the template contains a decoded marker. Otherwise the template itself,
                    // possibly null, is sent.
                    if (!StringDecoder.decode(54, "").equals(action)) {
                        String template = MessageCatalog.getInstance().getFormattedText(context, fiAuthToken, null);
                        sendLocalBroadcast(context,
                                template != null && template.length() > 0
                                        && headerMap.containsKey(StringDecoder.decode(14, ""))
                                        && template.contains(StringDecoder.decode(101, ""))
                                        ? MessageCatalog.fillTemplate(template, headerMap.get(StringDecoder.decode(6, "")))
                                        : template);
                    }
                }
                break;
            }
            case 3:
                break;
            case 50:
            case 51:
            case 52:
            case 53:
                // Codes 50 to 53 report error -1 with an empty message and broadcast the
                // deprecated-API notice. destination must be non-null here. Handling then
                // continues with the action checks.
                destination.onError(-1, "");
                sendDeprecatedApiNotice(responseCode, context);
                break;
            default:
                if (destination != null) {
                    destination.onResponse(response);
                }
                return;
        }

        // On code 0, this action branch stores subscriber data from the response. It then forwards
        // the response and returns, whatever the code.
        if (StringDecoder.decode(5, "").equals(action)) {
            if (responseCode == 0) {
                Object subCredentialObj = null;
                Map<String, Object> subscriber = null;

                // The list under the decoded key must be present, since it is iterated. The loop
                // keeps only the last element, so with several subscribers only the last is used,
                // and an empty list leaves subscriber null.
                ArrayList<HashMap<String, Object>> bucket = (ArrayList<HashMap<String, Object>>) response
                        .get(StringDecoder.decode(235, ""));

                for (final HashMap<String, Object> map : bucket) {
                    subscriber = map;
                }

                if (subscriber != null) {
                    // The subscriber's token replaces the stored FI token, even when that entry is
                    // missing and the cast yields null.
                    MCSUserModel.getSharedInstance(context)
                            .setFiToken(
                                    (String) subscriber
                                            .get(StringDecoder.decode(627, "")));

                    final Object initialLoginObj = subscriber
                            .get(StringDecoder.decode(126, ""));

                    // Only a Boolean value updates the initial-login flag; any other type leaves
                    // it unchanged.
                    if (initialLoginObj instanceof Boolean) {
                        MCSUserModel.getSharedInstance(context)
                                .setInitialLogin(
                                        Boolean.valueOf(initialLoginObj
                                                .toString()));
                    }

                    subCredentialObj = subscriber.get(StringDecoder
                            .decode(63, ""));

                    if (subCredentialObj != null) {
                        final MCSUserModel userModel = MCSUserModel
                                .getSharedInstance(context);

                        // Credentials go into the user model, and encoded by CryptoHelper into
                        // shared preferences. commit writes synchronously before the code
                        // continues.
                        userModel.setUniqueSubscriberCredentials(subCredentialObj
                                .toString());

                        SharedPreferences storage = context
                                .getSharedPreferences(StringDecoder.decode(55, ""),
                                        Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = storage.edit();

                        // The credentials are stored encoded in shared-preferences.
                        editor.putString(
                                StringDecoder.decode(1665, ""),
                                CryptoHelper.encode(subCredentialObj.toString(), context))
                                .commit();
                    }
                }

                // The row is inserted into SubscriberProvider even when no values were added.
                ContentValues values = new ContentValues();

                if (subCredentialObj != null) {
                    values.put(StringDecoder.decode(-4, ""),
                            subCredentialObj.toString());
                }

                if (subscriber != null
                        && subscriber
                        .get(StringDecoder.decode(5, "")) != null) {
                    values.put(StringDecoder.decode(32, ""),
                            (String) subscriber
                                    .get(StringDecoder.decode(-19, "")));
                }

                context.getContentResolver().insert(
                        SubscriberProvider.CONTENT_URI, values);
            }

            if (destination != null) {
                destination.onResponse(response);
            }

            return;
        } else if (StringDecoder.decode(5, "").equals(action)) {
            if (responseCode == 0) {
                Object credObj = null;
                Map<String, Object> subscriber = null;

                // As above, only the last map in the list is kept as subscriber.
                ArrayList<HashMap<String, Object>> bucket = (ArrayList<HashMap<String, Object>>) response
                        .get(StringDecoder.decode(93, ""));

                for (final HashMap<String, Object> map : bucket) {
                    subscriber = map;
                }

                if (subscriber != null
                        && subscriber
                        .get(StringDecoder.decode(969, "")) != null
                        && subscriber
                        .get(StringDecoder.decode(184, ""))
                        .toString().length() > 0) {
                    String fiAuthToken = (String) subscriber
                            .get(StringDecoder.decode(106, ""));
                    // A token different from the stored one resets the system-message flag and
                    // marks the response with a decoded key set to TRUE. The stored token is
                    // replaced afterwards.
                    if (!fiAuthToken.equalsIgnoreCase(MCSUserModel.getSharedInstance(context).getFiToken())) {
                        MCSUserModel.getSharedInstance(context).systemMessageAlreadyDisplayed(false);
                        // the messaging centre has to be set up again
                        response.put(StringDecoder.decode(2, ""), Boolean.TRUE);
                    }
                    MCSUserModel.getSharedInstance(context).setFiToken(
                            fiAuthToken);
                }

                if (subscriber != null) {
                    credObj = subscriber
                            .get(StringDecoder.decode(110, ""));
                }

                if (credObj != null) {
                    final MCSUserModel userModel = MCSUserModel
                            .getSharedInstance(context);

                    userModel.setUniqueSubscriberCredentials(credObj.toString());

                    SharedPreferences storage = context
                            .getSharedPreferences(StringDecoder.decode(33, ""),
                                    Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = storage.edit();
                    // The credentials are stored encoded in shared-preferences.
                    editor.putString(
                            StringDecoder.decode(3, ""),
                            CryptoHelper.encode(credObj.toString(), context)).commit();
                }

                // A non-empty fingerprint token is stored and tied to the current credentials, and
                // the fingerprint option is enabled.
                if (subscriber != null
                        && subscriber
                        .get(StringDecoder.decode(1479, "")) != null
                        && subscriber
                        .get(StringDecoder.decode(-18, ""))
                        .toString().length() > 0) {
                    final MCSUserModel userModel = MCSUserModel
                            .getSharedInstance(context);
                    userModel.setFingerPrintAuthToken((String) subscriber
                            .get(StringDecoder.decode(1887, "")));
                    MCSUserModel.getSharedInstance(context).setFingerPrintForSub(MCSUserModel
                            .getSharedInstance(context)
                            .getUniqueSubscriberCredentials());
                    MCSUserModel.getSharedInstance(context).shouldFingerprintOptionEnabled(true);
                }

                ContentValues values = new ContentValues();

                if (credObj != null) {
                    values.put(StringDecoder.decode(-8, ""),
                            credObj.toString());
                }

                if (subscriber != null
                        && subscriber
                        .get(StringDecoder.decode(3, "")) != null) {
                    values.put(StringDecoder.decode(-41, ""),
                            (String) subscriber
                                    .get(StringDecoder.decode(69, "")));
                }

                // The insert runs only when at least one value was added.
                if (values.size() > 0) {
                    context.getContentResolver().insert(SubscriberProvider.CONTENT_URI, values);
                }
            }

            dispatchResponse(destination, response);
            return;
        }

        // Actions that are only forwarded to the destination
        if (StringDecoder.decode(6, "").equals(action)
                || StringDecoder.decode(1269, "").equals(action)
                || StringDecoder.decode(3, "").equals(action)
                || StringDecoder.decode(2183, "").equals(action)
                || StringDecoder.decode(-70, "").equals(action)
                || StringDecoder.decode(1539, "").equals(action)
                || StringDecoder.decode(124, "").equals(action)
                || StringDecoder.decode(3213, "").equals(action)
                || StringDecoder.decode(41, "").equals(action)
                || StringDecoder.decode(1225, "").equals(action)
                || StringDecoder.decode(35, "").equals(action)
                || StringDecoder.decode(-2, "").equals(action)
                || StringDecoder.decode(174, "").equals(action)
                || StringDecoder.decode(1769, "").equals(action)
                || StringDecoder.decode(186, "").equals(action)
                || StringDecoder.decode(4, "").equals(action)
                || StringDecoder.decode(-11, "").equals(action)
                || StringDecoder.decode(34, "").equals(action)
                || StringDecoder.decode(17, "").equals(action)
                || StringDecoder.decode(50, "").equals(action)
                || StringDecoder.decode(143, "").equals(action)
                || StringDecoder.decode(5, "").equals(action)
                || StringDecoder.decode(2209, "").equals(action)
                || StringDecoder.decode(885, "").equals(action)
                || StringDecoder.decode(76, "").equals(action)
                || StringDecoder.decode(5, "").equals(action)
                || StringDecoder.decode(3843, "").equals(action)
                || StringDecoder.decode(675, "").equals(action)) {
            // Actions in this group are forwarded unchanged, and handling ends.
            dispatchResponse(destination, response);
            return;
        }

        // On code 0, the last map in the list under the decoded key is passed to SdkTracker; that
        // list must be present. The response is forwarded whatever the code.
        if ((StringDecoder.decode(22, "")).equals(action)) {
            if (responseCode == 0) {
                Map<String, Object> requestPoints = null;
                ArrayList<HashMap<String, Object>> genericPoints;
                genericPoints = (ArrayList<HashMap<String, Object>>) response
                        .get(StringDecoder.decode(275, ""));
                for (final HashMap<String, Object> map : genericPoints) {
                    requestPoints = map;
                }
                if (requestPoints != null) {
                    SdkTracker.getInstance().track(requestPoints);
                }
            }
            dispatchResponse(destination, response);
            return;
        }

        // A large group that also catches any ActionablePushReceiver destination whose action
        // matched no earlier group. This branch does not return, so the card cache check and the
        // follow-up dispatch below still run.
        if (StringDecoder.decode(3, "").equals(action)
                || StringDecoder.decode(363, "").equals(action)
                || StringDecoder.decode(3, "").equals(action)
                || StringDecoder.decode(33, "").equals(action)
                || StringDecoder.decode(3, "").equals(action)
                || StringDecoder.decode(3, "").equals(action)
                || StringDecoder.decode(49, "").equals(action)
                || StringDecoder.decode(71, "").equals(action)
                || StringDecoder.decode(3, "").equals(action)
                || StringDecoder.decode(135, "").equals(action)
                || StringDecoder.decode(32, "").equals(action)
                || StringDecoder.decode(138, "").equals(action)
                || StringDecoder.decode(539, "").equals(action)
                || StringDecoder.decode(1989, "").equals(action)
                || StringDecoder.decode(1833, "").equals(action)
                || destination instanceof ActionablePushReceiver
                || StringDecoder.decode(901, "").equals(action)
                || StringDecoder.decode(3087, "").equals(action)
                || StringDecoder.decode(1947, "").equals(action)
                || StringDecoder.decode(4, "").equals(action)
                || StringDecoder.decode(301, "").equals(action)
                || StringDecoder.decode(44, "").equals(action)
                || StringDecoder.decode(55, "").equals(action)
                || StringDecoder.decode(315, "").equals(action)
                || StringDecoder.decode(10, "").equals(action)
                || StringDecoder.decode(-51, "").equals(action)
                || StringDecoder.decode(6, "").equals(action)
                || StringDecoder.decode(34, "").equals(action)
                || StringDecoder.decode(-73, "").equals(action)
                || StringDecoder.decode(174, "").equals(action)
                || StringDecoder.decode(40, "").equals(action)
                || StringDecoder.decode(1121, "").equals(action)
                || StringDecoder.decode(80, "").equals(action)
                || StringDecoder.decode(4, "").equals(action)
                || StringDecoder.decode(-75, "").equals(action)
                || StringDecoder.decode(17, "").equals(action)
                || StringDecoder.decode(168, "").equals(action)
                || StringDecoder.decode(9, "").equals(action)
                || StringDecoder.decode(4, "").equals(action)
                || StringDecoder.decode(114, "").equals(action)
                || StringDecoder.decode(18, "").equals(action)
                || StringDecoder.decode(1305, "").equals(action)
                || StringDecoder.decode(91, "").equals(action)
                || StringDecoder.decode(4, "").equals(action)
                || StringDecoder.decode(136, "").equals(action)
                || StringDecoder.decode(259, "").equals(action)
                || StringDecoder.decode(68, "").equals(action)
                || StringDecoder.decode(113, "").equals(action)
                || StringDecoder.decode(51, "").equals(action)
                || StringDecoder.decode(3, "").equals(action)
                || StringDecoder.decode(87, "").equals(action)
                || StringDecoder.decode(60, "").equals(action)
                || StringDecoder.decode(165, "").equals(action)
                || StringDecoder.decode(4, "").equals(action)
                || StringDecoder.decode(6, "").equals(action)
                || StringDecoder.decode(3, "").equals(action)
                || StringDecoder.decode(539, "").equals(action)
                || StringDecoder.decode(4, "").equals(action)
                || StringDecoder.decode(153, "").equals(action)
                || StringDecoder.decode(5, "").equals(action)
                || StringDecoder.decode(4, "").equals(action)
                || StringDecoder.decode(2301, "").equals(action)
                || StringDecoder.decode(21, "").equals(action)
                || StringDecoder.decode(375, "").equals(action)
                || StringDecoder.decode(106, "").equals(action)
                || StringDecoder.decode(1121, "").equals(action)
                || StringDecoder.decode(1247, "").equals(action)
                || StringDecoder.decode(102, "").equals(action)
                || StringDecoder.decode(6, "").equals(action)
                || StringDecoder.decode(-68, "").equals(action)
                || StringDecoder.decode(875, "").equals(action)
                || StringDecoder.decode(3, "").equals(action)
                || StringDecoder.decode(92, "").equals(action)) {
            // Opens the preferences file named by the decoded string; only the second sub-branch
            // writes to it.
            SharedPreferences storage = context
                    .getSharedPreferences(StringDecoder.decode(52, ""),
                            Context.MODE_PRIVATE);

            // For this action a CardActionHandler gets the response directly. For other
            // destinations the whole response is saved as Gson JSON with apply, which writes in
            // the background, and then forwarded.
            if (StringDecoder.decode(6, "").equals(action) && destination instanceof CardActionHandler) {
                destination.onResponse(response);
            } else if (StringDecoder.decode(6, "").equals(action)) {
                ArrayList<?> data = (ArrayList<?>) response.get(StringDecoder.decode(18, ""));
                SharedPreferences.Editor editor = storage.edit();

                editor.putString(StringDecoder.decode(885, ""), (new Gson()).toJson(response)).apply();
                dispatchResponse(destination, response);
            } else if ((StringDecoder.decode(139, "")).equals(action)) {
                // Collect device info
                DeviceInfoCollector.getInstance().saveConfig(context, response);

                dispatchResponse(destination, response);
            } else {
                dispatchResponse(destination, response);
            }
        } else if ((StringDecoder.decode(31, "")).equals(action)) {
            // For this action, any code other than 0 and 4 clears a preferences file and the
            // session id before forwarding. Handling then ends.
            if (responseCode != 0 && responseCode != 4) {
                SharedPreferences preferences = context
                        .getSharedPreferences(StringDecoder.decode(5, ""),
                                Context.MODE_PRIVATE);
                preferences.edit().clear().apply();
                MCSUserModel.getSharedInstance(context).setOndotSessionId(null);
            }

            dispatchResponse(destination, response);
            return;
        } else if ((StringDecoder.decode(83, "")).equals(action)) {
            // For this action a failing code reaches only ApiRequestHandler or SdkResponseHandler
            // destinations. Code 0 marks the session inactive and then forwards.
            if (responseCode != 0) {
                if (!(destination instanceof ApiRequestHandler)
                        && !(destination instanceof CardAppSDKAPIManager.SdkResponseHandler)) {
                    return;
                }
            } else {
                SessionStatus.setActive(false);
            }
            dispatchResponse(destination, response);
            return;
        } else if (StringDecoder.decode(46, "").equalsIgnoreCase(action)
                || StringDecoder.decode(1829, "").equals(action)
                && ((destination instanceof CardAppSDKAPIManager.SdkResponseHandler)
                || (destination instanceof LandingPageDecider)
                || (destination instanceof ApiRequestHandler))) {
            // Java binds && tighter than ||. The first action name matches on its own, ignoring
            // case, while the second matches only with an SdkResponseHandler, LandingPageDecider
            // or ApiRequestHandler destination.
            destination.onResponse(response);
        } else if ((StringDecoder.decode(6, "").equals(action))
                && (destination instanceof CardActionHandler || destination instanceof RequestHandler)) {
            // This action reaches only CardActionHandler or RequestHandler destinations here.
            destination.onResponse(response);
        } else if (responseCode == 4
                && (StringDecoder.decode(27, "").equals(action)
                || StringDecoder.decode(6, "").equals(action)
                || StringDecoder.decode(72, "").equals(action)
                || StringDecoder.decode(4, "").equals(action)
                || StringDecoder.decode(851, "").equals(action))) {
            // Code 4 with one of these actions is forwarded. Combinations not matched anywhere in
            // this chain get no callback.
            dispatchResponse(destination, response);
        }

        // Runs for every path that gets this far, including the large group above, and caches the
        // response for one action.
        if ((StringDecoder.decode(42, "")).equals(action)) {
            CardDataHelper.cacheJson(response);
        }

        // Without requestObj, handling stops here. Otherwise the next call builds a
        // DEFAULT-connector request with the action as endpoint, requestObj as params and the
        // response as extra params. It sends that request with a null URL to the same destination.
        if (requestObj == null) {
            return;
        }

        // Follow-up request built from the original request and this response
        dispatch(buildRequest(action, requestObj, response, null), null, context, destination, StringDecoder.decode(3, ""));
    }



    /**
     * Null-safe forward used by most of the action branches.
     */
    private void dispatchResponse(ResponseListener listener, Map<String, Object> response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }


    /**
     * Builds the follow-up request: endpoint and message as given, DEFAULT connector, the original
     * params, and the response as extra params. No device, token or language fields are added.
     */
    private ConnectorRequest buildRequest(String endpoint, Map<String, Object> requestParams, Map<String, Object> extraParams, String message) {
        ConnectorRequest request = new ConnectorRequest();
        request.setEndpoint(endpoint);
        request.setMessage(message);
        request.setConnectorId(ConnectorId.DEFAULT);
        request.setRequestParams(requestParams);
        request.setExtraParams(extraParams);
        return request;
    }

    /**
     * Wraps an ApiCallback2 so results still reach a non-null listener. Object results also become
     * events through ConnectorApi when idMessengerHandlerName matches, ignoring case, the name
     * decoded with -50 - (-34) = -16. If creating the wrapper throws MCSApiHandler.IOException,
     * null is returned.
     */
    public ApiCallback2 wrapListener(Context context, String idMessengerHandlerName, ApiCallback2 listener) {
        try {
            return new ApiCallback2() {
                @Override
                public void onResult(String idFunctionName, Object result) {
                    if (listener != null) {
                        listener.onResult(idFunctionName, result);
                    }
                    // Results for the matching handler are also forwarded as events
                    if (!TextUtils.isEmpty(idMessengerHandlerName)){
                        if (idMessengerHandlerName.equalsIgnoreCase(XorStringDecoder.decodeString("", -50 - (-34)))) {
                            ConnectorApi.getInstance().dispatchEvent(context, idFunctionName, result);
                        }
                    }
                }

                // String results are only forwarded; no event is raised for them.
                @Override
                public void onResult(String idFunctionName, String result) {
                    if (listener != null) {
                        listener.onResult(idFunctionName, result);
                    }
                }
            };
        } catch (MCSApiHandler.IOException e) {
            return null;
        }
    }

    /**
     * Adapts a ResponseListener to the ResponseCallback2 that MessageSender.connect takes.
     * onSuccess passes both maps to handleResponse, the first as the original request and the
     * second as the response, and drops an MCSApiHandler.IOException. onMessage and onError go
     * straight to a non-null listener.
     */
    private ResponseCallback2 wrapCallback(Context context, ResponseListener listener) {
        try {
            return new ResponseCallback2() {
                @Override
                public void onSuccess(Map<String, Object> response, Map<String, Object> callbackResult) {
                    try {
                        handleResponse(response, callbackResult, listener, context);
                    } catch (MCSApiHandler.IOException e) {
                    }
                }

                @Override
                public void onMessage(String message) {
                    if (listener != null) {
                        listener.onMessage(message);
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    if (listener != null) {
                        listener.onError(errorCode, message);
                    }
                }
            };
        } catch (MCSApiHandler.IOException e) {
            return null;
        }
    }

    /**
     * Base address for every request. In order: the app's base URL, the AppConfig part, the
     * absolute-URL resource, a segment decoded with 30 - (-54) = 84, and the API version resource.
     * The empty appends add nothing, and senders add their own path segments after this.
     */
    String buildUrl(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(OnDotAppUtils.getBaseUrl(context));
        sb.append(AppConfig.getInstance().buildUrl());
        sb.append(context.getString(R.string.app_cbesAbsoluteUrl_value));
        sb.append(StringDecryptor.decrypt(30 - (-54), ""));
        sb.append("");
        sb.append(context.getString(R.string.app_cbesAPIVersion_value));
        sb.append("");
        return sb.toString();
    }

    /**
     * Cancels every queued Volley request before broadcasting, so requests still pending when the
     * alert goes out are dropped. It then sends message under a decoded extra key on a decoded
     * action through LocalBroadcastManager.
     */
    private void sendLocalBroadcast(Context context, String message) {
        VolleyRequestManager.getInstance().cancelAll();
        Intent intent = new Intent(XorStringDecoder.decodeString("", 6));
        intent.putExtra(XorStringDecoder.decodeString("", 9), message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Broadcasts the deprecated-API prompt with its message and two button texts from resources.
     * Delivery is limited to this package and to receivers holding the permission named by the
     * package plus a decoded suffix. It then logs the code under a tag decoded with 126 - 112 =
     * 14.
     */
    private void sendDeprecatedApiNotice(int errorCode, Context context) {
        Intent alertIntent = new Intent(StringDecryptor.decrypt(24, ""));
        alertIntent.putExtra(StringDecryptor.decrypt(1617, ""), context.getString(R.string.msg_deprecated_api));
        alertIntent.putExtra(StringDecryptor.decrypt(-19, ""), context.getString(R.string.app_global_yes_text));
        alertIntent.putExtra(StringDecryptor.decrypt(5, ""), context.getString(R.string.app_global_later_text));
        alertIntent.setPackage(context.getPackageName());
        context.sendBroadcast(alertIntent, context.getPackageName() + StringDecryptor.decrypt(70, ""));
        helper.log(StringDecryptor.decrypt(126 - 112, ""), errorCode + "");
    }

    /**
     * Returns buildUrl's address rather than a name, so the sendSignal methods start their URLs
     * from the same base as the other senders.
     */
    private String getActivityName(Context context) {
        return buildUrl(context);
    }
}
