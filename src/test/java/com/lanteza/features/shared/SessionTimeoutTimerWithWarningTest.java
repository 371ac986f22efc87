/*
 * Drives SessionTimeoutTimerWithWarning on Robolectric's main looper with a three-minute session
 * timeout, moving virtual time forward to see when the warning dialog shows and when the timeout
 * runnable fires. One test presses the warning's positive button and waits for the
 * OnSessionRefreshed event on the harness bus before checking that the timeout moved. Another runs
 * SessionTimeoutTask directly and expects a NumberFormatException with nothing written to the
 * timeout preferences. setUp starts the timer before each test and tearDown stops it and the
 * harness after.
 */
package com.lanteza.features.shared;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.ui.AlertDialogManager;
import com.lanteza.HostKeyStore;
import com.lanteza.MainApplication;
import com.lanteza.features.BankHarness;
import com.lanteza.features.authentication.services.events.OnSessionRefreshed;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import nz.co.lorvario.toolkit.core.KeyStoreEncrypter;
import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2;

/** The session timer warns a minute before the timeout; staying signed in calls keep-alive and restarts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SessionTimeoutTimerWithWarningTest {

    private BankHarness bank;
    private SessionTimeoutTimerWithWarning timer;
    // Static: TimeoutTimer keeps the first runnable of a class, which may be an earlier test's.
    private static boolean timedOut;
    /**
     * Set from the event's success flag, once the test has registered itself on the harness bus.
     */
    private boolean refreshed;

    @Subscribe
    public void onSessionRefreshed(OnSessionRefreshed event) {
        refreshed = event.isSuccessful();
    }

    @Before
    public void setUp() throws Exception {
        bank = new BankHarness();
        // Reset here because the field is static and keeps its value from earlier tests.
        timedOut = false;
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        // 3 * 60 * 1000 = 180000 ms; with the warning a minute earlier, the warning is due at 120
        // s.
        Session.Companion.setSessionTimeoutInMillis(3 * 60 * 1000);
        timer = new SessionTimeoutTimerWithWarning(MainApplication.getContext(), new AlertDialogManager(),
                bank.services, new Session(), bank.callback);
        timer.initTimeoutInterval();
        timer.startTimer(() -> timedOut = true);
    }

    @After
    public void tearDown() {
        timer.stopTimer();
        bank.stop();
    }

    private static void advance(int seconds) {
        // idleFor moves the main looper's virtual clock on and runs every task falling due in that
        // span, so no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void warningComesAMinuteBeforeTheTimeoutWhichSignsOut() {
        // At 110 s the warning, due at 120 s, must not be showing yet; no dialog at all also
        // passes.
        advance(110);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // 110 + 10 = 120 s: the warning shows but the runnable has not run.
        advance(10);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertFalse(timedOut);
        // 120 + 60 = 180 s, the full timeout, so the runnable has set timedOut.
        advance(60);
        assertTrue(timedOut);
    }

    @Test
    public void stayingSignedInRefreshesTheSessionAndRestartsTheTimer() throws Exception {
        bank.bus.register(this);
        // Signs in first so the keep-alive request has a session to refresh.
        bank.signIn("device");
        // 125 s is past the 120 s warning, so the latest dialog is the warning, whose positive
        // button asks to stay signed in.
        advance(125);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BankHarness.await(() -> refreshed);
        // With the timer restarted at the refresh, the next timeout is 180 s away: 170 s later it
        // has not fired and 190 s later it has.
        advance(170);
        assertFalse(timedOut);
        advance(20);
        assertTrue(timedOut);
    }

    @Test
    public void theTimeoutsSignOutWritesNoSettingBeforeItStopsAtTheLogoutsGuard() {
        HostKeyStore.install();
        MobilitiDataAdapter2 settings = new MobilitiDataAdapter2(MainApplication.getContext(), new KeyStoreEncrypter());
        // Sets up the adapter over a store named timeout before the task runs.
        settings.initialize("timeout", "");
        // What MainActivity hands the timer; the login screen reads its timeout flag under a hidden key.
        assertThrows(NumberFormatException.class, () -> new SessionTimeoutTask(settings).run());
        // The timeout preferences file must still be empty after the throw.
        assertTrue(MainApplication.getContext().getSharedPreferences("timeout", 0).getAll().isEmpty());
    }
}
