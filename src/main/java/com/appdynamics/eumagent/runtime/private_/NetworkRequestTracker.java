/*
 * Tracks one network request and reports it once as a beacon. The constructor stores the event bus
 * and URL, takes a start timestamp and allocates five typed user-data maps. Callers fill in the
 * outcome fields and headers inherited from BaseTracker, add string user data through
 * withUserData, then call reportDone. reportDone checks the shared reported flag. On the first
 * complete call it may rewrite the URL from a request header, builds a BeaconRequest with
 * correlation data from buildCorrelationInfo and numeric values from findLongHeader, and posts it.
 * On a repeat or incomplete call it only logs the tracker's state.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.HttpRequestTracker;
import com.appdynamics.eumagent.runtime.NetworkRequestCallback;
import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlinx.coroutines.AwaitKt$1;

/**
 * The fields url, responseCode, error, exception, throwable, the request and response header maps,
 * timing, source and the userData maps are assigned or read here but not declared, so they come
 * from BaseTracker.
 */
public final class NetworkRequestTracker extends BaseTracker {
    /**
     * Bus that receives the finished BeaconRequest; reportDone posts to it at most once per
     * tracker, guarded by reported.
     */
    private final EventBus reporter;
    /**
     * False until reportDone decides to build a beacon; once true, every later reportDone call
     * takes the repeat-logging path instead of posting again.
     */
    private boolean reported;
    /**
     * Start time of the request, taken when the tracker is built; reportDone pairs it with a fresh
     * end timestamp in the beacon.
     */
    private Timestamp session;

    /**
     * The callback argument is not kept by this constructor. The five user-data maps are created
     * here so that withUserData and reportDone can put into and read them without null checks.
     */
    public NetworkRequestTracker(EventBus eventBus, URL url, NetworkRequestCallback networkRequestCallback) {
        this.reporter = eventBus;
        this.url = url;
        this.reported = false;
        // Taking the timestamp at construction means the reported interval runs from tracker
        // creation to the reportDone call, not from the actual network send.
        this.session = new Timestamp();
        this.userDataStrings = new HashMap();
        this.userDataLongs = new HashMap();
        this.userDataDates = new HashMap();
        this.userDataDoubles = new HashMap();
        this.userDataBooleans = new HashMap();
    }

