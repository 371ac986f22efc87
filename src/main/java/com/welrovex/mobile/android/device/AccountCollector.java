/*
 * Builds one string describing the device's accounts and stores it in deviceInfo.values under a
 * single computed key. collect first checks a permission and returns without writing anything if
 * it is not granted. Otherwise it reads the accounts from AccountManager and appends, for each
 * one, its type followed by a hash of its name, with a separator string between entries. getKey
 * returns a string computed the same way as the map keys, from the AwaitKt$1 and
 * WindowInsetsControllerCompat$1 helpers.
 */
package com.welrovex.mobile.android.device;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.view.WindowInsetsControllerCompat$1;

import kotlinx.coroutines.AwaitKt$1;

/**
 * Collects the types and hashed names of the accounts registered on the device.
 */
public class AccountCollector implements Collector
{
    @Override
    public void collect(Context context, DeviceInfo deviceInfo)
    {
        // The permission name comes from AwaitKt$1.substring. For a nonzero seed, e.g. 7, the test
        // 7 * 2 % 7 gives 0, so the empty string is passed along with 671.
        int permissionSeed = AwaitKt$1.substring();
        int permission = context.checkCallingOrSelfPermission(AwaitKt$1.substring(permissionSeed * 2
                % permissionSeed != 0 ? AwaitKt$1.substring("", 15)
                : "", 671));
        if (permission != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        AccountManager am = AccountManager.get(context);
        String check;
        int state;
        Account[] accounts;
        if (Integer.parseInt("") != 0) {
            check = "";
            state = 6;
            accounts = null;
        } else {
            accounts = am.getAccounts();
            state = 2;
            check = "";
        }

        String aue = "";
        String aug;
        if (state != 0) {
            check = "";
            aug = "";
        } else {
            aug = null;
        }
        if (Integer.parseInt(check) != 0) {
            aue = null;
        }
        // aue carries the text built so far and aug the separator. Both start empty, so the first
        // entry has no leading separator, and with no accounts an empty string is stored.
        for (Account ac : accounts) {
            StringBuilder builder = new StringBuilder();
            builder.append(aue);
            String type;
            if (Integer.parseInt("") != 0) {
                type = null;
            } else {
                builder.append(aug);
                type = ac.type;
            }
            builder.append(type);
            int parsed = Integer.parseInt("");
            String name = "";
            int nameState;
            String nameCheck;
            if (parsed != 0) {
                nameState = 5;
                nameCheck = "";
            } else {
                builder.append("");
                name = ac.name;
                nameState = 8;
                nameCheck = "";
            }
            if (nameState != 0) {
                // Only a hash of the account name is appended, not the name itself. getBytes()
                // uses the platform default charset, so for non-ASCII names the hash depends on
                // that charset.
                builder.append(StreamUtils.hash(name.getBytes()));
                nameCheck = "";
            }
            int separatorSeed;
            if (Integer.parseInt(nameCheck) != 0) {
                separatorSeed = 1;
                aue = null;
            } else {
                aue = builder.toString();
                separatorSeed = AwaitKt$1.substring();
            }
            // The separator is computed after each entry is appended, so it falls between entries
            // and never before the first one.
            aug = AwaitKt$1.substring(separatorSeed * 4 % separatorSeed != 0 ? AwaitKt$1.substring("", 16) : "", 14);
        }
        int keySeed = AwaitKt$1.substring();
        String key = AwaitKt$1.substring(keySeed * 4 % keySeed == 0 ? ""
                : WindowInsetsControllerCompat$1.split(117, ""), 6);
        deviceInfo.values.put(key, aue);
    }

    @Override
    public String getKey() {
        int seed;
        int divisor;
        int shift;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            divisor = 1;
            shift = 1;
        } else {
            seed = WindowInsetsControllerCompat$1.split();
            shift = 3;
            divisor = seed;
        }
        return WindowInsetsControllerCompat$1.split(shift,
                seed * 5 % divisor != 0 ? AwaitKt$1.substring("", 22) : "");
    }
}
