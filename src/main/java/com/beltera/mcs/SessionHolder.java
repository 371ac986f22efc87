/*
 * Holds per-session values in memory: a profile, an access token, a logged-in flag and settings.
 * Each setter simply replaces the stored value, with no validation.
 */
package com.beltera.mcs;

import com.beltera.mcs.sdk.internal.api.response.GetUserInfoResponse$ArrayOutOfBoundsException;

public class SessionHolder {
    private FieldOptions profile;
    private String accessToken;
    /**
     * False until setLoggedIn is called.
     */
    private boolean loggedIn;
    /**
     * Null until setSettings runs, so callers of getSettings have to handle null.
     */
    private PrimaryDeviceInfo settings;





    public void setProfile(FieldOptions profile){
        try {
            this.profile = profile;
        } catch (GetUserInfoResponse$ArrayOutOfBoundsException ignored) {

        }
    }

    public void setAccessToken(String accessToken){
        try {
            this.accessToken = accessToken;
        } catch (GetUserInfoResponse$ArrayOutOfBoundsException ignored) {

        }
    }

    public boolean isLoggedIn(){
        return this.loggedIn;
    }

    public PrimaryDeviceInfo getSettings(){
        return this.settings;
    }

    public void setSettings(PrimaryDeviceInfo setting){
        try {
            this.settings = setting;
        } catch (GetUserInfoResponse$ArrayOutOfBoundsException ignored) {

        }
    }

    public void setLoggedIn(boolean flag){
        try {
            this.loggedIn = flag;
        } catch (GetUserInfoResponse$ArrayOutOfBoundsException ignored) {

        }
    }
}