    @Override
    public final void reportDone() {
        Throwable failure;
        // A break out of this labelled block skips the logging part and goes straight to the
        // agent-error log at the end of the method.
        guarded: {
            boolean alreadyReported;
            int keyPart;
            int repeatErrorStep;
            int repeatCodeStep;
            int incompleteUrlStep;
            int reportStep;
            int incompleteExceptionStep;
            int repeatUrlStep;
            int sharedStep;
            String flowText;
            try {
                // Read once into a local so both the completeness test and the later choice
                // between the repeat message and the incomplete message see the same value.
                alreadyReported = this.reported;
                keyPart = 0;
                int complete;
                // Complete means not yet reported, a URL is present, and at least one outcome
                // field is set. For example, url set with responseCode 200 gives 1; url set with
                // no code, error, exception or throwable gives 0 and leads to the incomplete log;
                // a second call after a successful report gives 0 and leads to the repeat log.
                if (!alreadyReported && this.url != null && (this.responseCode != null || this.error != null || this.exception != null || this.throwable != null)) {
                    complete = 1;
                } else {
                    complete = 0;
                }
                // These locals are branch selectors for the code below, which tests them against
                // zero. Some are reassigned inside the branches to steer the next step, and the
                // logging part reuses the same variables.
                repeatErrorStep = 11;
                repeatCodeStep = 14;
                incompleteUrlStep = 8;
                reportStep = 13;
                incompleteExceptionStep = 7;
                int urlErrorKey = 3;
                repeatUrlStep = 6;
                sharedStep = 15;
                flowText = "";
                String separator = null;
                if (complete != 0) {
                    Timestamp endpoint;
                    if (Integer.parseInt("") != 0) {
                        reportStep = 6;
                        endpoint = null;
                    } else {
                        // End time of the request, paired with session in the BeaconRequest.
                        endpoint = new Timestamp();
                    }
                    if (reportStep != 0) {
                        // The flag is set before the beacon is assembled. If building or posting
                        // then throws, a later reportDone call still sees the tracker as reported
                        // and logs a repeat instead of trying to post again.
                        this.reported = true;
                    } else {
                        endpoint = null;
                    }
                    // Collects the five user-data maps keyed by the Class of their values (String,
                    // Long, Boolean, Double, Date), so BeaconRequest receives all user data as one
                    // map. typedUserData is the same map object under another name and is the one
                    // passed on.
                    Map userData = new HashMap<>();
                    String mapText;
                    int mapStep;
                    Class<String> stringType;
                    Map typedUserData;
                    if (Integer.parseInt("") != 0) {
                        mapText = "";
                        mapStep = 12;
                        stringType = null;
                        typedUserData = null;
                    } else {
                        stringType = String.class;
                        typedUserData = userData;
                        mapStep = 15;
                        mapText = "";
                    }
                    Map<String, Object> strings;
                    if (mapStep != 0) {
                        strings = this.userDataStrings;
                        mapText = "";
                        mapStep = 0;
                    } else {
                        mapStep += 7;
                        strings = null;
                    }
                    if (Integer.parseInt(mapText) != 0) {
                        mapStep += 8;
                        flowText = mapText;
                    } else {
                        // The String map holds the entries stored by withUserData, with cleaned
                        // keys and truncated values.
                        userData.put(stringType, strings);
                        typedUserData.put(Long.class, userDataLongs);
                        mapStep += 14;
                    }
                    if (mapStep != 0) {
                        typedUserData.put(Boolean.class, userDataBooleans);
                        flowText = "";
                        mapStep = 0;
                    } else {
                        mapStep += 5;
                    }
                    if (Integer.parseInt(flowText) != 0) {
                        mapStep += 15;
                    } else {
                        typedUserData.put(Double.class, userDataDoubles);
                        mapStep += 10;
                    }
                    if (mapStep != 0) {
                        typedUserData.put(Date.class, userDataDates);
                    }
                    // The URL may be extended with a value taken from the request headers. Two
                    // header names are tried in turn. If both are present, the second one wins
                    // because it overwrites headerName. With neither present, url is left as it
                    // is.
                    if (requestHeaderFields != null) {
                        int headerSeed;
                        int headerDivisor;
                        int headerKey;
                        if (Integer.parseInt("") != 0) {
                            headerSeed = 1;
                            headerDivisor = 1;
                            headerKey = 1;
                        } else {
                            headerSeed = WindowInsetsControllerCompat$1.split();
                            headerKey = 2565;
                            headerDivisor = headerSeed;
                        }
                        String headerName = WindowInsetsControllerCompat$1.split(headerKey,
                                headerSeed * 4 % headerDivisor != 0
                                ? WindowInsetsControllerCompat$1.split(90,
                                "") : "");
                        int found;
                        if (Integer.parseInt("") != 0) {
                            found = 1;
                            headerName = null;
                        } else {
                            found = 0;
                        }
                        // Lookup is by exact key in the request header map as supplied to the
                        // tracker.
                        if (requestHeaderFields.containsKey(headerName)) {
                            found = 1;
                        }
                        int altSeed;
                        int altDivisor;
                        int altKey;
                        if (Integer.parseInt("") != 0) {
                            altSeed = 1;
                            altDivisor = 1;
                            altKey = 1;
                        } else {
                            altSeed = WindowInsetsControllerCompat$1.split();
                            altKey = 44;
                            altDivisor = altSeed;
                        }
                        String altHeaderName = WindowInsetsControllerCompat$1.split(altKey,
                                altSeed * 4 % altDivisor != 0 ? WindowInsetsControllerCompat$1.split(70, "")
                                : "");
                        if (requestHeaderFields.containsKey(altHeaderName)) {
                            found = 1;
                            headerName = altHeaderName;
                        }
                        // Only the first value of the matched header is used. A null or empty
                        // value list leaves the URL unchanged.
                        if (found != 0) {
                            List<String> values = requestHeaderFields.get(headerName);
                            if (values != null && !values.isEmpty()) {
                                Object first = values.get(0);
                                String suffix;
                                URL baseUrl;
                                if (Integer.parseInt("") != 0) {
                                    suffix = null;
                                    baseUrl = null;
                                } else {
                                    suffix = (String) first;
                                    baseUrl = this.url;
                                    sharedStep = 12;
                                }
                                String urlText;
                                // sharedStep was set just above on the normal path, so urlText is
                                // the current URL as text.
                                if (sharedStep != 0) {
                                    urlText = baseUrl.toString();
                                } else {
                                    urlText = null;
                                }
                                // When the URL text does not already end with the separator, the
                                // separator is appended first so the header value is joined after
                                // it and not glued onto the last path segment.
                                if (!urlText.endsWith("")) {
                                    StringBuilder builder = new StringBuilder();
                                    if (Integer.parseInt("") == 0) {
                                        builder.append(urlText);
                                        separator = "";
                                    }
                                    urlText = builder.append(separator).toString();
                                }
                                // Header value appended to the possibly separator-terminated URL
                                // text.
                                String combined = urlText + suffix;
                                try {
                                    // Replacing url here means the beacon, and any later repeat
                                    // log, carry the combined URL.
                                    this.url = new URL(combined);
                                } catch (Exception urlError) {
                                    int errorSeed;
                                    if (Integer.parseInt("") != 0) {
                                        errorSeed = 1;
                                        urlErrorKey = 1;
                                    } else {
                                        errorSeed = WindowInsetsControllerCompat$1.split();
                                    }
                                    ADLog.logAgentError(WindowInsetsControllerCompat$1.split(urlErrorKey,
                                            errorSeed * 3 % errorSeed != 0
                                            ? AwaitKt$1.substring("",
                                            11) : ""), urlError);
                                }
                            }
                        }
                    }
                    // BeaconRequest constructor is chosen by precedence: throwable, then
                    // exception, then error, then the response code. For example, with both an
                    // exception and responseCode 500 set, the exception form is used and the code
                    // is not sent.
                    Throwable thrown = this.throwable;
                    BeaconRequest beaconRequest;
                    if (thrown != null) {
                        beaconRequest = new BeaconRequest(this.url, this.session, endpoint, source, thrown, typedUserData);
                    } else {
                        Exception exception = this.exception;
                        if (exception != null) {
                            beaconRequest = new BeaconRequest(this.url, this.session, endpoint, source, exception, typedUserData);
                        } else {
                            String error = this.error;
                            if (error != null) {
                                beaconRequest = new BeaconRequest(this.url, this.session, endpoint, source, error, typedUserData);
                            } else {
                                Long requestValue;
                                Long responseValue;
                                // Reached only when throwable, exception and error are all null.
                                // The completeness test required at least one of the four outcome
                                // fields, so responseCode is non-null here. The request and
                                // response numbers come from the explicit Long fields when set,
                                // otherwise from findLongHeader on the matching header map, which
                                // gives -1 when nothing usable is found.
                                beaconRequest = new BeaconRequest(this.url, this.session, endpoint, this.responseCode.intValue(), timing, buildCorrelationInfo(),
                                        (requestValue = this.requestHeaderValue) != null ? requestValue.longValue() : findLongHeader(requestHeaderFields),
                                        (responseValue = this.responseHeaderValue) != null ? responseValue.longValue() : findLongHeader(responseHeaderFields), source, typedUserData);
                            }
                        }
                    }
                    // Posting is the last step. The return skips the logging part, and reported
                    // already blocks a second post.
                    reporter.post(beaconRequest);
                    return;
                }
            } catch (Throwable caught) {
                failure = caught;
                break guarded;
            }
            // Appended at the very end of the repeat message unless the throwable step is skipped.
            String trailer = "";
            try {
                // Numerator of the integer division that forms the exception label key. In the
                // repeat path it becomes 448 with keyPart 80, giving 448 / 80 = 5. In the
                // incomplete path it becomes 446 with divisor 100, giving 4.
                int dividend = 256;
                // Repeat call: if info logging is enabled, one message is built listing url,
                // response code, error, exception and throwable as label and value pairs in that
                // order. With info logging off, nothing is logged and the method returns below.
                if (alreadyReported) {
                    if (ADLog.isInfoLoggingEnabled()) {
                        int prefixSeed;
                        // The builder starts with the message prefix; each later step appends a
                        // label and then the matching field, with string conversion of null fields
                        // left to StringBuilder.
                        StringBuilder builder = new StringBuilder(WindowInsetsControllerCompat$1.split(6,
                                (prefixSeed = WindowInsetsControllerCompat$1.split()) * 4 % prefixSeed != 0
                                ? WindowInsetsControllerCompat$1.split(67, "")
                                : ""));
                        String stepText;
                        if (Integer.parseInt("") != 0) {
                            stepText = "";
                        } else {
                            builder.append(this.url);
                            repeatUrlStep = 5;
                            stepText = "";
                        }
                        int codeLabelKey;
                        // repeatUrlStep was set to 5 just after the URL was appended, so the
                        // response-code label uses key 1827.
                        if (repeatUrlStep != 0) {
                            codeLabelKey = 1827;
                            stepText = "";
                        } else {
                            codeLabelKey = 1;
                        }
                        int codeLabelSeed;
                        int codeLabelDivisor;
                        int codeLabelFactor;
                        if (Integer.parseInt(stepText) != 0) {
                            codeLabelSeed = 1;
                            codeLabelDivisor = 1;
                            codeLabelFactor = 1;
                        } else {
                            codeLabelSeed = WindowInsetsControllerCompat$1.split();
                            codeLabelDivisor = codeLabelSeed;
                            codeLabelFactor = 4;
                        }
                        String codeLabel = WindowInsetsControllerCompat$1.split(codeLabelKey,
                                codeLabelSeed * codeLabelFactor % codeLabelDivisor == 0 ? ""
                                : WindowInsetsControllerCompat$1.split(52, ""));
                        String codeText;
                        Integer code;
                        if (Integer.parseInt("") != 0) {
                            codeText = "";
                            code = null;
                        } else {
                            builder.append(codeLabel);
                            code = this.responseCode;
                            repeatCodeStep = 15;
                            codeText = "";
                        }
                        int errorLabelBase;
                        int errorLabelFactor;
                        // repeatCodeStep is 15 here, so the code value is appended and the error
                        // label key becomes 33 * 5 = 165.
                        if (repeatCodeStep != 0) {
                            builder.append(code);
                            errorLabelBase = 33;
                            codeText = "";
                            errorLabelFactor = 5;
                        } else {
                            errorLabelBase = 0;
                            errorLabelFactor = 1;
                        }
                        int errorLabelKey;
                        int errorLabelSeed;
                        int errorLabelDivisor;
                        if (Integer.parseInt(codeText) != 0) {
                            errorLabelKey = 1;
                            errorLabelSeed = 1;
                            errorLabelDivisor = 1;
                        } else {
                            errorLabelKey = errorLabelBase * errorLabelFactor;
                            errorLabelSeed = WindowInsetsControllerCompat$1.split();
                            errorLabelDivisor = errorLabelSeed;
                        }
                        String errorPart = WindowInsetsControllerCompat$1.split(errorLabelKey,
                                errorLabelSeed * 3 % errorLabelDivisor != 0 ? WindowInsetsControllerCompat$1.split(88, "")
                                : "");
                        if (Integer.parseInt("") != 0) {
                            flowText = "";
                            repeatErrorStep = 7;
                        } else {
                            builder.append(errorPart);
                            // errorPart is reused: it first holds the error label, then the error
                            // field value that is appended next.
                            errorPart = this.error;
                        }
                        if (repeatErrorStep != 0) {
                            builder.append(errorPart);
                            // These two values form the exception label key: 448 / 80 = 5 by
                            // integer division.
                            dividend = 448;
                            keyPart = 80;
                            flowText = "";
                        }
                        int exceptionLabelSeed;
                        int exceptionLabelDivisor;
                        int exceptionLabelKey;
                        if (Integer.parseInt(flowText) != 0) {
                            exceptionLabelSeed = 1;
                            exceptionLabelDivisor = 1;
                            exceptionLabelKey = 1;
                        } else {
                            exceptionLabelKey = dividend / keyPart;
                            exceptionLabelSeed = WindowInsetsControllerCompat$1.split();
                            exceptionLabelDivisor = exceptionLabelSeed;
                        }
                        String exceptionLabel = WindowInsetsControllerCompat$1.split(exceptionLabelKey,
                                exceptionLabelSeed * 4 % exceptionLabelDivisor != 0
                                ? WindowInsetsControllerCompat$1.split(61,
                                "") : "");
                        Exception loggedException;
                        if (Integer.parseInt("") != 0) {
                            loggedException = null;
                        } else {
                            builder.append(exceptionLabel);
                            loggedException = this.exception;
                        }
                        // Appended whether or not it is null, so the message always has a slot for
                        // the exception.
                        builder.append(loggedException);
                        int throwableLabelSeed;
                        int throwableLabelDivisor;
                        int throwableLabelKey;
                        if (Integer.parseInt("") != 0) {
                            throwableLabelSeed = 1;
                            throwableLabelDivisor = 1;
                            throwableLabelKey = 1;
                        } else {
                            throwableLabelSeed = WindowInsetsControllerCompat$1.split();
                            throwableLabelKey = -43;
                            throwableLabelDivisor = throwableLabelSeed;
                        }
                        String throwableLabel = WindowInsetsControllerCompat$1.split(throwableLabelKey,
                                throwableLabelSeed * 2 % throwableLabelDivisor != 0
                                ? WindowInsetsControllerCompat$1.split(19, "")
                                : "");
                        Throwable loggedThrowable;
                        if (Integer.parseInt("") != 0) {
                            loggedThrowable = null;
                        } else {
                            builder.append(throwableLabel);
                            loggedThrowable = this.throwable;
                            // Setting reportStep to 5 makes the next check append the throwable;
                            // in the other branch trailer becomes null instead.
                            reportStep = 5;
                        }
                        if (reportStep != 0) {
                            builder.append(loggedThrowable);
                        } else {
                            trailer = null;
                        }
                        // Tracker misuse such as a repeat report goes to logAppError. Failures
                        // inside this method go to logAgentError at the end.
                        ADLog.logAppError(builder.append(trailer).toString());
                        return;
                    }
                } else if (ADLog.isInfoLoggingEnabled()) {
                    int prefixSeed;
                    StringBuilder builder = new StringBuilder(WindowInsetsControllerCompat$1.split(6,
                            (prefixSeed = WindowInsetsControllerCompat$1.split()) * 3 % prefixSeed == 0
                            ? ""
                            : AwaitKt$1.substring("", 21)));
                    String stepText;
                    if (Integer.parseInt("") != 0) {
                        stepText = "";
                    } else {
                        builder.append(this.url);
                        incompleteUrlStep = 7;
                        stepText = "";
                    }
                    int codeLabelKey;
                    if (incompleteUrlStep != 0) {
                        // incompleteUrlStep was set to 7 after the URL was appended, so the code
                        // label uses key 779.
                        codeLabelKey = 779;
                        stepText = "";
                    } else {
                        codeLabelKey = 1;
                    }
                    int codeLabelSeed;
                    int codeLabelDivisor;
                    int codeLabelFactor;
                    if (Integer.parseInt(stepText) != 0) {
                        codeLabelSeed = 1;
                        codeLabelDivisor = 1;
                        codeLabelFactor = 1;
                    } else {
                        codeLabelSeed = WindowInsetsControllerCompat$1.split();
                        codeLabelDivisor = codeLabelSeed;
                        codeLabelFactor = 5;
                    }
                    String codeLabel = WindowInsetsControllerCompat$1.split(codeLabelKey,
                            codeLabelSeed * codeLabelFactor % codeLabelDivisor == 0 ? ""
                            : WindowInsetsControllerCompat$1.split(67, ""));
                    String codeText;
                    int codeStep;
                    Integer code;
                    if (Integer.parseInt("") != 0) {
                        codeText = "";
                        codeStep = 7;
                        code = null;
                    } else {
                        builder.append(codeLabel);
                        code = this.responseCode;
                        codeStep = 15;
                        codeText = "";
                    }
                    int errorLabelBase;
                    int errorLabelOffset;
                    if (codeStep != 0) {
                        builder.append(code);
                        errorLabelBase = 31;
                        errorLabelOffset = 50;
                        codeText = "";
                    } else {
                        errorLabelBase = 0;
                        errorLabelOffset = 0;
                    }
                    int errorLabelKey;
                    int errorLabelSeed;
                    int errorLabelDivisor;
                    if (Integer.parseInt(codeText) != 0) {
                        errorLabelKey = 1;
                        errorLabelSeed = 1;
                        errorLabelDivisor = 1;
                    } else {
                        // With the normal path values, the error label key is 31 - 50 = -19.
                        errorLabelKey = errorLabelBase - errorLabelOffset;
                        errorLabelSeed = WindowInsetsControllerCompat$1.split();
                        errorLabelDivisor = errorLabelSeed;
                    }
                    String errorPart = WindowInsetsControllerCompat$1.split(errorLabelKey,
                            errorLabelSeed * 5 % errorLabelDivisor != 0
                            ? WindowInsetsControllerCompat$1.split(124, "")
                            : "");
                    int errorFlow = Integer.parseInt("");
                    int throwableLabelFactor = 9;
                    String errorText;
                    if (errorFlow != 0) {
                        errorText = "";
                    } else {
                        builder.append(errorPart);
                        errorPart = this.error;
                        sharedStep = 9;
                        errorText = "";
                    }
                    int exceptionLabelDivisorValue;
                    // sharedStep was set to 9 above, so the error value is appended and the
                    // exception key becomes 446 / 100 = 4 by integer division.
                    if (sharedStep != 0) {
                        builder.append(errorPart);
                        dividend = 446;
                        exceptionLabelDivisorValue = 100;
                        errorText = "";
                    } else {
                        exceptionLabelDivisorValue = 0;
                    }
                    int exceptionLabelSeed;
                    int exceptionLabelDivisor;
                    int exceptionLabelKey;
                    if (Integer.parseInt(errorText) != 0) {
                        exceptionLabelSeed = 1;
                        exceptionLabelDivisor = 1;
                        exceptionLabelKey = 1;
                    } else {
                        exceptionLabelKey = dividend / exceptionLabelDivisorValue;
                        exceptionLabelSeed = WindowInsetsControllerCompat$1.split();
                        exceptionLabelDivisor = exceptionLabelSeed;
                    }
                    String exceptionLabel = WindowInsetsControllerCompat$1.split(exceptionLabelKey,
                            exceptionLabelSeed * 2 % exceptionLabelDivisor == 0 ? ""
                            : AwaitKt$1.substring("", 10));
                    Exception loggedException;
                    if (Integer.parseInt("") != 0) {
                        flowText = "";
                        loggedException = null;
                    } else {
                        builder.append(exceptionLabel);
                        loggedException = this.exception;
                        incompleteExceptionStep = 6;
                    }
                    if (incompleteExceptionStep != 0) {
                        builder.append(loggedException);
                        // keyPart 49 with throwableLabelFactor 9 gives the throwable label key 49
                        // * 9 = 441.
                        keyPart = 49;
                        flowText = "";
                    } else {
                        throwableLabelFactor = 0;
                    }
                    int throwableLabelSeed;
                    int throwableLabelDivisor;
                    int throwableLabelKey;
                    if (Integer.parseInt(flowText) != 0) {
                        throwableLabelSeed = 1;
                        throwableLabelDivisor = 1;
                        throwableLabelKey = 1;
                    } else {
                        throwableLabelSeed = WindowInsetsControllerCompat$1.split();
                        throwableLabelKey = keyPart * throwableLabelFactor;
                        throwableLabelDivisor = throwableLabelSeed;
                    }
                    String throwableLabel = WindowInsetsControllerCompat$1.split(throwableLabelKey,
                            throwableLabelSeed * 3 % throwableLabelDivisor == 0 ? "" : AwaitKt$1.substring("", 23));
                    Throwable loggedThrowable;
                    if (Integer.parseInt("") != 0) {
                        loggedThrowable = null;
                    } else {
                        builder.append(throwableLabel);
                        loggedThrowable = this.throwable;
                    }
                    // The incomplete message ends with the throwable value; like the repeat
                    // message it goes to logAppError.
                    ADLog.logAppError(builder.append(loggedThrowable).append("").toString());
                }
                // Normal exit for both logging paths, so the agent-error log below runs only after
                // a caught Throwable.
                return;
            } catch (Throwable caught) {
                // Keeps a failure from the logging part for the same agent-error log that handles
                // beacon failures.
                failure = caught;
            }
        }
        int failureKey;
        int failureSeed;
        if (Integer.parseInt("") != 0) {
            failureKey = 1;
            failureSeed = 1;
        } else {
            failureSeed = WindowInsetsControllerCompat$1.split();
            failureKey = 71;
        }
        // Logs the caught failure with its stack trace through the agent logger.
        ADLog.logAgentError(WindowInsetsControllerCompat$1.split(failureKey,
                failureSeed * 5 % failureSeed == 0 ? ""
                : WindowInsetsControllerCompat$1.split(42, "")), failure);
    }

