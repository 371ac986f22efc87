/*
 * Drives FirebasePresenter against a BankHarness through a registration: a check for an unknown
 * device makes the view show the registration prompt, registering the device reports success, and
 * a second check then reports success. The anonymous view sets a boolean flag from each of these
 * three callbacks, and each step waits on its flag with BankHarness.await because the answers
 * arrive asynchronously. The harness is created in the test and stopped in tearDown after it.
 */
package com.lanteza.features.pushnotification;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanteza.MainApplication;
import com.lanteza.features.BankHarness;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;
import com.lanteza.features.pushnotification.firebase.FirebasePresenter;
import com.lanteza.features.pushnotification.firebase.services.models.RegistrationData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Push registration: an unknown device is offered registration; once registered the check passes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class FirebasePresenterTest {

    private BankHarness bank;
    /**
     * Each flag is set by one view callback and polled by BankHarness.await.
     */
    private boolean prompted;
    private boolean registered;
    private boolean checked;

    @After
    public void tearDown() {
        bank.stop();
    }

    @Test
    public void unknownDeviceIsPromptedThenRegistered() throws Exception {
        bank = new BankHarness();
        FirebasePresenter presenter = new FirebasePresenter(bank.services.getPushServiceApi(), bank.callback);
        // Only three callbacks record anything; every other view method does nothing, and device
        // notifications are reported as enabled.
        presenter.onCreate(new FirebaseContract.View() {
            @Override public Context getContext() { return MainApplication.getContext(); }
            @Override public void showFirebaseRegistrationCheckSuccess() { checked = true; }
            @Override public void showFirebaseRegistrationCheckFailure() {}
            @Override public void showFirebaseRegistrationCheckFailure(String errorMessage) {}
            @Override public void showFirebaseRegistrationSuccess() { registered = true; }
            @Override public void showFirebaseRegistrationFailure() {}
            @Override public void showFirebaseRegistrationFailure(String errorMessage) {}
            @Override public void handleFirebaseTokenUpdateSuccess() {}
            @Override public void showFirebaseDeviceIdUpdateSuccess() {}
            @Override public void showFirebaseDeviceIdUpdateFailure() {}
            @Override public void showFirebaseDeviceIdUpdateFailure(String errorMessage) {}
            @Override public void showFirebaseGeneralError() {}
            @Override public void showFirebaseRegistrationPrompt() { prompted = true; }
            @Override public void showDeviceEnableNotificationsPrompt() {}
            @Override public boolean areDeviceNotificationsEnabled() { return true; }
        });
        // onStart follows onCreate, which hands the presenter its view before any check is made.
        presenter.onStart();
        // The same device id is used for both checks and the registration, so the second check
        // asks about the device just registered.
        String deviceId = MainApplication.getDeclaredDeviceId();

        presenter.firebaseRegistrationCheck(deviceId);
        BankHarness.await(() -> prompted);

        // Registers that device id with a test push token and device name.
        presenter.registerFirebase(new RegistrationData(deviceId, "Android", "token-1", "Test phone"));
        BankHarness.await(() -> registered);
        // Now that the device is registered, the check is expected to report success instead of
        // the prompt.
        presenter.firebaseRegistrationCheck(deviceId);
        BankHarness.await(() -> checked);
        assertTrue(checked);
    }
}
