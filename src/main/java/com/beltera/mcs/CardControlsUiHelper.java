/*
 * Decides which optional feature rows appear under a card on a card-management screen, and which
 * icon and label the controls-preference row shows. A caller binds an Activity and root View to
 * the shared instance, then calls the update methods for each card. Most of them hide the feature
 * row, show it again when a named link in the card's dynamic links is enabled and a feature check
 * passes, and finally hand both rows to CardRowRenderer.applyRowVisibility. The feature checks
 * combine flags from FeatureFlagStore, supported features from SupportedFeatureCache,
 * click-to-call state from ClickToCallManager, and capability bits on the card. bind must come
 * before any update or check, because they all read the stored activity or view, and clear drops
 * both references.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.ManageCardUiHelper$NullPointerException;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.SupportedFeatureCache;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * There is one shared object, so its activity and view fields always hold whatever the last bind
 * stored, and every caller sees those same references.
 */
public class CardControlsUiHelper {
    private Activity activity;
    private View view;
    /**
     * Created lazily on the first getInstance call and kept in a static field, so it lives longer
     * than any single Activity.
     */
    private static CardControlsUiHelper instance;

    /**
     * Synchronized, so two threads making the first call at the same moment still end up with one
     * instance.
     */
    public static synchronized CardControlsUiHelper getInstance() {
        if (instance == null) instance = new CardControlsUiHelper();
        return instance;
    }

    /**
     * Stores the references as given, with no null check; updateControlPreference reads view, and
     * every feature check reads activity.
     */
    public void bind(Activity activity, View view) {
        try {
            this.activity = activity;
            this.view = view;
        } catch (ManageCardUiHelper$NullPointerException e) {
            return;
        }
    }

    /**
     * Looks up the icon and title in the bound view, not inside cardRow, so the view from bind
     * must contain both ids. The combined label is kept only when the link is enabled and both the
     * alert and the auth keys match capability bits. If the alert keys do not match, the label
     * becomes controls-only. If the alert keys match but the auth keys do not, the alerts icon is
     * used.
     */
    public void updateControlPreference(OndotCard card, LinearLayout cardRow, LinearLayout featureRow, List<Object> capabilities) {
        ImageView cardFeatureIcon = view.findViewById(R.id.card_control_preferences_icon);
        TextView rowTitle = view.findViewById(R.id.control_preference_title);
        // Hiding the row first means a row reused for another card cannot keep the visibility it
        // was given earlier.
        featureRow.setVisibility(View.GONE);
        // Default to the combined controls-and-alerts entry
        cardFeatureIcon.setImageResource(R.drawable.control_preference_icon);
        rowTitle.setText(activity.getString(R.string.app_cards_controlsAndAlertPreference_text));
        rowTitle.setContentDescription(activity.getString(R.string.app_cards_controlsAndAlertPreference_content_description));
        if (CardRowRenderer.getInstance().isLinkEnabled(StringDecryptor.decrypt(554 / 166, ""), card.getDynamicLinks())) {
            // True when either the auth bits or the alert bits match, so the row is shown before
            // the label is chosen.
            if (hasCapability(card, capabilities)) {
                featureRow.setVisibility(View.VISIBLE);
                if (!hasMatchingCapability(card.getAlertReadCapability(), capabilities, StringDecryptor.decrypt(4, ""), StringDecryptor.decrypt(2301, ""), StringDecryptor.decrypt(2379, ""), StringDecryptor.decrypt(891, ""), StringDecryptor.decrypt(1239, ""), StringDecryptor.decrypt(-59, ""), StringDecryptor.decrypt(275, ""))) {
                    cardFeatureIcon.setImageResource(R.drawable.control_preference_icon);
                    rowTitle.setText(activity.getString(R.string.app_cards_controlsPreference_text));
                    rowTitle.setContentDescription(activity.getString(R.string.app_cards_controlsPreference_content_description));
                } else if (!hasMatchingCapability(card.getAuthReadCapability(), capabilities, StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(1575, ""), StringDecryptor.decrypt(20, ""), StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(77, ""), StringDecryptor.decrypt(106, ""), StringDecryptor.decrypt(-60, ""))) {
                    cardFeatureIcon.setImageResource(R.drawable.alert_prefernce_icon);
                    rowTitle.setText(activity.getString(R.string.app_cards_card_control_text));
                    rowTitle.setContentDescription(activity.getString(R.string.app_cards_alertsPreference_content_description));
                }
            }
        }
        // The renderer gets the final say on both rows, driven by a second link check that is
        // separate from the one that gated featureRow.
        CardRowRenderer.getInstance().applyRowVisibility(CardRowRenderer.getInstance().isLinkEnabled(StringDecryptor.decrypt(1121, ""), card.getDynamicLinks()), cardRow, featureRow);
    }

