/*
 * Decides when to show a rate-the-app dialog and opens the store page when the dialog asks for it.
 * A single instance, built from the application context, reads per-event settings, a global
 * period/limit state and a fallback switch from resources looked up by name. If the stored product
 * version matches the current one, it restores them from SharedPreferences; otherwise it writes
 * fresh values. promptForEvent records a dated occurrence, persists it and shows the dialog, now
 * or after a configured delay on the main looper, when every check in canPrompt passes. Showing
 * the dialog clears the fallback switch and advances the global count. setActivity must supply a
 * host activity before any dialog is shown.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler$IOException;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as the dialog's listener: the dialog calls back into openPlayStore and logStatus on this
 * same instance.
 */
public class AppRatingPromptHandler implements AppRatingPromptListener {

    /**
     * Created on the first getInstance call and reused afterwards, so init runs once per process.
     */
    private static AppRatingPromptHandler instance;

    /**
     * Application context, so the long-lived instance holds the application rather than the
     * caller's context; used for resources, preferences and starting the store intent.
     */
    private Context appContext;
    /**
     * Host for the dialog; stays null until setActivity is called.
     */
    private Activity activity;
    /**
     * When true, canPrompt returns true whatever the other checks say; init resets it to false.
     */
    private boolean promptShowing = false;
    /**
     * Per-event states, assigned only at the end of init after they are restored or saved;
     * findState searches this list.
     */
    ArrayList<AppRatingPromptState> ratingStates;
    AppRatingDialog dialog;
    ErrorLogger log = new ErrorLogger();
    String logTag = StringDecryptor.decrypt(1485, "");
    String integerType = StringDecryptor.decrypt(72, "");
    String boolType = StringDecryptor.decrypt(3, "");
    /**
     * fallbackState is a global on/off switch that recordPrompt turns off; currentState holds the
     * period start, prompt count and limit shared by all events.
     */
    AppRatingPromptState fallbackState, currentState;
    /**
     * Delayed prompts are posted here, so showDialog runs on the UI thread; cancelPendingPrompt
     * empties it.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Does all resource and preference loading synchronously through init on the constructing
     * thread.
     */
    private AppRatingPromptHandler(Context context) {
        appContext = context.getApplicationContext();
        init();
    }

    public static AppRatingPromptHandler getInstance(Context context) {
        if (null == instance) {
            instance = new AppRatingPromptHandler(context);
        }
        return (instance);
    }

    /**
     * Builds one state per enum value from resources named by the event id plus a suffix; a
     * missing resource leaves false or 0. For example, an event with an enable flag but no integer
     * resources gets both numbers 0.
     */
    private ArrayList<AppRatingPromptState> loadEventStates() {
        ArrayList<AppRatingPromptState> list = new ArrayList<>();
        for (AppRatingPromptEvent event : AppRatingPromptEvent.values()) {
            boolean enabled = false;
            // getIdentifier returns 0 when no such resource exists; this id is kept because it
            // also decides whether the event is listed at all.
            int enabledResId = appContext.getResources().getIdentifier(event.getId() + StringDecryptor.decrypt(4, ""), boolType, appContext.getPackageName());
            if (enabledResId > 0) {
                enabled = appContext.getResources().getBoolean(enabledResId);
            }
            int resId = appContext.getResources().getIdentifier(event.getId() + StringDecryptor.decrypt(1113, ""), boolType, appContext.getPackageName());
            boolean persistent = false;
            persistent = resId > 0 ? appContext.getResources().getBoolean(resId) : persistent;

            resId = appContext.getResources().getIdentifier(event.getId() + StringDecryptor.decrypt(-85, ""), integerType, appContext.getPackageName());
            int dayLimit = 0;
            dayLimit = resId > 0 ? appContext.getResources().getInteger(resId) : dayLimit;

            resId = appContext.getResources().getIdentifier(event.getId() + StringDecryptor.decrypt(-16, ""), integerType, appContext.getPackageName());
            int promptLimit = 0;
            promptLimit = resId > 0 ? appContext.getResources().getInteger(resId) : promptLimit;

            // only events with a configured enable flag are tracked
            if (enabledResId > 0) {
                // An event without an enable resource is left out, so findState returns null for
                // it and promptForEvent does nothing.
                list.add(new AppRatingPromptState(event, enabled, persistent, dayLimit, promptLimit, null));
            }
        }
        return (list);
    }

