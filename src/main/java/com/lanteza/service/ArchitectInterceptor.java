/*
 * Adds the user agent and session id from the static Session.Companion state as headers on each
 * outgoing request, then forwards it down the chain. After the response arrives, it reads cookie
 * headers to update the stored session id, and reads three challenge-flow headers into Session
 * flags. Because every value is read from and written to Session.Companion, a response to one
 * request changes the headers sent on every later request. The injected Session instance only
 * decides whether request headers are added at all.
 */
package com.lanteza.service;

import android.text.TextUtils;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.networkrequests.OkHttp3$Request$Builder$build;
import com.pridalia.coremodule.Session;
import com.lanteza.features.authentication.services.TokenManager;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import kotlinx.coroutines.AwaitKt$1;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds session headers to requests and reads session and challenge-flow headers from responses.
 */
public class ArchitectInterceptor implements Interceptor {

    /**
     * When null, interceptRequest adds no headers; the instance is only null-checked, never read.
     */
    private Session mSession;
    private TokenManager mTokenManager;

    public ArchitectInterceptor(Session session, TokenManager tokenManager) {
        mSession = session;
        mTokenManager = tokenManager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Order matters: headers go on before build, and response parsing happens only after
        // proceed returns; the response itself is returned unchanged, and an IOException from
        // proceed propagates before any parsing.
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();

        // add the user agent and session id headers
        interceptRequest(builder);

        // Called after the session headers are set and before build, so the hook receives the
        // builder with those headers already present.
        OkHttp3$Request$Builder$build.Enter(builder);
        Request newRequest = builder.build();

        Response originalResponse = chain.proceed(newRequest);

        parseSetCookies(originalResponse);
        parseChallengeFlowHeaders(originalResponse);
        return originalResponse;
    }

    /**
     * builder.header replaces any existing value for the same name, and null values are skipped
     * because OkHttp rejects a null header value.
     */
    void interceptRequest(Request.Builder builder) {
        if (mSession != null) {
            if (Session.Companion.getUserAgent() != null)
                builder.header(WindowInsetsControllerCompat$1.split(551, ""),
                        Session.Companion.getUserAgent());
            if (Session.Companion.getSessionId() != null) {
                // Appending the empty string turns the session id into a String whatever its
                // declared type.
                String sessionId = Session.Companion.getSessionId() + "";
                builder.header(WindowInsetsControllerCompat$1.split(2255, ""),
                        sessionId);
            }
        }
    }

    /**
     * Returns without changes when the response is null or the first header list is empty; the
     * session id is replaced only if one is already set and non-empty.
     */
    void parseSetCookies(Response originalResponse) {
        if (null != originalResponse) {
            HashSet<String> cookies;
            List<String> headers = originalResponse.headers(AwaitKt$1.substring("", 6));
            if (!headers.isEmpty()) {
                if (!TextUtils.isEmpty(Session.Companion.getSessionId())) {
                    // Copying into a HashSet drops duplicate values but gives no iteration order,
                    // so when several cookies match, which one is stored is unspecified; the whole
                    // cookie string is stored, not just a value part.
                    cookies = new HashSet<>(originalResponse.headers(AwaitKt$1.substring("", 159)));
                    for (String cookie : cookies) {
                        if (cookie.contains(AwaitKt$1.substring("", 68))) {
                            String sessionId = cookie;
                            Session.Companion.setSessionId(sessionId);
                            break;
                        }
                    }
                }
                cookies = new HashSet<>(originalResponse.headers(AwaitKt$1.substring("", 6)));
                for (String header : cookies) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(AwaitKt$1.substring("", 6));
                    sb.append(header);
                    sb.toString();
                }
            }
        }
    }

    /**
     * A missing header leaves its flag untouched, while a present header that does not equal the
     * expected text, ignoring case, sets the flag to false.
     */
    void parseChallengeFlowHeaders(Response originalResponse) {
        if (null != originalResponse) {
            String challengeFlowStarted = originalResponse.header(WindowInsetsControllerCompat$1.split(126, ""));
            String tokenRegistrationRequired = originalResponse.header(WindowInsetsControllerCompat$1.split(20, ""));
            String questionCollectionRequired = originalResponse.header(WindowInsetsControllerCompat$1.split(73, ""));

            if (null != challengeFlowStarted) {
                Session.Companion.setChallengeFlowStarted(challengeFlowStarted.equalsIgnoreCase(WindowInsetsControllerCompat$1.split(23, "")));
            }
            if (null != tokenRegistrationRequired) {
                Session.Companion.setTokenRegistrationRequired(tokenRegistrationRequired.equalsIgnoreCase(WindowInsetsControllerCompat$1.split(6, "")));
            }

            if (null != questionCollectionRequired) {
                Session.Companion.setQuestionCollectionRequired(questionCollectionRequired.equalsIgnoreCase(WindowInsetsControllerCompat$1.split(-11, "")));
            }
        }
    }
}
