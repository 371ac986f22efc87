package com.beltera.mcs.dcs.cardissuance.manager;

import android.content.Context;

import com.beltera.mcs.dcs.cardissuance.data.storage.DcsPreference;

/**
 * Holds the state of the card-issuance journey.
 */
public class DcsManager {

    private static DcsManager instance;

    public static synchronized DcsManager getInstance() {
        if (instance == null) {
            instance = new DcsManager();
        }
        return instance;
    }

    /** The journey's session: the application reference id that the server gave it. */
    public String getSessionId(Context context) {
        return DcsPreference.getStoredValue(context);
    }

    /** The token the issuance server gave this device. */
    public String getDcsToken(Context context) {
        return context.getSharedPreferences("dcs_preference", Context.MODE_PRIVATE).getString("dcs_token", "");
    }

    public void saveApplicationReferenceId(Context context, String applicationReferenceId) {
        DcsPreference.setStoredValue(context, DcsPreference.APPLICATION_REFERENCE_ID, applicationReferenceId);
    }
}
