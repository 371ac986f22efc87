/*
 * Builds FingerprintPresenter over the BankHarness services, with the fingerprint manager's shadow
 * reporting hardware. The view appends one tag per callback to shown, so the test can assert the
 * exact order of calls. One test covers the local checks: with hardware but no enrolled
 * fingerprints, the button shows the tutorial, and isReady reports none enrolled and clears the
 * stored token. The other test unenrolls at the server and waits for showUnenrollSuccess.
 */
package com.lanteza.features.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;

import com.pridalia.coremodule.Session;
import com.lanteza.MainApplication;
import com.lanteza.features.BankHarness;
import com.lanteza.features.authentication.NavigationMenuController;
import com.lanteza.features.authentication.services.TokenManager;
import com.lanteza.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Biometric sign-in: the sensor checks that come first, and removing an enrolment at the bank. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class FingerprintPresenterTest {

    private BankHarness bank;
    private FingerprintPresenter presenter;
    /**
     * Every tag ends with a semicolon, so a value such as "tutorial;noneEnrolled;" pins down both
     * the calls and their order.
     */
    private String shown = "";
    /**
     * The field stays null until showUnenrollSuccess runs, which gives await something to wait on
     * apart from the flag's value.
     */
    private Boolean unenrolled;

    class View implements FingerprintContract.View {
        @Override public Context getContext() { return MainApplication.getContext(); }
        @Override public void showAuthenticationError(String message) { shown += "error;"; }
        @Override public void showAuthenticationFailure() { shown += "failure;"; }
        @Override public void showUserNotAuthenticatedError(Intent intent) { shown += "credential;"; }
        @Override public void showFingerprintLockedOutError(String message, Intent intent) { shown += "lockedOut;"; }
        @Override public void showFingerprintChangedError() { shown += "changed;"; }
        @Override public void showNoEnrolledFingerprintError() { shown += "noneEnrolled;"; }
        @Override public void showSensorNotAvailableError() { shown += "noSensor;"; }
        @Override public void showFingerprintEnrollmentTutorial() { shown += "tutorial;"; }
        @Override public void showUnenrollSuccess(boolean remote) { unenrolled = remote; }
    }

    @Before
    public void setUp() throws Exception {
        bank = new BankHarness();
        ((ShadowFingerprintManager) Shadow.extract(MainApplication.getContext().getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        presenter = new FingerprintPresenter(new View(), bank.services.getFingerprintServiceApi(), bank.callback, new TokenManager(),
                bank.services.getChallengeServiceApi(), null, new Session(), new NavigationMenuController(bank.bus, bank.services), null);
        presenter.onStartSubscribe();
    }

    @After
    public void tearDown() {
        bank.stop();
    }

    @Test
    public void notEnrolledShowsTheTutorialAndNoFingerprintDeletesTheToken() {
        assertTrue(presenter.isDeviceSupported());
        presenter.onFingerprintButtonClick();
        assertEquals("tutorial;", shown);

        // A token is stored first, so the cleared value read back with default "" shows that
        // isReady removed it.
        PrefsUtils.setPreferenceSetting(MainApplication.getContext(), FingerprintPresenter.PREF_TOKEN, "token");
        assertFalse(presenter.isReady());
        assertEquals("tutorial;noneEnrolled;", shown);
        assertEquals("", PrefsUtils.getPreferenceSetting(MainApplication.getContext(), FingerprintPresenter.PREF_TOKEN, ""));
    }

    @Test
    public void unenrollingAtTheBankForgetsThisDevicesToken() throws Exception {
        PrefsUtils.setPreferenceSetting(MainApplication.getContext(), FingerprintPresenter.PREF_TOKEN, "token");
        // The unenroll call goes to the server, and the remote flag that arrives is asserted
        // false.
        presenter.onUnenrollFingerprintAuthentication(null);
        BankHarness.await(() -> unenrolled != null);
        assertFalse(unenrolled);
        assertEquals("", PrefsUtils.getPreferenceSetting(MainApplication.getContext(), FingerprintPresenter.PREF_TOKEN, ""));
    }
}
