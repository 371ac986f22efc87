/*
 * Callback signalling completion, or failure with a list of error strings.
 */
package com.beltera.mcs;

import java.util.List;

public interface ListResultCallback extends ErrorCallback {
    void onComplete();

    void onErrors(final List<String> errorList);
}
