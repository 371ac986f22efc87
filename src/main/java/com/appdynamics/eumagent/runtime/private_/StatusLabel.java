/*
 * The toString method keeps no state. It returns a label computed from a fixed key and an empty
 * string through helper calls, choosing the input string by a check on a seed value.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import kotlinx.coroutines.AwaitKt$1;

public class StatusLabel {
    @Override
    public String toString() {
        int seed;
        int key;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            key = 1;
        } else {
            seed = WindowInsetsControllerCompat$1.split();
            key = 130;
        }
        return WindowInsetsControllerCompat$1.split(key, seed * 3 % seed != 0 ? AwaitKt$1.substring("", 24) : "");
    }
}
