package com.pridalia.restclient.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Pulling {
    /**
     * The request is repeated while the response has this status code.
     */
    int httpStatusCode();

    long intervalInMillis();

    long maxTimeInMillis();

    /**
     * The status code reported once maxTimeInMillis has passed; 0 or less returns the last response.
     */
    int timeoutHttpCode() default 0;
}
