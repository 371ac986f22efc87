/*
 * Builds a description of one reflected interface method by reading its annotations and those of
 * its parameters, and keeps the result for later reads through getters. The constructor first
 * parses the method annotations and then the parameter annotations. The object is not changed
 * after the constructor returns. An annotation that is missing leaves its field null or false. The
 * exception is the body converter, which falls back to DefaultJsonBodyConverter.
 */
package com.pridalia.restclient;

import com.pridalia.restclient.http.Body;
import com.pridalia.restclient.http.BodyConverter;
import com.pridalia.restclient.http.CacheAll;
import com.pridalia.restclient.http.Cacheable;
import com.pridalia.restclient.http.DELETE;
import com.pridalia.restclient.http.DynamicUrl;
import com.pridalia.restclient.http.FullyQualifiedDynamicUrl;
import com.pridalia.restclient.http.GET;
import com.pridalia.restclient.http.Headers;
import com.pridalia.restclient.http.PATCH;
import com.pridalia.restclient.http.POST;
import com.pridalia.restclient.http.PUT;
import com.pridalia.restclient.http.Path;
import com.pridalia.restclient.http.Pulling;
import com.pridalia.restclient.http.Query;
import com.pridalia.restclient.http.QueryMap;
import com.pridalia.restclient.http.ResponseEvent;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RestMethodInfo {
    private String mResourcePath;
    private String mHttpMethod;
    private Type mRequestBodyObjectType;
    private Type mResponseObjectType;
    /**
     * Has one slot per parameter. Each slot holds that parameter's last annotation, or null when
     * the parameter has none.
     */
    private Annotation[] mRequestParameterAnnotations;
    private Class<? extends RestClientResponseEvent> mRestClientResponseEvent;
    private Method mMethod;
    private Endpoint mEndpoint;
    private boolean mCacheable;
    private boolean mCacheAll;
    private boolean mDynamicUrl;
    private boolean mFullyQualifiedDynamicUrl;
    /**
     * Stays null until a Headers annotation supplies at least one entry, so callers of getHeaders
     * must handle null.
     */
    private Map<String, String> mHeaders;
    /**
     * Keeps the whole annotation instance, not just a flag, so getPullingConfig can return its
     * settings. Null means pulling is not configured.
     */
    private Pulling mPulling;
    private Class<? extends RestClientBodyConverter> mBodyConverter;

    public RestMethodInfo(Method method, Endpoint endpoint) {
        mMethod = method;
        mEndpoint = endpoint;
        // This default is set before parsing so that a BodyConverter annotation found during
        // parsing replaces it.
        mBodyConverter = DefaultJsonBodyConverter.class;

        parseMethodAnnotations();
        parseMethodParameterAnnotations();
    }

    /**
     * Dispatches on each annotation's exact type. Unrecognised annotations are ignored. If two
     * verb annotations are present, the one visited later overwrites the HTTP method and path of
     * the earlier one.
     */
    private void parseMethodAnnotations() {
        for (final Annotation annotation : mMethod.getAnnotations()) {
            final Class<? extends  Annotation> annotationType = annotation.annotationType();
            if (annotationType == GET.class) {
                mHttpMethod = HttpMethodNameLookup.lookup(annotationType);
                mResourcePath =  ((GET) annotation).value();
            } else if (annotationType == DELETE.class) {
                mHttpMethod = HttpMethodNameLookup.lookup(annotationType);
                mResourcePath = ((DELETE) annotation).value();
            } else if (annotationType == PATCH.class) {
                mHttpMethod = HttpMethodNameLookup.lookup(annotationType);
                mResourcePath = ((PATCH) annotation).value();
            } else if (annotationType == POST.class) {
                mHttpMethod = HttpMethodNameLookup.lookup(annotationType);
                mResourcePath = ((POST) annotation).value();
            } else if (annotationType == PUT.class) {
                mHttpMethod = HttpMethodNameLookup.lookup(annotationType);
                mResourcePath = ((PUT) annotation).value();
            } else if (annotationType == ResponseEvent.class) {
                mRestClientResponseEvent = ((ResponseEvent) annotation).value();
                // The response type is derived right away from the event class's generic
                // superclass, so it is null whenever ResponseEvent is absent.
                mResponseObjectType = getResponseObjectType(mRestClientResponseEvent);
            } else if (annotationType == Cacheable.class) {
                mCacheable = ((Cacheable) annotation).value();
            } else if (annotationType == CacheAll.class) {
                mCacheAll = ((CacheAll) annotation).value();
            } else if (annotationType == Pulling.class) {
                mPulling = (Pulling) annotation;
            } else if (annotationType == BodyConverter.class) {
                mBodyConverter = ((BodyConverter) annotation).value();
            } else if (annotationType == Headers.class) {
                final Headers headers = (Headers) annotation;
                for (final String str : headers.value()) {
                    // Each header is written as "Name: value"
                    int index = str.indexOf(':');
                    // An entry with no colon gives index -1, and substring then throws. The name
                    // is not trimmed, so "Accept : x" stores the key "Accept " with a trailing
                    // space. "Accept: application/json" gives "Accept" and "application/json".
                    String headerName = str.substring(0, index);
                    String headerValue = str.substring(index + 1);
                    headerValue = headerValue.trim();
                    if (mHeaders == null) {
                        mHeaders = new HashMap<>();
                    }
                    // A repeated header name keeps the value from the entry processed last.
                    mHeaders.put(headerName, headerValue);
                }
            }
        }
    }

    /**
     * Walks the parameters by index and pairs each one's generic type with its annotations. This
     * records the body type, sets the URL flags and fills the per-parameter annotation array.
     */
    private void parseMethodParameterAnnotations() {
        final Type[] parameterObjectTypes = mMethod.getGenericParameterTypes();
        final Annotation[][] parameterAnnotationsArray = mMethod.getParameterAnnotations();
        final int N = parameterAnnotationsArray.length;
        final Annotation[] parameterAnnotations = new Annotation[N];
        for (int i = 0; i < N; i++) {
            final Type objectType = parameterObjectTypes[i];
            for (final Annotation annotation : parameterAnnotationsArray[i]) {
                final Class<? extends  Annotation> annotationType = annotation.annotationType();
                // Path, Query and QueryMap set no field here, but they are still stored in the
                // annotation array below.
                if (annotationType != Path.class && annotationType != Query.class
                        && annotationType != QueryMap.class) {
                    if (annotationType == Body.class) {
                        // If several parameters carry Body, the last one's type is kept.
                        mRequestBodyObjectType = objectType;
                    } else if (annotationType == DynamicUrl.class) {
                        mDynamicUrl = true;
                    } else if (annotationType == FullyQualifiedDynamicUrl.class) {
                        mFullyQualifiedDynamicUrl = true;
                    }
                }
                // This overwrites the slot for each annotation, so a parameter with several
                // annotations ends up with only its last one.
                parameterAnnotations[i] = annotation;
            }
        }
        mRequestParameterAnnotations = parameterAnnotations;
    }

    /**
     * Returns the first actual type argument of the event class's direct superclass. For example,
     * an event declared as extending Base<Foo> yields Foo. It returns null when the superclass is
     * not parameterized.
     */
    private Type getResponseObjectType(Class<? extends RestClientResponseEvent> restEventClass) {
        return (restEventClass.getGenericSuperclass() instanceof ParameterizedType)
                ? ((ParameterizedType) restEventClass.getGenericSuperclass()).getActualTypeArguments()[0]
                : null;
    }

    public String getHttpMethod() {
        return mHttpMethod;
    }

    /**
     * Removes exactly one leading slash: "/users" becomes "users" and "//x" becomes "/x". Paths
     * without a leading slash are returned unchanged.
     */
    public String getResourcePath() {
        return mResourcePath.startsWith("/")
                ? mResourcePath.substring(1)
                : mResourcePath;
    }

    public Annotation[] getRequestParameterAnnotations() {
        return mRequestParameterAnnotations;
    }

    public Type getRequestBodyObjectType() {
        return mRequestBodyObjectType;
    }

    public Type getResponseObjectType() {
        return mResponseObjectType;
    }

    public boolean cacheable() {
        return mCacheable;
    }

    public boolean shouldCacheAll() {
        return mCacheAll;
    }

    public Class<? extends RestClientResponseEvent> getRestClientResponseEvent() {
        return mRestClientResponseEvent;
    }

    public Method getMethod() {
        return mMethod;
    }

    public Endpoint getEndpoint() {
        return mEndpoint;
    }

    public boolean isFullyQualifiedDynamicUrl() {
        return mFullyQualifiedDynamicUrl;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public boolean isPullingConfigured() {
        return (mPulling != null);
    }

    public Class<? extends RestClientBodyConverter> getBodyConverter() {
        return mBodyConverter;
    }

    public Pulling getPullingConfig() {
        return mPulling;
    }
}
