/*
 * Plays an audible beep as scan feedback, with one shared static timestamp that limits how often
 * beeps play across all callers.
 */
package com.torrator.android.dyscan;

import android.content.Context;
import android.media.ToneGenerator;
import android.view.accessibility.AccessibilityManager;

import kotlinx.coroutines.AwaitKt$1;

public final class FeedbackBeeper {
    public static Long lastBeepMillis;
    /**
     * A single generator shared by every call, created at class load with stream type 1 and volume
     * 100.
     */
    public static final ToneGenerator TONE_GENERATOR = new ToneGenerator(1, 100);

    // Plays a short tone while accessibility is enabled, throttled by the given rate
    public static void beep(Context context, int rate) {
        int seed = AwaitKt$1.substring();
        if (!((AccessibilityManager) context.getSystemService(AwaitKt$1.substring(seed * 3 % seed != 0
                ? AwaitKt$1.substring("", 69) : "", 527))).isEnabled()) {
            return;
        }
        // With no earlier beep the throttle is skipped; otherwise the gap is 500 / rate ms in
        // integer division, so rate 2 needs 250 ms, a rate above 500 gives 0, and rate must not be
        // 0.
        if (lastBeepMillis != null) {
            long elapsed = System.currentTimeMillis();
            Long last = lastBeepMillis;
            int interval;
            if (Integer.parseInt("") != 0) {
                interval = 256;
            } else {
                elapsed -= last;
                interval = 500;
            }
            if (elapsed < interval / rate) {
                return;
            }
        }
        Long now = System.currentTimeMillis();
        ToneGenerator generator;
        int toneType;
        if (Integer.parseInt("") != 0) {
            generator = null;
            toneType = 0;
        } else {
            // The timestamp is stored before the tone starts, so the next call measures from this
            // beep; tone 24 plays for 50 ms.
            lastBeepMillis = now;
            generator = TONE_GENERATOR;
            toneType = 24;
        }
        generator.startTone(toneType, 50);
    }
}
