package com.lanteza.features.rdc.misnap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The capture parameters handed to the MiSnap check-capture workflow: which side of the check, and
 * whether it captures automatically from video or waits for the user's tap.
 */
public final class MiSnapUtils {

    public static final String DOCUMENT_TYPE = "MiSnapDocumentType";
    public static final String CAPTURE_MODE = "MiSnapCaptureMode";
    public static final String CHECK_FRONT = "CheckFront";
    public static final String CHECK_BACK = "CheckBack";
    public static final String MODE_AUTO = "2";
    public static final String MODE_MANUAL = "1";

    private MiSnapUtils() {
    }

    public static JSONObject getParameters(boolean frontOfCheck, boolean enableVideoMode) throws JSONException {
        return new JSONObject()
                .put(DOCUMENT_TYPE, frontOfCheck ? CHECK_FRONT : CHECK_BACK)
                .put(CAPTURE_MODE, enableVideoMode ? MODE_AUTO : MODE_MANUAL);
    }
}
