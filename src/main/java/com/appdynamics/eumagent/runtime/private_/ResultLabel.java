/*
 * The toString method returns a label computed by helper calls from an empty string and fixed
 * numbers.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import kotlinx.coroutines.AwaitKt$1;

public class ResultLabel {
    @Override
    public String toString() {
        int seed = AwaitKt$1.substring();
        return AwaitKt$1.substring(seed * 5 % seed != 0 ? WindowInsetsControllerCompat$1.split(102, "") : "", 4);
    }
}
