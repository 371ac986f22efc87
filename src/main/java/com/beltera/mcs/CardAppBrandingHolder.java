/*
 * Keeps one shared primary and fallback branding configuration for the app. init builds the shared
 * instance, and getInstance returns it; until init has completed without a ParseException,
 * getInstance returns null. Both getters hand back the objects that were passed to init.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.sdk.CardAppBrandingConfiguration;
import com.beltera.mcs.sdk.internal.CardAppBrandingConfigManager;

public class CardAppBrandingHolder {

    /**
     * Replaced on each successful init call; any earlier instance is then dropped.
     */
    private static CardAppBrandingHolder instance;

    private CardAppBrandingConfiguration brandingConfig;
    private CardAppBrandingConfiguration fallbackBrandingConfig;

    public static void init(
            Context context,
            CardAppBrandingConfiguration brandingConfig,
            CardAppBrandingConfiguration fallbackBrandingConfig
    ) {
        try {
            // A ParseException is swallowed, so instance keeps its previous value, which is null
            // if init never succeeded.
            instance = new CardAppBrandingHolder(context, brandingConfig, fallbackBrandingConfig);
        } catch (CardAppBrandingConfigManager.ParseException ignored) {
        }
    }

    public static CardAppBrandingHolder getInstance() {
        return instance;
    }

    private CardAppBrandingHolder(
            Context context,
            CardAppBrandingConfiguration brandingConfig,
            CardAppBrandingConfiguration fallbackBrandingConfig
    ) {
        this.brandingConfig = brandingConfig;
        this.fallbackBrandingConfig = fallbackBrandingConfig;
    }

    public CardAppBrandingConfiguration getBrandingConfig() {
        return brandingConfig;
    }

    public CardAppBrandingConfiguration getFallbackBrandingConfig() {
        return fallbackBrandingConfig;
    }
}
