/*
 * Holds the app user configuration as a process-wide instance and, on init, writes it into the
 * shared user model. applyConfiguration compares the incoming subscriber id with the stored one
 * and resets the tracker when they differ. It then saves the new id and stores the session id when
 * one is supplied. getInstance returns null until init has run.
 */
package com.beltera.mcs;

import android.content.Context;
import android.text.TextUtils;

import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.CardAppUserConfiguration;
import com.beltera.mcs.sdk.internal.CardAppTracker;
import com.beltera.mcs.sdk.internal.CardAppUserConfigManager$IOException;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;

public class UserSessionManager {

    private static UserSessionManager instance;
    private final CardAppUserConfiguration configuration;

    private UserSessionManager(Context context, CardAppUserConfiguration configuration){
        this.configuration = configuration;
        applyConfiguration(context, configuration);
    }

    /**
     * Initialize the UserSessionManager with context and configuration.
     * @param context context
     * @param config user configuration
     */
    public static void init(Context context, CardAppUserConfiguration config){
        try {
            // Each call replaces any earlier instance and applies the new configuration again.
            instance = new UserSessionManager(context, config);
        }
        catch (CardAppUserConfigManager$IOException e) {

        }
    }

    /**
     * Get the singleton instance of UserSessionManager.
     * @return the instance
     */
    public static UserSessionManager getInstance(){
        return instance;
    }

    /**
     * Compares against the URL-decoded stored credentials ignoring case, so "ABC" and "abc" count
     * as the same subscriber. The argument must not be null, since equalsIgnoreCase is called on
     * it.
     */
    private boolean isSubscriberChanged(String subscriberReferenceId) {

        try {
            MCSUserModel instance = MCSUserModel.getSharedInstance(MCSApplicationInstance.getAppContext());
            boolean changed = !subscriberReferenceId.equalsIgnoreCase(
                    Integer.parseInt("") != 0 ? null : OnDotApiUtils.urlDecode(instance.getUniqueSubscriberCredentials()));

            return changed;
        }
        catch(CardAppUserConfigManager$IOException e) {

        }
        return false;
    }

    /**
     * Apply the user configuration: stores the subscriber id and, if present, the session id.
     * @param context context
     * @param config user configuration
     */
    private void applyConfiguration(Context context, CardAppUserConfiguration config){
       ErrorLogger log2 = new ErrorLogger();
        // Must run before the new id is stored below, because the comparison reads the previously
        // stored value.
        if (isSubscriberChanged(config.getSubscriberReferenceId())) {
            // Reset tracked state when the subscriber changes
            CardAppTracker.getInstance().reset();
        }

        MCSUserModel m = MCSUserModel.getSharedInstance(context);
        if (Integer.parseInt("") == 0)
        {
            m.setUniqueSubscriberCredentials(config.getSubscriberReferenceId());
        }
        // TextUtils.isEmpty is true for both null and "", so only a non-empty session id changes
        // the preference flag and is saved.
        if (!TextUtils.isEmpty(config.getOndotSessionId())) {
            log2.log(StringDecoder.decrypt(15, ""), StringDecoder.decrypt(5, ""));
            OnDotAppUtils.setPreferenceFlag(context, false);
            AppIdentity.setSessionId(config.getOndotSessionId(), context);
        }
    }

    public CardAppUserConfiguration getConfiguration() {
        return configuration;
    }
}
