/*
 * Gates three logging calls on one static flag that is off by default; when it is on, each call
 * only evaluates helper calls and ignores its arguments.
 */
package com.torrator.android.dyscan;

import androidx.core.view.WindowInsetsControllerCompat$1;

import kotlinx.coroutines.AwaitKt$1;

public final class DebugLog {
    public static boolean enabled = false;

    // The message is not used; only a constant string is decoded.
    public static void logDebug(String msg) {
        if (enabled) {
            int seed = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(5,
                    seed * 4 % seed == 0 ? "" : AwaitKt$1.substring("", 97));
        }
    }

    /**
     * When enabled, msg is ignored just as in logDebug.
     */
    public static void logInfo(String msg) {
        if (enabled) {
            int seed = AwaitKt$1.substring();
            AwaitKt$1.substring(seed * 5 % seed == 0 ? "" : AwaitKt$1.substring("", 28), 20);
        }
    }

    /**
     * Neither msg nor the exception is read, so no stack trace is recorded.
     */
    public static void logError(String msg, Exception e) {
        if (enabled) {
            int seed = AwaitKt$1.substring();
            String prefix = seed * 2 % seed == 0 ? "" : AwaitKt$1.substring("", 53);
            AwaitKt$1.substring(prefix, 5);
        }
    }
}
