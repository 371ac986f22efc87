/*
 * Lazily created shared holder for the session's auth token, user id, verified flag, busy flag and
 * a pending Uri. setCredentials works out the verified flag from a status string and stores the
 * token and id as given.
 */
package com.beltera.mcs;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.utils.SetPinPushResultHelper$Exception;

public class SessionManager {

    private static SessionManager sharedInstance;
    private String authToken;
    private String userId;
    /**
     * Stays false until setCredentials receives a matching status.
     */
    private boolean verified = false;
    private boolean busy = false;
    private Uri pending;

    public static SessionManager getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new SessionManager();
        }

        return  sharedInstance;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setCredentials(String status, String authToken, String userId) {
        try {
            // A null or empty status is caught by isEmpty before equalsIgnoreCase runs, so it
            // gives false instead of throwing.
            if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase(XorStringDecoder.decodeString("", 4))) {
                this.verified = true;
            } else {
                this.verified = false;
            }

            // The token and id are stored even when verification fails.
            this.authToken = authToken;
            this.userId = userId;
        } catch (SetPinPushResultHelper$Exception e) {
        }
    }

    public void setBusy(boolean busy) {
        try {
            this.busy = busy;
        } catch (SetPinPushResultHelper$Exception e) {
        }
    }

    public boolean hasPending() { return pending != null; }

    public Uri getPending() { return pending; }

    public void clearPending(Context context) { pending = null; }
}
