/*
 * Builds the on-screen scanning prompt for a chosen language. buildPrompt picks a localized string
 * resource and wraps it in a PreviewFrame with fixed layout values. The class also holds the
 * ApiClient and a CacheStore built from the same Context, and defines a small immutable result
 * holder.
 */
package com.torrator.android.dyscan;

import android.content.Context;

import kotlinx.coroutines.AwaitKt$1;

public final class PromptFactory {
    public final ApiClient settings;
    public final Context context;
    /**
     * A new CacheStore is created for each PromptFactory instance from the given context.
     */
    public final CacheStore overlayRenderer;
    
    public PromptFactory(ApiClient settings, Context context) {
        this.settings = settings;
        this.overlayRenderer = new CacheStore(context);
        this.context = context;
    }
    
    /**
     * Immutable holder that pairs text, raw image bytes and a PreviewFrame. Its fields are
     * assigned once in the constructor.
     */
    public static final class CaptureResult2 {
        public final String text;
        public final byte[] imageBytes;
        public final PreviewFrame prompt;
        
        public CaptureResult2(String text, byte[] imageBytes, PreviewFrame prompt) {
            this.text = text;
            this.imageBytes = imageBytes;
            this.prompt = prompt;
        }
    }
    
    /**
     * languagePreference must be non-null, since equals is called on it. It is compared against
     * two language codes computed at runtime, and any other value gets the English string.
     */
    public final PreviewFrame buildPrompt(String languagePreference) {
        String prompt;
        // Language codes are decoded at runtime
        int seed = AwaitKt$1.substring();
        if (languagePreference.equals(AwaitKt$1.substring(seed * 3 % seed != 0
                ? AwaitKt$1.substring("", 29) : "", 180))) {
            prompt = context.getString(R.string.dyscan_scan_your_card_es);
        } else {
            seed = AwaitKt$1.substring();
            if (languagePreference.equals(AwaitKt$1.substring(seed * 5 % seed == 0 ? ""
                    : AwaitKt$1.substring("", 55), 525))) {
                prompt = context.getString(R.string.dyscan_scan_your_card_pt);
            } else {
                prompt = context.getString(R.string.dyscan_scan_your_card_en);
            }
        }
        
        // Only the text varies between calls. The size, count, bounds and alignment arguments are
        // the same constants every time.
        PreviewFrame previewFrame = new PreviewFrame(
                prompt,
                15.0F,
                3,
                new PreviewFrame.Bounds(150.0F, 300.0F, 65.0F, 150.0F),
                PreviewFrame.Alignment.DEFAULT
        );
        
        return previewFrame;
    }
}
