/*
 * Keeps the user's chosen app language in shared preferences, applies it to the locale, and
 * refreshes the available language list from a stored server response. A single lazily created
 * instance holds three flags (restart pending, dialog shown, update in progress) that screens set
 * and read between calls. setLanguage saves a new choice and marks a restart as pending.
 * reloadLanguage reports the current language and then, unless its responseStatus argument is
 * true, calls fetchLanguages. fetchLanguages rebuilds a request from stored JSON through
 * parseLanguages and notifies the preference screen.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.multilingual.LanguageLookupException;
import com.beltera.mcs.multilingual.LanguageStateException;
import com.beltera.mcs.multilingual.LanguagePreferenceActivity;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

public class LanguageManager {
    /**
     * Created on the first call to getInstance and kept for the life of the process; the creation
     * step is not synchronized.
     */
    private static LanguageManager instance;
    /**
     * Set by setLanguage after a new language is saved, and read through isRestartPending.
     */
    private boolean restartPending = false;
    private boolean dialogShown = false;
    private boolean updateInProgress = false;

    private LanguageManager() {
    }

    public static LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    public String getLanguageName(Context context) {
        SharedPreferences userData = context.getSharedPreferences(AlphaNumericMap.lookup(105, ""), Context.MODE_PRIVATE);
        String selectedLanguage = userData.getString(AlphaNumericMap.lookup(6, ""), AlphaNumericMap.lookup(-17, ""));
        // The stored value is passed through CryptoHelper before use, and an empty result falls
        // back to a default language name.
        String resolved = CryptoHelper.resolveSecret(null, selectedLanguage, context);
        if (TextUtils.isEmpty(resolved)) {
            resolved = AlphaNumericMap.lookup(3, "");
        }
        return resolved;
    }

    private void saveLanguage(Context context, String language) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(XorStringDecoder.decodeString("", 3), Context.MODE_PRIVATE).edit();
        StorageHelper storageHelper = ServiceLocator.getInstance().getStorageHelper(context);
        // The language is transformed by the storage helper before it is written, so the
        // preference holds the helper's form rather than the plain name.
        String obfuscatedLanguage = storageHelper.resolve(language);
        // apply commits in the background and reports no failure to the caller.
        preferences.putString(XorStringDecoder.decodeString("", 585), obfuscatedLanguage).apply();
    }

    public boolean setLanguage(Context context, String language) {
        try {
            // The comparison ignores case, so choosing "EN" when "en" is stored returns false and
            // changes nothing; a null language throws here.
            if (language.equalsIgnoreCase(getLanguageName(context))) {
                return false;
            } else {
                // The locale is applied before the choice is saved and the restart flag is set; a
                // true result tells the caller that a restart is now pending.
                OnDotAppUtils.applyLocale(context, language, (Activity) null);
                saveLanguage(context, language);
                setRestartPending(true);
                return true;
            }
        } catch (LanguageLookupException e) {
            return false;
        }
    }

    public int getLanguageIndex(Context context) {
        try {
            Map<String, Object> languageResponses = MessageCatalog.getInstance().getEntryMap(context, XorStringDecoder.decodeString("", 6), "");
            String languageName = getLanguageName(context);
            if (languageResponses != null && !languageResponses.isEmpty()) {
                // The position follows the catalog map's key iteration order. A name that is not
                // among the keys gives -1, as does a missing or empty map, while a lookup
                // exception gives 0.
                return new ArrayList<>(languageResponses.keySet()).indexOf(languageName);
            } else {
                return -1;
            }
        } catch (LanguageLookupException e) {
            return 0;
        }
    }

    public void reloadLanguage(Context context, boolean responseStatus) {
        EventReporter eventReporter = EventReporter.getInstance();
        Map<String, Object> event = new HashMap<>();
        Map<String, Object> webIdentifier = new HashMap<>();
        // The single type value is turned into a bitmask and sent together with a nested map that
        // carries the current language name.
        int[] types = new int[1];
        types[0] = 12;
        int sources = OnDotApiUtils.bitmaskOf(types);
        webIdentifier.put(AlphaNumericMap.lookup(52, ""), getInstance().getLanguageName(context));
        event.put(AlphaNumericMap.lookup(14, ""), sources);
        event.put(AlphaNumericMap.lookup(5, ""), webIdentifier);
        eventReporter.sendStatus(null, context, new ResponseListener() {
            @Override
            public void onResponse(Map<String, Object> stringObjectMap) {
                try {
                    // When responseStatus is true the reply ends the flow here and the language
                    // list is not fetched again.
                    if (responseStatus) {
                        return ;
                    }
                    // refresh the language list and let the preference screen update itself
                    fetchLanguages(context, new ResponseListener() {
                        @Override
                        public void onResponse(Map<String, Object> stringObjectMap) {

                        }

                        @Override
                        public void onMessage(String s) {
                            try {
                                ((LanguagePreferenceActivity) context).onLanguagesUpdated();
                            } catch (LanguageStateException e1) {

                            }
                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                } catch (LanguageLookupException e) {

                }
            }

            @Override
            public void onMessage(String s) {

            }

            @Override
            public void onError(int i, String s) {

            }
        }, event);
    }

    public boolean isRestartPending() {
        return restartPending;
    }

    /**
     * Plain flag setters on the shared instance; each value stays until it is set again.
     */
    public void setRestartPending(boolean pending) {
        try {
            this.restartPending = pending;
        } catch (LanguageLookupException e) {

        }
    }

    public void setDialogShown(boolean shown) {
        try {
            this.dialogShown = shown;
        } catch (LanguageLookupException e) {

        }
    }

    public void setUpdateInProgress(boolean inProgress) {
        try {
            this.updateInProgress = inProgress;
        } catch (LanguageLookupException e) {

        }
    }

    public boolean isDialogShown() {
        return dialogShown;
    }

    public boolean isUpdateInProgress() {
        return updateInProgress;
    }

    public List<Map.Entry<String, Object>> getLanguageEntries(Context context) {
        try {
            MessageCatalog messageCatalog = MessageCatalog.getInstance();
            Map<String, Object> languageResponses = messageCatalog.getEntryMap(context, AlphaNumericMap.lookup(33, ""), "");
            if (languageResponses != null && !languageResponses.isEmpty()) {
                Set<Map.Entry<String, Object>> entrySet = languageResponses.entrySet();
                // Returns a copy of the entries in the map's iteration order, or null when the
                // catalog map is missing or empty.
                return new ArrayList<>(entrySet);
            }
        } catch (LanguageLookupException e) {

        }
        return null;
    }

    public boolean hasStoredLanguage(Context context) {
        FeatureFlagStore featureFlagStore = FeatureFlagStore.getInstance(context);
        // Whether a language is stored is answered by a feature flag check, not by reading the
        // language preference.
        return featureFlagStore.isFeatureEnabled(XorStringDecoder.decodeString("", 78));
    }

    public void fetchLanguages(Context context, ResponseListener responseListener) {
        EventReporter eventReporter = EventReporter.getInstance();

        SharedPreferences store = context.getSharedPreferences(AlphaNumericMap.lookup(21, ""), Context.MODE_PRIVATE);
        Map<String, Object> storedEvent = null;

        try {
            // The request to replay comes from a JSON string saved in preferences. If nothing is
            // saved or parsing fails, no request is sent and the listener is never called.
            String storedJson = store.getString(AlphaNumericMap.lookup(861, ""), null);
            if (storedJson != null) {
                storedEvent = JsonUtils.parseJsonToMap(storedJson);
            }
        } catch(IOException e) {
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.logError(AlphaNumericMap.lookup(-53, ""), e.getMessage());
        }

        if (storedEvent != null) {
            // parseLanguages rewrites the parsed map before sending, so the outgoing event carries
            // only the changed-key array, if there is one.
            eventReporter.sendForContext(null, context, responseListener, parseLanguages(storedEvent, context));
        }
    }

    private Map<String, Object> parseLanguages(Map<String, Object> event, Context context) {
        ArrayList data = null;
        // These casts depend on Jackson yielding ArrayList for arrays and LinkedHashMap, a
        // subclass of HashMap, for objects. A missing flow list throws in the loop.
        ArrayList<Object> flows = (ArrayList<Object>) event.get(XorStringDecoder.decodeString("", 285));
        // the last flow that carries the marker key supplies the data list
        for (Object flow : flows) {
            if (flow != null) {
                HashMap<String, Object> currentFlow = (HashMap<String, Object>) flow;
                if (currentFlow.containsKey(XorStringDecoder.decodeString("", 663))) {
                    data = (ArrayList) currentFlow.get(XorStringDecoder.decodeString("", 85));
                }
            }
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(XorStringDecoder.decodeString("", 689), Context.MODE_PRIVATE);
        // This preference file is cleared before the changed keys are computed, and it is cleared
        // even when no flow supplied data.
        sharedPreferences.edit().clear().apply();

        Vector<String> cardArray = null;
        if (data != null) {
            ViewConstants.normalize(data);
            // The data is normalized in place and then passed to CardCacheUtils.findChangedKeys
            // along with the context.
            cardArray = CardCacheUtils.findChangedKeys(data, context);
        }

        Map<String, Object> currentEvent = new HashMap<>();
        if (cardArray != null && !cardArray.isEmpty()) {
            try {
                // Vector.toString gives text such as [k1, k2], which JSONArray parses into one
                // element per key. If parsing fails the key is left out and an empty map is
                // returned.
                JSONArray arrayList = new JSONArray(cardArray.toString());
                currentEvent.put(XorStringDecoder.decodeString("", 3), arrayList);
            } catch (JSONException e) {

            }
        }
        return currentEvent;
    }
}