    public void updateCardRow(OndotCard card, LinearLayout cardRow, LinearLayout featureRow) {
        featureRow.setVisibility(View.GONE);
        // The access check runs only when the link is enabled, because && short-circuits.
        if (CardRowRenderer.getInstance().isLinkEnabled(StringDecryptor.decrypt(263 / 45, ""), card.getDynamicLinks()) && checkAlternateAccess()) {
            featureRow.setVisibility(View.VISIBLE);
        }
        CardRowRenderer.getInstance().applyRowVisibility(CardRowRenderer.getInstance().isLinkEnabled(StringDecryptor.decrypt(-22, ""), card.getDynamicLinks()), cardRow, featureRow);
    }

    /**
     * The click-to-call model is looked up by card id from the list the caller passes in, and that
     * result goes straight to the CARD-type checks.
     */
    public void updateClickToCallRow(OndotCard card, List<ClickToCallModel> clickToCallModels, LinearLayout cardRow, LinearLayout featureRow) {
        featureRow.setVisibility(View.GONE);
        ClickToCallModel ctcModel = ClickToCallManager.getInstance().findModel(card.getcardId(), clickToCallModels);
        if (CardRowRenderer.getInstance().isLinkEnabled(StringDecryptor.decrypt(47 * 25, ""), card.getDynamicLinks())) {
            if (isClickToCallEnabled(ctcModel)) {
                featureRow.setVisibility(View.VISIBLE);
            }
        }
        CardRowRenderer.getInstance().applyRowVisibility(CardRowRenderer.getInstance().isLinkEnabled(StringDecryptor.decrypt(126, ""), card.getDynamicLinks()), cardRow, featureRow);
    }

    /**
     * All three CARD-type conditions must hold. getFeature is reached only when the feature is
     * both enabled and configured for the bound activity.
     */
    private boolean isClickToCallEnabled(ClickToCallModel ctcModel) {
        return ClickToCallManager.getInstance().isFeatureEnabled(activity, ClickToCallManager.FEATURE_TYPE.CARD)
                && ClickToCallManager.getInstance().isFeatureConfigured(activity, null, ClickToCallManager.FEATURE_TYPE.CARD)
                && ClickToCallManager.getInstance().getFeature(ctcModel, ClickToCallManager.FEATURE_TYPE.CARD) != null;
    }

    /**
     * Unlike the other update methods, this one neither resets featureRow nor calls
     * applyRowVisibility. When the link is not enabled, the row keeps whatever visibility it
     * already had.
     */
    public void updateToggleRow(OndotCard card, LinearLayout cardRow, LinearLayout featureRow, boolean isSolo) {
        try {
            if (CardRowRenderer.getInstance().isLinkEnabled(XorStringDecoder.decodeString("", 42), card.getDynamicLinks())) {
                if (isSolo) featureRow.setVisibility(View.GONE);
                else featureRow.setVisibility(View.VISIBLE);
            }
        } catch (ManageCardUiHelper$NullPointerException e) {
            return;
        }
    }

    /**
     * The parameter order here is cardRow, featureRow, card, unlike the card-first order of the
     * other update methods.
     */
    public void updateFeatureRow(LinearLayout cardRow, LinearLayout featureRow, OndotCard card) {
        featureRow.setVisibility(View.GONE);
        if (CardRowRenderer.getInstance().isLinkEnabled(StringDecryptor.decrypt(5, ""), card.getDynamicLinks()) && checkSecondaryAccess()) {
            featureRow.setVisibility(View.VISIBLE);
        }
        CardRowRenderer.getInstance().applyRowVisibility(CardRowRenderer.getInstance().isLinkEnabled(StringDecryptor.decrypt(1995, ""), card.getDynamicLinks()), cardRow, featureRow);
    }

