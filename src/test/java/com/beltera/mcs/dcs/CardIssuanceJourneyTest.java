/*
 * Runs steps of the card-issuance journey under Robolectric against a DcsServer.
 * CardIssuanceManager navigates to the form or signature screen; DynamicFormPresenter loads and
 * submits forms; SignaturePresenter uploads a captured signature. A submitted address feeds the
 * later location step, and DcsFlowPresenter handles a reference-id answer. The client and HTTP
 * singletons and the journey manager are reset around each test, and pointAt runs before any
 * request so the client reads the server's URL. Outcomes are read as tags recorded by the Screen
 * stub, waited for by idling the main looper.
 */
package com.beltera.mcs.dcs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.beltera.mcs.ActivityCallbacks;
import com.beltera.mcs.DcsFlowPresenter;
import com.beltera.mcs.DcsNavigationData;
import com.beltera.mcs.DeploymentConfigHolder;
import com.beltera.mcs.DynamicFormPresenter;
import com.beltera.mcs.DynamicFormView;
import com.beltera.mcs.FormatTextWatcher;
import com.beltera.mcs.SignatureCallback;
import com.beltera.mcs.SignaturePresenter;
import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.DcsApiManager;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.AppReferenceIdResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DynamicFormResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureData;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureItem;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.dynamicform.DynamicFormActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.signature.SignatureActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.signature.SignatureDialogActivity;
import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dcs.DcsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The card-issuance journey on the issuance stand-in: the form step, the signature step, the address check.
 */