    /**
     * Builds a new dialog on the current activity for every call, so setActivity must have been
     * called first.
     */
    private void showDialog(final AppRatingPromptState state) {
        dialog = new AppRatingDialog(activity, AppRatingPromptHandler.this);

        // The same false value disables both back-button and outside-touch cancel, so the dialog
        // closes only through its own controls.
        boolean enabled = false;
        dialog.setCancelable(enabled);
        dialog.setCanceledOnTouchOutside(enabled);

        if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                // BadTokenException means the activity's window can no longer host the dialog; it
                // is logged and execution continues to the recording step below.
                log.log(logTag, XorStringDecoder.decodeString("", 97));
            }
            // The prompt is recorded after the show attempt even if show threw.
            if (null != state) {
                recordPrompt(state);
            }
        }
    }

    /**
     * Turns the fallback switch off and saves it, so canPrompt fails on its fallback check until
     * init re-enables it after a version change. Then it adds one to the global prompt count,
     * stamps today as the period start and saves both the global and the event state.
     */
    private void recordPrompt(AppRatingPromptState state) {
        fallbackState.setEnabled(false);
        saveFallbackState();

        currentState.setPromptCount(currentState.getPromptCount() + 1);

        Date today = new Date();
        currentState.setPeriodStart(DateUtils.formatDate(today.getTime(), StringDecryptor.decrypt(10, "")));

        saveCurrentState();
        persistState(state);
    }

    /**
     * Starts a new period when more than getPeriodDays whole days have passed since the period
     * start, then compares the count with the limit. Example: period 30, limit 2, count 2, start
     * 40 days ago → count reset to 0 and true is returned.
     */
    private boolean isPromptDue() {
        if (null != currentState && StringUtils.isEmpty(currentState.getPeriodStart()) == false) {
            Date today = new Date();
            String todayString = DateUtils.formatDate(today.getTime(), StringDecryptor.decrypt(32 + 67, ""));
            // daysBetween yields -1 on a parse failure or a non-forward range, which never exceeds
            // a period of 0 or more, so no reset happens then.
            if (daysBetween(currentState.getPeriodStart(), todayString) > currentState.getPeriodDays()) {
                currentState.setPromptCount(0);
                currentState.setPeriodStart(todayString);
                saveCurrentState();
            }
        }
        // A null current state or a limit of 0 makes this false.
        return (null != currentState && currentState.getPromptCount() < currentState.getLimit());
    }

    /**
     * Both the feature-flag store and the app_rating_prompt_enabled resource must be true.
     */
    private boolean isPromptEnabled() {
        return (FeatureFlagStore.getInstance(appContext).isFeatureEnabled(StringDecryptor.decrypt(12, "")) && appContext.getResources().getBoolean(R.bool.app_rating_prompt_enabled));
    }

    /**
     * Reads stored values only when the marker key is present; each read defaults to the in-memory
     * value, so a missing key keeps the resource default.
     */
    private void restoreCurrentState() {
        if (null != currentState) {
            if (getPreferences().contains(XorStringDecoder.decodeString("", 3))) {
                boolean enabled = getPreferences().getBoolean(XorStringDecoder.decodeString("", 87), currentState.isResetOnUpdate());
                int count = getPreferences().getInt(XorStringDecoder.decodeString("", 46), currentState.getPeriodDays());
                int limit = getPreferences().getInt(XorStringDecoder.decodeString("", -44), currentState.getLimit());
                int attempts = getPreferences().getInt(XorStringDecoder.decodeString("", 179), currentState.getPromptCount());
                String lastPrompt = getPreferences().getString(XorStringDecoder.decodeString("", 94), currentState.getPeriodStart());
                currentState.setResetOnUpdate(enabled);
                currentState.setPeriodDays(count);
                currentState.setLimit(limit);
                currentState.setPromptCount(attempts);
                currentState.setPeriodStart(lastPrompt);
            }
        }
    }

    /**
     * Same pattern as restoreCurrentState: nothing changes unless the marker key exists, and each
     * read falls back to the current field.
     */
    private void restoreFallbackState() {
        if (null != fallbackState) {
            if (getPreferences().contains(XorStringDecoder.decodeString("", 6))) {
                boolean enabled = getPreferences().getBoolean(XorStringDecoder.decodeString("", 35), fallbackState.isEnabled());
                boolean prompted = getPreferences().getBoolean(XorStringDecoder.decodeString("", 3), fallbackState.isResetOnUpdate());
                fallbackState.setEnabled(enabled);
                fallbackState.setResetOnUpdate(prompted);
            }
        }
    }

    /**
     * Used on a version change: a global state flagged reset-on-update keeps its resource values;
     * otherwise the stored counters carry over.
     */
    private void restoreCurrentIfUnset() {
        if (null != currentState && currentState.isResetOnUpdate() == false) {
            restoreCurrentState();
        }
    }

    /**
     * On a version change, a fallback flagged reset-on-update is switched back on even if an
     * earlier prompt turned it off; otherwise its stored values are restored.
     */
    private void resolveFallbackState() {
        try {
            if (null != fallbackState) {
                if (fallbackState.isResetOnUpdate() == true) {
                    fallbackState.setEnabled(true);
                } else {
                    restoreFallbackState();
                }
            }
        } catch (AppRatingPromptHandler$IOException e) {
        }
    }

    /**
     * Writes the five global values through one editor, so they land together.
     */
    private void saveCurrentState() {
        if (null != currentState) {
            boolean enabled = currentState.isResetOnUpdate();
            int limit = currentState.getPeriodDays();
            int attempts = currentState.getLimit();
            int count = currentState.getPromptCount();
            String lastPrompt = currentState.getPeriodStart();

            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putBoolean(XorStringDecoder.decodeString("", -113), enabled);
            editor.putInt(XorStringDecoder.decodeString("", 3477), limit);
            editor.putInt(XorStringDecoder.decodeString("", 41), attempts);
            editor.putInt(XorStringDecoder.decodeString("", 113), count);
            editor.putString(XorStringDecoder.decodeString("", 103), lastPrompt);
            // commit writes synchronously and returns only after the write, so later reads see the
            // new values.
            editor.commit();
        }
    }

    /**
     * Writes the fallback's two flags, each with its own synchronous commit.
     */
    private void saveFallbackState() {
        if (null != fallbackState) {
            boolean enabled = fallbackState.isEnabled();
            boolean resetOnUpdate = fallbackState.isResetOnUpdate();
            getPreferences().edit().putBoolean((StringDecryptor.decrypt(94, "")), enabled).commit();
            getPreferences().edit().putBoolean((StringDecryptor.decrypt(29 * 33, "")), resetOnUpdate).commit();
        }
    }

    /**
     * Builds the store address from the app_googlePlayUrl_value resource followed by the package
     * name.
     */
    @Override
    public void openPlayStore() {
        log.log(logTag, XorStringDecoder.decodeString("", 5));
        try {
            StringBuilder str = new StringBuilder();
            str.append(appContext.getString(R.string.app_googlePlayUrl_value));
            str.append(appContext.getPackageName());

            Intent intent = new Intent(XorStringDecoder.decodeString("", 1927),
                    Uri.parse(str.toString()));
            // Needed because the activity is started from the application context, not an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        } catch (Exception e) {
            log.log(logTag, new StringBuilder().append(XorStringDecoder.decodeString("", 3)).append(e.getMessage()).toString());
        }
    }

    /**
     * Passing null removes every pending callback and message, which drops any delayed showDialog
     * posted by promptForEvent.
     */
    public void cancelPendingPrompt() {
        try {
            mainHandler.removeCallbacksAndMessages(null);
        } catch (AppRatingPromptHandler$IOException e) {
        }
    }

    /**
     * Mode 0 is MODE_PRIVATE; every call returns the same named preference file.
     */
    private SharedPreferences getPreferences() {
        return (appContext.getSharedPreferences(StringDecryptor.decrypt(23, ""), 0));
    }

    /**
     * Builds the global state from three resources; missing ones leave false or 0, and with a 0
     * limit isPromptDue is always false.
     */
    private AppRatingPromptState buildPrimaryState() {
        boolean enabledFlag = false;
        int resId = appContext.getResources().getIdentifier(StringDecryptor.decrypt(164, ""), boolType, appContext.getPackageName());
        enabledFlag = resId > 0 ? appContext.getResources().getBoolean(resId) : enabledFlag;

        int persistentCount = 0;
        resId = appContext.getResources().getIdentifier(StringDecryptor.decrypt(413, ""), integerType, appContext.getPackageName());
        persistentCount = resId > 0 ? appContext.getResources().getInteger(resId) : persistentCount;

        int promptLimit = 0;
        resId = appContext.getResources().getIdentifier(StringDecryptor.decrypt(-67, ""), integerType, appContext.getPackageName());
        promptLimit = resId > 0 ? appContext.getResources().getInteger(resId) : promptLimit;

        // The event is null because this state is shared by all events.
        AppRatingPromptState state = new AppRatingPromptState(null, false, enabledFlag, persistentCount, promptLimit, null);
        return (state);
    }

    /**
     * Order matters: resource defaults are built first so that restores and saves have values to
     * fall back on, and ratingStates is published last.
     */
    private void init() {
        fallbackState = buildFallbackState();
        currentState = buildPrimaryState();
        ArrayList<AppRatingPromptState> loadedStates = loadEventStates();

        String currentVersion = appContext.getResources().getString(R.string.app_product_version);
        String previousVersion = getStoredVersion();
        log.log(logTag, new StringBuilder().append(XorStringDecoder.decodeString("", 54 - 6)).append(previousVersion).toString());
        log.log(logTag, new StringBuilder().append(XorStringDecoder.decodeString("", 61 - 54)).append(currentVersion).toString());

        // Same stored version (case ignored): only restore. A missing or different version,
        // including a first install, takes the else branch.
        if (StringUtils.isEmpty(previousVersion) == false && currentVersion.equalsIgnoreCase(previousVersion)) {
            restoreFallbackState();
            restoreCurrentState();
            // With apply true, the stored per-event values overwrite the resource defaults in the
            // list.
            loadAll(loadedStates, true);
        } else {
            // The new version is stored first, so the next start with this version takes the
            // restore branch.
            getPreferences().edit().putString(XorStringDecoder.decodeString("", 29), currentVersion).commit();
            resolveFallbackState();
            restoreCurrentIfUnset();
            // Keeps stored data for events not flagged reset-on-update and clears occurrences for
            // the rest; the three calls that follow write the results back.
            saveAll(loadedStates, true);
            saveFallbackState();
            saveCurrentState();
            persistAll(loadedStates);
        }

        ratingStates = loadedStates;
        setPromptShowing(false);
    }

    /**
     * Must be replaced whenever the hosting activity changes, because showDialog builds the dialog
     * on whatever is stored here.
     */
    public void setActivity(Activity host) {
        try {
            activity = host;
        } catch (AppRatingPromptHandler$IOException e) {
        }
    }

    public void setPromptShowing(boolean showing) {
        try {
            promptShowing = showing;
        } catch (AppRatingPromptHandler$IOException e) {
        }
    }

    /**
     * Unknown or unconfigured events return at once. The occurrence is recorded and persisted
     * before canPrompt runs, so it counts toward a later prompt even when none is shown now.
     */
    public void promptForEvent(final AppRatingPromptEvent event, boolean immediate) {
        final AppRatingPromptState state = findState(event);
        if (null == state) {
            return;
        }

        String currentDate = DateUtils.formatDate(new Date().getTime(), StringDecryptor.decrypt(3, ""));
        // Events with a period of 0 record no occurrences, which also lets them pass
        // hasEnoughCounts.
        if (state.getPeriodDays() > 0) {
            state.addOccurrence(currentDate);
            pruneOldEntries(state, currentDate);
        }

        persistState(state);
        logState(state);

        if (!canPrompt(state)) {
            return;
        }

        // The resource value is in seconds; for example 5 becomes 5000 ms.
        int delaySeconds = appContext.getResources().getInteger(R.integer.app_rate_prompt_delay);
        int delayMs = delaySeconds * 1000;

        // With the flag true and a positive delay, the dialog is posted to the main looper;
        // otherwise it is shown at once on the calling thread.
        if (immediate && delayMs > 0) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        showDialog(state);
                    } catch (AppRatingPromptHandler$IOException e) {
                    }
                }
            }, delayMs);
        } else {
            showDialog(state);
        }
    }

    /**
     * For events with a period, adds up the per-date counts and requires the sum to reach the
     * event's limit. Example: {day1: 2, day2: 1} gives 3, which passes with limit 3 and fails with
     * limit 4.
     */
    private boolean hasEnoughCounts(AppRatingPromptState state) {
        boolean enough = false;
        try {
            if (state.getPeriodDays() > 0) {
                HashMap<String, Integer> counts = (HashMap<String, Integer>) state.getOccurrences();
                int total = 0;
                for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                    total += counts.get(entry.getKey());
                }
                int currentCount = total;
                if (currentCount < state.getLimit()) {
                    return (false);
                }
            }
            // Events without a period skip the sum and always pass.
            enough = true;
        } catch (AppRatingPromptHandler$IOException e) {
        }
        return (enough);
    }

    /**
     * Returns null when no version has ever been stored, which sends init down its first-run
     * branch.
     */
    private String getStoredVersion() {
        return (getPreferences().getString(XorStringDecoder.decodeString("", 6), null));
    }

    /**
     * Builds the fallback switch from two boolean resources; it carries no counters.
     */
    private AppRatingPromptState buildFallbackState() {
        boolean enabledFlag = false;
        int resId = appContext.getResources().getIdentifier(XorStringDecoder.decodeString("", 8 + 5), boolType, appContext.getPackageName());
        enabledFlag = resId > 0 ? appContext.getResources().getBoolean(resId) : enabledFlag;

        boolean promptFlag = false;
        resId = appContext.getResources().getIdentifier(XorStringDecoder.decodeString("", 5), boolType, appContext.getPackageName());
        promptFlag = resId > 0 ? appContext.getResources().getBoolean(resId) : promptFlag;

        AppRatingPromptState state = new AppRatingPromptState(null, enabledFlag, promptFlag, 0, 0, null);
        return (state);
    }

    /**
     * Writes the event's fields under keys made from the event id plus a suffix, all in one
     * commit; events are looked up by getEvent, so only event states may be passed.
     */
    private void persistState(AppRatingPromptState state) {
        if (null == state) return;

        SharedPreferences.Editor editor = getPreferences().edit();
        String prefix = state.getEvent().getId() + StringDecryptor.decrypt(-11, "");
        editor.putBoolean(prefix, state.isEnabled());

        prefix = state.getEvent().getId() + StringDecryptor.decrypt(84, "");
        editor.putBoolean(prefix, state.isResetOnUpdate());

        prefix = state.getEvent().getId() + StringDecryptor.decrypt(651, "");
        editor.putInt(prefix, state.getPeriodDays());

        prefix = state.getEvent().getId() + StringDecryptor.decrypt(5, "");
        editor.putInt(prefix, state.getLimit());

        String counts = serializeCounts((HashMap<String, Integer>) state.getOccurrences());
        // serializeCounts returns null for a null or empty map, and then nothing is written under
        // the occurrence key.
        if (StringUtils.isEmpty(counts) == false) {
            prefix = state.getEvent().getId() + StringDecryptor.decrypt(72, "");
            editor.putString(prefix, counts);
        }
        editor.commit();
    }

    /**
     * Applies saveState to each event on the version-change path; an empty or null list does
     * nothing.
     */
    private void saveAll(ArrayList<AppRatingPromptState> list, boolean save) {
        if (null == list || list.isEmpty()) return;
        for (AppRatingPromptState state : list) {
            saveState(state, save);
        }
    }

    /**
     * Events not flagged reset-on-update reload and apply their stored values, keeping occurrences
     * across the update. Flagged events drop their occurrences, so counting starts again.
     */
    private void saveState(AppRatingPromptState state, boolean save) {
        if (null != state) {
            try {
                boolean enabled = state.isEnabled();
                if (state.isResetOnUpdate() == false) {
                    loadState(state, true);
                } else {
                    state.setEnabled(enabled);
                    state.setOccurrences((Map<String, Integer>) null);
                }
            } catch (AppRatingPromptHandler$IOException e) {
            }
        }
    }

    @Override
    public void logStatus() {
        try {
            log.log(logTag, StringDecryptor.decrypt(44, ""));
        } catch (AppRatingPromptHandler$IOException e) {
        }
    }

    /**
     * The && chain stops at the first failure, so isPromptDue, which can reset and save the
     * period, runs only after the enable checks pass.
     */
    private boolean canPrompt(AppRatingPromptState state) {
        // promptShowing forces a positive result even when the checks fail
        return ((isPromptEnabled()
                && fallbackState.isEnabled() == true
                && state.isEnabled() == true
                && isPromptDue()
                && hasEnoughCounts(state))
                || promptShowing);
    }

    /**
     * Matches on the event id with case ignored and returns the first match, or null when the list
     * is null or empty or nothing matches.
     */
    private AppRatingPromptState findState(AppRatingPromptEvent event) {
        AppRatingPromptState match = null;
        try {
            if (null != ratingStates && ratingStates.isEmpty() == false) {
                for (AppRatingPromptState candidate : ratingStates) {
                    if (candidate.getEvent().getId().equalsIgnoreCase(event.getId())) {
                        match = candidate;
                        break;
                    }
                }
            }
        } catch (AppRatingPromptHandler$IOException e) {
        }
        return (match);
    }

    /**
     * Writes every event state; an empty or null list does nothing.
     */
    private void persistAll(ArrayList<AppRatingPromptState> list) {
        if (null == list || list.isEmpty()) return;
        for (AppRatingPromptState state : list) {
            persistState(state);
        }
    }

    /**
     * Restores each event state from preferences, overwriting its fields when apply is true.
     */
    private void loadAll(ArrayList<AppRatingPromptState> list, boolean apply) {
        if (null == list || list.isEmpty()) return;
        for (AppRatingPromptState state : list) {
            loadState(state, apply);
        }
    }

    /**
     * Returns null and changes nothing when the marker key is absent, as on a first install. Each
     * read falls back to the in-memory value, and with apply set the stored values replace the
     * state's fields.
     */
    private AppRatingPromptState loadState(AppRatingPromptState state, boolean apply) {
        AppRatingPromptState result = null;
        if (null != state) {
            SharedPreferences prefs = getPreferences();
            AppRatingPromptEvent event = state.getEvent();
            if (prefs.contains(event.getId() + StringDecryptor.decrypt(100, ""))) {
                String enabledKey = event.getId() + StringDecryptor.decrypt(50, "");
                boolean enabled = prefs.getBoolean(enabledKey, state.isEnabled());

                String persistentKey = event.getId() + StringDecryptor.decrypt(10, "");
                boolean persistentCount = prefs.getBoolean(persistentKey, state.isResetOnUpdate());

                String limitKey = event.getId() + StringDecryptor.decrypt(4, "");
                int limit = prefs.getInt(limitKey, state.getPeriodDays());

                String promptKey = event.getId() + StringDecryptor.decrypt(5, "");
                int promptCount = prefs.getInt(promptKey, state.getLimit());

                String countsKey = event.getId() + (StringDecryptor.decrypt(1617, ""));
                String countsJson = prefs.getString(countsKey, null);
                // When no occurrence string is stored this is null, and applying it replaces the
                // in-memory map with null.
                HashMap<String, Integer> counts = parseCounts(countsJson);

                if (apply) {
                    state.setEnabled(enabled);
                    state.setResetOnUpdate(persistentCount);
                    state.setPeriodDays(limit);
                    state.setLimit(promptCount);
                    state.setOccurrences(counts);
                }
                result = new AppRatingPromptState(event, enabled, persistentCount, limit, promptCount, counts);
            }
        }
        return (result);
    }

    /**
     * Parses the stored JSON into a date-to-count map; null or empty text gives null.
     */
    private HashMap<String, Integer> parseCounts(String json) {
        HashMap<String, Integer> counts = null;
        if (StringUtils.isEmpty(json) == false) {
            // The TypeToken keeps the generic map type, which Gson needs to produce Integer
            // values.
            Type type = new TypeToken<HashMap<String, Integer>>() {
            }.getType();
            counts = new Gson().fromJson(json, type);
        }
        return (counts);
    }

    /**
     * Produces a JSON object such as {"k":2}, or null for a null or empty map.
     */
    private String serializeCounts(HashMap<String, Integer> counts) {
        return (null == counts || counts.isEmpty()) ? null : new Gson().toJson(counts);
    }

    /**
     * Drops dates more than getPeriodDays days before today. Example: period 7, entries from 10
     * days ago and today → the older one is removed.
     */
    private void pruneOldEntries(AppRatingPromptState state, String currentDate) {
        Map<String, Integer> counts = state.getOccurrences();
        HashMap<String, Integer> trimmed = (HashMap<String, Integer>) counts;
        ArrayList<String> expired = new ArrayList<>();
        // With only one entry nothing is checked, so a single old date stays.
        if (trimmed.size() > 1) {
            for (Map.Entry<String, Integer> entry : trimmed.entrySet()) {
                String date = entry.getKey();
                long delta = daysBetween(date, currentDate);
                if (delta > state.getPeriodDays()) {
                    expired.add(date);
                }
            }
        }

        // Removal happens after the loop because removing from a HashMap while iterating its entry
        // set throws ConcurrentModificationException.
        for (String date : expired) {
            if (trimmed.containsKey(date)) {
                trimmed.remove(date);
            }
        }
    }

    /**
     * Logs stored and current versions, the fallback and global states, the event's fields and
     * each of its date counts; it reads fallbackState and currentState, which init always sets.
     */
    private void logState(AppRatingPromptState state) {
        log.log(logTag, new StringBuilder().append((StringDecryptor.decrypt(4, ""))).append(getStoredVersion()).toString());
        log.log(logTag, new StringBuilder().append((StringDecryptor.decrypt(-49, ""))).append(appContext.getResources().getString(R.string.app_product_version)).toString());
        log.log(logTag, new StringBuilder().append((StringDecryptor.decrypt(78, ""))).append(fallbackState.isEnabled()).toString());
        log.log(logTag, new StringBuilder().append((StringDecryptor.decrypt(88, ""))).append(fallbackState.isResetOnUpdate()).toString());
        log.log(logTag, new StringBuilder().append((StringDecryptor.decrypt(297, ""))).append(currentState.isResetOnUpdate()).toString());
        log.log(logTag, new StringBuilder().append((StringDecryptor.decrypt(6, ""))).append(currentState.getLimit()).toString());
        log.log(logTag, new StringBuilder().append((StringDecryptor.decrypt(-45, ""))).append(currentState.isResetOnUpdate()).toString());
        log.log(logTag, new StringBuilder().append((StringDecryptor.decrypt(6, ""))).append(currentState.getPeriodDays()).toString());
        log.log(logTag, new StringBuilder().append((StringDecryptor.decrypt(6, ""))).append(currentState.getPromptCount()).toString());
        log.log(logTag, new StringBuilder().append((StringDecryptor.decrypt(5, ""))).append(currentState.getPeriodStart()).toString());
        log.log(logTag, new StringBuilder().append((StringDecryptor.decrypt(105, ""))).append(state.getEvent().getId()).toString());
        log.log(logTag, new StringBuilder().append((StringDecryptor.decrypt(12, ""))).append(state.isEnabled()).toString());
        log.log(logTag, new StringBuilder().append((StringDecryptor.decrypt(3, ""))).append(state.isResetOnUpdate()).toString());
        log.log(logTag, new StringBuilder().append((StringDecryptor.decrypt(2419, ""))).append(state.getLimit()).toString());
        log.log(logTag, new StringBuilder().append((StringDecryptor.decrypt(5, ""))).append(state.getPeriodDays()).toString());
        if (null != state.getOccurrences() && !state.getOccurrences().isEmpty()) {
            log.log(logTag, StringDecryptor.decrypt(34 + 39, ""));

            for (Map.Entry<String, Integer> entry : state.getOccurrences().entrySet()) {
                log.log(logTag, (new StringBuilder().append((StringDecryptor.decrypt(945, ""))).append(entry.getKey()).append(StringDecryptor.decrypt(3, ""))).append(entry.getValue()).toString());
            }
        }
    }

    /**
     * Parses both strings with one pattern and returns the gap in whole days, rounded down; for
     * example a 36-hour gap gives 1.
     */
    private long daysBetween(String startString, String endString) {
        Date endDate = null, startDate = null;
        // A new formatter per call, in the device's default locale.
        DateFormat df = new SimpleDateFormat(XorStringDecoder.decodeString("", 5), Locale.getDefault());
        try {
            startDate = df.parse(startString);
            endDate = df.parse(endString);

            // whole days from start to end, -1 when end is not after start
            if (startDate != null && endDate != null) {
                if (endDate.getTime() > startDate.getTime()) {
                    long diff = endDate.getTime() - startDate.getTime();
                    return (diff / 86400000);
                }
            }
        } catch (Exception e) {
            // A parse failure is logged and falls through to the -1 result.
            log.log(XorStringDecoder.decodeString("", 95 + 54), e.getMessage());
        }

        return (-1L);
    }
}
