/*
 * Follows a push token from Firebase to the bank at sign-in. The test stores a token in the
 * Firebase instance id's static store for the running app version and replaces the activity's
 * FirebasePresenter with one that records what it is given. It then calls onLogin with a
 * successful response and polls the main looper until a registration arrives. Finally it checks
 * that the token was saved locally as registered and placed in the registration sent.
 */
package com.lanteza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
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
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PushTokenAtSignInTest {

    @Test
    public void aSignInSendsTheDevicesNewPushTokenToTheBank() throws Exception {
        HostKeyStore.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // The token Firebase already holds for this app version (in its instance id's store), which the bank has not registered.
        String version = String.valueOf(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode);
        // Called first so that an instance exists before its static store field is read next.
        FirebaseInstanceId.getInstance();
        // Called through ReflectionHelpers on that static store, saving token-1 tagged with the
        // running version code.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getStaticField(FirebaseInstanceId.class, "store"), "saveToken",
                from(String.class, ""), from(String.class, "000000000000"), from(String.class, "*"), from(String.class, "token-1"),
                from(String.class, version));
        // What the presenter is handed to send (its REST call stops in ArchitectInterceptor, at its hidden header names).
        List<RegistrationData> sent = new ArrayList<>();
        // Nulls reach the constructor, and the override never touches them: it only records the
        // registration it is handed.
        activity.mFirebasePresenter = new FirebasePresenter(null, null) {
            @Override
            public void updateFirebaseToken(RegistrationData registrationData) {
                sent.add(registrationData);
            }
        };

        OnLogin login = new OnLogin();
        // onLogin reads a raw HTTP response from the event, so a 200 OK response is attached as
        // the login result.
        login.setRawHttpResponse(new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").build());
        activity.onLogin(login);
        // Polls up to 300 times with a 10 ms sleep, about three seconds, because the registration
        // can arrive after work outside the main looper; the loop stops as soon as one is sent.
        for (int i = 0; i < 300 && sent.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("token-1", FirebaseService.getFirebaseToken(activity, FirebaseService.tokenType.FIREBASE_REGISTERED));
        // The registration is serialized with Gson and its DeviceToken field read, so the check
        // follows the JSON field name rather than a getter.
        assertEquals("token-1", new Gson().toJsonTree(sent.get(0)).getAsJsonObject().get("DeviceToken").getAsString());
    }
}
