package com.lanteza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.lanteza.features.authentication.services.events.OnLogin;
import com.lanteza.features.pushnotification.firebase.FirebasePresenter;
import com.lanteza.features.pushnotification.firebase.services.FirebaseService;
import com.lanteza.features.pushnotification.firebase.services.models.RegistrationData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTokenAtSignInTest {

    @Test
    public void aSignInSendsTheDevicesNewPushTokenToTheBank() throws Exception {
        HostKeyStore.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // The token Firebase holds for this app version (its own store), which the bank has not registered.
        int version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        activity.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|000000000000|*", "{\"token\":\"token-1\","
                + "\"appVersion\":\"" + version + "\",\"timestamp\":" + System.currentTimeMillis() + "}").commit();
        // What the presenter is handed to send (its REST call stops in ArchitectInterceptor, at its hidden header names).
        List<RegistrationData> sent = new ArrayList<>();
        activity.mFirebasePresenter = new FirebasePresenter(null, null) {
            @Override
            public void updateFirebaseToken(RegistrationData registrationData) {
                sent.add(registrationData);
            }
        };

        OnLogin login = new OnLogin();
        login.setRawHttpResponse(new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").build());
        activity.onLogin(login);
        for (int i = 0; i < 300 && sent.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("token-1", FirebaseService.getFirebaseToken(activity, FirebaseService.tokenType.FIREBASE_REGISTERED));
        assertEquals("token-1", new Gson().toJsonTree(sent.get(0)).getAsJsonObject().get("DeviceToken").getAsString());
    }
}