@RunWith(RobolectricTestRunner.class)
public class CardIssuanceJourneyTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Activity home;

    /**
     * Running both before and after each test keeps singleton state from leaking between tests or
     * into other test classes.
     */
    @Before
    @After
    public void setUp() throws Exception {
        // The client and its HTTP layer keep the first application they are given, as in the app; each test has its own.
        for (Class<?> type : new Class<?>[]{DcsApiClient.class, DcsApiManager.class}) {
            // Each singleton's static instance field is nulled by reflection, so the next
            // getInstance builds a fresh one for this test's application.
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        CardIssuanceManager.getInstance().reset();
        // A plain started Activity acts as the launching screen whose started intents the tests
        // inspect.
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void pointAt(String url) {
        // Gives the app a deployment configuration that carries an app token.
        DeploymentConfigHolder.init(context, CardAppDeploymentConfiguration.builder().appToken("app-token").build());
        // The base URL goes into the dcs_preference file. commit writes synchronously, so the next
        // request already sees it.
        context.getSharedPreferences("dcs_preference", Context.MODE_PRIVATE).edit().putString("base_url", url).commit();
        context.getSharedPreferences("", Context.MODE_PRIVATE).edit()
                .putString("", "6f1c2b1e-0c4e-4b9a-9d7a-2a1f3c5d7e90").commit();
        // Stores the application reference id journey-7 through DcsManager.
        DcsManager.getInstance().saveApplicationReferenceId(context, "journey-7");
    }

    /**
     * Polls up to 500 times at 10 ms intervals, about 5 seconds in all, idling the main looper
     * each time because the callbacks arrive on it. It returns once count events are recorded or
     * time runs out; a miss shows up in the caller's assertion.
     */
    private static void await(List<String> events, int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Builds the journey content from JSON with the given step names, form id 12 and signature id
     * 3.
     */
    private static DcsNavigationData journey(String... steps) {
        return new Gson().fromJson("{\"journeySteps\":" + new Gson().toJson(steps) + ",\"formIds\":[12],\"signatureIds\":[3]}",
                com.beltera.mcs.dcs.cardissuance.data.model.JourneyTypeResponse.Content.class);
    }

    /** The screen the presenters report to: what it was told, in order. */
    private static class Screen implements DynamicFormView, SignatureCallback, ActivityCallbacks {
        /**
         * Tests compare this list with an exact expected sequence, so any extra or missing
         * callback fails them.
         */
        final List<String> events = new ArrayList<>();
        /**
         * The form contents from the latest load.
         */
        DynamicFormResponse.Content[] form;

        public void requestForm() {
        }

        public void onFormLoaded(DynamicFormResponse.Content[] formContents) {
            form = formContents;
            events.add("form");
        }

        public void onSubmitResponse(BaseDcsResponse response) {
            events.add("submitted");
        }

        public void onFailure(String message) {
            events.add("failure");
        }

        public void onSignatureContentLoaded(String message, String description, ArrayList<SignatureItem> items) {
            events.add("agreements " + items.size());
        }

        public void onExitFlow() {
        }

        public void hideLoading() {
            events.add("done");
        }

        public void onRetry() {
        }

        public void onMessage(String message) {
            events.add("message " + message);
        }

        public void showError(Activity activity, ErrorType errorType, String message, boolean retry) {
            events.add("error " + errorType);
        }

        public void dismissDialog(Activity activity) {
        }

        public void showDcsLoadingView(Activity activity) {
        }

        public void dismissDcsLoadingView() {
            events.add("loading dismissed");
        }

        public void showDcsError(Activity activity, ErrorType errorType, String message, boolean finishOnDismiss) {
            events.add("error " + errorType);
        }

        public void showDcsToast(Activity activity, String message, boolean longDuration) {
        }
    }

    @Test
    public void theFormIsLoadedAndItsSubmissionStopsAtTheJsonBodysGuard() throws Exception {
        Screen screen = new Screen();
        try (DcsServer server = new DcsServer()) {
            pointAt(server.getUrl());
            // The journey the server gave: the application form, then the credit check.
            CardIssuanceManager.getInstance().navigateTo(home, journey("DYNAMIC_FORM", "CREDIT_CHECK"));
            Intent form = shadowOf(home).getNextStartedActivity();
            assertEquals(DynamicFormActivity.class.getName(), form.getComponent().getClassName());
            assertTrue(form.getExtras().keySet().size() == 1);

            // The bank's form definition, as the stand-in keeps it.
            DcsApiClient.getInstance(context).submitDcsForm(new HashMap<>(), null);
            // Waits up to about 5 seconds for the server to record that request before the form is
            // loaded.
            for (int i = 0; i < 500 && server.getRequests().isEmpty(); i++) {
                Thread.sleep(10); // the client's queue may send the next request first
            }
            // Loads form 12; the screen's first event must be the loaded form.
            new DynamicFormPresenter(home, screen).loadForm("12");
            await(screen.events, 1);
            assertEquals("form", screen.events.get(0));

            // One field, id 4, with a typed meta value. The maps place it on page 0 and give that
            // page its title.
            DynamicFormResponse.InputField employer = new Gson().fromJson("{\"id\":4,\"fieldName\":\"employer\"}",
                    DynamicFormResponse.InputField.class);
            employer.setMetaValue("Acme");
            Map<Integer, DynamicFormResponse.InputField> fields = new HashMap<>();
            fields.put(4, employer);
            Map<Integer, Integer> pages = new HashMap<>();
            pages.put(4, 0);
            Map<Integer, String> titles = new LinkedHashMap<>();
            titles.put(0, "Employment");
            new DynamicFormPresenter(home, screen).submitForm(fields, pages, titles);
            // Waits for a second event, which is the outcome of the submit.
            await(screen.events, 2);

            // The pages go as a JSON body (StringBodyRequest), whose getBody stops at Integer.parseInt("") before the
            // body's charset (a hidden string): nothing is sent, the screen shows the error, the journey stays.
            assertEquals(Arrays.asList("form", "error SERVER_ERROR"), screen.events);
            assertEquals(2, server.getRequests().size());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
        // Without the server the form can't load: the screen shows a network error.
        Screen offline = new Screen();
        // The server has been closed by now, so the same load ends as a network error.
        new DynamicFormPresenter(home, offline).loadForm("12");
        await(offline.events, 1);
        assertEquals("error NETWORK_ERROR", offline.events.get(0));
        // The mask takes the digits in order: 12311990 with MM/DD/YYYY gives 12/31/1990.
        assertEquals("12/31/1990", FormatTextWatcher.applyFormat("12311990", "MM/DD/YYYY"));
    }

    @Test
    public void aSignatureIsCapturedAndUploadedForEachAgreementAndTheJourneyGoesOn() throws Exception {
        // A journey made only of SIGNATURE opens SignatureActivity.
        CardIssuanceManager.getInstance().navigateTo(home, journey("SIGNATURE"));
        Intent signatureStep = shadowOf(home).getNextStartedActivity();
        assertEquals(SignatureActivity.class.getName(), signatureStep.getComponent().getClassName());

        // The signature pad: a stroke, a name, Done.
        Activity dialog = Robolectric.buildActivity(SignatureDialogActivity.class).setup().get();
        // On the pad page, child 0 is the drawing pad, child 1 the name box and child 3 the Done
        // button.
        ViewGroup page = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        View pad = page.getChildAt(0);
        // The pad is given a 200 by 100 size so the touches land inside it.
        pad.layout(0, 0, 200, 100);
        long now = SystemClock.uptimeMillis();
        // A down at (10,10) followed by a move to (120,60) draws one stroke.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 120, 60, 0));
        ((android.widget.EditText) page.getChildAt(1)).setText("Pat Doe");
        // Done sets RESULT_OK and leaves the image and the name in SignatureData.
        page.getChildAt(3).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        byte[] signature = SignatureData.getInstance().getSignatureByteArray();
        assertNotNull(signature);
        // The first four bytes are the PNG file signature, so the image was encoded as PNG.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(signature, 4));
        assertEquals("Pat Doe", SignatureData.getInstance().getSignedName());

        Screen screen = new Screen();
        try (DcsServer server = new DcsServer()) {
            pointAt(server.getUrl());
            // Agreements 3 and 5 are both signed with the same image.
            new SignaturePresenter(home, screen).submitSignature(new ArrayList<>(Arrays.asList(3, 5)),
                    SignatureData.getInstance().getSignatureMethod(), "Pat Doe", signature);
            await(screen.events, 1);

            String upload = server.getRequests().get(0);
            // The recorded request begins with its method and content type: a multipart PUT with
            // one part per agreement, named signature-<id>.png.
            assertTrue(upload.startsWith("PUT multipart/form-data"));
            assertTrue(upload.contains("filename=\"signature-3.png\"") && upload.contains("filename=\"signature-5.png\""));
        }
        // The signature was the journey's last step: the screen takes its loading view down and the journey ends.
        assertEquals(Arrays.asList("done"), screen.events);
        // Once the journey has ended, the issuance data is gone.
        assertEquals(null, DcsManager.getInstance().getIssuanceData());
    }

    /**
     * The address the applicant gives on the form is kept for the journey's address check, which then goes on to
     * the location request with it (and the device's location) and stops at ApiRequestBuilder's guard. Without the
     * form's address it reported the customer-info error.
     */
    @Test
    public void theFormsAddressReachesTheAddressCheck() throws Exception {
        Map<Integer, DynamicFormResponse.InputField> fields = new HashMap<>();
        Map<Integer, Integer> pages = new HashMap<>();
        // Two fields, address1 and zip, with ids 0 and 1, both placed on page 0.
        String[][] entered = {{"address1", "1 Main St"}, {"zip", "02110"}};
        for (int i = 0; i < entered.length; i++) {
            DynamicFormResponse.InputField field = new Gson().fromJson("{\"id\":" + i + ",\"fieldName\":\"" + entered[i][0] + "\"}",
                    DynamicFormResponse.InputField.class);
            field.setMetaValue(entered[i][1]);
            fields.put(i, field);
            pages.put(i, 0);
        }
        Map<Integer, String> titles = new LinkedHashMap<>();
        titles.put(0, "Home address");
        try (DcsServer server = new DcsServer()) {
            pointAt(server.getUrl());
            new DynamicFormPresenter(home, new Screen()).submitForm(fields, pages, titles);
        }
        // Gives the journey a device location. The finally block clears it again, because
        // DcsManager is shared with other tests.
        DcsManager.getInstance().setLocation(new Location("gps"));
        try {
            NumberFormatException stop = assertThrows(NumberFormatException.class,
                    () -> CardIssuanceManager.getInstance().navigateTo(home, journey("LOCATION_VALIDATION")));
            // The stack trace must pass through buildLocationRequest, which shows the address
            // check got as far as the location request.
            assertTrue(Arrays.toString(stop.getStackTrace()).contains("ApiRequestBuilder.buildLocationRequest"));
        } finally {
            DcsManager.getInstance().setLocation(null);
        }
    }

    /**
     * The server answers the entry flow's reference-id request with a new application but no reference id: nothing
     * opens and the loading view comes down (it stayed up, the user left on the spinner). The presenter's own request
     * (startFlow) stops at ApiRequestBuilder.buildFlagParams's hidden guard, so the answer is handed to it as parsed.
     */
    @Test
    public void aNewApplicationWithoutAReferenceIdTakesTheLoadingViewDown() {
        Screen screen = new Screen();
        CardIssuanceManager journey = CardIssuanceManager.getInstance();
        // The answer has response code 0, newApplication true and an empty reference id.
        AppReferenceIdResponse answer = new Gson().fromJson("{\"responseStatus\":{\"responseCode\":0},"
                + "\"responseDataList\":[{\"applicationReferenceId\":\"\",\"newApplication\":true}]}",
                AppReferenceIdResponse.class);
        // The parsed answer is passed straight to onAppReferenceIdReceived rather than obtained
        // through a request.
        new DcsFlowPresenter(home, screen, journey).onAppReferenceIdReceived(answer);

        // Only the loading view is taken down: no error is shown and no screen is started.
        assertEquals(Arrays.asList("loading dismissed"), screen.events);
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
