/*
 * Turns named actions into outgoing requests and handles their replies for one activity.
 * handleRequest matches the action name against a chain of decoded names, hands the payload to one
 * matching dataStore or ApiRequestSender call with this presenter as listener, then sets the
 * requestHandler state to 1. onResponse first reports completion, then either forwards the reply
 * or unpacks a result list: it writes settings into SharedPreferences, stores feature lists, may
 * clear a database table, and compares card keys. Changed card keys trigger a follow-up request
 * through sendList instead of forwarding the reply.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.SharedPreferences;

import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.database.OndotTables;
import com.beltera.mcs.utils.FeatureFlagStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;

public class SyncRequest extends SessionPresenter {

    /**
     * Keeps nothing of its own; activity, callback and action go to SessionPresenter, which
     * supplies the dataStore, requestHandler and callback fields used below.
     */
    public SyncRequest(Activity activity, ApplicationCallbacks callback, String action) {
        super(activity, callback, action);

    }

    /**
     * Compares the action case-insensitively against each decoded name in turn, and the first
     * match wins, so at most one request is sent per call. Each call hands over the filter action,
     * the activity, this presenter as the listener for the reply, and the caller's payload.
     */
    @Override
    public void handleRequest(String action, Map<String, Object> payload) {

        if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 6))) {
            dataStore.sendSync(Integer.parseInt("") != 0 ? null : getFilterAction(), Integer.parseInt("") != 0 ? null : activity, Integer.parseInt("") != 0 ? null : this, payload);
        } else if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 16))) {
            dataStore.sendEventWithActivityE(Integer.parseInt("") != 0 ? null : getFilterAction(), Integer.parseInt("") != 0 ? null : activity, Integer.parseInt("") != 0 ? null : this, payload);
        } else if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 513))) {
            dataStore.reportError(Integer.parseInt("") != 0 ? null : getFilterAction(), Integer.parseInt("") != 0 ? null : activity, Integer.parseInt("") != 0 ? null : this, payload);
        } else if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 10))) {
            dataStore.reportActivity2(Integer.parseInt("") != 0 ? null : getFilterAction(), Integer.parseInt("") != 0 ? null : activity, Integer.parseInt("") != 0 ? null : this, payload);
        } else if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 2501))) {
            // Only this branch creates a payload when none was given, so that the fixed entry put
            // next can always be added before reportContext runs.
            if (payload == null) {
                payload = new HashMap<String, Object>();
            }
            payload.put(XorStringDecoder.decodeString("", 817), XorStringDecoder.decodeString("", -22));
            dataStore.reportContext(Integer.parseInt("") != 0 ? null : getFilterAction(), Integer.parseInt("") != 0 ? null : activity, Integer.parseInt("") != 0 ? null : this, payload);

        } else if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 575))) {
            ApiRequestSender.getInstance().sendErrorEvent(Integer.parseInt("") != 0 ? null : getFilterAction(), Integer.parseInt("") != 0 ? null : activity, Integer.parseInt("") != 0 ? null : this, payload);
        } else if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 19))) {
            ApiRequestSender.getInstance().reportPurchase(Integer.parseInt("") != 0 ? null : getFilterAction(), Integer.parseInt("") != 0 ? null : activity, Integer.parseInt("") != 0 ? null : this, payload);
        } else if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 3))) {
            ApiRequestSender.getInstance().sendTrackedEvent(Integer.parseInt("") != 0 ? null : getFilterAction(), Integer.parseInt("") != 0 ? null : activity, Integer.parseInt("") != 0 ? null : this, payload);
        } else if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 29))) {
            dataStore.sendContextEvent2(Integer.parseInt("") != 0 ? null : getFilterAction(), Integer.parseInt("") != 0 ? null : activity, Integer.parseInt("") != 0 ? null : this, payload);
        } else if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 208))) {
            ApiRequestSender.getInstance().sendErrorEvent(Integer.parseInt("") != 0 ? null : getFilterAction(), Integer.parseInt("") != 0 ? null : activity, Integer.parseInt("") != 0 ? null : this, payload);
        } else if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 6))) {
            dataStore.logBanner(Integer.parseInt("") != 0 ? null : getFilterAction(), Integer.parseInt("") != 0 ? null : activity, Integer.parseInt("") != 0 ? null : this, payload);
        } else if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 4))) {
            dataStore.notifyContextSafely(Integer.parseInt("") != 0 ? null : getFilterAction(), Integer.parseInt("") != 0 ? null : activity, Integer.parseInt("") != 0 ? null : this, payload);
        } else if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 4))) {
            // The payload here is the caller's own map, so the extra entry stays in it after the
            // call; the application context, not the activity, goes to reportWithContextAlt.
            payload.put(XorStringDecoder.decodeString("", 179), XorStringDecoder.decodeString("", 11));
            dataStore.reportWithContextAlt(Integer.parseInt("") != 0 ? null : getFilterAction(),
                    Integer.parseInt("") != 0 ? null : activity.getApplicationContext(),
                    Integer.parseInt("") != 0 ? null : this, payload);
        }

        // Runs after the if-chain whatever branch was taken, including when no action name matched
        // and nothing was sent.
        requestHandler.setState((short) 1);
    }

    /**
     * Called with the reply to a request this presenter sent. Completion is reported before
     * anything is checked, so onUpdateComplete fires even for a null reply, and nothing more
     * happens unless the reply holds the expected key. Any exception thrown while reading the
     * reply ends up in the empty catch, so the remaining steps, the settings writes and the onData
     * call are skipped.
     */
    @Override
    public void onResponse(Map<String, Object> response) {

        callback.onUpdateComplete(null);

        if (response != null && response.containsKey(StringDecryptor.decrypt(97, ""))) {
            try {
                // The string field is compared case-insensitively with a decoded value; a match
                // forwards the whole reply unchanged, with none of the parsing below.
                if (response.get(StringDecryptor.decrypt(29, "")) != null
                        && (Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(28, "")).
                        equalsIgnoreCase((String) response.get(StringDecryptor.decrypt(18, "")))) {
                    callback.onData(response);
                } else if (response.get(StringDecryptor.decrypt(83, "")) != null && (Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(999, "")).
                        equalsIgnoreCase((String) response.get(StringDecryptor.decrypt(109, "")))) {

                    // The result list must be an ArrayList of maps; a missing list fails at the
                    // loop and is absorbed by the catch at the end.
                    ArrayList<Object> resArr = (ArrayList<Object>) (Integer.parseInt("") != 0 ? null : response.get(StringDecryptor.decrypt(4, "")));

                    // These stay null unless some element carries the matching entry; if several
                    // elements carry one, the last element read wins.
                    ArrayList<String> features = null;
                    ArrayList<String> metadataFeatures = null;
                    ArrayList<String> cardKeys = null;

                    // Null elements are skipped; every other element must be a HashMap, or the
                    // cast throws.
                    for (Object o : resArr) {
                        if (o == null) {
                            continue;
                        }
                        HashMap<String, Object> intMap = (HashMap<String, Object>) o;

                        if (intMap.containsKey(StringDecryptor.decrypt(183, ""))) {
                            cardKeys = (ArrayList<String>) intMap.get(StringDecryptor.decrypt(47, ""));
                        }

                        if (intMap.containsKey(StringDecryptor.decrypt(120, ""))) {
                            features = (ArrayList<String>) intMap.get(StringDecryptor.decrypt(5, ""));
                        }

                        if (intMap.containsKey(StringDecryptor.decrypt(186, ""))) {
                            metadataFeatures = (ArrayList<String>) intMap.get(StringDecryptor.decrypt(56, ""));
                        }

                        // Copies each present setting into the same preferences file, with a
                        // separate edit and apply per value, so each write is queued on its own.
                        // The first two strings default to an empty string and the next three to
                        // decoded defaults, so those keys are written even when the setting is
                        // absent, which replaces any earlier value.
                        if (intMap.containsKey(StringDecryptor.decrypt(-91, ""))) {

                            Object settings = intMap.get(StringDecryptor.decrypt(4, ""));
                            HashMap<String, Object> settsMap = (HashMap<String, Object>) (Integer.parseInt("") != 0 ? null : settings);

                            String str = "";
                            if (settsMap.get(StringDecryptor.decrypt(903, "")) != null) {
                                str = settsMap.get(StringDecryptor.decrypt(99, "")).toString();
                            }
                            // Mode 0 is the private mode, so only this app reads the file.
                            SharedPreferences preferences = Integer.parseInt("") != 0 ? null
                                    : this.activity.getSharedPreferences(StringDecryptor.decrypt(5, ""), 0);
                            preferences.edit().putString(StringDecryptor.decrypt(56, ""), str).apply();

                            String str2 = "";
                            if (settsMap.get(StringDecryptor.decrypt(22, "")) != null) {
                                str2 = settsMap.get(StringDecryptor.decrypt(149, "")).toString();
                            }
                            preferences.edit().putString(StringDecryptor.decrypt(6, ""), str2).apply();

                            String str3 = Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(4, "");
                            if (settsMap.get(StringDecryptor.decrypt(-76, "")) != null) {
                                str3 = settsMap.get(StringDecryptor.decrypt(-30, "")).toString();
                            }
                            preferences.edit().putString(StringDecryptor.decrypt(189, ""), str3).apply();

                            String str4 = Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(98, "");
                            if (settsMap.get(StringDecryptor.decrypt(32, "")) != null) {
                                str4 = settsMap.get(StringDecryptor.decrypt(-58, "")).toString();
                            }
                            preferences.edit().putString(StringDecryptor.decrypt(-73, ""), str4).apply();

                            String str5 = Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(3111, "");
                            if (settsMap.get(StringDecryptor.decrypt(7, "")) != null) {
                                str5 = settsMap.get(StringDecryptor.decrypt(23, "")).toString();
                            }
                            preferences.edit().putString(StringDecryptor.decrypt((53 * 59), ""), str5).apply();

                            // Boolean.parseBoolean gives true only for the text true in any letter
                            // case; any other text, such as yes or 1, is stored as false.
                            if (settsMap.get(StringDecryptor.decrypt(138, "")) != null) {
                                boolean b = (Integer.parseInt("") != 0 ? true : Boolean.parseBoolean(settsMap.
                                        get(StringDecryptor.decrypt(-59, "")).toString()));
                                preferences.edit().putBoolean(StringDecryptor.decrypt(25, ""), b).apply();
                            }

                            // From here the setting is written only when present, so an absent
                            // setting keeps whatever an earlier reply stored.
                            if (settsMap.get(StringDecryptor.decrypt(225, "")) != null) {
                                preferences.edit().putString(StringDecryptor.decrypt(305, ""),
                                        settsMap.get(StringDecryptor.decrypt(-25, "")).toString()).apply();
                            }

                            if (settsMap.get(StringDecryptor.decrypt(4, "")) != null) {
                                preferences.edit().putString(StringDecryptor.decrypt(41, ""),
                                        settsMap.get(StringDecryptor.decrypt(6, "")).toString()).apply();
                            }

                            if (settsMap.get(StringDecryptor.decrypt(3, "")) != null) {
                                preferences.edit().putString(StringDecryptor.decrypt(-78, ""),
                                        settsMap.get(StringDecryptor.decrypt(6, "")).toString()).apply();
                            }

                            if (settsMap.get(StringDecryptor.decrypt(465, "")) != null) {
                                preferences.edit().putString(StringDecryptor.decrypt(54, ""),
                                        settsMap.get(StringDecryptor.decrypt(48, "")).toString()).apply();
                            }

                            if (settsMap.get(StringDecryptor.decrypt(3, "")) != null) {
                                preferences.edit().putString(StringDecryptor.decrypt(105, ""),
                                        settsMap.get(StringDecryptor.decrypt(3, "")).toString()).apply();
                            }

                            if (settsMap.get(StringDecryptor.decrypt(131, "")) != null) {
                                preferences.edit().putString(StringDecryptor.decrypt(168, ""),
                                        settsMap.get(StringDecryptor.decrypt(6, "")).toString()).apply();
                            }

                            if (settsMap.get(StringDecryptor.decrypt(2867, "")) != null) {
                                preferences.edit().putBoolean(StringDecryptor.decrypt(6, ""),
                                        Boolean.parseBoolean((Integer.parseInt("") != 0 ? null :
                                                settsMap.get(StringDecryptor.decrypt(-34, ""))).toString())).apply();
                            }

                            if (settsMap.get(StringDecryptor.decrypt(-15, "")) != null) {
                                preferences.edit().putBoolean(StringDecryptor.decrypt(96, ""),
                                        Boolean.parseBoolean((Integer.parseInt("") != 0 ? null :
                                                settsMap.get(StringDecryptor.decrypt(70, ""))).toString())).apply();
                            }

                            if (settsMap.get(StringDecryptor.decrypt(37, "")) != null) {
                                preferences.edit().putString(StringDecryptor.decrypt(96 + 78, ""),
                                        settsMap.get(StringDecryptor.decrypt(1189, "")).toString()).apply();
                            }

                            if (settsMap.get(StringDecryptor.decrypt(945, "")) != null) {
                                preferences.edit().putString(StringDecryptor.decrypt(5, ""),
                                        settsMap.get(StringDecryptor.decrypt(663, "")).toString()).apply();
                            }

                            if (settsMap.get(StringDecryptor.decrypt(-25, "")) != null) {
                                // The value must already be an Integer object; any other number
                                // type throws ClassCastException, which the outer catch absorbs,
                                // ending the settings pass.
                                int autoClearAfter = (Integer) settsMap.get(StringDecryptor.decrypt(2365, ""));
                                // values above 600 are offset by 600; stored in milliseconds
                                autoClearAfter = autoClearAfter > 0 ? (autoClearAfter > 600 ? autoClearAfter - 600 : autoClearAfter) * 1000 : autoClearAfter;

                                // Zero and negative results are not stored, so the earlier value
                                // stays. With the rule above, 30 becomes 30000, 650 becomes 50 and
                                // then 50000, and 0 or -5 are skipped.
                                if (autoClearAfter > 0) {
                                    preferences.edit().putInt(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : -85, ""),
                                            autoClearAfter).apply();
                                }
                            }

                            // These two values go to static ViewConstants setters, not to the
                            // preferences file.
                            if (settsMap.get(StringDecryptor.decrypt(6, "")) != null) {
                                ViewConstants.setPrimaryValue(settsMap.get(StringDecryptor.decrypt(82, "")).toString());
                            }

                            if (settsMap.get(StringDecryptor.decrypt(-63, "")) != null) {
                                ViewConstants.setSecondaryValue(settsMap.get(StringDecryptor.decrypt(-77, "")).toString());
                            }

                            // Unlike the optional settings around it, this key is always written,
                            // with an empty string when the setting is missing.
                            String logLevel = settsMap.get(StringDecryptor.decrypt(5, "")) != null
                                    ? settsMap.get(StringDecryptor.decrypt(1935, "")).toString() : "";

                            preferences.edit().
                                    putString(StringDecryptor.decrypt(6, ""), logLevel).
                                    apply();

                            // Written only when the key exists with a non-null value; otherwise
                            // the stored value is left alone.
                            if (settsMap.containsKey(StringDecryptor.decrypt(-7, "")) &&
                                    settsMap.get(StringDecryptor.decrypt(61, "")) != null) {
                                preferences.edit().putString(StringDecryptor.decrypt(-22, ""),
                                        settsMap.get(StringDecryptor.decrypt(55, "")).toString()).apply();
                            }

                            // When this setting is missing or null, the stored value is reset to
                            // the string 29 rather than left alone.
                            if (settsMap.containsKey(StringDecryptor.decrypt(363, "")) &&
                                    settsMap.get(StringDecryptor.decrypt(22, "")) != null) {
                                preferences.edit().putString(StringDecryptor.decrypt(11, ""),
                                        (Integer.parseInt("") != 0 ? null :
                                                settsMap.get(StringDecryptor.decrypt(46, ""))).toString()).apply();
                            } else {
                                preferences.edit().putString(StringDecryptor.decrypt(2397, ""),
                                        String.valueOf(29)).apply();
                            }

                        }
                    }

                    // Runs once after the loop, with null when no element carried the list; the
                    // metadata list is saved only when it has at least one entry.
                    FeatureFlagStore.getInstance(this.activity).saveFeatures((List) features);

                    if (metadataFeatures != null && !metadataFeatures.isEmpty()) {
                        FeatureFlagStore.getInstance(this.activity).saveFeatureList((List) metadataFeatures);
                    }

                    // Checked after the new lists are saved, so the answer reflects this reply.
                    // When the feature is off, every row of the feature table is deleted, since a
                    // null where clause matches all rows, and the database is opened with the
                    // helper's passphrase and closed straight after.
                    if (!(Integer.parseInt("") != 0 ? (FeatureFlagStore) null : FeatureFlagStore.getInstance(this.activity))
                            .isFeatureEnabled(StringDecryptor.decrypt(649 / 188, ""))) {
                        DatabaseHelper databaseHelper = new DatabaseHelper(this.activity);
                        SQLiteDatabase db = Integer.parseInt("") != 0 ? null : databaseHelper.getWritableDatabase(databaseHelper.getPassphrase());
                        db.delete(OndotTables.FEATURE_DATA.getName(), null, null);
                        db.close();

                    }

                    // Stays null when the reply has no card keys, which leads to the forwarding
                    // path below.
                    List<String> changedKeys = null;

                    // The new keys are stored in ViewConstants before the comparison, and
                    // CardCacheUtils reports which keys differ from what is held for this
                    // activity.
                    if (cardKeys != null) {
                        ViewConstants.setCardKeys(cardKeys);
                        changedKeys = CardCacheUtils.findChangedKeys((List) cardKeys, activity);
                    }

                    // Changed keys send a follow-up request and return at once, so this reply is
                    // not forwarded and refreshCards does not run; the reply to that request comes
                    // back to this presenter as listener.
                    if (changedKeys != null && !changedKeys.isEmpty()) {
                        sendList(changedKeys);
                        return;
                    } else {
                        // The reply is held back only when the metadata entry is present and the
                        // app identity is non-empty; otherwise it is forwarded as is.
                        if (response.get(StringDecryptor.decrypt(130, "")) != null
                                && !AppIdentity.getIdentity(activity).equalsIgnoreCase("")) {
                            Map<String, Object> metaDataMap = (Map<String, Object>)
                                    response.get(StringDecryptor.decrypt(31, ""));
                            if (metaDataMap != null) {
                                if (metaDataMap.containsKey(StringDecryptor.decrypt(98, ""))) {
                                    Object flagValue = metaDataMap.get(StringDecryptor.decrypt(3, ""));
                                    // The flag is read by parsing its text, so a value such as 1
                                    // gives 1 and any non-numeric text throws, which the outer
                                    // catch absorbs; a missing account state throws in the same
                                    // way.
                                    int enabledFlag = Integer.parseInt("") != 0 ? 1 : Integer.parseInt(flagValue.toString());
                                    String accountState =
                                            metaDataMap.get(StringDecryptor.decrypt(4, "")).toString();

                                    // Forwarded only when the flag is non-zero and the account
                                    // state equals one of two decoded values in any letter case;
                                    // in every other case the reply is dropped without a callback.
                                    if (enabledFlag != 0 && (accountState.equalsIgnoreCase(StringDecryptor.decrypt(87, "")) ||
                                            accountState.equalsIgnoreCase(StringDecryptor.decrypt(175, ""))))
                                    {
                                        callback.onData(response);
                                    }
                                }
                            }
                        } else {
                            callback.onData(response);
                        }
                    }
                    // Runs after the forwarding decision whether or not onData fired, but never on
                    // the changed-keys path, which returned earlier.
                    CardCacheUtils.refreshCards(activity);
                } else {
                    // Replies whose status matches neither compared value are still forwarded
                    // whole.
                    callback.onData(response);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * The token is ignored; this presenter acts only on replies through onResponse.
     */
    @Override
    public void onMessage(String token) {
        return;
    }

    /**
     * Sends the changed card keys as a new request and marks the handler state as 1, in the same
     * way handleRequest does. List.toString renders keys as text such as [a, b], which JSONArray
     * then parses back into two entries.
     */
    private void sendList(List<String> changedKeys) {
        Map<String, Object> map = new HashMap<String, Object>();
        // If the text cannot be parsed, the exception is dropped and the request still goes out
        // with an empty map.
        try {
            JSONArray json = new
                    JSONArray(changedKeys.toString());
            // The array goes under one decoded key, and this map is the whole payload of the
            // follow-up request.
            map.put(XorStringDecoder.decodeString("", 5), json);
        } catch (JSONException e) {
            //do nothing
        }


        (Integer.parseInt("") != 0 ? (EventReporter) null : dataStore).
                sendForContext(Integer.parseInt("") != 0 ? "" :
                                XorStringDecoder.decodeString("", 871 / 189),
                        Integer.parseInt("") != 0 ? null : activity,
                        Integer.parseInt("") != 0 ? null : this, map);
        (Integer.parseInt("") != 0 ? (UpdateStateNotifier) null : requestHandler).setState((short) (1));
    }

}