    public void updateClickToCallControls(OndotCard card, List<ClickToCallModel> clickToCallModels, LinearLayout cardRow, LinearLayout featureRow) {
        featureRow.setVisibility(View.GONE);
        ClickToCallModel ctcModel = ClickToCallManager.getInstance().findModel(card.getcardId(), clickToCallModels);
        // Both flags are read before the link check, but getFeature runs only when both are true.
        boolean featureFlag = ClickToCallManager.getInstance().isFeatureEnabled(activity, ClickToCallManager.FEATURE_TYPE.CONTROLS);
        boolean ea = ClickToCallManager.getInstance().isFeatureConfigured(activity, null, ClickToCallManager.FEATURE_TYPE.CONTROLS);
        // These are the same three CONTROLS conditions that isClickToCallReady evaluates.
        boolean isClickToCallEnabled = featureFlag && ea && ClickToCallManager.getInstance().getFeature(ctcModel, ClickToCallManager.FEATURE_TYPE.CONTROLS) != null;
        if (CardRowRenderer.getInstance().isLinkEnabled(StringDecryptor.decrypt(125 + 15, ""), card.getDynamicLinks())) {
            // Either a configured CONTROLS feature or the supported-feature check alone is enough
            // to show the row.
            if (isClickToCallEnabled || checkFlagAccess()) featureRow.setVisibility(View.VISIBLE);
        }
        CardRowRenderer.getInstance().applyRowVisibility(CardRowRenderer.getInstance().isLinkEnabled(StringDecryptor.decrypt(15 * 15, ""), card.getDynamicLinks()), cardRow, featureRow);
    }

    /**
     * The row can be shown by the link and access checks and then hidden again by the entry check.
     * For example, with the link enabled, primary 1, the flag off and no loaded entries, the row
     * ends up GONE.
     */
    public void updateOfferRow(Context context, OndotCard card, LinearLayout cardRow, LinearLayout featureRow) {
        featureRow.setVisibility(View.GONE);
        if (CardRowRenderer.getInstance().isLinkEnabled(XorStringDecoder.decodeString("", 454 / 80), card.getDynamicLinks())) {
            if (isAccessEnabled(card.getPrimary())) {
                featureRow.setVisibility(View.VISIBLE);
            }
        }
        // A fresh list is filled on every call, whatever the link check returned, so this method
        // costs a load each time it runs.
        ArrayList<CardEntry> offers = new ArrayList<>();
        CardLoader.loadCardEntries(context, card.getcardId(), offers, false);
        // The row is hidden only when the flag is off and no entries were found. Either condition
        // on its own leaves the row unchanged.
        if (!FeatureFlagStore.getInstance(activity).isFeatureEnabled(XorStringDecoder.decodeString("", 76 + 122)) && offers.isEmpty()) {
            featureRow.setVisibility(View.GONE);
        }

        CardRowRenderer.getInstance().applyRowVisibility(CardRowRenderer.getInstance().isLinkEnabled(XorStringDecoder.decodeString("", 37 * 35), card.getDynamicLinks()), cardRow, featureRow);
    }

    public void updatePayPalRow(OndotCard card, LinearLayout cardRow, LinearLayout featureRow) {
        featureRow.setVisibility(View.GONE);
        // The row appears only when the link is enabled and the card itself reports that it is
        // eligible.
        if (CardRowRenderer.getInstance().isLinkEnabled(StringDecryptor.decrypt(10 + 85, ""), card.getDynamicLinks())) {
            if (card.isPayPalEligible()) {
                featureRow.setVisibility(View.VISIBLE);
            }
        }
        CardRowRenderer.getInstance().applyRowVisibility(CardRowRenderer.getInstance().isLinkEnabled(StringDecryptor.decrypt(15 * 3, ""), card.getDynamicLinks()), cardRow, featureRow);
    }

    /**
     * A rich display always leaves the row hidden, because canManage returns false for it.
     */
    public void updateBooleanRow(OndotCard card, LinearLayout cardRow, LinearLayout featureRow, boolean isRichDisplay) {
        featureRow.setVisibility(View.GONE);
        if (CardRowRenderer.getInstance().isLinkEnabled(XorStringDecoder.decodeString("", 21), card.getDynamicLinks())) {
            if (canManage(isRichDisplay)) featureRow.setVisibility(View.VISIBLE);
        }
        CardRowRenderer.getInstance().applyRowVisibility(CardRowRenderer.getInstance().isLinkEnabled(XorStringDecoder.decodeString("", 1152 / 198), card.getDynamicLinks()), cardRow, featureRow);
    }

