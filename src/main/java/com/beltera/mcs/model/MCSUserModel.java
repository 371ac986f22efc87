/*
 * Process-wide, lazily created holder of user session values: tokens, subscriber credentials,
 * fingerprint data, a migration state and several display flags. getSharedInstance creates it on
 * the first call. resetValues swaps in a fresh instance whose fields are back at their defaults,
 * with the FI token read again from the deployment configuration.
 */
package com.beltera.mcs.model;

import android.content.Context;

import com.beltera.mcs.DeploymentConfigHolder;

public class MCSUserModel {

    private static MCSUserModel sharedInstance;

    private final Context context;

    private MCSUserModel(Context context) {
        // Only the application context is kept, so the instance holds no reference to the calling
        // activity or service.
        this.context = context.getApplicationContext();
    }

    /**
     * The context argument is used only on the first call; later calls return the existing
     * instance whatever context they pass.
     */
    public static synchronized MCSUserModel getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new MCSUserModel(context);
        }
        return sharedInstance;
    }

    /**
     * Replaces the shared instance but leaves this object unchanged, so any reference obtained
     * earlier keeps the old values. Callers must call getSharedInstance again to see the reset
     * state.
     */
    public void resetValues() {
        sharedInstance = new MCSUserModel(context);
    }

    /**
     * Field initializers run on every construction, including the one in resetValues. fiToken
     * therefore starts as the configured token, or as null when no DeploymentConfigHolder instance
     * exists.
     */
    private String fiToken = DeploymentConfigHolder.getInstance() == null ? null : DeploymentConfigHolder.getInstance().getConfiguration().getFiToken();
    private String uniqueSubscriberCredentials;

    public String getFiToken() {
        return fiToken;
    }

    public String getUniqueSubscriberCredentials() {
        return uniqueSubscriberCredentials;
    }

    private String ondotSessionId;
    private String uniqueSubscriberCredentialsPermanent;
    private boolean dynamicLinkWebViewInit;
    private String fingerPrintAttemptedSubscriberId;
    private String fingerPrintAuthToken;
    private String fingerPrintForSub;
    private int processorMigrationState;

    public String getOndotSessionId() {
        return ondotSessionId;
    }

    public void setOndotSessionId(String ondotSessionId) {
        this.ondotSessionId = ondotSessionId;
    }

    public String getUniqueSubscriberCredentialsPermanent() {
        return uniqueSubscriberCredentialsPermanent;
    }

    public boolean isDynamicLinkWebViewInitialized() {
        return dynamicLinkWebViewInit;
    }

    public void setDynamicLinkWebViewInit(boolean dynamicLinkWebViewInit) {
        this.dynamicLinkWebViewInit = dynamicLinkWebViewInit;
    }

    public void setFingerPrintAttemptedSubscriberId(String fingerPrintAttemptedSubscriberId) {
        this.fingerPrintAttemptedSubscriberId = fingerPrintAttemptedSubscriberId;
    }

    public void setFingerPrintAuthToken(String fingerPrintAuthToken) {
        this.fingerPrintAuthToken = fingerPrintAuthToken;
    }

    public void setFingerPrintForSub(String fingerPrintForSub) {
        this.fingerPrintForSub = fingerPrintForSub;
    }

    public void setProcessorMigrationState(int processorMigrationState) {
        this.processorMigrationState = processorMigrationState;
    }

    private boolean fingerprintOptionEnabled;

    public void shouldFingerprintOptionEnabled(boolean enabled) {
        fingerprintOptionEnabled = enabled;
    }

    private boolean initialLogin;
    private boolean systemMessageDisplayed;

    public void setUniqueSubscriberCredentials(String uniqueSubscriberCredentials) {
        this.uniqueSubscriberCredentials = uniqueSubscriberCredentials;
    }

    public void setFiToken(String fiToken) {
        this.fiToken = fiToken;
    }

    /**
     * initialLogin is a primitive, so passing null throws NullPointerException on unboxing.
     */
    public void setInitialLogin(Boolean initialLogin) {
        this.initialLogin = initialLogin;
    }

    /**
     * Overloaded pair: this form sets the flag, and the no-argument form reads it.
     */
    public void systemMessageAlreadyDisplayed(boolean displayed) {
        systemMessageDisplayed = displayed;
    }

    public boolean systemMessageAlreadyDisplayed() {
        return systemMessageDisplayed;
    }

    public String getFingerprintAuthToken() {
        return fingerPrintAuthToken;
    }

    public String getFingerPrintAttemptedSubscriberId() {
        return fingerPrintAttemptedSubscriberId;
    }

    public boolean isFingerprintOptionEnabled() {
        return fingerprintOptionEnabled;
    }

    public int getProcessorMigrationState() {
        return processorMigrationState;
    }
}
