package com.beltera.mcs.dcs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.beltera.mcs.ApiCallback;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ValidateLocationRequest;
import com.google.gson.Gson;

import java.util.Collections;

import dcs.DcsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DcsApiManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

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
        for (int i = 0; i < 500 && answer.response == null && answer.errorType == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private DcsApiManager.RequestExecutor executor() {
        DcsApiManager manager = DcsApiManager.getInstance(context);
        manager.reset();
        manager.getRequestBuilder().withDefaults().commit();
        return manager.getRequestExecutor();
    }

    @Test
    public void postsAFormAndThenAJsonBodyAndParsesTheServersStatus() throws Exception {
        try (DcsServer server = new DcsServer()) {
            Answer<BaseDcsResponse> form = new Answer<>();
            executor().setBodyType(DcsApiManager.RequestBodyType.FORM).setContentType("")
                    .setParams(Collections.singletonMap("zip code", "02110"))
                    .execute(BaseDcsResponse.class, 1, server.getUrl(), form);
            await(form);
            ValidateLocationRequest request = new ValidateLocationRequest();
            request.setRegion(new ValidateLocationRequest.Region());
            Answer<DcsResponse> json = new Answer<>();
            executor().setBodyType(DcsApiManager.RequestBodyType.JSON).setBody(new Gson().toJson(request))
                    .execute(DcsResponse.class, 1, server.getUrl(), json);
            await(json);

            assertEquals(0, form.response.getResponseStatus().getResponseCode());
            assertEquals("POST application/x-www-form-urlencoded; charset=UTF-8 zip%20code=02110", server.getRequests().get(0));
            assertEquals("POST application/json; charset=utf-8 {\"region\":{}}", server.getRequests().get(1));
            assertEquals(0, json.response.getResponseStatus().getResponseCode());
        }
    }

    @Test
    public void aRefusedBodyIsAServerErrorAndNoServerANetworkError() throws Exception {
        Answer<DcsResponse> refused = new Answer<>();
        String url;
        try (DcsServer server = new DcsServer()) {
            url = server.getUrl();
            executor().setBodyType(DcsApiManager.RequestBodyType.JSON).setBody("{")
                    .execute(DcsResponse.class, 1, url, refused);
            await(refused);
        }
        Answer<DcsResponse> unreachable = new Answer<>();
        executor().execute(DcsResponse.class, 0, url, unreachable);
        await(unreachable);

        assertEquals(ErrorType.SERVER_ERROR, refused.errorType);
        assertEquals(ErrorType.NETWORK_ERROR, unreachable.errorType);
        assertTrue(refused.response == null && unreachable.response == null);
    }
}
