/*
 * Gives each feature test a BankServer loaded from stubs/bank/bank.json on a port the server
 * picks. It also builds a ServiceApiManagerUtils whose REST client sends every call to that server
 * through a single OkHttp client with an in-memory cookie jar. Answers go to a
 * MobilitiResponseHandler tied to the shared Otto bus, and tests subscribe to that bus, then call
 * await to pump the Robolectric main looper until their condition holds. The constructor also
 * points MainApplication's session URL at the server and installs the error prompt mapper, so it
 * has to run before any presenter is built, and stop has to follow each test.
 */
package com.lanteza.features;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonParser;
import com.pridalia.coremodule.mobilitirestclient.ErrorPromptMapperImpl;
import com.pridalia.coremodule.mobilitirestclient.ErrorPromptMapperUtils;
import com.pridalia.coremodule.mobilitirestclient.MobilitiResponseHandler;
import com.pridalia.coremodule.ui.PromptSubstitution;
import com.pridalia.restclient.Endpoint;
import com.pridalia.restclient.RestClientAdapter;
import com.lanteza.MainApplication;
import com.lanteza.features.authentication.services.events.OnLogin;
import com.lanteza.features.authentication.services.events.OnPreAuthenticate;
import com.lanteza.features.authentication.services.models.Credentials;
import com.lanteza.features.authentication.services.models.PreAuthenticationRequest;
import com.lanteza.utils.ServiceApiManagerUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import bank.BankServer;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/** The bank stand-in on a free port and the app's REST client pointed at it, for the feature tests. */
public class BankHarness {

    public final BankServer server;
    public final String url;
    /**
     * ThreadEnforcer.ANY lets events be posted from OkHttp's background threads; the default
     * main-thread enforcer would throw there.
     */
    public final Bus bus = new Bus(ThreadEnforcer.ANY);
    public final MobilitiResponseHandler callback = new MobilitiResponseHandler(bus);
    public final OkHttpClient client;
    public final ServiceApiManagerUtils services;

    public BankHarness() throws Exception {
        server = new BankServer(JsonParser.parseReader(new FileReader("stubs/bank/bank.json")).getAsJsonObject());
        url = "http://127.0.0.1:" + server.start(0) + "/";
        MainApplication.setSessionUrl(url);
        // The jar is keyed by cookie name alone: a new cookie replaces any earlier one of the same
        // name whatever its domain or path, and every request carries all stored cookies. This is
        // how the login session reaches later calls, including raw calls made on client.
        List<Cookie> jar = new ArrayList<>();
        client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl u, List<Cookie> cookies) {
                for (Cookie cookie : cookies) {
                    jar.removeIf(old -> old.name().equals(cookie.name()));
                    jar.add(cookie);
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl u) {
                // A copy is returned, so a later save cannot change the list a request already
                // holds.
                return new ArrayList<>(jar);
            }
        }).build();
        services = new ServiceApiManagerUtils(new RestClientAdapter().setEndpoint(new Endpoint() {
            @Override
            public String url() {
                return url;
            }
        }).setCallback(callback).setClient(client, null));
        // The mapper lives on a shared singleton and is replaced each time a harness is built, so
        // the ErrorPrompt messages that tests compare come from the current application context.
        ErrorPromptMapperUtils.getInstance().setErrorPromptMapper(new ErrorPromptMapperImpl(MainApplication.getContext(),
                new PromptSubstitution(MainApplication.getContext())));
    }

    /** Runs the main looper until the condition holds (the REST calls answer on background threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds of idle plus a 10 ms sleep, so at least about 5 seconds. A
        // condition that already holds returns at once; one that still fails after the last round
        // throws "timed out".
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Pre-authenticates the device and signs the stand-in's demo user in, waiting for both answers on the bus. */
    public void signIn(String deviceId) throws InterruptedException {
        // Arrays are used because the anonymous listener can only capture effectively final
        // locals. Slot 0 records that pre-authentication answered at all; slot 1 records that
        // login succeeded, so a failed login leaves it false and the second await times out.
        boolean[] answered = new boolean[2];
        Object listener = new Object() {
            @Subscribe
            public void onPreAuthenticate(OnPreAuthenticate event) {
                answered[0] = true;
            }

            @Subscribe
            public void onLogin(OnLogin event) {
                answered[1] = event.isSuccessful();
            }
        };
        bus.register(listener);
        // Login is sent only after the pre-authentication answer arrives, keeping the order the
        // server expects.
        services.getAuthenticationServiceApi().preAuthenticate(new PreAuthenticationRequest(deviceId, null));
        await(() -> answered[0]);
        services.getAuthenticationServiceApi().login(new Credentials("demo", "demo1234", false, null));
        await(() -> answered[1]);
        // This line is reached only when both awaits succeed; on a timeout the listener stays
        // registered on this harness's bus.
        bus.unregister(listener);
    }

    public void stop() {
        server.stop();
    }
}
