/*
 * Records, for four permissions, whether the app or its current IPC caller holds each one, storing
 * Present or Absent under a per-permission key. Each block computes a key and a permission name
 * through WindowInsetsControllerCompat$1.split, runs Context.checkCallingOrSelfPermission, and
 * puts the result. The blocks share no results; only the scratch variables keyCheck and
 * permissionCheck are reused.
 */
package com.welrovex.mobile.android.device;

import android.content.Context;

import androidx.core.view.WindowInsetsControllerCompat$1;

import kotlinx.coroutines.AwaitKt$1;

/**
 * Checks app's permissions.
 *
 * {@hide}
 */
public class PermissionCollector implements Collector
{
    @Override
    public void collect(Context context, DeviceInfo event)
    {
        int keyCheck = WindowInsetsControllerCompat$1.split();
        final String firstKey = WindowInsetsControllerCompat$1.split(-18,
            keyCheck * 5 % keyCheck != 0 ? AwaitKt$1.substring("", 125) : "");

        // checkCallingOrSelfPermission returns PackageManager.PERMISSION_GRANTED (0) when granted
        // and PERMISSION_DENIED (-1) otherwise, hence the comparison with 0.
        int permissionCheck = WindowInsetsControllerCompat$1.split();
        final boolean hasFirstPermission =
            context.checkCallingOrSelfPermission(
                WindowInsetsControllerCompat$1.split(44,
                    permissionCheck * 2 % permissionCheck != 0 ? AwaitKt$1.substring("", 22) : "")) == 0;

        event.values.put(
            firstKey,
            hasFirstPermission ? Present : Absent);

        // keyCheck and permissionCheck are reassigned before each block, so each block's string
        // choice uses a fresh value.
        keyCheck = WindowInsetsControllerCompat$1.split();
        final String secondKey = WindowInsetsControllerCompat$1.split(-38,
            keyCheck * 2 % keyCheck != 0 ? WindowInsetsControllerCompat$1.split(25, "") : "");

        permissionCheck = WindowInsetsControllerCompat$1.split();
        final boolean hasSecondPermission =
            context.checkCallingOrSelfPermission(
                WindowInsetsControllerCompat$1.split(17,
                    permissionCheck * 5 % permissionCheck == 0 ? "" : WindowInsetsControllerCompat$1.split(101, ""))) == 0;

        event.values.put(
            secondKey,
            hasSecondPermission ? Present : Absent);

        keyCheck = WindowInsetsControllerCompat$1.split();
        // The third and fourth keys both pass 3 as split's first argument; only the chosen second
        // argument differs.
        final String thirdKey = WindowInsetsControllerCompat$1.split(3,
            keyCheck * 5 % keyCheck != 0 ? WindowInsetsControllerCompat$1.split(111, "") : "");

        permissionCheck = WindowInsetsControllerCompat$1.split();
        final boolean hasThirdPermission =
            context.checkCallingOrSelfPermission(
                WindowInsetsControllerCompat$1.split(-2,
                    permissionCheck * 2 % permissionCheck == 0 ? "" : WindowInsetsControllerCompat$1.split(33, "000000000"))) == 0;

        event.values.put(
            thirdKey,
            hasThirdPermission ? Present : Absent);

        keyCheck = WindowInsetsControllerCompat$1.split();
        final String fourthKey = WindowInsetsControllerCompat$1.split(3,
            keyCheck * 3 % keyCheck == 0 ? "" : AwaitKt$1.substring("", 105));

        permissionCheck = WindowInsetsControllerCompat$1.split();
        final boolean hasFourthPermission =
            context.checkCallingOrSelfPermission(
                WindowInsetsControllerCompat$1.split(8,
                    permissionCheck * 2 % permissionCheck != 0 ? WindowInsetsControllerCompat$1.split(66, "") : "")) == 0;

        event.values.put(
            fourthKey,
            hasFourthPermission ? Present : Absent);
    }

    /**
     * Present and Absent are the only values this collector writes, for granted and denied
     * respectively.
     */
    private static final String Present = "";
    private static final String Absent = "";

    @Override
    public String getKey()
    {
        // The key comes from WindowInsetsControllerCompat$1.split with 3 as its first argument.
        int keyCheck;
        int decodeKey;
        if (Integer.parseInt("") != 0)
        {
            keyCheck = 1;
            decodeKey = 1;
        }
        else
        {
            keyCheck = WindowInsetsControllerCompat$1.split();
            decodeKey = 3;
        }
        return WindowInsetsControllerCompat$1.split(decodeKey,
            keyCheck * 3 % keyCheck != 0 ? WindowInsetsControllerCompat$1.split(26, "") : "");
    }
}
