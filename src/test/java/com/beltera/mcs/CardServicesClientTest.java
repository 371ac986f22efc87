/*
 * Sends requests toward a local CardServicesServer and checks that they stop before reaching it.
 * The first test stores the server URL and a device id in shared preferences and sets up the
 * deployment config and the user's FI token. It then expects reportEvent to throw
 * NumberFormatException. The second test posts feedback through RemoteImageRequest, runs the main
 * looper until its callback fires, and expects a single null text result. Both tests then assert
 * that the server recorded no paths, and try-with-resources closes the server.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import card.CardServicesServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardServicesClientTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The listener does nothing, because the tests check the thrown exception and the server's
     * paths, not callbacks.
     */
    private final ResponseListener listener = new ResponseListener() {
        @Override
        public void onResponse(Map<String, Object> response) {
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
        }

        @Override
        public void onMessage(String message) {
        }
    };

    @Test
    public void aRequestThroughApiRequestSenderStopsAtTheConnectorsHiddenGuard() throws Exception {
        try (CardServicesServer server = new CardServicesServer()) {
            // commit() writes synchronously, so the URL is stored before any request reads it.
            context.getSharedPreferences("ondot_app_utils", Context.MODE_PRIVATE).edit().putString("base_url", server.getUrl()).commit();
            // the device id an earlier run stored (its preference file and key are hidden strings)
            context.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "6f1c2d3e-0000-4000-8000-000000000001").commit();
            // The same FI token is given to the deployment config and to the shared user model.
            DeploymentConfigHolder.init(context, CardAppDeploymentConfiguration.builder().appToken("app-token").fiToken("fi-token").build());
            MCSUserModel.getSharedInstance(context).setFiToken("fi-token");
            Map<String, Object> params = new HashMap<>();
            params.put("cardId", "c-1");

            // the parameters and URL are built; MessageSender.connect reads the request's maps behind
            // Integer.parseInt(""), so nothing reaches the server
            assertThrows(NumberFormatException.class,
                    () -> ApiRequestSender.getInstance().reportEvent("accounts", context, listener, params));
            // An empty path list shows that no HTTP request reached the server.
            assertTrue(server.getPaths().isEmpty());
        }
    }

    @Test
    public void theEnrichmentFeedbackIsPostedWithTheCloudHeadersWhichStopAtTheirGuard() throws Exception {
        try (CardServicesServer server = new CardServicesServer()) {
            List<String> results = new ArrayList<>();
            // Each overload prefixes its result with "object" or "text", so the expected "text
            // null" shows that the String overload fired with a null result.
            ApiCallback2 callback = new ApiCallback2() {
                @Override
                public void onResult(String name, Object result) {
                    results.add("object " + result);
                }

                @Override
                public void onResult(String name, String result) {
                    results.add("text " + result);
                }
            };
            // EventReporter.login and MessageSender.login stop at Integer.parseInt("") guards before they hand the
            // feedback to RemoteImageRequest, whose loadImage gives it to VolleyRequestManager
            new RemoteImageRequest(server.getUrl() + "/feedback", "{\"merchant\":\"Acme\"}").loadImage(context, callback);
            // Polls up to 500 times with 10 ms sleeps, about five seconds in all. Each pass idles
            // the main looper so that a result posted there is delivered, and the loop stops as
            // soon as one result arrives.
            for (int i = 0; i < 500 && results.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            // CloudStringRequest.getHeaders starts with Integer.parseInt(""): the POST is not sent, the callback gets null
            assertEquals(Collections.singletonList("text null"), results);
            assertTrue(server.getPaths().isEmpty());
        }
    }
}
