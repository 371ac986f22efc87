/*
 * Exercises DcsApiManager's request executor directly against a local DcsServer: a form POST, a
 * multipart upload with an accented value, and a call to a URL whose server has already closed.
 * executor resets the manager and commits default request settings before returning an executor,
 * so each test starts from the same configuration. Answer captures either the parsed response or
 * the error type, and await drains the main looper until one of them is set.
 */
package com.beltera.mcs.dcs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.beltera.mcs.ApiCallback;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DcsResponse;

import java.util.Collections;

import dcs.DcsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DcsApiManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Keeps only the most recent response or error type; the error message is discarded.
     */
    private static class Answer<T> implements ApiCallback<T> {
        T response;
        ErrorType errorType;

        @Override
        public void onResponse(T response) {
            this.response = response;
        }

        @Override
        public void onError(ErrorType errorType, String errorMessage) {
            this.errorType = errorType;
        }
    }

    private static void await(Answer<?> answer) throws InterruptedException {
        // Same bound as elsewhere: up to 500 rounds of 10 ms, ending early once a response or an
        // error type arrives.
        for (int i = 0; i < 500 && answer.response == null && answer.errorType == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private DcsApiManager.RequestExecutor executor() {
        DcsApiManager manager = DcsApiManager.getInstance(context);
        // reset discards settings an earlier test left on the manager, then the defaults are
        // committed before the executor is taken.
        manager.reset();
        manager.getRequestBuilder().withDefaults().commit();
        return manager.getRequestExecutor();
    }

    @Test
    public void postsAFormAndParsesTheServersStatus() throws Exception {
        try (DcsServer server = new DcsServer()) {
            Answer<BaseDcsResponse> form = new Answer<>();
            // The content type is set to an empty string, yet the recorded header is the form type
            // with charset, so the form default stays in place; the space in "zip code" is sent as
            // %20.
            executor().setBodyType(DcsApiManager.RequestBodyType.FORM).setContentType("")
                    .setParams(Collections.singletonMap("zip code", "02110"))
                    .execute(BaseDcsResponse.class, 1, server.getUrl(), form);
            await(form);

            assertEquals(0, form.response.getResponseStatus().getResponseCode());
            assertEquals("POST application/x-www-form-urlencoded; charset=UTF-8 zip%20code=02110", server.getRequests().get(0));
        }
    }

    @Test
    public void aMultipartFormsAccentedValueIsSentWhole() throws Exception {
        try (DcsServer server = new DcsServer()) {
            Answer<BaseDcsResponse> upload = new Answer<>();
            executor().setBodyType(DcsApiManager.RequestBodyType.MULTIPART)
                    .setParts(null, Collections.singletonMap("signedName", "José"))
                    .execute(BaseDcsResponse.class, 1, server.getUrl(), upload);
            await(upload);

            // The part's header and value are sent as their UTF-8 bytes, all of them, before the closing boundary.
            String request = server.getRequests().get(0);
            // The boundary differs per request, so it is read back from the third space-separated
            // field; for "POST multipart/form-data; boundary=X --X..." that field is "boundary=X",
            // and cutting the prefix leaves X.
            String boundary = request.split(" ")[2].substring("boundary=".length());
            assertEquals("POST multipart/form-data; boundary=" + boundary + " --" + boundary
                    + "\r\nContent-Disposition: form-data; name=\"signedName\"\r\n\r\nJosé\r\n--" + boundary + "--\r\n", request);
        }
    }

    @Test
    public void noServerIsANetworkError() throws Exception {
        String url;
        // Opening and closing a server gives a URL on which nothing listens.
        try (DcsServer server = new DcsServer()) {
            url = server.getUrl();
        }
        Answer<DcsResponse> unreachable = new Answer<>();
        executor().execute(DcsResponse.class, 0, url, unreachable);
        await(unreachable);

        assertEquals(ErrorType.NETWORK_ERROR, unreachable.errorType);
        // A failed call sets only the error type; no response object reaches the callback.
        assertTrue(unreachable.response == null);
    }
}
