/*
 * Describes a named resource, held either as an in-memory byte array with callbacks or as a pair
 * of input streams. The first constructor sets data and handlers and leaves both streams null. The
 * second constructor does the reverse, so each instance holds one form and nulls in the other. The
 * toString method builds a description in this order: the header stream, the body stream, the name
 * in single quotes, then the handlers. Computed labels sit between the parts, and a closing brace
 * ends it.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.io.InputStream;
import java.io.Serializable;

import kotlinx.coroutines.AwaitKt$1;

class StreamResource implements Serializable {
    final byte[] data;
    /**
     * Null for stream-based instances, and toString then prints it as null.
     */
    final ResourceCallbacks handlers;
    private final InputStream headerStream;
    private final InputStream bodyStream;
    /**
     * The only field that is not final, so the name can be changed after construction.
     */
    String name;

    StreamResource(String name, byte[] data, String handlerName, Timestamp successHandler, Timestamp errorHandler) {
        this.name = name;
        this.data = data;
        // The callbacks object receives the handler name, then the success handler, then the error
        // handler.
        handlers = new ResourceCallbacks(handlerName, successHandler, errorHandler);
        headerStream = null;
        bodyStream = null;
    }

    /**
     * The stream form has no data and no callbacks, so both fields are null.
     */
    StreamResource(String name, InputStream headerStream, InputStream bodyStream) {
        this.name = name;
        data = null;
        handlers = null;
        this.headerStream = headerStream;
        this.bodyStream = bodyStream;
    }

    @Override
    public String toString() {
        int seed;
        // The builder starts with a computed prefix label. The header stream is appended through
        // String.valueOf, which prints null for instances built from a byte array.
        StringBuilder sb = new StringBuilder(AwaitKt$1.substring((seed = AwaitKt$1.substring()) * 3 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(25, ""), 4));
        int step;
        if (Integer.parseInt("") != 0) {
            step = 12;
        } else {
            sb.append(headerStream);
            step = 2;
        }
        int lastSeed = 1;
        int labelSeed;
        int divisor;
        int factor;
        if (step != 0) {
            labelSeed = AwaitKt$1.substring();
            divisor = labelSeed;
            factor = 3;
        } else {
            labelSeed = 1;
            divisor = 1;
            factor = 1;
        }
        String label;
        if (labelSeed * factor % divisor != 0) {
            label = WindowInsetsControllerCompat$1.split(37, "");
        } else {
            label = "";
        }
        int parseInt = Integer.parseInt("");
        int nameStep = 9;
        String nameNumber = "";
        int handlerStep = 14;
        String bodyNumber;
        int bodyStep;
        if (parseInt != 0) {
            bodyNumber = "";
            bodyStep = 9;
        } else {
            label = AwaitKt$1.substring(label, -23);
            bodyNumber = "";
            bodyStep = 14;
        }
        ResourceCallbacks callbacks = null;
        InputStream inputStream;
        if (bodyStep != 0) {
            // A separator label goes between the header stream and the body stream.
            sb.append(label);
            inputStream = bodyStream;
            bodyNumber = "";
        } else {
            inputStream = null;
        }
        int nameSeed;
        if (Integer.parseInt(bodyNumber) != 0) {
            nameSeed = 1;
        } else {
            sb.append(inputStream);
            nameSeed = AwaitKt$1.substring();
        }
        String nameLabel;
        if (nameSeed * 3 % nameSeed == 0) {
            nameLabel = "";
        } else {
            nameLabel = WindowInsetsControllerCompat$1.split(22, "");
        }
        if (Integer.parseInt("") != 0) {
            nameNumber = "";
        } else {
            // This label goes just before the name, and the closing quote comes after the name.
            nameLabel = AwaitKt$1.substring(nameLabel, 4);
            nameStep = 8;
        }
        int quoteStep;
        if (nameStep != 0) {
            sb.append(nameLabel);
            nameLabel = name;
            quoteStep = 0;
            nameNumber = "";
        } else {
            quoteStep = nameStep + 10;
        }
        if (Integer.parseInt(nameNumber) != 0) {
            quoteStep += 4;
        } else {
            // The name is appended as it is, even when null, and is followed by a single quote.
            sb.append(nameLabel);
            sb.append('\'');
            quoteStep += 11;
        }
        int lastFactor;
        int lastDivisor;
        if (quoteStep != 0) {
            lastSeed = AwaitKt$1.substring();
            lastFactor = 5;
            lastDivisor = lastSeed;
        } else {
            lastFactor = 1;
            lastDivisor = 1;
        }
        String handlersLabel;
        if (lastSeed * lastFactor % lastDivisor != 0) {
            handlersLabel = AwaitKt$1.substring("", 49);
        } else {
            handlersLabel = "";
        }
        if (Integer.parseInt("") != 0) {
            handlerStep = 10;
        } else {
            // This label introduces the handlers part.
            handlersLabel = AwaitKt$1.substring(handlersLabel, 55);
        }
        if (handlerStep != 0) {
            sb.append(handlersLabel);
            callbacks = handlers;
        }
        // Ends with the callbacks object, which is null for stream instances, then a closing
        // brace.
        return sb.append(callbacks).append('}').toString();
    }
}
