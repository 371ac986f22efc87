package com.beltera.mcs.views;

import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.R;
import com.beltera.mcs.model.MCSUserModel;

import java.util.Map;

/**
 * Base of the card app's sign-in steps (LoginFingerprint): the card app's page frame and request handling, with
 * what the sign-in steps share: their page hook, the web page's progress, event notes and the messages they show.
 */
public abstract class BaseScreenActivity extends BaseActivity2 {

    /** Set while the loading dialog stands for a sign-in in progress. */
    protected boolean loadingShown;
    /** Set while a biometric prompt, not the user, pauses the screen. */
    protected boolean pauseGuard;

    /** Builds the step's page; the base's setupLayout. */
    public void initView() {
    }

    @Override
    public void setupLayout() {
        initView();
    }

    /** Makes sure the step has its request handler. */
    public void ensureRequestDispatcher() {
    }

    /** Goes on with a click-to-call the user asked for before signing in. */
    public void startClickToCall() {
    }

    public void setPauseGuard(boolean pauseGuard) {
        this.pauseGuard = pauseGuard;
    }

    /** @return whether the subscriber still has to move over from the card processor's app */
    public boolean isMigrationRequired() {
        return MCSUserModel.getSharedInstance(this).getProcessorMigrationState() != 0;
    }

    /** Notes a step of the sign-in in the card app's log. */
    public void logEvent(String event) {
        logger.log("BaseScreenActivity", "event " + event);
    }

    /** @return the kind of the server answer */
    public String getMessageType(Map<String, Object> data) {
        return extractAction(data);
    }

    /** @return the catalog entry of the key in the group */
    public Object getGroupConfigValue(String key, String groupId) {
        return MessageCatalog.getInstance().getEntryMap(this, key, groupId);
    }

    public void showErrorMessage(String message, boolean finish) {
        openPage(message, finish);
    }

    public void configureHeader(boolean showBack, boolean showTitle, boolean showMenu, String title) {
        configureTitleBar(showBack, showTitle, showMenu, title);
    }

    /** A biometric prompt that failed: the user learns that the biometric sign-in can't be used now. */
    public void handleBiometricError(int errorCode) {
        dismissDcsDialog();
        openPage(String.format(getString(R.string.app_global_noFingerprintAvailable_text),
                currentScreen == null ? "" : currentScreen.toLowerCase(), currentScreen), false);
    }
}