    @Override
    public final HttpRequestTracker withUserData(String key, String value) {
        int logSeed = AwaitKt$1.substring();
        ADLog.log(1,
                AwaitKt$1.substring(logSeed * 2 % logSeed != 0
                ? WindowInsetsControllerCompat$1.split(77, "")
                : "", 43), key, value);
        try {
            String cleaned = AgentUtils.cleanValue(key);
            int flow = Integer.parseInt("");
            String storedValue = null;
            int step;
            String storedKey;
            if (flow != 0) {
                step = 12;
                storedKey = null;
            } else {
                String truncated = AgentUtils.truncate(value);
                step = 14;
                storedKey = cleaned;
                // The local cleaned is reused: from here on it holds the truncated value, while
                // storedKey keeps the cleaned key.
                cleaned = truncated;
            }
            Map<String, Object> target;
            if (step != 0) {
                target = this.userDataStrings;
                storedValue = cleaned;
            } else {
                target = null;
            }
            // userDataStrings is a HashMap, so a duplicate key overwrites. reportDone later hands
            // this map to the beacon under String.class.
            target.put(storedKey, storedValue);
        } catch (Throwable th) {
            int errorSeed = AwaitKt$1.substring();
            ADLog.logAgentError(AwaitKt$1.substring(errorSeed * 5 % errorSeed != 0
                    ? WindowInsetsControllerCompat$1.split(86, "")
                    : "", -56), th);
        }
        return this;
    }

