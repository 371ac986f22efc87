/*
 * Chained setters configure the endpoint, interceptor, callback and HTTP client, and create
 * returns a dynamic proxy for a service interface. Each proxied call gets the method's
 * RestMethodInfo, builds an OkHttp request from the arguments in buildRequest, and starts a
 * RestClientTask on the shared thread pool with the current callback and client. The endpoint is
 * captured into a method's info on that method's first call and kept, so it must be set before
 * then. With pinning, a network interceptor rejects TLS peers whose last certificate key is not
 * listed.
 */
package com.pridalia.restclient;

import android.os.AsyncTask;

import com.pridalia.restclient.http.Body;
import com.pridalia.restclient.http.DynamicUrl;
import com.pridalia.restclient.http.FullyQualifiedDynamicUrl;
import com.pridalia.restclient.http.Path;
import com.pridalia.restclient.http.Query;
import com.pridalia.restclient.http.QueryMap;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Makes service interfaces callable: each call of an annotated method builds a request, runs it in a
 * {@link RestClientTask} and hands the response event to the callback.
 */
public class RestClientAdapter {

    private Endpoint mEndpoint;
    private RequestInterceptor mRequestInterceptor;
    private RestClientCallback mCallback;
    private OkHttpClient mClient;
    /**
     * Parsed info is cached per Method and shared by every proxy of this adapter; the concurrent
     * map lets calls from different threads read and add entries.
     */
    private final Map<Method, RestMethodInfo> mMethodInfos = new ConcurrentHashMap<>();

    public RestClientAdapter setEndpoint(Endpoint endpoint) {
        mEndpoint = endpoint;
        return this;
    }

    public RestClientAdapter setRequestInterceptor(RequestInterceptor requestInterceptor) {
        mRequestInterceptor = requestInterceptor;
        return this;
    }

    public RestClientAdapter setCallback(RestClientCallback callback) {
        mCallback = callback;
        return this;
    }

    /**
     * The client runs the requests; with a defined pinning configuration its HTTPS peers are checked.
     */
    public RestClientAdapter setClient(OkHttpClient client, RestSSLPinningConfiguration pinning) {
        // Pinning applies only when a configuration is given, defined and valid, and not empty;
        // otherwise the client is kept as passed.
        if (pinning != null && pinning.isDefinedAndValid() && !pinning.isEmpty()) {
            // A network interceptor, unlike an application one, sees the live connection, so the
            // handshake is available before the request proceeds.
            client = client.newBuilder().addNetworkInterceptor(chain -> {
                Handshake handshake = chain.connection() == null ? null : chain.connection().handshake();
                // Plain HTTP connections have no handshake and pass unchecked.
                if (handshake != null) {
                    checkPinned(handshake.peerCertificates(), pinning.getPublicKeyList());
                }
                return chain.proceed(chain.request());
            }).build();
        }
        mClient = client;
        return this;
    }

    /**
     * The last certificate's encoded key is read as an unsigned number and written in lowercase
     * hex without leading zeros, e.g. bytes 0x0A 0xFF give "aff", which must equal a listed key
     * exactly; an empty chain also fails.
     */
    static void checkPinned(List<Certificate> chain, List<String> keys) throws SSLPeerUnverifiedException {
        if (chain.isEmpty() || !keys.contains(
                new BigInteger(1, chain.get(chain.size() - 1).getPublicKey().getEncoded()).toString(16))) {
            throw new SSLPeerUnverifiedException("Certificate chain is not pinned");
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            // Object methods such as toString and equals run on the adapter itself, so no request
            // is built for them.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            RestMethodInfo info = mMethodInfos.get(method);
            // A method's annotations are parsed on its first call only; later calls reuse the
            // cached info.
            if (info == null) {
                info = new RestMethodInfo(method, mEndpoint);
                mMethodInfos.put(method, info);
            }
            RestClientRequest request = new RestClientRequest(info, buildRequest(info, args));
            // A new task is made per call because an AsyncTask runs only once; the thread pool
            // lets several requests run at once.
            new RestClientTask(mCallback, mClient).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
            // Only methods declared to return RestClientRequest get the request back, which the
            // caller can then cancel.
            return method.getReturnType() == RestClientRequest.class ? request : null;
        });
    }

    Request buildRequest(RestMethodInfo info, Object[] args) throws Exception {
        String path = info.getResourcePath();
        String url = null;
        Object body = null;
        Annotation[] annotations = info.getRequestParameterAnnotations();
        // The first pass pairs each annotation with the argument at the same index to settle path,
        // full URL and body; queries wait until the URL is known.
        for (int i = 0; i < annotations.length; i++) {
            if (annotations[i] instanceof Path) {
                // Every {name} placeholder gets the URL-encoded argument with + turned into %20,
                // since URLEncoder writes spaces as +: "a b/c" becomes "a%20b%2Fc".
                path = path.replace("{" + ((Path) annotations[i]).value() + "}",
                        URLEncoder.encode(String.valueOf(args[i]), "UTF-8").replace("+", "%20"));
            } else if (annotations[i] instanceof DynamicUrl) {
                // Replaces the path built so far; the result is still joined to the endpoint.
                path = String.valueOf(args[i]);
            } else if (annotations[i] instanceof FullyQualifiedDynamicUrl) {
                // Used as the whole URL, so the endpoint is skipped.
                url = String.valueOf(args[i]);
            } else if (annotations[i] instanceof Body) {
                body = args[i];
            }
        }
        if (url == null) {
            String base = info.getEndpoint().url();
            url = base.endsWith("/") || path.isEmpty() || path.startsWith("/") ? base + path : base + "/" + path;
        }
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, which reaches the
        // proxy's caller before any task starts.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (int i = 0; i < annotations.length; i++) {
            // Null query arguments are left out; a QueryMap adds one parameter per entry, keys and
            // values as text, and HttpUrl encodes them.
            if (annotations[i] instanceof Query && args[i] != null) {
                urlBuilder.addQueryParameter(((Query) annotations[i]).value(), String.valueOf(args[i]));
            } else if (annotations[i] instanceof QueryMap && args[i] != null) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) args[i]).entrySet()) {
                    urlBuilder.addQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        RequestBody requestBody = null;
        if (body != null) {
            requestBody = RestClientUtils.createObjectFromType(info.getBodyConverter())
                    .convertRequestBody(body, info.getRequestBodyObjectType());
        } else if (!info.getHttpMethod().equals("GET") && !info.getHttpMethod().equals("DELETE")) {
            // Without a body, methods other than GET and DELETE get an empty one, since OkHttp
            // rejects POST, PUT or PATCH with a null body.
            requestBody = RequestBody.create(null, new byte[0]);
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).method(info.getHttpMethod(), requestBody);
        // header() replaces any earlier value of the same name.
        if (info.getHeaders() != null) {
            for (Map.Entry<String, String> header : info.getHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if (mRequestInterceptor != null) {
            // The interceptor runs last, so its header() calls override same-named headers from
            // the method.
            mRequestInterceptor.intercept(builder);
        }
        return builder.build();
    }
}
