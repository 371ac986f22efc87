/*
 * Drives the card-issuance user verification and credit-decision calls against a local DcsServer
 * under Robolectric, then repeats two such calls after that server has closed. pointAt seeds the
 * deployment configuration, the base URL preference, a stored device id and an application
 * reference id, so the clients can build their requests. Each call reports through a callback that
 * writes one comparable value into an answer slot, and await polls that slot while draining the
 * main looper. Order matters: the resend and credit-check calls run after the try-with-resources
 * block has closed the server, so both must fail.
 */
package com.beltera.mcs.dcs.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.beltera.mcs.DcsRequestSender;
import com.beltera.mcs.DcsResponseCallback3;
import com.beltera.mcs.DeploymentConfigHolder;
import com.beltera.mcs.UserVerificationCallback;
import com.beltera.mcs.UserVerificationService;
import com.beltera.mcs.dcs.cardissuance.data.model.ResendOtpResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.VerifyUserResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;

import java.lang.reflect.Proxy;
import java.util.Collections;

import dcs.DcsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DcsApiClientTest {

    /**
     * Robolectric's application context; the preferences written through it in pointAt are the
     * ones the clients under test read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private void pointAt(String url) {
        DeploymentConfigHolder.init(context, CardAppDeploymentConfiguration.builder().appToken("app-token").build());
        // commit rather than apply writes the base URL synchronously, so it is stored before the
        // first request is built.
        context.getSharedPreferences("dcs_preference", Context.MODE_PRIVATE).edit()
                .putString("base_url", url).commit();
        // The device id that an earlier run stored; its preference file and key are hidden strings, so a first
        // run's lookup of the platform's id under a hidden name finds nothing.
        context.getSharedPreferences("", Context.MODE_PRIVATE).edit()
                .putString("", "6f1c2b1e-0c4e-4b9a-9d7a-2a1f3c5d7e90").commit();
        // Saves an application reference id through the DcsManager singleton before any issuance
        // call is made.
        DcsManager.getInstance().saveApplicationReferenceId(context, "journey-5");
    }

    private static void await(Object[] answer) throws InterruptedException {
        // Polls at most 500 times at 10 ms, about five seconds, and stops as soon as a callback
        // fills answer[0]; if none does, await returns quietly and the later assertion fails
        // instead. Idling the main looper on each round lets callbacks posted to the main thread
        // run.
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Keeps the last verification handler's result in answer[0]: responses as objects, errors as
     * "network " or "server " plus the ErrorType, for example "network NETWORK_ERROR".
     */
    private static class Verification implements UserVerificationCallback {
        final Object[] answer = new Object[1];

        @Override
        public void onVerifyUserResponse(VerifyUserResponse response) {
            answer[0] = response;
        }

        @Override
        public void onResendOtpResponse(ResendOtpResponse response) {
            answer[0] = response;
        }

        @Override
        public void onNetworkError(ErrorType errorType, String message) {
            answer[0] = "network " + errorType;
        }

        @Override
        public void onServerError(ErrorType errorType, String message) {
            answer[0] = "server " + errorType;
        }
    }

    /** The issuance step's handler that was called, with the error type if it was an error. */
    private static DcsResponseCallback3 step(Object[] answer) {
        // A dynamic proxy answers every method of DcsResponseCallback3 without naming them,
        // storing the method name, plus a space and the error type when the first argument is an
        // ErrorType, for example "handleCreditCheckError NETWORK_ERROR". Returning null only fits
        // methods with void or object return types.
        return (DcsResponseCallback3) Proxy.newProxyInstance(DcsResponseCallback3.class.getClassLoader(),
                new Class<?>[]{DcsResponseCallback3.class}, (proxy, method, args) -> {
                    answer[0] = args[0] instanceof ErrorType ? method.getName() + " " + args[0] : method.getName();
                    return null;
                });
    }

    // DcsApiClient keeps the first application context it is given, as the app does, so the calls share one test.
    @Test
    public void verifiesTheUserDecidesCreditAndReportsAnUnreachableServer() throws Exception {
        Verification verified = new Verification();
        Verification unreachable = new Verification();
        Object[] decided = new Object[1];
        Object[] unchecked = new Object[1];
        // Closing the server at the end of this block leaves its URL with nothing listening, which
        // the two calls after it depend on.
        try (DcsServer server = new DcsServer()) {
            pointAt(server.getUrl());
            new UserVerificationService().verifyUser(context, Collections.singletonMap("last4", "1234"), verified);
            await(verified.answer);
            new DcsRequestSender().requestCreditDecision(context, step(decided));
            await(decided);

            // DcsServer records each request as method, content type and body separated by spaces;
            // the first one, the verification, is a PUT of the map form-encoded as last4=1234.
            assertEquals("PUT application/x-www-form-urlencoded; charset=UTF-8 last4=1234", server.getRequests().get(0));
        }
        new UserVerificationService().resendOtp(context, Collections.emptyMap(), unreachable);
        await(unreachable.answer);
        new DcsRequestSender().checkCredit(context, step(unchecked));
        await(unchecked);

        // The verification reached the server and parsed a status code of 0, while both calls made
        // after the close ended in their network-error handlers.
        assertEquals(0, ((VerifyUserResponse) verified.answer[0]).getResponseStatus().getResponseCode());
        assertEquals("network NETWORK_ERROR", unreachable.answer[0]);
        assertEquals("onCreditDecisioning", decided[0]);
        assertEquals("handleCreditCheckError NETWORK_ERROR", unchecked[0]);
    }
}
