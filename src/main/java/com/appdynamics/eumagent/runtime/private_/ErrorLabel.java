/*
 * The toString method builds its text by passing an empty string and fixed numbers through helper
 * calls, and returns the resulting label.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import kotlinx.coroutines.AwaitKt$1;

public final class ErrorLabel {
    @Override
    public final String toString() {
        int seed = AwaitKt$1.substring();
        return AwaitKt$1.substring(seed * 4 % seed != 0 ? WindowInsetsControllerCompat$1.split(68, "") : "", 170);
    }
}
