/*
 * Exercises the REST client end to end against a local JDK HttpServer on a random port. Annotated
 * Api methods become RestMethodInfo, RestClientAdapter builds OkHttp requests from them, and
 * RestClientTask.doInBackground, called directly, runs each one synchronously and returns an
 * OnItem event. The server counts every request in mHits and picks its status code by path, and
 * the polling test relies on that count. The file also covers the cache's one-entry rule and
 * certificate pinning against a PEM read from the module's raw resources.
 */
package com.pridalia.restclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pridalia.restclient.http.Body;
import com.pridalia.restclient.http.Cacheable;
import com.pridalia.restclient.http.GET;
import com.pridalia.restclient.http.Headers;
import com.pridalia.restclient.http.POST;
import com.pridalia.restclient.http.Path;
import com.pridalia.restclient.http.Pulling;
import com.pridalia.restclient.http.Query;
import com.pridalia.restclient.http.ResponseEvent;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestClientEngineTest {

    /**
     * The result type filled from a JSON body such as {"name":"n1"}.
     */
    public static class Item {
        String name;
    }

    public static class OnItem extends RestClientResponseEvent<Item> {
    }

    interface Api {
        /**
         * Combines a path placeholder, a query parameter, fixed headers and a map body; "X-A:  b "
         * carries extra spaces so the test can check the value is trimmed.
         */
        @POST("/devices/{id}")
        @Headers({"Accept: text/plain", "X-A:  b "})
        @ResponseEvent(OnItem.class)
        void post(@Path("id") String id, @Query("q") String q, @Body Map<String, String> body);

        @GET("/item")
        @Cacheable
        @ResponseEvent(OnItem.class)
        void item();

        /**
         * Repeats the request every 1 ms while the server answers 202, for at most 5 s.
         */
        @GET("/poll")
        @Pulling(httpStatusCode = 202, intervalInMillis = 1, maxTimeInMillis = 5000)
        @ResponseEvent(OnItem.class)
        void poll();

        /**
         * With a time limit of 0, the first 202 already exceeds it, and the returned event is
         * expected to report timeoutHttpCode 408.
         */
        @GET("/busy")
        @Pulling(httpStatusCode = 202, intervalInMillis = 1, maxTimeInMillis = 0, timeoutHttpCode = 408)
        @ResponseEvent(OnItem.class)
        void busy();
    }

    private HttpServer mServer;
    /**
     * JUnit makes a new test instance per test, so the count starts at zero in each test and
     * counts requests to every path.
     */
    private final AtomicInteger mHits = new AtomicInteger();
    private String mBase;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port; mBase is built afterwards from the port actually
        // bound.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            int hit = mHits.incrementAndGet();
            String path = exchange.getRequestURI().getPath();
            // /busy always answers 202, /poll answers 202 on the test's first two hits and 200
            // from the third, /error answers 500, and any other path answers 200.
            int code = path.equals("/busy") || (path.equals("/poll") && hit < 3) ? 202
                    : path.equals("/error") ? 500 : 200;
            // Success bodies carry the hit number (the first request gets {"name":"n1"}), so a
            // test can tell which request produced a result.
            byte[] body = (code == 500 ? "{\"code\":7}" : "{\"name\":\"n" + hit + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        mServer.start();
        mBase = "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    @After
    public void stopServer() {
        mServer.stop(0);
    }

    private Endpoint endpoint(final String url) {
        return new Endpoint() {
            @Override
            public String url() {
                return url;
            }
        };
    }

    private OnItem run(String name, String url) throws Exception {
        // Looks up a method with no parameters, so only item, poll and busy fit this helper.
        RestMethodInfo info = new RestMethodInfo(Api.class.getDeclaredMethod(name), endpoint(url));
        RestClientRequest request = new RestClientRequest(info, new RestClientAdapter().buildRequest(info, new Object[0]));
        // The listener ignores events; the caller uses the event that doInBackground returns.
        RestClientTask task = new RestClientTask(event -> { }, new OkHttpClient());
        return (OnItem) task.doInBackground(request);
    }

    @Test
    public void buildsRequestFromAnnotationsAndArguments() throws Exception {
        RestMethodInfo info = new RestMethodInfo(
                Api.class.getDeclaredMethod("post", String.class, String.class, Map.class), endpoint("http://h/base"));
        Request request = new RestClientAdapter().setRequestInterceptor(new DefaultRequestInterceptor())
                .buildRequest(info, new Object[]{"7", "x y", Collections.singletonMap("k", "v")});
        // The endpoint's base path is followed by the method path with {id} replaced, and the
        // query value is percent-encoded, so "x y" becomes x%20y.
        assertEquals("http://h/base/devices/7?q=x%20y", request.url().toString());
        assertEquals("POST", request.method());
        // The spaces around the header value are trimmed.
        assertEquals("b", request.header("X-A"));
        // the interceptor runs last, so its Accept header wins over the method's
        assertEquals("application/json; charset=utf-8", request.header("Accept"));
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        // The map body is serialized as JSON.
        assertEquals("{\"k\":\"v\"}", buffer.readUtf8());
    }

    @Test
    public void convertsSuccessAndKeepsErrorBody() throws Exception {
        // This is the test's first request, so the body names n1.
        OnItem ok = run("item", mBase + "/");
        assertTrue(ok.isSuccessful());
        assertEquals("n1", ok.getResult().name);

        RestMethodInfo info = new RestMethodInfo(Api.class.getDeclaredMethod("item"), endpoint(mBase));
        // A hand-built request to /error reuses item's method info, so the 500 answer goes through
        // the same conversion.
        Request error = new Request.Builder().url(mBase + "/error").build();
        OnItem failed = (OnItem) new RestClientTask(event -> { }, new OkHttpClient())
                .doInBackground(new RestClientRequest(info, error));
        assertFalse(failed.isSuccessful());
        assertNull(failed.getResult());
        // On failure there is no result, but the raw error body is kept as a string.
        assertEquals("{\"code\":7}", failed.getErrorResponseBody());
    }

    @Test
    public void pullsUntilStatusChangesOrTimesOut() throws Exception {
        // Hits 1 and 2 get 202 and hit 3 gets 200, so polling stops after exactly three requests.
        assertEquals(200, run("poll", mBase).getRawHttpResponse().code());
        assertEquals(3, mHits.get());
        // With a zero limit, polling gives up after the first 202, and the event's raw response
        // carries 408 instead of the server's 202.
        OnItem timedOut = run("busy", mBase);
        assertEquals(408, timedOut.getRawHttpResponse().code());
        assertFalse(timedOut.isSuccessful());
    }

    @Test
    public void cacheKeepsOneEntryUnlessCacheAll() {
        Cache cache = new Cache();
        cache.cacheDataForResourcePath(Api.class, "a", 1, false);
        // Without cacheAll, caching b replaces a for the same class.
        cache.cacheDataForResourcePath(Api.class, "b", 2, false);
        assertNull(cache.getCacheDataForResourcePath(Api.class, "a"));
        // With cacheAll true, c is added and b is kept.
        cache.cacheDataForResourcePath(Api.class, "c", 3, true);
        assertEquals(2, cache.getCacheDataForResourcePath(Api.class, "b"));
        assertEquals(3, cache.getCacheDataForResourcePath(Api.class, "c"));
    }

    @Test
    public void pinsTheChainsLastCertificate() throws Exception {
        java.security.cert.Certificate root;
        try (java.io.InputStream in = new java.io.FileInputStream("src/main/res/raw/go_daddy.pem")) {
            root = java.security.cert.CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        // The pin is the public key's encoding read as an unsigned number in hex; signum 1 keeps
        // it positive, so no minus sign appears.
        String key = new java.math.BigInteger(1, root.getPublicKey().getEncoded()).toString(16);
        // Returns without throwing when the last certificate's key is in the pin list.
        RestClientAdapter.checkPinned(Collections.singletonList(root), Collections.singletonList(key));
        try {
            // A pin list that lacks the key must throw SSLPeerUnverifiedException with "not
            // pinned" in its message.
            RestClientAdapter.checkPinned(Collections.singletonList(root), Collections.singletonList("00"));
            throw new AssertionError("an unpinned root passed");
        } catch (javax.net.ssl.SSLPeerUnverifiedException expected) {
            assertTrue(expected.getMessage().contains("not pinned"));
        }
    }
}
