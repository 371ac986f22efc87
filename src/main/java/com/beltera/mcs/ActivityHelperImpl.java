/*
 * Builds a ScreenDataHandler for the given activity and callbacks, with a third argument taken
 * from StringDecryptor.
 */
package com.beltera.mcs;

import android.app.Activity;

public class ActivityHelperImpl extends ScreenDataHandler {
    public ActivityHelperImpl(Activity activity, ApplicationCallbacks applicationCallbacks) {
        super(activity, applicationCallbacks, StringDecryptor.decrypt(6,""));
    }
}