    /**
     * Builds a TraceContext from the response headers in two passes. The first pass turns each
     * numbered header, made of a prefix, a separator and an order number, into URL-decoded entries
     * in parser.entries, then sorts them. The second pass reads each entry as a name and value
     * pair and fills checkpoints, a trace id, two tags and a flag. Without response headers the
     * lists stay empty and the trace id is a random UUID.
     */
    private TraceContext buildCorrelationInfo() {
        QueryParser parser = new QueryParser();
        Map<String, List<String>> headers = this.responseHeaderFields;
        if (headers != null) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                // Entries with a null key or null value list are skipped, so such header maps do
                // not throw here.
                if (entry.getKey() != null && entry.getValue() != null) {
                    String key = entry.getKey();
                    List<String> values = entry.getValue();
                    if (key != null) {
                        // Only keys that split into exactly two parts are considered. The first
                        // part must match the expected prefix ignoring case, and the second must
                        // parse as a non-negative long, otherwise the header is ignored.
                        String[] keyParts = key.split("");
                        if (keyParts.length == 2) {
                            int prefixSeed;
                            int prefixDivisor;
                            int prefixKey;
                            if (Integer.parseInt("") != 0) {
                                prefixSeed = 1;
                                prefixDivisor = 1;
                                prefixKey = 1;
                            } else {
                                prefixSeed = WindowInsetsControllerCompat$1.split();
                                prefixKey = 36;
                                prefixDivisor = prefixSeed;
                            }
                            if (WindowInsetsControllerCompat$1.split(prefixKey,
                                    prefixSeed * 5 % prefixDivisor == 0 ? ""
                                    : WindowInsetsControllerCompat$1.split(34, ""))
                                    .equalsIgnoreCase(keyParts[0])) {
                                // The number from the key is the sort order. For example, headers
                                // numbered 2 and 0 are processed as 0 and then 2 after sorting,
                                // whatever order the map iterates in.
                                Long order = QueryParser.parseNonNegativeLong(keyParts[1]);
                                if (order != null) {
                                    // Every value of a multi-valued header becomes its own entry
                                    // with the same order number, each URL-decoded before storage.
                                    for (Object item : values) {
                                        int step;
                                        QueryParser.SortedParam param;
                                        if (Integer.parseInt("") != 0) {
                                            step = 7;
                                            param = null;
                                        } else {
                                            String text = (String) item;
                                            param = new QueryParser.SortedParam(order, QueryParser.urlDecode(text), (byte) 0);
                                            step = 4;
                                        }
                                        List<QueryParser.SortedParam> params;
                                        if (step != 0) {
                                            params = parser.entries;
                                        } else {
                                            params = null;
                                            param = null;
                                        }
                                        params.add(param);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        List sortable = parser.entries;
        int flow = Integer.parseInt("");
        String flowText = "";
        String stepText;
        List<TraceContext.Checkpoint> checkpoints;
        int step;
        if (flow != 0) {
            stepText = "";
            checkpoints = null;
            step = 10;
        } else {
            // Sorting with the entries' natural ordering fixes the sequence the second pass sees,
            // and checkpoint grouping depends on that sequence.
            Collections.sort(sortable);
            checkpoints = new ArrayList<>();
            stepText = "";
            step = 9;
        }
        if (step != 0) {
            step = 0;
            stepText = "";
        } else {
            step += 6;
            checkpoints = null;
        }
        int sortFlow = Integer.parseInt(stepText);
        long secondValue = 0L;
        long firstValue;
        if (sortFlow != 0) {
            step += 4;
            flowText = stepText;
            firstValue = 0L;
        } else {
            step += 5;
            // -1 marks a checkpoint number not yet seen; the same sentinel is restored after each
            // checkpoint is closed.
            firstValue = -1L;
        }
        int finalStep;
        if (step != 0) {
            finalStep = 0;
            flowText = "";
            secondValue = firstValue;
        } else {
            finalStep = step + 9;
        }
        if (Integer.parseInt(flowText) != 0) {
            finalStep += 4;
        } else {
            finalStep += 15;
        }
        // flagged also becomes true below when an entry with the flag name is found. It is never
        // set back to false.
        boolean flagged = finalStep == 0;
        String primaryTag = null;
        String secondaryTag = null;
        String checkpointName = null;
        String traceId = null;
        // Each entry value must split into exactly two non-null parts. The first part is compared,
        // ignoring case, against the known names in turn. The first match stores the second part
        // and continues, so one entry sets at most one field.
        for (Object item : parser.entries) {
            String paramValue;
            String delimiter;
            int splitStep;
            if (Integer.parseInt("") != 0) {
                paramValue = null;
                delimiter = null;
                splitStep = 10;
            } else {
                paramValue = ((QueryParser.SortedParam) item).value;
                splitStep = 8;
                delimiter = "";
            }
            String[] parts;
            String[] checkedParts;
            if (splitStep != 0) {
                parts = paramValue.split(delimiter);
                checkedParts = parts;
            } else {
                parts = null;
                checkedParts = null;
            }
            if (checkedParts.length == 2 && parts[0] != null && parts[1] != null) {
                int firstSeed;
                if (Integer.parseInt("") != 0) {
                    firstSeed = 1;
                } else {
                    firstSeed = WindowInsetsControllerCompat$1.split();
                }
                if (WindowInsetsControllerCompat$1.split(1,
                        firstSeed * 4 % firstSeed != 0 ? AwaitKt$1.substring("", 36) : "").equalsIgnoreCase(parts[0])) {
                    // First numeric value of the current checkpoint; a later entry with the same
                    // name before the next checkpoint name overwrites it.
                    firstValue = QueryParser.parseNonNegativeLong(parts[1]);
                    continue;
                }
                int secondSeed;
                int secondKey;
                int secondDivisor;
                if (Integer.parseInt("") != 0) {
                    secondSeed = 1;
                    secondKey = 1;
                    secondDivisor = 1;
                } else {
                    secondSeed = WindowInsetsControllerCompat$1.split();
                    secondKey = -32;
                    secondDivisor = secondSeed;
                }
                if (WindowInsetsControllerCompat$1.split(secondKey,
                        secondSeed * 5 % secondDivisor == 0 ? ""
                        : AwaitKt$1.substring("", 66)).equalsIgnoreCase(parts[0])) {
                    // Second numeric value of the current checkpoint, with the same overwrite rule
                    // as the first.
                    secondValue = QueryParser.parseNonNegativeLong(parts[1]);
                    continue;
                }
                int nameSeed;
                int nameDivisor;
                int nameKey;
                if (Integer.parseInt("") != 0) {
                    nameSeed = 1;
                    nameDivisor = 1;
                    nameKey = 1;
                } else {
                    nameSeed = WindowInsetsControllerCompat$1.split();
                    nameDivisor = nameSeed;
                    nameKey = 4;
                }
                if (WindowInsetsControllerCompat$1.split(nameKey,
                        nameSeed * 4 % nameDivisor == 0 ? "" : AwaitKt$1.substring("", 53))
                        .equalsIgnoreCase(parts[0])) {
                    // a new name closes the previous checkpoint
                    if (checkpointName != null) {
                        // Numbers seen since the previous name belong to the checkpoint being
                        // closed. For example, the sequence name A, first 10, second 20, name B,
                        // first 30 yields A with 10 and 20 here, then B with 30 and -1 after the
                        // loop.
                        checkpoints.add(new TraceContext.Checkpoint(checkpointName, Long.valueOf(firstValue), Long.valueOf(secondValue)));
                        secondValue = -1L;
                        firstValue = -1L;
                    }
                    checkpointName = parts[1];
                    continue;
                }
                int idSeed;
                int idKey;
                int idDivisor;
                if (Integer.parseInt("") != 0) {
                    idSeed = 1;
                    idKey = 1;
                    idDivisor = 1;
                } else {
                    idSeed = WindowInsetsControllerCompat$1.split();
                    idKey = -48;
                    idDivisor = idSeed;
                }
                if (WindowInsetsControllerCompat$1.split(idKey,
                        idSeed * 3 % idDivisor == 0 ? ""
                        : WindowInsetsControllerCompat$1.split(114, ""))
                        .equalsIgnoreCase(parts[0])) {
                    // A later id entry replaces an earlier one, so the last one in sorted order
                    // wins.
                    traceId = parts[1];
                    continue;
                }
                int primarySeed;
                int primaryDivisor;
                int primaryKey;
                if (Integer.parseInt("") != 0) {
                    primarySeed = 1;
                    primaryDivisor = 1;
                    primaryKey = 1;
                } else {
                    primarySeed = WindowInsetsControllerCompat$1.split();
                    primaryKey = 29;
                    primaryDivisor = primarySeed;
                }
                if (WindowInsetsControllerCompat$1.split(primaryKey,
                        primarySeed * 5 % primaryDivisor != 0
                        ? WindowInsetsControllerCompat$1.split(100, "")
                        : "").equalsIgnoreCase(parts[0])) {
                    primaryTag = parts[1];
                    continue;
                }
                int secondarySeed;
                int secondaryDivisor;
                int secondaryKey;
                if (Integer.parseInt("") != 0) {
                    secondarySeed = 1;
                    secondaryDivisor = 1;
                    secondaryKey = 1;
                } else {
                    secondarySeed = WindowInsetsControllerCompat$1.split();
                    secondaryDivisor = secondarySeed;
                    secondaryKey = 3;
                }
                if (WindowInsetsControllerCompat$1.split(secondaryKey,
                        secondarySeed * 2 % secondaryDivisor != 0 ? AwaitKt$1.substring("", 17)
                        : "").equalsIgnoreCase(parts[0])) {
                    secondaryTag = parts[1];
                    continue;
                }
                int flagSeed;
                int flagDivisor;
                int flagKey;
                if (Integer.parseInt("") != 0) {
                    flagSeed = 1;
                    flagDivisor = 1;
                    flagKey = 1;
                } else {
                    flagSeed = WindowInsetsControllerCompat$1.split();
                    flagDivisor = flagSeed;
                    flagKey = 53;
                }
                if (WindowInsetsControllerCompat$1.split(flagKey,
                        flagSeed * 4 % flagDivisor == 0 ? ""
                        : AwaitKt$1.substring("", 112)).equalsIgnoreCase(parts[0])) {
                    flagged = true;
                }
            }
        }
        // Closes the final open checkpoint, which no following name entry would have closed.
        if (checkpointName != null) {
            checkpoints.add(new TraceContext.Checkpoint(checkpointName, Long.valueOf(firstValue), Long.valueOf(secondValue)));
        }
        // Without an id entry a random UUID is used, so the context always carries an id.
        String id = traceId == null ? UUID.randomUUID().toString() : traceId;
        return new TraceContext(id, primaryTag, checkpoints, secondaryTag, flagged);
    }

    /**
     * Returns the first value of the first header whose name matches a fixed name ignoring case,
     * parsed as a long. It returns -1 when the map is null, when no key matches, when the matching
     * list is null or empty, or when the value is not a valid number.
     */
    private static long findLongHeader(Map<String, List<String>> map) {
        long result = -1L;
        if (map != null) {
            // The loop runs until a key matches or the entries run out. Running out returns -1
            // from inside the loop.
            Iterator<Map.Entry<String, List<String>>> iterator = map.entrySet().iterator();
            Map.Entry entry;
            String headerName;
            do {
                if (!iterator.hasNext()) {
                    return result;
                }
                Object next = iterator.next();
                int seed;
                if (Integer.parseInt("") != 0) {
                    seed = 1;
                    entry = null;
                } else {
                    entry = (Map.Entry) next;
                    seed = AwaitKt$1.substring();
                }
                if (seed * 2 % seed != 0) {
                    headerName = AwaitKt$1.substring("", 33);
                } else {
                    headerName = "";
                }
                if (Integer.parseInt("") == 0) {
                    headerName = AwaitKt$1.substring(headerName, 10);
                }
            } while (!headerName.equalsIgnoreCase((String) entry.getKey()));
            // Only the first matching entry is read; any later entry with a differently cased but
            // equal name is ignored.
            List values = (List) entry.getValue();
            if (values != null && !values.isEmpty()) {
                try {
                    // Long.valueOf rejects surrounding spaces and signs-only text by throwing
                    // NumberFormatException, which leaves result at -1.
                    result = Long.valueOf((String) values.get(0));
                } catch (NumberFormatException e) {
                    // a value that is not a number leaves the result at -1
                }
            }
        }
        return result;
    }
}
