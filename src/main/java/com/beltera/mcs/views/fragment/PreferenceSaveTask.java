/*
 * Callbacks run after a prompt tied to location and fraud alerts. Each one opens a private
 * preferences file named by a decoded string. It builds a key from a fixed prefix plus a value
 * read from that same file and writes an empty string under it. Then it turns on LocationTracker
 * and asks the fragment for a fraud alert. onStart also refreshes the view first, and onStop also
 * writes a second key.
 */
package com.beltera.mcs.views.fragment;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltera.mcs.LocationTracker;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;

class PreferenceSaveTask extends NoOpListener {
    final CardDetailFragment outer;

    PreferenceSaveTask(CardDetailFragment fragment) {
        super();
        this.outer = fragment;
    }

    @Override
    public void onStart() {
        Context context = this.outer.getActivity();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences = context.getSharedPreferences(XorStringDecoder.decodeString("", 513), 0);
        SharedPreferences.Editor editor = preferences.edit();
        // If the looked-up value is absent the default "" is appended, so the key is just the
        // prefix.
        String key = (new StringBuilder()).append(XorStringDecoder.decodeString("", 124)).append(preferences.getString(XorStringDecoder.decodeString("", 134), "")).toString();
        // The entry is overwritten with "" rather than removed; commit() writes synchronously and
        // its boolean result is not checked.
        editor.putString(key, "").commit();
        // Only onStart redraws the view, and it does so before tracking is re-enabled.
        this.outer.refreshView();
        LocationTracker.getInstance().setTrackingEnabled(true);
        this.outer.requestFraudAlert();
    }

    @Override
    public void onRetry() {
        Context context = this.outer.getActivity();
        SharedPreferences preferences = context.getSharedPreferences(StringDecryptor.decrypt(5, ""), 0);
        SharedPreferences.Editor editor = preferences.edit();
        String key = (new StringBuilder()).append(StringDecryptor.decrypt(60, "")).append(preferences.getString(StringDecryptor.decrypt(6, ""), "")).toString();
        editor.putString(key, "").commit();
        LocationTracker.getInstance().setTrackingEnabled(true);
        this.outer.requestFraudAlert();
    }

    @Override
    public void onStop() {
        Context context = this.outer.getActivity();
        SharedPreferences preferences = context.getSharedPreferences(StringDecryptor.decrypt(423, ""), 0);
        SharedPreferences.Editor editor = preferences.edit();
        String key = (new StringBuilder()).append(StringDecryptor.decrypt(72, "")).append(preferences.getString(StringDecryptor.decrypt(203, ""), "")).toString();
        editor.putString(key, "").commit();
        // A fresh editor is taken after the first commit, so the read on the next line sees the
        // committed state.
        SharedPreferences.Editor secondEditor = preferences.edit();
        String secondKey = (new StringBuilder()).append(StringDecryptor.decrypt(-73, "")).append(preferences.getString(StringDecryptor.decrypt(3, ""), "")).toString();
        // The value stored is the same decoded string passed as the lookup key on the previous
        // line.
        secondEditor = secondEditor.putString(secondKey, StringDecryptor.decrypt(3, ""));
        secondEditor.commit();
        LocationTracker.getInstance().setTrackingEnabled(true);
        this.outer.requestFraudAlert();
    }
}
