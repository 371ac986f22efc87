/*
 * Reads every entry of the legacy SharedPreferences file, decrypts each value and stores it in the
 * data adapter under the same key, then clears the legacy file so a later run finds it empty and
 * returns early.
 */
package com.lanteza.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanteza.migration.SecureDataManagementEncrypter;

import java.util.Map;

import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2;

/**
 * Moves the values of the old secure storage into the data adapter, decrypted with the old encrypter,
 * and empties the old storage.
 */
public class MigrationUtils {

    static final String LEGACY_STORE = "SecureDataManagement";

    private final Context mContext;
    private final MobilitiDataAdapter2 mMobilitiDataAdapter2;

    public MigrationUtils(Context context, MobilitiDataAdapter2 mobilitiDataAdapter2) {
        mContext = context;
        mMobilitiDataAdapter2 = mobilitiDataAdapter2;
    }

    public void migrateData() {
        SharedPreferences legacy = mContext.getSharedPreferences(LEGACY_STORE, Context.MODE_PRIVATE);
        Map<String, ?> entries = legacy.getAll();
        // Nothing to move, so no encrypter is built.
        if (entries.isEmpty()) {
            return;
        }
        SecureDataManagementEncrypter encrypter = new SecureDataManagementEncrypter(mContext, mMobilitiDataAdapter2);
        for (Map.Entry<String, ?> entry : entries.entrySet()) {
            mMobilitiDataAdapter2.set(entry.getKey(), encrypter.getDecryptedString(String.valueOf(entry.getValue())));
        }
        // Cleared only after every entry was copied; apply writes asynchronously, so the clear may
        // not be on disk when this method returns.
        legacy.edit().clear().apply();
    }
}
