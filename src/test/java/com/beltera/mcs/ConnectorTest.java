/*
 * Robolectric tests for connectors built by ConnectorFactory and for MessageSender.connect with a
 * request that has no connector. Each connector test binds to the application context with an
 * Answer that records the first success or error. It then drives the main looper until one of them
 * arrives. The default-connector test also points the stored base URL at a local
 * CardServicesServer and then checks which paths that server received.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.beltera.mcs.api.connector.ConnectorId;

import java.util.HashMap;
import java.util.Map;

import card.CardServicesServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Captures the callback's outcome: onSuccess keeps both maps, and onError folds the type and
     * message into one string, so "-1 " and the exception name can be matched in one assertion.
     * onMessage is ignored.
     */
    private static class Answer implements ResponseCallback2 {
        Map<String, Object> response;
        Map<String, Object> request;
        String error;

        @Override
        public void onSuccess(Map<String, Object> output, Map<String, Object> input) {
            response = output;
            request = input;
        }

        @Override
        public void onError(int errorType, String message) {
            error = errorType + " " + message;
        }

        @Override
        public void onMessage(String message) {
        }
    }

    /**
     * Polls for up to 500 rounds of about 10 ms each, roughly five seconds, running the queued
     * main-looper tasks each round. It stops as soon as a response or an error is recorded. On
     * timeout it returns silently and leaves the failure to the assertions.
     */
    private static void await(Answer answer) throws InterruptedException {
        for (int i = 0; i < 500 && answer.response == null && answer.error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aDefaultRequestStopsAtTheHiddenHeadersOfTheCardServersRequest() throws Exception {
        try (CardServicesServer server = new CardServicesServer()) {
            // Writes the local server's URL under "base_url" synchronously with commit rather than
            // apply, so the value is in place before the connector is bound.
            context.getSharedPreferences("ondot_app_utils", Context.MODE_PRIVATE).edit().putString("base_url", server.getUrl()).commit();
            Answer answer = new Answer();

            // MessageSender.connect reads the request's maps behind a hidden-string guard, so the connector that it
            // picks is taken from ConnectorFactory here, with the arguments that connect hands it.
            ConnectorFactory.create(ConnectorId.DEFAULT, new HashMap<>(), null, "unused", "session", "accountsMessage", "accounts")
                    .bind(context, answer);
            await(answer);

            // TransactionSyncRequest.getHeaders (cookies, device id, tokens) starts with Integer.parseInt(""): nothing is sent
            assertTrue(answer.error, answer.error.startsWith("-1 ") && answer.error.contains("NumberFormatException"));
            // An empty path list shows that the error came before any request reached the server.
            assertTrue(server.getPaths().isEmpty());
        }
    }

    @Test
    public void answersADelayedRequestWithItsOwnParamsWithoutTheServer() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("alert", "on");
        Answer answer = new Answer();

        // No server is started here, and the test expects the same params map to come back as the
        // response.
        ConnectorFactory.create(ConnectorId.DELAYED, params, null, "unused", "session", "alerts", "alerts")
                .bind(context, answer);
        // Advances the paused main looper's clock by 250 ms, so tasks posted with a delay up to
        // that long run; idle() alone would run only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));

        assertEquals(params, answer.response);
    }

    @Test(expected = com.beltera.mcs.exception.OndotConnectorIdNullException.class)
    public void refusesARequestWithoutConnector() {
        // A freshly built ConnectorRequest carries no connector id, and the test expects connect
        // to throw rather than report through the callback.
        MessageSender.getInstance().connect(new ConnectorRequest(), "unused", context, null, new Answer());
    }
}
