/*
 * Drives the card app's entry screens under Robolectric, one screen per test: passcode set-up and
 * check, the fingerprint page's answer to a web sign-in request, the start page's hand-off, a
 * sign-in help status page, refusing location permission, and the account list. Each test builds
 * its activity through a controller and feeds it input through views, intents, shared preferences
 * or the content provider. It then reads what the shadows recorded: result codes, started intents,
 * finishing state or shown text. The passcode test relies on state written earlier in the same
 * test, so its steps must run in the order written.
 */
package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.webkit.HttpAuthHandler;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.beltera.mcs.AppIdentity;
import com.beltera.mcs.R;
import com.beltera.mcs.RouteIntents;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardAppEntryTest {

    /**
     * Builds a passcode screen in the given launch mode, set up through resume so its views exist,
     * types the code and taps submit; the caller reads the returned activity's result, finish
     * state and message.
     */
    private PasscodeActivity passcode(int mode, String entered) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasscodeActivity.class)
                .putExtra(PasscodeActivity.EXTRA_LAUNCH_MODE, mode);
        PasscodeActivity activity = Robolectric.buildActivity(PasscodeActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.passcode_input)).setText(entered);
        activity.findViewById(R.id.passcode_submit).performClick();
        return activity;
    }

    @Test
    public void aPasscodeSetUpUnlocksTheAppAndNoOtherDoes() {
        // The subscriber identity is written before the first passcode screen is built, so every
        // screen in this test runs under it.
        AppIdentity.storeIdentity("sub-7", RuntimeEnvironment.getApplication());
        // Mode 1 is the set-up run: entering 2468 here makes 2468 the code that the two mode 0
        // runs below are checked against, so this step must come first.
        PasscodeActivity setUp = passcode(1, "2468");
        assertTrue(setUp.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setUp).getResultCode());

        // A mode 0 run with a code other than the one set up keeps the screen open and shows the
        // wrong-code text instead of returning a result.
        PasscodeActivity wrong = passcode(0, "1111");
        assertFalse(wrong.isFinishing());
        assertEquals(wrong.getString(R.string.passcode_wrong_text),
                ((TextView) wrong.findViewById(R.id.passcode_message)).getText().toString());

        // The same code as the set-up, 2468, finishes the screen with RESULT_OK.
        PasscodeActivity right = passcode(0, "2468");
        assertTrue(right.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(right).getResultCode());
    }

    /** The terms page of the fingerprint sign-in sends the app's built-in web credentials to the card server's host only. */
    @Test
    public void theFingerprintSignInsPageAnswersASignInRequestOnlyFromTheCardServer() {
        // The card server's address is written before the page is built, so the host the page
        // accepts is the one in this URL.
        RuntimeEnvironment.getApplication().getSharedPreferences("ondot_app_utils", Context.MODE_PRIVATE).edit()
                .putString("base_url", "https://cards.bank.example/mcs/").commit();
        // The page is only constructed, not created: its web view client is called directly, so no
        // layout or web view is needed.
        LoginFingerprint page = Robolectric.buildActivity(LoginFingerprint.class).get();
        List<String> answers = new ArrayList<>();
        // Records each answer in call order, so the final assertion shows which host got which
        // answer.
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        // Another host is asked first and must be cancelled; the client is given no web view at
        // all.
        page.new LoginWebViewClient().onReceivedHttpAuthRequest(null, handler, "other.example", "realm");
        page.new LoginWebViewClient().onReceivedHttpAuthRequest(null, handler, "cards.bank.example", "realm");
        assertEquals(Arrays.asList("cancel", "proceed"), answers);
    }

    @Test
    public void theStartPageHandsItsExtrasToTheSignIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandingPageActivity.class)
                .putExtra(LandingPageActivity.EXTRA_MESSAGE, "Your session ended");
        // Only create() runs, and the hand-off is already done by then: the started intent and the
        // finishing flag are set.
        ActivityController<LandingPageActivity> controller = Robolectric.buildActivity(LandingPageActivity.class, intent).create();

        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("com.beltera.mcs.views.LoginActivity", started.getComponent().getClassName());
        // The message extra must reach the sign-in activity unchanged.
        assertEquals("Your session ended", started.getStringExtra(LandingPageActivity.EXTRA_MESSAGE));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aSignInHelpWorkflowEndsOnItsStatusAndGoesBackToTheSignIn() {
        // The state model carries the page title and description; only the description is checked
        // on screen.
        StateModel state = new StateModel();
        state.setPageTitle("Password reset");
        state.setDescription("Your new password is set");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPassStatusActivity.class)
                .putExtra(RouteIntents.EXTRA_STATE_MODEL, state);
        ResetPassStatusActivity status = Robolectric.buildActivity(ResetPassStatusActivity.class, intent).setup().get();
        assertEquals("Your new password is set",
                ((TextView) status.findViewById(R.id.workflow_status_description)).getText().toString());

        // Tapping OK ends the workflow: the status page finishes with RESULT_OK for whoever
        // started it.
        status.findViewById(R.id.workflow_status_ok).performClick();
        assertTrue(status.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(status).getResultCode());
    }

    @Test
    public void refusingTheLocationPermissionIsCountedAndTheHomePageOpens() {
        LocationOnBoardingFragmentActivity onboarding = Robolectric.buildActivity(LocationOnBoardingFragmentActivity.class).setup().get();
        // The count is read before the denial, so the check holds whatever count was already
        // stored.
        int denied = AppLocationOnBoardingHandler.getInstance(onboarding).getDeniedCount();

        // Simulates the system's answer to the screen's location request: one permission, denied.
        onboarding.onRequestPermissionsResult(LocationOnBoardingFragmentActivity.REQUEST_LOCATION,
                new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals(denied + 1, AppLocationOnBoardingHandler.getInstance(onboarding).getDeniedCount());
        assertTrue(onboarding.isFinishing());
        assertNotNull(shadowOf(onboarding).getNextStartedActivity());
    }

    @Test
    public void theAccountPageListsTheSubscribersStoredAccounts() {
        // The account row is stored under the same subscriber id as the identity, and the page
        // lists it.
        AppIdentity.storeIdentity("sub-7", RuntimeEnvironment.getApplication());
        ContentValues account = new ContentValues();
        account.put("subscriber_id", "sub-7");
        account.put("account_name", "Checking");
        account.put("account_number", "x1234");
        account.put("account_balance", "250.00");
        RuntimeEnvironment.getApplication().getContentResolver().insert(AccountProvider.CONTENT_URI, account);

        AccountDetailActivity page = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        // The list is reached as the first child of the content frame, not by an id.
        ListView rows = (ListView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // Each row joins name and number with a space and puts the balance on a second line:
        // Checking, x1234 and 250.00 give "Checking x1234\n250.00".
        assertEquals("Checking x1234\n250.00", rows.getAdapter().getItem(0));
    }
}