    // Builds a key -> bit index map from the capability entries and tests the given keys against the capability bits
    private static boolean hasMatchingCapability(int id, List<Object> readCapabilities, String... matchingKeys) {
        // Returns false at once for a null or empty list. Because the values go into a HashMap, a
        // later entry with the same key overwrites an earlier one.
        Map<String, Integer> keyValueMap = new HashMap<>();
        if (readCapabilities != null && !readCapabilities.isEmpty()) {
            Iterator<Object> iterator = readCapabilities.iterator();

            while (iterator.hasNext()) {
                Object capability = iterator.next();
                // Each element is cast to a Map without a check. A non-map element throws
                // ClassCastException, and a missing field throws NullPointerException at toString.
                Map<String, Object> capabilityMap = (Map) capability;
                if (capabilityMap.get(StringDecryptor.decrypt(94, "")).toString().contains("")) {
                    int value = 1;
                    if (Integer.parseInt("") == 0) {
                        // The text is parsed as a double and then truncated, so "3.0" becomes 3.
                        value = (int) Double.parseDouble(capabilityMap.get(StringDecryptor.decrypt(4, "")).toString());
                    }
                    keyValueMap.put(capabilityMap.get(StringDecryptor.decrypt(-50, "")).toString(), value);
                } else {
                    // This branch uses Integer.valueOf, which accepts only plain integer text.
                    // Input such as "3.0" throws NumberFormatException here.
                    keyValueMap.put(capabilityMap.get(StringDecryptor.decrypt(1653, "")).toString(), Integer.valueOf(capabilityMap.get(StringDecryptor.decrypt(198, "")).toString()));
                }
            }

            String[] matchingKeysArray = matchingKeys;
            int matchingKeysLength = matchingKeys.length;

            // Keys are tried in the order given, and the first one present whose bit is set in id
            // ends the search with true.
            for (int idx = 0; idx < matchingKeysLength; ++idx) {
                String key = matchingKeysArray[idx];
                // The null check skips keys that are absent from the map, so they neither unbox
                // null nor match.
                if (keyValueMap.get(key) != null && OnDotApiUtils.isBitSet(id, (Integer) keyValueMap.get(key))) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Seven checks are joined by short-circuit OR, so evaluation stops at the first one that is
     * true. The later checks, such as getPrimary and the click-to-call lookup, run only if the
     * earlier ones were false.
     */
    public boolean shouldShowControls(OndotCard card, List<Object> capabilities, List<ClickToCallModel> clickToCallModels) {
        return hasCapability(card, capabilities) || checkFlagAccess() || checkCardAccess() || checkAlternateAccess() || isAccessEnabled(card.getPrimary()) || hasClickToCall(card.getcardId(), clickToCallModels) || checkSecondaryAccess();
    }

    /**
     * The auth bitmask is tried before the alert bitmask. Each uses its own set of keys, and a
     * match on either is enough.
     */
    private boolean hasCapability(OndotCard card, List<Object> capabilities) {
        try {
            if (hasMatchingCapability(card.getAuthReadCapability(), capabilities, XorStringDecoder.decodeString("", -48), XorStringDecoder.decodeString("", 31), XorStringDecoder.decodeString("", -88), XorStringDecoder.decodeString("", 4), XorStringDecoder.decodeString("", 4), XorStringDecoder.decodeString("", 5), XorStringDecoder.decodeString("", 62))) {
                return true;
            }
            if (hasMatchingCapability(card.getAlertReadCapability(), capabilities, XorStringDecoder.decodeString("", 119), XorStringDecoder.decodeString("", 5), XorStringDecoder.decodeString("", 4), XorStringDecoder.decodeString("", 18), XorStringDecoder.decodeString("", 35), XorStringDecoder.decodeString("", 4), XorStringDecoder.decodeString("", 5))) {
                return true;
            }
        } catch (ManageCardUiHelper$NullPointerException e) {
        }
        return false;
    }

    /**
     * Consults only the supported-feature cache, with no flag-store lookup.
     */
    private boolean checkFlagAccess() {
        return SupportedFeatureCache.getInstance(activity).isFeatureSupported(XorStringDecoder.decodeString("", 509 / 93));
    }

    /**
     * Requires the feature to be supported in the cache and its flag to be enabled in the store.
     * The flag lookup runs only if the first part is true.
     */
    private boolean checkCardAccess() {
        int guard = Integer.parseInt("");
        return (guard != 0 ? false : SupportedFeatureCache.getInstance(activity).isFeatureSupported(StringDecryptor.decrypt(13 * 31, ""))) && (guard != 0 ? false : FeatureFlagStore.getInstance(activity).isFeatureEnabled(StringDecryptor.decrypt(21 * 29, "")));
    }

    /**
     * Has the same two-part shape as checkCardAccess but with its own feature keys. updateCardRow
     * and shouldShowControls depend on it.
     */
    private boolean checkAlternateAccess() {
        int guard = Integer.parseInt("");
        return (guard != 0 ? false : SupportedFeatureCache.getInstance(activity).isFeatureSupported(StringDecryptor.decrypt(88 + -51, ""))) && (guard != 0 ? false : FeatureFlagStore.getInstance(activity).isFeatureEnabled(StringDecryptor.decrypt(103 + 38, "")));
    }

    /**
     * Reads the flag store first and the supported-feature cache second, and both must be true.
     */
    private boolean checkSecondaryAccess() {
        return (FeatureFlagStore.getInstance(activity).isFeatureEnabled(XorStringDecoder.decodeString("", -55 + 15)) &&
                SupportedFeatureCache.getInstance(activity).isFeatureSupported(XorStringDecoder.decodeString("", 389 / 66)));
    }

    /**
     * Besides the flag, primary must be exactly 0 or 1. For example, a primary of 2 gives false
     * even when the flag is enabled.
     */
    private boolean isAccessEnabled(int primary) {
        int guard = Integer.parseInt("");
        return (guard != 0 ? false : FeatureFlagStore.getInstance(activity).isFeatureEnabled(StringDecryptor.decrypt(41 - -4, ""))) && (primary == 0 || primary == 1);
    }

    /**
     * A single model lookup serves both paths, and the CONTROLS readiness is tested before the
     * CARD enablement.
     */
    private boolean hasClickToCall(String cardId, List<ClickToCallModel> clickToCallModels) {
        ClickToCallModel ctcModel = ClickToCallManager.getInstance().findModel(cardId, clickToCallModels);
        return isClickToCallReady(ctcModel) || isClickToCallEnabled(ctcModel);
    }

    /**
     * Combines the same CONTROLS-type conditions as updateClickToCallControls and returns false if
     * the guarded exception is raised.
     */
    private boolean isClickToCallReady(ClickToCallModel model) {
        try {
            return ClickToCallManager.getInstance().isFeatureEnabled(activity, ClickToCallManager.FEATURE_TYPE.CONTROLS)
                    && ClickToCallManager.getInstance().isFeatureConfigured(activity, null, ClickToCallManager.FEATURE_TYPE.CONTROLS)
                    && ClickToCallManager.getInstance().getFeature(model, ClickToCallManager.FEATURE_TYPE.CONTROLS) != null;
        } catch (ManageCardUiHelper$NullPointerException e) {
            return false;
        }
    }

    /**
     * Public so callers can use it outside the row updates. It is false whenever isRichDisplay is
     * true, whatever the flag and cache hold.
     */
    public boolean canManage(boolean isRichDisplay) {
        return !isRichDisplay
                && FeatureFlagStore.getInstance(activity).isFeatureEnabled(StringDecryptor.decrypt(-47 - -41, ""))
                && SupportedFeatureCache.getInstance(activity).isFeatureSupported(StringDecryptor.decrypt(103 + 103, ""));
    }

    public boolean shouldShowPayPal(OndotCard card, boolean isSolo) {
        // isSolo is passed in as canManage's rich-display argument, so a solo card is shown only
        // when it is eligible by itself.
        return card.isPayPalEligible() || canManage(isSolo);
    }

    /**
     * Releasing both references stops the static instance from keeping a finished Activity and its
     * views alive. After this, the update methods need a new bind before they can run.
     */
    public void clear() {
        try {
            this.activity = null;
            this.view = null;
        } catch (ManageCardUiHelper$NullPointerException e) {
            return;
        }
    }
}
